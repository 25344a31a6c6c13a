/*
 * Holds a spacing value of 10 and four corner shapes built with Shapes at class load.
 */
package theme;

import shapes.CornerShape;
import shapes.Shapes;

public abstract class FontWeightTokens {
    public static final float defaultSpacing;
    public static final CornerShape boldWeight;
    public static final CornerShape mediumWeight;
    public static final CornerShape lightWeight;
    public static final CornerShape normalWeight;

    static {
        float f = 10;
        defaultSpacing = f;
        boldWeight = Shapes.rounded(18);
        mediumWeight = Shapes.rounded(14);
        // lightWeight reuses the same 10 as defaultSpacing, so changing f changes both.
        lightWeight = Shapes.roundedBy(f);
        normalWeight = Shapes.fullyRounded();
    }
}
