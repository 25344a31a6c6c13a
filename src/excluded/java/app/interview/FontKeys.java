/*
 * Four static Q.a_2 keys for small, medium, large and extra-large font, each pairing an int with
 * its ScreenContent member and false.
 */
package app.interview;

public abstract class FontKeys {
    public static final Q.a_2 KEY_FONT_SMALL = new Q.a_2(-113155136, ScreenContent.FONT_SMALL, false);
    public static final Q.a_2 KEY_FONT_MEDIUM = new Q.a_2(968653151, ScreenContent.FONT_MEDIUM, false);
    public static final Q.a_2 KEY_FONT_LARGE = new Q.a_2(-1420810497, ScreenContent.FONT_LARGE, false);
    public static final Q.a_2 KEY_FONT_XLARGE = new Q.a_2(-1096999860, ScreenContent.FONT_XLARGE, false);
}
