/*
 * Fixed PrefsStore plus a shown flag and an attempts counter, starting as false and zero.
 */
package app.overlay;

import app.ui.PrefsStore;

public final class OverlayHolder {
    public boolean shown;
    public int attempts;
    public final PrefsStore scope;

    public OverlayHolder(PrefsStore scope) {
        this.scope = scope;
    }
}
