// Stand-in for androidx.startup (an AAR that no registry here serves): an Initializer, and the
// provider that runs, when the app starts, each one named in its manifest meta-data with the value
// "androidx.startup", after those it depends on.
package androidx.startup

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

interface Initializer<T> {
    fun create(context: Context): T

    fun dependencies(): List<Class<out Initializer<*>>>
}

class InitializationProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        val context = context!!
        val info = context.packageManager.getProviderInfo(ComponentName(context, javaClass), PackageManager.GET_META_DATA)
        val done = mutableSetOf<Class<*>>()
        fun run(type: Class<out Initializer<*>>) {
            // Marked before its dependencies run, so a cycle is silently skipped; the library
            // throws a StartupException.
            if (!done.add(type)) return
            val initializer = type.getDeclaredConstructor().newInstance()
            initializer.dependencies().forEach(::run)
            initializer.create(context)
        }
        info.metaData?.keySet()?.filter { info.metaData.getString(it) == "androidx.startup" }?.forEach {
            @Suppress("UNCHECKED_CAST")
            run(Class.forName(it) as Class<out Initializer<*>>)
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
