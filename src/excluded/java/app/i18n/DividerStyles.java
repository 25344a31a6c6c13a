/*
 * Single a_2 value wrapping PromptLambdas.backToLatestAnswerButton, built at class load.
 */
package app.i18n;

import Q.a_2;

public abstract class DividerStyles {
    public static final a_2 dividerStyle = new a_2(689620850, PromptLambdas.backToLatestAnswerButton, false);
}
