/*
 * The pill window's placer plus a shown flag and the pill's size, starting as false and zero.
 */
package app.overlay;

public final class OverlayHolder {
    public boolean shown;
    public int size;
    public final PillPlacer placer;

    public OverlayHolder(PillPlacer placer) {
        this.placer = placer;
    }
}
