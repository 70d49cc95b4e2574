/*
 * Returns a fixed result or a value derived from the single argument, chosen by kind; the
 * companion exposes one shared instance per kind. Kind 0 returns Done, kinds 1 and 2 return
 * Boolean TRUE and FALSE, and kinds above 3 go to ValueMapper.
 */
package app.dispatch6

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.common.Done
import app.composition.CompositionScope
import app.composition.Locals
import app.functions.ActionCallback
import kotlin.jvm.internal.Lambda

class SelectorLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), ActionCallback {

	override fun invoke(o: Any?): Any? {
		when (kind) {
			0 -> return Done.INSTANCE
			1 -> return java.lang.Boolean.TRUE
			2 -> return java.lang.Boolean.FALSE
			// The first local is read and its value discarded; the resources come from the Context
			// read second.
			3 -> {
				val scope = o as CompositionScope
				Locals.read(scope, AndroidCompositionLocals_androidKt.a)
				return (Locals.read(scope, AndroidCompositionLocals_androidKt.b) as Context).resources
			}
			else -> return ValueMapper.map(o)
		}
	}

	companion object {
		@JvmField
		val ON_CONFIG_CHANGED = SelectorLambda(1, 0)
		@JvmField
		val RETURN_TRUE = SelectorLambda(1, 1)
		@JvmField
		val RETURN_FALSE = SelectorLambda(1, 2)

		@JvmField
		val RESOURCES_OF = SelectorLambda(1, 3)
		@JvmField
		val PASS_THROUGH = SelectorLambda(1, 4)
	}
}
