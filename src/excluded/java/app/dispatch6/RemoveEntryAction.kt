/*
 * Removes the named provider from the owner's saved-state restorer, under the restorer's lock,
 * only when the entry is local; both paths return Done.
 */
package app.dispatch6

import app.common.Done
import app.savedstate.SavedStateRestorer
import app.workdata.EntryOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class RemoveEntryAction(
	@JvmField val isLocalEntry: Boolean,
	@JvmField val manager: EntryOwner,
	@JvmField val resourceName: String,
) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		if (isLocalEntry) {
			val restorer = manager.store as SavedStateRestorer
			synchronized(restorer.lock) {
				restorer.providers.remove(resourceName)
			}
		}

		return Done.INSTANCE
	}
}
