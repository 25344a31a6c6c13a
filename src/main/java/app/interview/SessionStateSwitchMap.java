/*
 * Builds a lookup from SessionState ordinals to switch case numbers: Idle maps to 1, Paused to 2,
 * and any other state to 0.
 */
package app.interview;

import cn.quavira.xm.core.SessionState;

public abstract class SessionStateSwitchMap {
    // Maps SessionState ordinals to the branch numbers used in switches.
    public static final int[] sessionStateCases;

    static {
        int[] cases = new int[SessionState.values().length];
        try {
            cases[SessionState.Idle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SessionState.Paused.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        sessionStateCases = cases;
    }
}
