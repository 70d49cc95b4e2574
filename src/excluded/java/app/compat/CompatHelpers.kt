/*
 * Holds static helpers for permission checks, color state list loading and Room trigger names.
 * Below API 33 the permission check maps the notification permission to whether notifications are
 * enabled; otherwise it asks the context. Color loading first checks a shared cache keyed by
 * resources and theme under the lock k.c. On a miss it inflates the XML itself and caches the
 * result, and it falls back to the framework otherwise.
 */
package app.compat

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import java.util.WeakHashMap
import w1.q_2
import z1.c_2
import z1.h_2
import z1.i_2
import z1.k

object CompatHelpers {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String?): Int {
        if (permission == null) {
            // A null permission is rejected here, before any framework call sees it.
            throw NullPointerException("permission must be non-null")
        }
        if (Build.VERSION.SDK_INT < 33) {
            // Before API 33 the notification permission follows the app's notification setting
            if (TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
                val notificationManager = q_2(context)

                val isEnabled = notificationManager.a.areNotificationsEnabled()

                return if (isEnabled) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }
        }
        // Every other permission, and every permission from API 33 on, is checked against the
        // current process id and uid.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
    }

    @JvmStatic
    fun loadColorStateList(context: Context, resId: Int): ColorStateList? {
        val resources: Resources = context.resources
        val theme: Resources.Theme? = context.theme
        val key: i_2 = i_2(resources, theme)

        // A cached entry is only used while configuration and theme still match
        val cached: ColorStateList? = synchronized(k.c) {
            val entries: SparseArray<h_2>? = k.b[key]
            var found: ColorStateList? = null
            if (entries != null && entries.size() > 0) {
                val entry: h_2? = entries.get(resId)
                if (entry != null) {
                    // An entry is used only when its stored configuration equals the current one
                    // and either there is no theme and its stored value is 0, or it equals the
                    // current theme's hash code; a mismatched entry is removed so a fresh one can
                    // replace it.
                    if (entry.b == resources.configuration &&
                        (theme == null && entry.c == 0 || theme != null && entry.c == theme.hashCode())) {
                        found = entry.a
                    } else {
                        entries.remove(resId)
                    }
                }
            }
            found
        }

        if (cached != null) {
            return cached
        }

        // The TypedValue is kept per thread, so it is reused across calls without needing the
        // lock.
        val typedValueTL: ThreadLocal<TypedValue> = k.a
        var value: TypedValue? = typedValueTL.get()

        if (value == null) {
            value = TypedValue()
            typedValueTL.set(value)
        }

        resources.getValue(resId, value, true)

        // Resources that resolve to a plain color int skip inflation here; any other type is
        // parsed as an XML color state list.
        val colorStateList: ColorStateList? = if (value.type < TypedValue.TYPE_FIRST_COLOR_INT ||
            value.type > TypedValue.TYPE_LAST_COLOR_INT) {
            val xml: XmlResourceParser = resources.getXml(resId)

            try {
                c_2.a(resources, xml, theme)
            } catch (e: Exception) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                null
            }
        } else {
            null
        }

        if (colorStateList != null) {
            synchronized(k.c) {
                val caches: WeakHashMap<i_2, SparseArray<h_2>> = k.b
                var entries: SparseArray<h_2>? = caches[key]
                if (entries == null) {
                    entries = SparseArray()
                    caches[key] = entries
                }
                entries.append(resId, h_2(colorStateList, key.a.configuration, theme))
            }
            return colorStateList
        }

        // Reached for plain color values, for failed inflation and for a null inflation result;
        // the framework then builds the list with the theme.
        return resources.getColorStateList(resId, theme)
    }

    /**
     * For tableName "user" and triggerType "INSERT" this returns
     * `room_table_modification_trigger_user_INSERT`, with the backticks included so the name is
     * quoted as an SQL identifier.
     */
    @JvmStatic
    fun roomTriggerName(
        tableName: String,
        triggerType: String
    ) = "`room_table_modification_trigger_${tableName}_$triggerType`"
}
