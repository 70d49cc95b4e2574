/*
 * Builds Coil cache keys for local file URIs by appending the file's last-modified time, so a
 * changed file gets a new key. Any URI it does not handle gets null, which leaves keying to other
 * keyers.
 */
package app.image.keys

import android.content.ContentResolver
import coil3.Uri
import coil3.key.Keyer
import coil3.request.Options
import d3.o_2
import java.io.FileNotFoundException
import okio.Path.Companion.toPath

/**
 * @param includeLastModified If true, include the last modified date of the file in its cache key.
 */
class FileKeyer(val includeLastModified: Boolean) : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        when {
            // Null when timestamps are off or the URI has a non-file scheme. A URI with no scheme
            // passes through and is treated as a plain path.
            !includeLastModified || (data.scheme != null && data.scheme != ContentResolver.SCHEME_FILE) -> return null
            data.path == null -> return null
            // File URIs for which o_2.f yields "android_asset" first are skipped.
            data.scheme == ContentResolver.SCHEME_FILE && o_2.f(data).firstOrNull() == "android_asset" -> return null
            else -> {
                val filePath = o_2.e(data) ?: return null
                val file = filePath.toPath(false)
                val fileSystem = options.fileSystem
                val metadata = fileSystem.metadataOrNull(file)
                    ?: throw FileNotFoundException("no such file: $file")
                return "$data-${metadata.lastModifiedAtMillis}"
            }
        }
    }

}
