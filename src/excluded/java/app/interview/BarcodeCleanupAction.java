/*
 * Runs one of two teardown steps, picked by kind, when a() is called. Kind 0 calls f on owner with
 * value, then calls d on the BarcodeView in extra. Any other kind updates registry.a for the key
 * entry.a and then removes extra from registry.b.
 */
package app.interview;

import com.journeyapps.barcodescanner.BarcodeView;

import java.util.Map;

public final class BarcodeCleanupAction implements I.J_2 {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object extra;

    public BarcodeCleanupAction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.value = obj2;
        this.extra = obj3;
    }

    @Override // I.J_2
    public final void a() {
        switch (this.kind) {
            case 0:
                ((androidx.lifecycle.x_2) this.owner).f((androidx.lifecycle.t_2) this.value);
                ((BarcodeView) this.extra).d();
                return;
            default:
                R.f_2 registry = (R.f_2) this.value;
                Map map = registry.a;
                R.e_2 entry = (R.e_2) this.owner;
                // With entry.b false the map stays as it was, and only the removal of extra below
                // runs.
                if (entry.b) {
                    Map saved = entry.c.d();
                    boolean zIsEmpty = saved.isEmpty();
                    Object obj = entry.a;
                    // An empty saved map drops the key instead of storing an empty map.
                    if (zIsEmpty) {
                        map.remove(obj);
                    } else {
                        map.put(obj, saved);
                    }
                }
                registry.b.remove(this.extra);
                return;
        }
    }
}
