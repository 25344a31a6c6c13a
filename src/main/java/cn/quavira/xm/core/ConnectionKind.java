/*
 * Kinds of phone connection, each carrying a fixed Chinese display label read through getLabel;
 * Offline stands for not connected.
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionKind {
    Standalone("手机面试模式"),
    Lan("电脑局域网"),
    Relay("电脑云端中转"),
    Offline("未连接");

    private static final EnumEntries<ConnectionKind> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant from a literal in its declaration, so it is never null.
     */
    private final String label;

    ConnectionKind(String label) {
        this.label = label;
    }

    public static EnumEntries<ConnectionKind> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }
}
