/*
 * Defines fixed a_2 values, each pairing an int key with one PromptLambdas entry and false. Go by
 * the wrapped entry, not the field name: dangerStyle wraps deleteEntryPrompt and primaryStyle
 * wraps generateAnswerPrompt. All are created once when the class loads.
 */
package app.i18n;

import Q.a_2;

public abstract class ButtonStyles {
    static {
        // Built during class load and not stored in any field.
        new a_2(1087595796, PromptLambdas.reservedContent, false);
    }

    public static final a_2 accentStyle = new a_2(753813679, PromptLambdas.stopSpeechPrompt, false);

    public static final a_2 dangerStyle = new a_2(-980240062, PromptLambdas.deleteEntryPrompt, false);

    public static final a_2 disabledStyle = new a_2(-1664392047, PromptLambdas.revokeAccountContent, false);

    public static final a_2 highlightStyle = new a_2(357185451, PromptLambdas.logoutPrompt, false);

    public static final a_2 infoStyle = new a_2(-1914493326, PromptLambdas.privacyRevokeContent, false);

    public static final a_2 neutralStyle = new a_2(522060919, PromptLambdas.deleteProjectPrompt, false);

    public static final a_2 primaryStyle = new a_2(1171709455, PromptLambdas.generateAnswerPrompt, false);

    public static final a_2 secondaryStyle = new a_2(-1438700114, PromptLambdas.endInterviewPrompt, false);

    public static final a_2 successStyle = new a_2(798803502, PromptLambdas.qaContent, false);

    public static final a_2 warningStyle = new a_2(263519653, PromptLambdas.resumeContent, false);
}
