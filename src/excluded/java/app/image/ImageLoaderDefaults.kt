/*
 * Immutable set of default image-loader settings in which each parameter carries its fallback
 * value. DEFAULT is one shared instance built entirely from those fallbacks, and callers can copy
 * it to override single fields.
 */
package app.image

import app.image.core.Extras
import app.image.core.Image
import app.image.size.FixedSizeResolver
import app.image.size.Precision
import app.image.size.Scale
import app.image.size.SizeResolver
import app.image.util.ImageFactory
import app.io.FileSystem
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

data class ImageLoaderDefaults(
    val fileSystem: FileSystem = FileSystem.SYSTEM,
    val interceptorCoroutineContext: CoroutineContext = EmptyCoroutineContext,
    val fetcherCoroutineContext: CoroutineContext = Dispatchers.IO,
    val decoderCoroutineContext: CoroutineContext = Dispatchers.IO,
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val placeholderFactory: (ImageRequest) -> Image? = ImageFactory.DEFAULT,
    val errorFactory: (ImageRequest) -> Image? = ImageFactory.DEFAULT,
    val fallbackFactory: (ImageRequest) -> Image? = ImageFactory.DEFAULT,
    val sizeResolver: FixedSizeResolver = SizeResolver.DEFAULT,
    val scale: Scale = Scale.FIT,
    val precision: Precision = Precision.EXACT,
    val extras: Extras = Extras.EMPTY,
) {
    companion object {
        val DEFAULT = ImageLoaderDefaults()
    }
}
