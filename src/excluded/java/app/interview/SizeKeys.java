/*
 * One static Q.a_2 key, pairing an int with ScreenContent.SIZE_DEFAULT and false.
 */
package app.interview;

public abstract class SizeKeys {
    public static final Q.a_2 KEY_SIZE_DEFAULT = new Q.a_2(-522105763, ScreenContent.SIZE_DEFAULT, false);
}
