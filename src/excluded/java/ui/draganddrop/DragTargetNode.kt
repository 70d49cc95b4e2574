/*
 * A Compose modifier node that acts as one drop target in a tree and routes drag events to at most
 * one current child at a time. primaryChild is the descendant under the pointer and is refreshed
 * on each move by hit-testing with a_2.m. secondaryChild, when set, takes priority for entered and
 * ended events and serves as the fallback for drops and moves. Descendants are searched with
 * traverseDescendants under the shared traverseKey. onRemeasured keeps the last measured size.
 */
package ui.draganddrop

import Y4.b_2
import app.ui.helpers.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.unit.IntSize
import com.google.android.gms.internal.play_billing.o0_2
import ui.draganddrop.d_2

class DragTargetNode :
    Modifier.Node(),
    TraversableNode,
    LayoutAwareModifierNode {
    /**
     * Every instance returns the same key, so a traversal from one node reaches the DragTargetNode
     * descendants below it.
     */
    override val traverseKey: Any
        get() = d_2.a

    /**
     * Clearing both links on detach stops a removed node from holding on to children.
     */
    override fun onDetach() {
        secondaryChild = null
        primaryChild = null
    }

    /**
     * Drop tries primaryChild first, then secondaryChild, and returns false when neither is set.
     */
    fun dispatchDrop(event: b_2): Boolean =
        if (primaryChild == null) {
            if (secondaryChild != null) {
                secondaryChild!!.dispatchDrop(event)
            } else {
                false
            }
        } else {
            primaryChild!!.dispatchDrop(event)
        }

    /**
     * Entered prefers secondaryChild over primaryChild, the reverse of the drop order.
     */
    fun dispatchDragEntered(event: b_2) {
        if (secondaryChild == null) {
            if (primaryChild == null) {
                return
            }
            primaryChild!!.dispatchDragEntered(event)
        } else {
            secondaryChild!!.dispatchDragEntered(event)
        }
    }

    fun dispatchDragExited(event: b_2) {
        // Both children get the exit event. Only primaryChild is then cleared, so the next move
        // must search again while secondaryChild stays.
        secondaryChild?.dispatchDragExited(event)
        primaryChild?.dispatchDragExited(event)
        primaryChild = null
    }

    fun dispatchDragMoved(event: b_2) {
        // Keeps the current child while the event position still hits it. Otherwise it searches
        // the descendants for a new one.
        val targetInBounds =
            if (primaryChild != null && a_2.m(primaryChild!!, o0_2.r(event))) {
                primaryChild
            } else {
                findNewTarget(event)
            }

        when {
            // Moving from no target onto one sends the new target enter and then move, and tells
            // secondaryChild it was left.
            targetInBounds != null && primaryChild == null -> {
                targetInBounds.dispatchDragEntered(event)
                targetInBounds.dispatchDragMoved(event)
                secondaryChild?.dispatchDragExited(event)
            }

            // Leaving every target sends secondaryChild enter and move, and the old primaryChild
            // gets exit.
            targetInBounds == null && primaryChild != null -> {
                secondaryChild?.let {
                    it.dispatchDragEntered(event)
                    it.dispatchDragMoved(event)
                }
                primaryChild!!.dispatchDragExited(event)
            }

            // Switching targets sends the new one enter and move before the old one gets exit.
            // Example: moving from A onto B sends B entered, B moved, then A exited.
            targetInBounds != primaryChild -> {
                targetInBounds?.let {
                    it.dispatchDragEntered(event)
                    it.dispatchDragMoved(event)
                }
                primaryChild?.dispatchDragExited(event)
            }

            // With the same target as before, only a move is forwarded. When neither a target nor
            // a previous primaryChild exists, secondaryChild receives the move.
            targetInBounds != null -> targetInBounds.dispatchDragMoved(event)
            secondaryChild != null -> secondaryChild!!.dispatchDragMoved(event)
        }

        // Assigned only after dispatching, so the branches above compare against the previous
        // target.
        primaryChild = targetInBounds
    }

    /**
     * Ended goes to secondaryChild if it is set, otherwise to primaryChild.
     */
    fun dispatchDragEnded(event: b_2) {
        if (secondaryChild == null) {
            primaryChild?.dispatchDragEnded(event)
        } else {
            secondaryChild!!.dispatchDragEnded(event)
        }
    }

    override fun onRemeasured(size: IntSize) {
        // Stores the last measured size in dragSessionId.
        dragSessionId = size
    }

    /**
     * Returns the first descendant in traversal order whose hit test passes. A detached node
     * returns null without traversing.
     */
    private fun findNewTarget(event: b_2): DragTargetNode? {
        if (!node.isAttached) {
            return null
        }
        var match: DragTargetNode? = null
        traverseDescendants { child ->
            if (a_2.m(child, o0_2.r(event))) {
                match = child
                TraverseDescendantsAction.CancelTraversal
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        return match
    }

    var secondaryChild: DragTargetNode? = null
    var primaryChild: DragTargetNode? = null
    var dragSessionId = IntSize.Zero
}
