/*
 * One static Q.a_2 key, pairing an int with ScreenContent.LAYOUT_GRID and false.
 */
package app.interview;

public abstract class LayoutKeys {
    public static final Q.a_2 KEY_LAYOUT_GRID = new Q.a_2(689620850, ScreenContent.LAYOUT_GRID, false);
}
