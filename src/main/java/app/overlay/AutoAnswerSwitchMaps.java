/*
 * Static tables that turn AutoAnswerReason and AutoAnswerMode ordinals into small case numbers.
 */
package app.overlay;

import cn.quavira.xm.core.AutoAnswerMode;
import cn.quavira.xm.core.AutoAnswerReason;

public abstract class AutoAnswerSwitchMaps {
    public static final int[] $SwitchMap$cn$offer123$xm$core$AutoAnswerMode;
    public static final int[] $SwitchMap$cn$offer123$xm$core$AutoAnswerReason;

    static {
        // Each table is as long as its enum, so every ordinal is a valid index, and entries that
        // are never set stay 0. A NoSuchFieldError from a missing constant is swallowed, so the
        // other entries still fill. NoVoiceprint gets 1, and Auto, Stopped and Manual get 1, 2 and
        // 3.
        int[] reasons = new int[AutoAnswerReason.values().length];
        try {
            reasons[AutoAnswerReason.NoVoiceprint.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$cn$offer123$xm$core$AutoAnswerReason = reasons;
        int[] modes = new int[AutoAnswerMode.values().length];
        try {
            modes[AutoAnswerMode.Auto.ordinal()] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            modes[AutoAnswerMode.Stopped.ordinal()] = 2;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            modes[AutoAnswerMode.Manual.ordinal()] = 3;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$cn$offer123$xm$core$AutoAnswerMode = modes;
    }
}
