/*
 * Two static Q.a_2 keys. The mode key takes its member from ThemeContent, and the accent key takes
 * its member from ScreenContent.
 */
package app.interview;

public abstract class ThemeKeys {
    public static final Q.a_2 KEY_THEME_MODE = new Q.a_2(-737996374, ThemeContent.THEME_MODE, false);
    public static final Q.a_2 KEY_THEME_ACCENT = new Q.a_2(272257843, ScreenContent.THEME_ACCENT, false);
}
