/*
 * Three answer-length options; Standard is the fallback the settings mapper uses when a stored
 * length name does not parse.
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnswerLength {
    Concise,
    Standard,
    Detailed;

    private static final EnumEntries<AnswerLength> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnswerLength> getEntries() {
        return $ENTRIES;
    }
}
