/*
 * Two answer orientations, Technical or Business; Technical is the fallback when a stored
 * orientation name fails to parse.
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnswerOrientation {
    Technical,
    Business;

    private static final EnumEntries<AnswerOrientation> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnswerOrientation> getEntries() {
        return $ENTRIES;
    }
}
