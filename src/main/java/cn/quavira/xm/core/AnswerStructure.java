/*
 * Two answer layouts, conclusion first or structure first; ConclusionFirst is the fallback when a
 * stored structure name fails to parse.
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnswerStructure {
    ConclusionFirst,
    StructureFirst;

    private static final EnumEntries<AnswerStructure> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnswerStructure> getEntries() {
        return $ENTRIES;
    }
}
