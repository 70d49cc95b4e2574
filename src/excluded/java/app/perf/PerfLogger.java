/*
 * Logs performance messages to Android's log under the FirebasePerformance tag at debug, info,
 * warn and error levels, with the formatting variants using an English locale. One lazily created
 * instance serves all callers, and it takes the shared FlagsFactory at construction. Every method
 * does nothing while debugEnabled is false, which is its starting value, so a caller must set the
 * flag before any output appears.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * Volatile so the double-checked read in getInstance sees a fully built instance once it is
     * published.
     */
    public static volatile PerfLogger instance;
    /**
     * Gates every method, errorFormat included; it starts false and nothing in this class sets it
     * to true.
     */
    public boolean debugEnabled;
    public final FlagsFactory logSink;

    /**
     * Takes the lock on FlagsFactory.class so that only one FlagsFactory(0) is created even when
     * two threads construct loggers at the same time.
     */
    public PerfLogger() {
        this.debugEnabled = false;
        FlagsFactory factory;
        synchronized (FlagsFactory.class) {
            if (FlagsFactory.sInstance == null) {
                FlagsFactory.sInstance = new FlagsFactory(0);
            }
            factory = FlagsFactory.sInstance;
        }
        this.logSink = factory;
    }

    /**
     * First check avoids locking on later calls; the second check inside the lock stops two
     * threads that both saw null from creating two loggers.
     */
    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String message) {
        if (debugEnabled) {
            logSink.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    public final void debugFormat(String format, Object... args) {
        if (debugEnabled) {
            // Locale.ENGLISH keeps numbers formatted the same on every device, so 1.5 is never
            // printed as "1,5"; the string is only built when logging is enabled.
            String message = String.format(Locale.ENGLISH, format, args);
            logSink.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    public final void errorFormat(String format, Object... args) {
        if (debugEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            logSink.getClass();
            Log.e("FirebasePerformance", message);
        }
    }

    public final void infoFormat(String format, Object... args) {
        if (debugEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            logSink.getClass();
            Log.i("FirebasePerformance", message);
        }
    }

    public final void warn(String message) {
        if (debugEnabled) {
            logSink.getClass();
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String format, Object... args) {
        if (debugEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            logSink.getClass();
            Log.w("FirebasePerformance", message);
        }
    }
}
