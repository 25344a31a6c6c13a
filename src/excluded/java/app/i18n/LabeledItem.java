/*
 * Immutable pair of an h_2 item and a String label, both fixed at construction.
 */
package app.i18n;

import I2.h_2;

public final class LabeledItem {
    public final h_2 item;

    public final String label;

    public LabeledItem(h_2 item, String str) {
        this.item = item;
        this.label = str;
    }
}
