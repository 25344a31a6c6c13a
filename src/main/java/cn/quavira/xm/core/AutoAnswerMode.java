/*
 * Three automatic-answering modes, Auto, Manual or Stopped; getEntries returns the entries list
 * built once at class load.
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutoAnswerMode {
    Auto,
    Manual,
    Stopped;

    private static final EnumEntries<AutoAnswerMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AutoAnswerMode> getEntries() {
        return $ENTRIES;
    }
}
