/*
 * Two icon size tokens set at class load: 48 for small and 52 for large.
 */
package theme;

public abstract class SizeTokens {
    public static final float iconSizeSmall;
    public static final float iconSizeLarge;

    static {
        float f = 48;
        iconSizeSmall = f;
        float f2 = 52;
        iconSizeLarge = f2;
    }
}
