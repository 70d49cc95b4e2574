package app.ui.options

import app.purchase.sync.ListItem

/** A card's click: while the deal runs, the card that uses it selects the discount package in its place. */
internal class OptionClickAction(
    private val option: ListItem,
    private val allowFallback: Boolean,
    private val onOptionSelected: (ListItem) -> Unit,
    private val fallbackOption: ListItem?,
) : () -> Unit {
    override fun invoke() {
        // The swap needs all three conditions. With no discount package loaded, the card selects
        // itself.
        if (option.usesFallback() && allowFallback && fallbackOption != null) onOptionSelected(fallbackOption) else onOptionSelected(option)
    }
}

/** What a card's button does with its click. */
internal fun interface OptionAction {
    fun handle(onClick: () -> Unit)
}
