/*
 * Keys image URIs for Coil. Mode 0 keys only android.resource URIs and adds the night-mode bits,
 * so light and dark variants are cached apart. Any other mode keys every URI by its string form.
 */
package app.image.keys

import android.content.ContentResolver
import android.content.res.Configuration
import coil3.Uri
import coil3.key.Keyer
import coil3.request.Options

class UriKeyer(val mode: Int) : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        when (mode) {
            0 -> {
                if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    // Only the night bits are kept, so dark mode appends ":32".
                    val uiMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    return "$data:$uiMode"
                }
            }
            else -> return data.toString()
        }
        // Mode 0 with any other scheme gives no key.
        return null
    }

}
