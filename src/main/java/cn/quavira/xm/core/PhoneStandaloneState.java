/*
 * Singleton holding one flag, disabled, which starts false and lives in a MutableState delegate. Writes go
 * only through apply, which stores the given value, and reset, which restores false.
 */
package cn.quavira.xm.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class PhoneStandaloneState {
    public static final int $stable = 0;
    public static final PhoneStandaloneState INSTANCE = new PhoneStandaloneState();

    private static final MutableState disabled$delegate = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    private PhoneStandaloneState() {
    }

    public final boolean getDisabled() {
        return (Boolean) disabled$delegate.getValue();
    }

    private final void setDisabled(boolean value) {
        disabled$delegate.setValue(value);
    }

    public final void apply(boolean value) {
        setDisabled(value);
    }

    public final void reset() {
        setDisabled(false);
    }
}
