/*
 * Two fixed a_2 values wrapping editResumeContent and editResumeContentAlt, created once at class
 * load.
 */
package app.i18n;

import Q.a_2;

public abstract class ToggleStyles {
    public static final a_2 selectedStyle = new a_2(982971638, PromptLambdas.editResumeContent, false);

    public static final a_2 unselectedStyle = new a_2(-1048428604, PromptLambdas.editResumeContentAlt, false);
}
