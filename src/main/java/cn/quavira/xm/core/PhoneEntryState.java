/*
 * Three states for the phone entry point, Hidden, Show or Resume, with getEntries returning
 * entries built from values().
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PhoneEntryState {
    Hidden,
    Show,
    Resume;

    private static final EnumEntries<PhoneEntryState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PhoneEntryState> getEntries() {
        return $ENTRIES;
    }
}
