/*
 * Three readiness checks, microphone permission, network and speech; getEntries returns the
 * entries list built once from values().
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReadinessCheck {
    MicPermission,
    Network,
    Speech;

    private static final EnumEntries<ReadinessCheck> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReadinessCheck> getEntries() {
        return $ENTRIES;
    }
}
