/*
 * Cache entry pairing an Image with extras stored through CollectionUtils.toImmutableMap; equality
 * needs both the image and the extras map to match, and hashCode folds both with multiplier 31, so
 * equal values hash alike.
 */
package app.cache

import app.image.core.Image
import com.google.android.gms.internal.play_billing.CollectionUtils

class CacheValue(
    val image: Image,
    extras: Map<String, Any?>,
) {
    val extras: Map<String, Any?> = CollectionUtils.toImmutableMap(extras)

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is CacheValue &&
            image == other.image &&
            extras == other.extras
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = result * 31 + extras.hashCode()
        return result
    }

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
