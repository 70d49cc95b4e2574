/*
 * Receives platform drag events for a view and forwards them into a tree of DragTargetNode
 * modifiers rooted at rootNode, which the modifier property installs into the composition. Started
 * and ended events walk the whole tree. Location, enter, exit and drop events go only to rootNode,
 * which routes them down to its children. activeTargets is cleared at every drag end.
 */
package ui.draganddrop

import Y4.b_2
import android.view.DragEvent
import android.view.View
import androidx.collection.ArraySet
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import ui.draganddrop.c_2

class DragAndDropDispatcher :
    View.OnDragListener,
    c_2 {
    val rootNode = DragTargetNode()
    val activeTargets = ArraySet<DragTargetNode>(0)
    /**
     * Always hands out the same rootNode and never updates it. Equality is by identity, while the
     * hash comes from rootNode.
     */
    val modifier: Modifier = object : ModifierNodeElement<DragTargetNode>() {
        override fun create(): DragTargetNode = rootNode

        override fun update(node: DragTargetNode) = Unit

        override fun hashCode(): Int = rootNode.hashCode()

        override fun equals(other: Any?): Boolean = other === this
    }

    override fun onDrag(
        v: View,
        event: DragEvent
    ): Boolean {
        // Wraps the raw event once, so every node in this dispatch receives the same b_2 object.
        val dragEvent = b_2(11, event)
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                var eventHandled = false
                // The drag counts as handled if any visited node is attached. The visitor always
                // continues, so every node is checked.
                val startVisitor: (DragTargetNode) -> TraverseDescendantsAction = { node ->
                    if (node.isAttached) {
                        eventHandled = true
                    }
                    TraverseDescendantsAction.ContinueTraversal
                }
                // the root itself is visited before its descendants
                if (startVisitor(rootNode) == TraverseDescendantsAction.ContinueTraversal) {
                    rootNode.traverseDescendants(startVisitor)
                }
                activeTargets.forEach { target ->
                    target.dispatchDragEnded(dragEvent)
                }
                // True tells the platform this view wants further events for this drag. False
                // means it receives none until the next drag starts.
                return eventHandled
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                rootNode.dispatchDragMoved(dragEvent)
                false
            }

            // The drop result comes from whichever child the root routes to, or false if it has
            // none.
            DragEvent.ACTION_DROP -> rootNode.dispatchDrop(dragEvent)
            DragEvent.ACTION_DRAG_ENDED -> {
                val endVisitor: (DragTargetNode) -> TraverseDescendantsAction = { node ->
                    node.dispatchDragEnded(dragEvent)
                    TraverseDescendantsAction.ContinueTraversal
                }
                // Every node, the root included, gets the ended event before activeTargets is
                // emptied.
                if (endVisitor(rootNode) == TraverseDescendantsAction.ContinueTraversal) {
                    rootNode.traverseDescendants(endVisitor)
                }
                activeTargets.clear()
                false
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                rootNode.dispatchDragEntered(dragEvent)
                false
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                rootNode.dispatchDragExited(dragEvent)
                false
            }

            else -> false
        }
    }
}
