package app.koin.parameter

import kotlin.reflect.KClass

open class ParameterValues(private val values: MutableList<Any?> = ArrayList()) {
	private var index = 0

	// Prefers the value at the current position and advances past it; otherwise falls back to the first value of the requested type
	open fun consumeFirstMatch(matcher: KClass<*>): Any? {
		if (this.values.isEmpty()) return null

		val item = this.values[this.index]
		val first = item.takeIf(matcher::isInstance)

		if (first != null && this.index < this.values.lastIndex) {
			this.index++
		}

		return first ?: this.values.firstOrNull(matcher::isInstance)
	}

	final override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is ParameterValues) {
			return false
		}
		return this.values == other.values
	}

	/**
	 * Uses only the value list, matching equals; the position is ignored by both.
	 */
	final override fun hashCode(): Int = this.values.hashCode() * 31

	final override fun toString(): String = "DefinitionParameters" + this.values.toList()
}
