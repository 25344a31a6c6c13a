/*
 * Three Compose FontWeight presets, 400, 600 and 700, created once at class load; Compose's
 * FontWeight rejects weights outside 1 to 1000, so any new preset must stay in that range.
 */
package theme;

import androidx.compose.ui.text.font.FontWeight;

public abstract class WeightPresets {
    public static final FontWeight regularWeight;
    public static final FontWeight mediumWeight;
    public static final FontWeight boldWeight;

    static {
        FontWeight regular = new FontWeight(400);
        regularWeight = regular;
        FontWeight medium = new FontWeight(600);
        mediumWeight = medium;
        FontWeight bold = new FontWeight(700);
        boldWeight = bold;
    }
}
