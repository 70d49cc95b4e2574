/*
 * Gathers several independent implementations: turning a settings JSON object into an a6.a_2 value
 * with defaults for absent keys, collapsing long repeated runs in a stack trace, and small methods
 * that return a fixed value or pick one of their arguments. No method keeps state between calls,
 * and MAX_RETRY_HITS is the only shared value.
 */
package app.settings;

import B3.m_2;

import R4.y_2;

import X3.s_2;

import Y2.f_2;

import a6.b_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import k4.c_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.K0_2;
import app.core.r_2;

public final class SettingsJsonParser implements b_2, h2.b_2, b6.a_2, z0.a_2, c_2, K0_2, A8.a_2,
        w2.c_2 {

    @Override
    public a6.a_2 a(final y_2 skipBackArrow, final JSONObject settingsJson)
            throws JSONException {
        // Each optX call falls back to its default when the key is absent; for example, a missing
        // cache_duration means 3600 seconds.
        final int settingsVersion = settingsJson.optInt("settings_version", 0);
        final int cacheDuration = settingsJson.optInt("cache_duration", 3600);
        final double onDemandUploadRatePerMinute =
                settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0);
        final double onDemandBackoffBase = settingsJson.optDouble("on_demand_backoff_base", 1.2);
        final int onDemandBackoffStepDurationSeconds =
                settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60);

        final m_2 sessionData;
        // Without a session object the limit falls back to 8, the same default as a session
        // lacking the key; the second m_2 argument is 3 in both branches.
        if (settingsJson.has("session")) {
            final JSONObject session = settingsJson.getJSONObject("session");
            final int maxCustomExceptionEvents = session.optInt("max_custom_exception_events", 8);
            sessionData =
                    new m_2(maxCustomExceptionEvents, 3);
        } else {
            final int maxCustomExceptionEvents =
                    new JSONObject().optInt("max_custom_exception_events", 8);
            sessionData =
                    new m_2(maxCustomExceptionEvents, 3);
        }

        // getJSONObject throws JSONException when features is missing, so this key, unlike the
        // others, fails the whole parse.
        final JSONObject features = settingsJson.getJSONObject("features");
        final boolean collectReports = features.optBoolean("collect_reports", true);
        final boolean collectAnrs = features.optBoolean("collect_anrs", false);
        final boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        final s_2 featureFlags =
                new s_2(collectReports, collectAnrs, collectBuildIds);

        final long expiresAt;
        if (settingsJson.has("expires_at")) {
            expiresAt = settingsJson.optLong("expires_at");
        } else {
            // With no expires_at the expiry is now plus the cache duration in milliseconds; the
            // 1000L literal makes the product a long, so 3600 gives now + 3,600,000 without int
            // overflow.
            expiresAt = (cacheDuration * 1000L) + System.currentTimeMillis();
        }
        return new a6.a_2(
                expiresAt,
                sessionData,
                featureFlags,
                onDemandUploadRatePerMinute,
                onDemandBackoffBase,
                onDemandBackoffStepDurationSeconds);
    }

    @Override
    public void f(int hitCount, Serializable dispatcherType) {
    }

    /**
     * Walks the frames once, recording each frame's last index; when a frame reappears, the
     * stretch since that index is a candidate run, and it counts as a repeat if the same stretch
     * follows at once. Fifteen identical frames come out as ten: the first is copied normally, the
     * next nine as repeats while reoccurrences climbs to MAX_RETRY_HITS, and the last five are
     * dropped.
     */
    @Override
    public StackTraceElement[] g(StackTraceElement[] stackTrace) {
        final Map<StackTraceElement, Integer> seenIndex = new HashMap<>();
        int stackIndex = 0;
        final StackTraceElement[] trimmedStackTrace = new StackTraceElement[stackTrace.length];
        int reoccurrences = 1;

        for (int si = 0; si < stackTrace.length; si++) {
            final StackTraceElement element = stackTrace[si];
            final Integer beforeIndex = seenIndex.get(element);
            if (beforeIndex != null) {
                final int beforeSize = (si - beforeIndex);
                final int sizeOfTail = beforeSize;

                if ((si + sizeOfTail) <= stackTrace.length) {
                    boolean beforeTailMatchTail = true;

                    for (int ti = 0; ti < sizeOfTail; ti++) {
                        if (!stackTrace[beforeIndex + ti].equals(stackTrace[si + ti])) {
                            beforeTailMatchTail = false;
                            break;
                        }
                    }

                    if (beforeTailMatchTail) {
                        // A repeated run is copied only while it has repeated fewer than MAX_RETRY_HITS times
                        if (reoccurrences < MAX_RETRY_HITS) {
                            System.arraycopy(stackTrace, si, trimmedStackTrace, stackIndex, sizeOfTail);
                            stackIndex += sizeOfTail;
                            reoccurrences++;
                        }

                        seenIndex.put(element, si);
                        // Adding sizeOfTail - 1 plus the loop's increment moves si to the first
                        // frame after the matched run, whether that run was copied or dropped.
                        si += sizeOfTail - 1;
                        continue;
                    }
                }
            }

            seenIndex.put(element, si);
            trimmedStackTrace[stackIndex++] = stackTrace[si];
            // Any frame that doesn't extend a repeat resets the count, so a later unrelated repeat
            // starts over.
            reoccurrences = 1;
        }

        // When nothing was dropped, the input array itself is returned.
        if (stackIndex < stackTrace.length) {
            final StackTraceElement[] finalStackTrace = new StackTraceElement[stackIndex];
            System.arraycopy(trimmedStackTrace, 0, finalStackTrace, 0, stackIndex);
            return finalStackTrace;
        }

        return stackTrace;
    }

    @Override
    public Object get() {
        final u6.a_2 instance = u6.a_2.e();
        f_2.n(instance);
        return instance;
    }

    /**
     * The subtracted term is zero, so this returns autoMinDimension only for a negative
     * nanosFromOrigin and ordinalProvider otherwise; the last argument is ignored.
     */
    @Override
    public r_2 j(long nanosFromOrigin, r_2 autoMinDimension, r_2 ordinalProvider, r_2 ts2NanosFromOrigin) {
        final long nanos = nanosFromOrigin - 0 * 1000 * 1000;

        if (nanos < 0) {
            return autoMinDimension;
        }

        return ordinalProvider;
    }

    @Override
    public void k() {
    }

    @Override
    public int n() {
        return 0;
    }

    @Override
    public int r() {
        return 0;
    }

    @Override
    public r_2 t(long nanosFromOrigin, r_2 autoMinDimension, r_2 ordinalProvider, r_2 ts2NanosFromOrigin) {
        return ts2NanosFromOrigin;
    }

    private static final int MAX_RETRY_HITS = 10;
}
