/*
 * Lists the answer languages, including a Bilingual option; getEntries returns the fixed entries
 * list built once from values().
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnswerLanguage {
    Chinese,
    English,
    Bilingual,
    Japanese,
    German,
    Spanish,
    French,
    Korean,
    Italian,
    Russian;

    private static final EnumEntries<AnswerLanguage> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnswerLanguage> getEntries() {
        return $ENTRIES;
    }
}
