/*
 * Four fixed a_2 values, each pairing a PromptLambdas entry with its own int key; titleStyle wraps
 * disconnectPrompt and bodyStyle wraps disconnectNotice.
 */
package app.i18n;

import Q.a_2;

public abstract class TextStyles {
    public static final a_2 bodyStyle = new a_2(968653151, PromptLambdas.disconnectNotice, false);

    public static final a_2 captionStyle = new a_2(-1420810497, PromptLambdas.backToLatestAnswerButtonAlt, false);

    public static final a_2 labelStyle = new a_2(-1096999860, PromptLambdas.pairingCodePromptContent, false);

    public static final a_2 titleStyle = new a_2(-113155136, PromptLambdas.disconnectPrompt, false);
}
