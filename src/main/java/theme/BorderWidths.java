/*
 * Border width tokens set at class load: noBorder is 0 and thinBorder is 2.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BorderWidths {
    public static final float noBorder;
    public static final float thinBorder;

    static {
        float f = 0;
        noBorder = f;
        float f2 = 2;
        thinBorder = f2;
        ColorKt.Color(4281152837L);
    }
}
