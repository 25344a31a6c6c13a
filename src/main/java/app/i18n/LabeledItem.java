/*
 * Immutable pair of a Regex item and a String label, both fixed at construction.
 */
package app.i18n;

import kotlin.text.Regex;

public final class LabeledItem {
    public final Regex item;

    public final String label;

    public LabeledItem(Regex item, String str) {
        this.item = item;
        this.label = str;
    }
}
