/*
 * Watches shared preferences and, when the IABTCF_TCString key changes, logs the pickup and
 * schedules the owning service's consent timer with a delay of 500.
 */
package app.measurement.bridge;

import android.content.SharedPreferences;

import common.Guards;

public final class ConsentPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public MeasurementService owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences consent_prefs,
                                                String consent_string_name) {
        MeasurementService service = this.owner;
        // Throws NullPointerException here if owner was never set.
        service.getClass();
        if ("IABTCF_TCString".equals(consent_string_name)) {
            service.logger().warnings.info("IABTCF_TCString change picked up in listener.");
            ConsentTimer tinyTimer = service.consentTimer;
            Guards.checkNotNull(tinyTimer);
            tinyTimer.schedule(500L);
        }
    }
}
