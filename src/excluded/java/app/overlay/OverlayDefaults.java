/*
 * Holds one shared ComposableBlock built with OverlayStyleFallback.instance and false.
 */
package app.overlay;

import composables.ComposableBlock;

public abstract class OverlayDefaults {
    public static final ComposableBlock defaultSpec = new ComposableBlock(225628675, OverlayStyleFallback.instance, false);
}
