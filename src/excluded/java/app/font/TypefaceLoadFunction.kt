/*
 * Wraps two four-argument callbacks in one Function4. With kind 0 it resolves a Typeface from
 * family, weight, style and synthesis through the owner's resolver. It returns the success value
 * directly, or for any other result the typeface of a new tracker linked onto the owner. Other
 * kinds cast the four arguments to lists and forward them to target.
 */
package app.font

import android.graphics.Typeface
import fonts.FontFamily
import fonts.FontLoadResult
import fonts.FontStyle
import fonts.FontSynthesis
import fonts.FontWeight
import fonts.PlatformResolver
import fonts.SuccessResult
import typefaces.TypefaceTracker

// kind selects which body runs: 0 resolves a typeface for target, any other value forwards the lists to target
class TypefaceLoadFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function4<Any?, Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (kind) {
            0 -> {
                val fontFamily = p1 as FontFamily?
                val fontWeight = p2 as FontWeight?
                val fontStyle = p3 as FontStyle
                val fontSynthesis = p4 as FontSynthesis
                val owner = target as ParagraphFonts
                // The cast to PlatformResolver throws if the owner holds a different resolver;
                // style and synthesis are passed as their raw values.
                val result: FontLoadResult = (owner.fontFamilyResolver as PlatformResolver).resolve(
                    fontFamily,
                    fontWeight,
                    fontStyle.value,
                    fontSynthesis.value
                )
                return if (result !is SuccessResult) {
                    // Non-final results are tracked so later changes can be noticed
                    val head = TypefaceTracker(result, owner.resolvedTypefaces)
                    // Each new tracker wraps the previous head, so resolvedTypefaces becomes a
                    // chain with the newest result first.
                    owner.resolvedTypefaces = head
                    head.typeface as Typeface
                } else {
                    result.value as Typeface
                }
            }
            else -> {
                // These casts throw before target is called if any argument is null or not a List.
                val rgb = p1 as List<*>
                val red = p2 as List<*>
                val green = p3 as List<*>
                val blue = p4 as List<*>
                @Suppress("UNCHECKED_CAST")
                (target as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(rgb, red, green, blue)
                return Unit
            }
        }
    }
}
