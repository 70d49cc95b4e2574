/*
 * Cache key pairing a string with extras stored through CollectionUtils.toImmutableMap; two keys
 * are equal only when both the string and the extras map are equal, and hashCode combines both
 * with multiplier 31.
 */
package app.cache

import com.google.android.gms.internal.play_billing.CollectionUtils

class CacheKey(
    val key: String,
    extras: Map<String, Any?>,
) {
    val extras: Map<String, Any?> = CollectionUtils.toImmutableMap(extras)

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is CacheKey &&
            key == other.key &&
            extras == other.extras
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = result * 31 + extras.hashCode()
        return result
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
