/*
 * One class whose integer kind picks the behavior of several interface methods: a chooses which
 * flag value to read, and e chooses between a key-agreement and a MAC instance. The other members
 * ignore kind and only adapt calls: building an object from a config, reading the clock, logging a
 * skipped event, wrapping a new executor, and combining two lookups into one result. The view
 * constructor fixes kind to 8. Nothing checks kind, so a caller must pass the kind that matches
 * the interface it uses the instance through.
 */
package app.services.config

import A9.t_2
import J1.r_2
import M3.o_2
import O2.i_2
import R4.C_2
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.N2_2
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.play_billing.v1_2
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.Instant
import java.util.concurrent.Executors
import javax.crypto.KeyAgreement
import javax.crypto.Mac

class ConfigDelegate(val kind: Int) :
    D5.h_2,
    J3.d_2,
    F2.b_2,
    H4.e_2,
    O3.b_2,
    b9.a_2,
    Q5.a_2,
    C_2 {

    /**
     * On API 30 and up this builds r_2 and stores the view in its B field. Below that it
     * constructs i_2 with the same arguments.
     */
    constructor(view: View) : this(8) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> r_2(6, view).B = view
            else -> i_2(6, view)
        }
    }

    /**
     * Each config field is unpacked by cast, so a field of the wrong type throws
     * ClassCastException.
     */
    override fun c(config: F2.a_2): F2.c_2 =
        G2.h_2(config.B as Context, config.C as String, config.D as t_2, config.z, config.A)

    /**
     * Splits the current instant into whole epoch seconds and the nanoseconds within that second,
     * then passes them to b9.h_2.i with nanos first.
     */
    override fun d(): b9.f_2 {
        val instant = Instant.now()
        val epochSecond = instant.epochSecond
        return b9.h_2.i(instant.nano, epochSecond)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun e(provider: Provider?): Any = when (kind) {
        2 -> when {
            provider == null -> KeyAgreement.getInstance("SHA-512")
            else -> KeyAgreement.getInstance("SHA-512", provider)
        }

        else -> when {
            provider == null -> Mac.getInstance("HmacSHA512")
            else -> Mac.getInstance("HmacSHA512", provider)
        }
    }

    override fun f(bundle: Bundle?) {
        // Logs only when debug logging is enabled for that tag. The bundle is ignored.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Each call creates a new single-thread executor.
     */
    override fun get(): Any = o_2(0, Executors.newSingleThreadExecutor())

    override fun g(
        context: Context,
        name: String,
        source: H4.c_2
    ): H4.d_2 {
        val result = H4.d_2()
        result.b = source.c(context, name, true)
        // A nonzero b from source.c sets c to 1 and returns early. Otherwise a comes from
        // source.d, and a nonzero a sets c to -1. Example: b 0 and a 3 give c -1. When both are 0,
        // c keeps the value H4.d_2 starts with.
        if (result.b != 0) {
            result.c = 1
            return result
        }
        result.a = source.d(context, name)
        if (result.a != 0) {
            result.c = -1
        }
        return result
    }

    // Each kind reads a different flag after making sure its flag holder is loaded.
    override fun a(): Any = when (kind) {
        16 -> {
            Y3_2.A.get()
            a4_2.h.a() as Boolean
        }

        17 -> {
            Y3_2.A.get()
            a4_2.d.a() as Boolean
        }

        18 -> {
            Y3_2.A.get()
            a4_2.a.a() as Boolean
        }

        // Kinds 19, 23, 26 and 27 narrow a Long with toInt, which keeps only the low 32 bits. A
        // value above Int.MAX_VALUE wraps to a negative number.
        19 -> {
            R2_2.A.get()
            (T2_2.Q.a() as Long).toInt()
        }

        20 -> {
            i3_2.A.get()
            k3_2.b.a() as Boolean
        }

        21 -> {
            i3_2.A.get()
            k3_2.a.a() as Boolean
        }

        22 -> {
            o3_2.A.get()
            q3_2.a.a() as Boolean
        }

        23 -> {
            R2_2.A.get()
            (T2_2.U.a() as Long).toInt()
        }

        24 -> {
            Q2_2.A.get()
            S2_2.a.a() as Boolean
        }

        25 -> {
            M2_2.A.get()
            N2_2.a.a() as Boolean
        }

        26 -> {
            R2_2.A.get()
            (T2_2.T.a() as Long).toInt()
        }

        27 -> {
            R2_2.A.get()
            (T2_2.W.a() as Long).toInt()
        }

        // Kind 28 is the only kind that returns a String.
        28 -> {
            R2_2.A.get()
            T2_2.l.a() as String
        }

        else -> {
            // Every unlisted kind, including 2 and 8, reads T2_2.N as an untruncated Long. The
            // return type Any therefore holds a Boolean, Int, String or Long depending on kind.
            R2_2.A.get()
            T2_2.N.a() as Long
        }
    }

    /**
     * Any input that is not a v1_2 throws ClassCastException.
     */
    override fun apply(input: Any?): Any? = (input as v1_2).a()

    companion object {
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

}
