/*
 * Session lifecycle states, each with a fixed Chinese display label read through getLabel, running
 * from Idle and Preparing through Listening, Paused, Answering and Manual to Reconnecting and
 * Failed.
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SessionState {
    Idle("待开始"),
    Preparing("准备中"),
    Listening("识别中"),
    Paused("已暂停"),
    Answering("生成中"),
    Manual("手动答题中"),
    Reconnecting("重连中"),
    Failed("需要处理");

    private static final EnumEntries<SessionState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    SessionState(String label) {
        this.label = label;
    }

    public static EnumEntries<SessionState> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
