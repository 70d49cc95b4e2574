/*
 * Listener for ad events that behaves by classId. Id 0 wraps a state value and sets it to true
 * when d() fires. Id 1 wraps a wo and forwards each load error to it as a4(wo.d4(error)). Neither
 * id does anything for c() or u().
 */
package app.ads.show;

import V.c0_2;

import X3.b_2;
import X3.k;

import com.google.android.gms.internal.ads.wo;

import java.util.Objects;

public final class AdEventCallback extends b_2 {
    /**
     * Fixed by the constructor used: 0 for the c0_2 form, 1 for the wo form. Every method switches
     * on it.
     */
    public final int classId;
    public final Object $manager;

    public AdEventCallback(c0_2 stateValue) {
        super();
        this.classId = 0;
        this.$manager = stateValue;
    }

    public AdEventCallback(wo woVar) {
        super();
        this.classId = 1;
        // The wo form rejects null at construction, so the cast in b() never sees null.
        Objects.requireNonNull(woVar);
        this.$manager = woVar;
    }

    private final void noOp() {}

    private final void noOpError(k error) {}

    private final void noOpEvent() {}

    @Override
    public final void b(k loadAdError) {
        switch (this.classId) {
            case 0:
                break;
            // Any id other than 0, in practice the wo form, forwards the error.
            default:
                ((wo) this.$manager).a4(wo.d4(loadAdError));
                break;
        }
    }

    @Override
    public void c() {
        int classId = this.classId;
    }

    @Override
    public void d() {
        switch (this.classId) {
            // Only the state-value form reacts; the wo form ignores this event.
            case 0:
                ((c0_2) this.$manager).setValue(Boolean.TRUE);
                return;
            default:
                return;
        }
    }

    @Override
    public void u() {
        int classId = this.classId;
    }
}
