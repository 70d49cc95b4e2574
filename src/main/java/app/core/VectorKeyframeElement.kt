/*
 * Holds one keyframe's animation vector and easing, and compares and hashes by both. toString and
 * hashCode treat the arc mode as fixed at 0.
 */
package app.core

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing

class VectorKeyframeElement(@JvmField val vector: AnimationVector, @JvmField val easing: Easing) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VectorKeyframeElement) {
            if (vector == other.vector && easing == other.easing) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The final term adds the fixed arc mode 0, matching the arcMode value printed by
        // toString.
        return ((vector.hashCode() * 31 +
                easing.hashCode()) * 31) + 0.hashCode()
    }

    override fun toString(): String {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=" +
                vector + ", easing=" +
                easing + ", arcMode=ArcMode(value=0))"
    }
}
