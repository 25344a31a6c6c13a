/*
 * Maps Lifecycle.Event ordinals to switch cases: ON_RESUME maps to 1, ON_PAUSE maps to 2, and
 * every other event maps to 0. A NoSuchFieldError on either constant leaves that constant's slot
 * at 0.
 */
package app.interview;

import androidx.lifecycle.Lifecycle;

/**
 * 生命周期事件切换
 */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] events = new int[Lifecycle.Event.values().length];
        try {
            events[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = events;
    }
}
