/*
 * Declares static Q.a_2 constants for answer length, answer language, scan result, scan history,
 * torch state and camera permission. Each pairs an int with a ScreenContent member and false.
 */
package app.interview;

public abstract class ColorKeys {
    static {
        // This key is built once during class initialization and stored nowhere. Because it is the
        // first static initializer in the text, it runs before the field initializers below.
        new Q.a_2(1087595796, ScreenContent.DISCARDED, false);
    }

    /**
     * The class is abstract and holds only statics, so every user shares these same key objects.
     */
    public static final Q.a_2 KEY_ANSWER_LENGTH_CONCISE = new Q.a_2(1726284699, ScreenContent.ANSWER_LENGTH_CONCISE, false);
    public static final Q.a_2 KEY_ANSWER_LENGTH_STANDARD = new Q.a_2(-708870662, ScreenContent.ANSWER_LENGTH_STANDARD, false);
    public static final Q.a_2 KEY_ANSWER_LENGTH_DETAILED = new Q.a_2(1772303931, ScreenContent.ANSWER_LENGTH_DETAILED, false);
    public static final Q.a_2 KEY_ANSWER_LANGUAGE_CHINESE = new Q.a_2(522060919, ScreenContent.ANSWER_LANGUAGE_CHINESE, false);
    public static final Q.a_2 KEY_ANSWER_LANGUAGE_ENGLISH = new Q.a_2(-980240062, ScreenContent.ANSWER_LANGUAGE_ENGLISH, false);
    public static final Q.a_2 KEY_ANSWER_LANGUAGE_BILINGUAL = new Q.a_2(798803502, ScreenContent.ANSWER_LANGUAGE_BILINGUAL, false);
    public static final Q.a_2 KEY_SCAN_RESULT = new Q.a_2(263519653, ScreenContent.SCAN_RESULT, false);
    public static final Q.a_2 KEY_SCAN_HISTORY = new Q.a_2(-1914493326, ScreenContent.SCAN_HISTORY, false);
    public static final Q.a_2 KEY_TORCH_STATE = new Q.a_2(-1664392047, ScreenContent.TORCH_STATE, false);
    public static final Q.a_2 KEY_CAMERA_PERMISSION = new Q.a_2(357185451, ScreenContent.CAMERA_PERMISSION, false);
}
