/*
 * Color tokens built with Compose's ColorKt.Color from long literals at class load, each call
 * returning a long here. The static block calls Color in a fixed order and assigns three of the
 * results to accentOne, accentTwo and accentThree.
 */
package theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ExtendedColorTokens {
    public static final long accentOne;
    public static final long accentTwo;
    public static final long accentThree;

    static {
        ColorKt.Color(4293456379L);
        accentOne = ColorKt.Color(4292142072L);
        ColorKt.Color(4290761215L);
        accentTwo = ColorKt.Color(4287870207L);
        ColorKt.Color(4284584191L);
        ColorKt.Color(4281040895L);
        ColorKt.Color(4280249328L);
        ColorKt.Color(4279916244L);
        ColorKt.Color(4293721589L);
        ColorKt.Color(4291951333L);
        ColorKt.Color(4280468830L);
        ColorKt.Color(4279673674L);
        ColorKt.Color(4294966251L);
        accentThree = ColorKt.Color(4294898631L);
        ColorKt.Color(4294286859L);
        ColorKt.Color(4292441862L);
        ColorKt.Color(4294898418L);
        ColorKt.Color(4294894306L);
        ColorKt.Color(4293870660L);
        ColorKt.Color(4292617766L);
        ColorKt.Color(4294637055L);
        ColorKt.Color(4294174975L);
        ColorKt.Color(4289222135L);
        ColorKt.Color(4287837162L);
        ColorKt.Color(4294704382L);
        ColorKt.Color(4294046969L);
        ColorKt.Color(4293521141L);
        ColorKt.Color(4292732143L);
        ColorKt.Color(4291351264L);
        ColorKt.Color(4287930547L);
        ColorKt.Color(4285232776L);
        ColorKt.Color(4284771195L);
        ColorKt.Color(4283390055L);
        ColorKt.Color(4281744973L);
        ColorKt.Color(4281152837L);
        ColorKt.Color(4279638821L);
    }
}
