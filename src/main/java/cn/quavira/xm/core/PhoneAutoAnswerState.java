/*
 * Singleton holding the phone's auto-answer display state: a ui-state string, an optional reason
 * and the time of the last change in epoch milliseconds, each in a MutableState delegate. The setters are
 * private, so state changes only through apply, markUnavailable and reset, and the ui state is
 * always one of the three constants, starting at autoUnavailable.
 */
package cn.quavira.xm.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class PhoneAutoAnswerState {
    public static final int $stable = 0;
    public static final PhoneAutoAnswerState INSTANCE = new PhoneAutoAnswerState();
    public static final String AUTO_LABEL = "autoLabel";
    public static final String AUTO_UNAVAILABLE = "autoUnavailable";
    public static final String BLOCKED_NO_VOICEPRINT = "blockedNoVoiceprint";

    private static final MutableState uiState$delegate = SnapshotStateKt.mutableStateOf(AUTO_UNAVAILABLE, SnapshotStateKt.structuralEqualityPolicy());
    private static final MutableState reason$delegate = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    private static final MutableState updatedAtMs$delegate = SnapshotStateKt.mutableStateOf(0L, SnapshotStateKt.structuralEqualityPolicy());

    private PhoneAutoAnswerState() {
    }

    public final String getUiState() {
        return (String) uiState$delegate.getValue();
    }

    private final void setUiState(String value) {
        uiState$delegate.setValue(value);
    }

    public final String getReason() {
        return (String) reason$delegate.getValue();
    }

    private final void setReason(String value) {
        reason$delegate.setValue(value);
    }

    public final long getUpdatedAtMs() {
        return ((Number) updatedAtMs$delegate.getValue()).longValue();
    }

    private final void setUpdatedAtMs(long value) {
        updatedAtMs$delegate.setValue(value);
    }

    /**
     * Normalizes a wire ui state to one of the three known constants, stores the reason as given
     * even when null, and stamps the current time.
     */
    public final void apply(String wireUiState, String wireReason) {
        String value;
        // Null is switched as an empty string because switching on a null String throws
        // NullPointerException; any unrecognized text, for example "autoOn", falls to the default
        // branch and becomes autoUnavailable.
        switch (wireUiState != null ? wireUiState : "") {
            case AUTO_LABEL:
                value = AUTO_LABEL;
                break;
            case BLOCKED_NO_VOICEPRINT:
                value = BLOCKED_NO_VOICEPRINT;
                break;
            case AUTO_UNAVAILABLE:
                value = AUTO_UNAVAILABLE;
                break;
            default:
                value = AUTO_UNAVAILABLE;
                break;
        }
        setUiState(value);
        setReason(wireReason);
        setUpdatedAtMs(System.currentTimeMillis());
    }

    /**
     * Unlike apply, leaves the last reason in place and only moves the state to autoUnavailable
     * with a fresh timestamp.
     */
    public final void markUnavailable() {
        setUiState(AUTO_UNAVAILABLE);
        setUpdatedAtMs(System.currentTimeMillis());
    }

    /**
     * Restores the initial values, so updatedAtMs is 0 again until the next apply or
     * markUnavailable.
     */
    public final void reset() {
        setUiState(AUTO_UNAVAILABLE);
        setReason(null);
        setUpdatedAtMs(0L);
    }
}
