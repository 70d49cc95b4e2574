/*
 * Value holder for nine optional image-loader settings: three coroutine contexts, three image
 * factories, a size resolver, scale and precision. A null field means that setting was not given.
 * Equality and hashing compare every field, so two configs built from the same objects match.
 * toString prints the fields in a fixed Defined(...) layout.
 */
package app.image

import app.image.size.Precision
import app.image.size.Scale
import app.image.size.SizeResolver
import app.image.util.ImageFactory
import kotlin.coroutines.CoroutineContext

class ImageLoaderConfig(
    val interceptorCoroutineContext: CoroutineContext?,
    val fetcherCoroutineContext: CoroutineContext?,
    val decoderCoroutineContext: CoroutineContext?,
    val placeholderFactory: ImageFactory?,
    val errorFactory: ImageFactory?,
    val fallbackFactory: ImageFactory?,
    val sizeResolver: SizeResolver?,
    val scale: Scale?,
    val precision: Precision?,
) {

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is ImageLoaderConfig &&
            interceptorCoroutineContext == other.interceptorCoroutineContext &&
            fetcherCoroutineContext == other.fetcherCoroutineContext &&
            decoderCoroutineContext == other.decoderCoroutineContext &&
            placeholderFactory == other.placeholderFactory &&
            errorFactory == other.errorFactory &&
            fallbackFactory == other.fallbackFactory &&
            sizeResolver == other.sizeResolver &&
            scale == other.scale &&
            precision == other.precision
    }

    /**
     * Folds each field as result * 31 + hash, with null counting as 0. The single 31^4 step after
     * the decoder context equals folding three extra zero-hash slots, which line up with the three
     * cache policies that toString prints as null. With every field null the result is 0.
     */
    override fun hashCode(): Int {
        var result = (interceptorCoroutineContext?.hashCode() ?: 0) * 31
        result = (result + (fetcherCoroutineContext?.hashCode() ?: 0)) * 31
        // 923521 = 31^4
        result = (result + (decoderCoroutineContext?.hashCode() ?: 0)) * 923521
        result = (result + (placeholderFactory?.hashCode() ?: 0)) * 31
        result = (result + (errorFactory?.hashCode() ?: 0)) * 31
        result = (result + (fallbackFactory?.hashCode() ?: 0)) * 31
        result = (result + (sizeResolver?.hashCode() ?: 0)) * 31
        result = (result + (scale?.hashCode() ?: 0)) * 31
        return result + (precision?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // fileSystem and the three cache policies have no fields in this class, so the string
        // always prints them as null.
        return "Defined(fileSystem=null, interceptorCoroutineContext=" + interceptorCoroutineContext +
            ", fetcherCoroutineContext=" + fetcherCoroutineContext +
            ", decoderCoroutineContext=" + decoderCoroutineContext +
            ", memoryCachePolicy=null, diskCachePolicy=null, networkCachePolicy=null, placeholderFactory=" +
            placeholderFactory + ", errorFactory=" + errorFactory + ", fallbackFactory=" + fallbackFactory +
            ", sizeResolver=" + sizeResolver + ", scale=" + scale + ", precision=" + precision + ")"
    }
}
