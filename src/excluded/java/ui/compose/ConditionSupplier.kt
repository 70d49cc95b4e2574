/*
 * Checks whether owner.text still equals the text of its last layout result; modes 0 and 1 give
 * false without an owner.
 */
package ui.compose

class ConditionSupplier(private val owner: ConditionOwner?, private val mode: Int) : () -> Boolean{
    override fun invoke(): Boolean {
        return when (mode) {
            0, 1 -> owner?.let { ConditionSupplier(it, 2).invoke() } ?: false
            else -> owner!!.text == owner.textLayoutResult.value?.layoutInput?.text
        }
    }
}
