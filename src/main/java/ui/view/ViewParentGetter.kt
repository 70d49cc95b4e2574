/*
 * Holds a function reference that returns a view's parent, which may be null.
 */
package ui.view

import android.view.ViewParent

object ViewParentGetter {
    val PARENT_GETTER: (ViewParent) -> ViewParent? = ViewParent::getParent
}
