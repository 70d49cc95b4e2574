/*
 * Packs one of five deferred jobs into a single Runnable. Each constructor records a type code,
 * two untyped slots and a timestamp, and run() switches on that code to cast the slots back and
 * perform the job. Types 1 to 4 come from the typed constructors. Type 0, from the no-argument
 * constructor, expects first to hold a MeasurementService and second a Bundle. Because the slots
 * are Object, a wrong assignment fails only when run() casts, with a ClassCastException.
 */
package app.measurement.bridge;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.At;
import com.google.android.gms.internal.ads.C4_2;
import com.google.android.gms.internal.ads.Fo;
import com.google.android.gms.internal.ads.Rj;
import com.google.android.gms.internal.ads.Ts;
import com.google.android.gms.internal.ads.bO;
import com.google.android.gms.internal.ads.gO;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.mN;
import com.google.android.gms.internal.ads.pu;
import com.google.android.gms.internal.ads.qJ;
import com.google.android.gms.internal.ads.uN;
import com.google.android.gms.internal.ads.zl;

import core.Workers;

import java.util.Objects;

public final class DeferredTask implements Runnable {
    // Selects the branch that run() executes
    public final int taskType;
    /**
     * Type 0 stores the service here and type 2 the zl owner, while types 1, 3 and 4 store the
     * data item: event data, message or ad handle.
     */
    public Object first;
    /**
     * Holds the Bundle for type 0 and the value for type 2, but the receiving object for types 1,
     * 3 and 4.
     */
    public Object second;
    /**
     * Forwarded unchanged to whichever call the selected branch makes.
     */
    public long timestamp;

    // The caller fills in the fields before the task runs
    public DeferredTask() {
        this.taskType = 0;
    }

    public DeferredTask(zl owner, Object value, long time) {
        this.taskType = 2;
        this.first = owner;
        this.second = value;
        this.timestamp = time;
    }

    public DeferredTask(EventTask event_listener, EventData event_data, long currentTimeSeconds) {
        this.taskType = 1;
        this.first = event_data;
        this.timestamp = currentTimeSeconds;
        this.second = event_listener;
    }

    public DeferredTask(C4_2 consent_debug_screen, String str_msg, long currentTimeMillis) {
        this.taskType = 3;
        this.first = str_msg;
        this.timestamp = currentTimeMillis;
        // Makes a null screen fail at construction instead of later inside run().
        Objects.requireNonNull(consent_debug_screen);
        this.second = consent_debug_screen;
    }

    public DeferredTask(hv listener, long current_time_millis, ads.AdHandle obj) {
        this.taskType = 4;
        this.timestamp = current_time_millis;
        this.first = obj;
        Objects.requireNonNull(listener);
        this.second = listener;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 4: {
                hv tracker = (hv) this.second;
                pu reporter = tracker.r;
                // With no reporter the task does nothing.
                if (reporter != null) {
                    ads.AdHandle object = (ads.AdHandle) this.first;
                    // Only an Rj handle supplies a label; any other handle, or null, reports a
                    // null label.
                    String label = object instanceof Rj ? ((Rj) object).C : null;
                    int code = tracker.e.C;
                    int level = tracker.q();
                    String detail = tracker.f();
                    reporter.l("paa", "pano_ts", this.timestamp, code, level,
                        label,
                        tracker.t, detail);
                }
                return;
            }
            case 3: {
                C4_2 target = (C4_2) this.second;
                // Records the message with its timestamp first, so the string built next reflects
                // it.
                target.z.a(this.timestamp, (String) this.first);
                String text = target.toString();
                target.z.b(text);
                return;
            }
            case 2: {
                zl source = (zl) this.first;
                // Throws NullPointerException if first is null, before the field chain below is
                // walked.
                source.getClass();
                String marker = At.a;
                uN engine = ((mN) source.B).z;
                gO collector = engine.R;
                bO snapshot = collector.x();
                collector.s(snapshot, 26, new Ts(snapshot, this.second, this.timestamp));
                // Reference comparison: the snapshot is always recorded, but the handler is
                // notified only when the engine's current value is this exact object.
                if (engine.m0 == this.second) {
                    Fo handler = engine.M;
                    handler.c(26, qJ.E);
                    handler.d();
                }
                return;
            }
            case 1: {
                EventTask task = (EventTask) this.second;
                task.dispatch((EventData) this.first, false, this.timestamp);
                // Clears pending after dispatch, then posts a type-1 WorkerTask to the app's
                // worker.
                task.pending = null;
                Worker worker = Workers.get((MeasurementCore) task.app);
                worker.post(new WorkerTask(worker, 1, null));
                return;
            }
            default: {
                MeasurementService service = (MeasurementService) this.first;
                // Bundle consent is applied only when no Google app id is set; TextUtils.isEmpty
                // treats both null and "" as absent, so either case takes this branch.
                if (TextUtils.isEmpty(((MeasurementCore) service.app).idProvider().getGoogleAppId())) {
                    service.setConsentFromBundle((Bundle) this.second, 0, this.timestamp);
                } else {
                    service.logger().notices.info("Using developer consent only; google app id found");
                }
                return;
            }
        }
    }
}
