/*
 * Pairs a nullable Float scale with an easing curve, and gives the pair value equality and a hash
 * built from both parts.
 */
package app.core

import transition.CoroutineUtils

class FloatKeyedValue(@JvmField val scale: Float?, @JvmField var value: EasingCurve) {
    override fun equals(other: Any?): Boolean {
        var flag = true
        if (other === this) return flag
        if (other is FloatKeyedValue) {
            // other.scale is unwrapped with !!, so comparing against an instance whose scale is
            // null throws NullPointerException.
            flag = if (other.scale!!.equals(scale) && other.value == value) true else false
        } else {
            flag = false
        }
        return flag
    }

    override fun hashCode(): Int {
        val hash = CoroutineUtils.mixHash(
            0,
            scale!!.hashCode() * 31,
            31,
        )
        return value.hashCode() + hash
    }
}
