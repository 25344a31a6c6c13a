/*
 * Mutable window and panel visibility flags; the no-argument constructor leaves both false, and
 * the two-argument one takes the window flag first.
 */
package app.overlay;

public final class OverlayToggles {
    public boolean panelVisible;
    public boolean windowVisible;

    public OverlayToggles(boolean windowVisible, boolean panelVisible) {
        this.windowVisible = windowVisible;
        this.panelVisible = panelVisible;
    }

    public OverlayToggles() {
    }
}
