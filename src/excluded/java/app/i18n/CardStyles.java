/*
 * Two fixed a_2 values wrapping closeScanButton and CameraRetryButton.INSTANCE.
 */
package app.i18n;

import Q.a_2;

public abstract class CardStyles {
    public static final a_2 cardHighlightStyle = new a_2(272257843, PromptLambdas.closeScanButton, false);

    public static final a_2 cardStyle = new a_2(-737996374, CameraRetryButton.INSTANCE, false);
}
