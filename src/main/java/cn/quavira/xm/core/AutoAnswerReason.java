/*
 * Names four reasons automatic answering is held back: no voiceprint, model unavailable, threshold
 * not met, or emergency stop.
 */
package cn.quavira.xm.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutoAnswerReason {
    NoVoiceprint,
    ModelUnavailable,
    ThresholdNotMet,
    EmergencyStop;

    private static final EnumEntries<AutoAnswerReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AutoAnswerReason> getEntries() {
        return $ENTRIES;
    }
}
