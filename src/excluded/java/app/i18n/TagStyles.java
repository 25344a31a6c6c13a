/*
 * One a_2 value, tagStyle, wrapping PromptLambdas.uploadFileIconContent.
 */
package app.i18n;

import Q.a_2;

public abstract class TagStyles {
    public static final a_2 tagStyle = new a_2(-522105763, PromptLambdas.uploadFileIconContent, false);
}
