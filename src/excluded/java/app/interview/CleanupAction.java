/*
 * Performs one undo step on owner and value, chosen by kind, when a() is called. Cases 0 to 9 each
 * cast the two objects to their own types, and any other kind removes value from owner.d. Several
 * cases remove value from a collection held by owner. Two cases unregister component callbacks
 * from the application context, and case 6 adds value to owner.c instead of removing it.
 */
package app.interview;

import android.content.Context;
import android.view.View;

public final class CleanupAction implements I.J_2 {
    public final int kind;
    public final Object owner;
    public final Object value;

    public CleanupAction(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override // I.J_2
    public final void a() {
        Object obj = this.value;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 0:
                ((androidx.lifecycle.x_2) obj2).f((androidx.lifecycle.t_2) obj);
                return;
            case 1:
                ((m.J_2) obj2).a.m((m.G_2) obj);
                return;
            case 2:
                ((m.h0_2) obj2).j.remove((m.h0_2) obj);
                return;
            case 3: {
                m.h0_2 parent = (m.h0_2) obj2;
                m.b0_2 current = (m.b0_2) ((m.c0_2) obj).b.getValue();
                // Nothing is removed if the state holds null or if its h entry is null.
                if (current != null) {
                    m.e0_2 entry = current.h;
                    if (entry != null) {
                        parent.i.remove(entry);
                    }
                }
                return;
            }
            case 4:
                ((m.h0_2) obj2).i.remove((m.e0_2) obj);
                return;
            case 5: {
                r.m0_2 holder = (r.m0_2) obj2;
                // 最后一个使用者释放时移除监听
                if (--holder.t == 0) {
                    int ignored = d1.o_2.a;
                    View view = (View) obj;
                    d1.j_2.b(view, null);
                    d1.o_2.b(view, null);
                    view.removeOnAttachStateChangeListener(holder.u);
                }
                return;
            }
            case 6:
                ((t.L_2) obj2).c.add(obj);
                return;
            case 7:
                ((Context) obj2).getApplicationContext().unregisterComponentCallbacks((u0.P_2) obj);
                return;
            case 8:
                ((Context) obj2).getApplicationContext().unregisterComponentCallbacks((u0.Q_2) obj);
                return;
            case 9: {
                I.d0_2 state = (I.d0_2) obj2;
                q.n_2 current = (q.n_2) state.getValue();
                // The state is reset to null only when it held a value. With a null source, the
                // exit object is built but not delivered.
                if (current != null) {
                    q.m_2 exit = new q.m_2(current);
                    q.l_2 source = (q.l_2) obj;
                    if (source != null) {
                        source.b(exit);
                    }
                    state.setValue(null);
                }
                return;
            }
            default:
                ((x.t0_2) obj2).d.remove((w2.c_2) obj);
                return;
        }
    }
}
