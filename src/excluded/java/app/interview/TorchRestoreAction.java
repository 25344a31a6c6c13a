/*
 * When a() runs with enabled true and a non-null holder, it calls T(true), then S(true), then V()
 * on holder.i cast to N0.r_2. In any other case it does nothing.
 */
package app.interview;

public final class TorchRestoreAction implements I.J_2 {
    public final boolean enabled;
    public final B.X_2 holder;

    public TorchRestoreAction(boolean enabled, B.X_2 holder) {
        this.enabled = enabled;
        this.holder = holder;
    }

    @Override
    public final void a() {
        if (enabled) {
            if (holder != null) {
                ((N0.r_2) holder.i).T(true);
            }

            if (holder != null) {
                ((N0.r_2) holder.i).S(true);
            }

            if (holder != null) {
                ((N0.r_2) holder.i).V();
            }
        }

    }
}
