package app.ui.options

import app.purchase.sync.ListItem

/** The paywall's order of packages: by period, weekly, yearly, monthly, then lifetime. */
internal class PackageOrderComparator : Comparator<ListItem> {
    /**
     * Equal periods compare as 0, so a stable sort keeps those packages in the offering's order.
     */
    override fun compare(a: ListItem, b: ListItem): Int = a.period.order.compareTo(b.period.order)
}
