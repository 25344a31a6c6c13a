/*
 * Two static Q.a_2 keys, one for dark style and one for light style, each pairing an int with its
 * ScreenContent member and false.
 */
package app.interview;

public abstract class StyleKeys {
    public static final Q.a_2 KEY_STYLE_DARK = new Q.a_2(982971638, ScreenContent.STYLE_DARK, false);
    public static final Q.a_2 KEY_STYLE_LIGHT = new Q.a_2(-1048428604, ScreenContent.STYLE_LIGHT, false);
}
