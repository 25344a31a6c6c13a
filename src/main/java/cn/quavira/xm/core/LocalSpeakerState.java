/*
 * Process-wide singleton holding two independent flags, whether the speaker model is ready and
 * whether the speaker profile is ready, both starting false. Each flag lives in its own MutableState
 * delegate created by d_2.O and is read and written through getValue and setValue. The setters are
 * public, so any caller may change either flag and no order between them is enforced.
 */
package cn.quavira.xm.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class LocalSpeakerState {
    public static final int $stable = 0;
    public static final LocalSpeakerState INSTANCE = new LocalSpeakerState();

    private static final MutableState modelReady$delegate = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    private static final MutableState profileReady$delegate = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    private LocalSpeakerState() {
    }

    public final boolean getModelReady() {
        return (Boolean) modelReady$delegate.getValue();
    }

    public final void setModelReady(boolean value) {
        modelReady$delegate.setValue(value);
    }

    public final boolean getProfileReady() {
        return (Boolean) profileReady$delegate.getValue();
    }

    public final void setProfileReady(boolean value) {
        profileReady$delegate.setValue(value);
    }
}
