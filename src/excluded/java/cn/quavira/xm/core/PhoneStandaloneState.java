/*
 * Singleton holding one flag, disabled, which starts false and lives in a c0_2 delegate. Writes go
 * only through apply, which stores the given value, and reset, which restores false.
 */
package cn.quavira.xm.core;

import I.X_2;
import I.c0_2;
import I.d_2;

public final class PhoneStandaloneState {
    public static final int $stable = 0;
    public static final PhoneStandaloneState INSTANCE = new PhoneStandaloneState();

    private static final c0_2 disabled$delegate = d_2.O(Boolean.FALSE, X_2.m);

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
