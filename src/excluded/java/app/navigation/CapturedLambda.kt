/*
 * Bundles many small callbacks into one ActionCallback. Each instance fixes an integer kind and
 * two captured values, and invoke picks the branch for that kind and casts captured, extra and
 * sometimes its argument to the types that branch needs. Several branches add a value to a list or
 * rebind a lifecycle observer, then return a DisposeAction, SimpleDisposable or NavEntryMarker
 * built from the same values. Others paint a path over node content, remove a pending request,
 * forward a masked drag delta or flush an accumulated float. The kind must agree with the runtime
 * types of captured and extra, or the casts throw.
 */
package app.navigation

import androidx.lifecycle.LifecycleOwner
import app.core.ItemState
import app.core.NodeLaunch
import app.core.StateHolder
import app.core.TreeNode
import app.core.ValueHandle
import app.disposables.SimpleDisposable
import app.draw.scope.DrawingScope
import app.editor.actions.FlipHorizontalAction
import app.editor.actions.FlipVerticalAction
import app.editor.actions.FloatBox
import app.editor.actions.RotateAction
import app.effects.DisposeAction
import app.focus.RequestOwner
import app.geometry.PackedOffset
import app.gestures.DragDelta
import app.gestures.FloatHolder
import app.gestures.ScrollDispatcher
import app.gestures.ScrollOrientation
import app.gestures.ScrollRange
import app.gestures.ViewRequest
import app.graphics.GenericOutline
import app.graphics.GraphicsPath
import app.graphics.SolidColorBrush
import app.navhost.NavigationController
import app.node.NodeDrawScope
import app.requests.PendingRequest
import app.requests.PendingRequests
import app.ui.helpers.ActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import photoeditor.edit.Crop
import photoeditor.edit.EditTool
import photoeditor.edit.FlipHorizontal
import photoeditor.edit.FlipVertical
import photoeditor.edit.Rotation
import photoeditor.edit.Straighten

class CapturedLambda(
    val captured: Any?,
    val kind: Int,
    val extra: Any?,
) : ActionCallback {
    /**
     * The argument p is read only by kinds 10, 11 and 14; every other branch ignores it and works
     * from captured and extra alone.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> DisposeAction(captured, 6, extra)

            1 -> {
                val navController = captured as NavigationController
                val owner = extra as LifecycleOwner
                val controllerState = navController.impl
                // Rebinding happens only when the owner changes, so passing the current owner
                // again leaves the observer registration untouched.
                if (owner != controllerState.lifecycleOwner) {
                    val previousOwner = controllerState.lifecycleOwner
                    val observer = controllerState.lifecycleObserver
                    // The observer is removed from the previous lifecycle before it is added to
                    // the new one, so it is not left listening to both owners.
                    if (previousOwner != null) {
                        previousOwner.lifecycle?.removeObserver(observer)
                    }
                    controllerState.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                NavEntryMarker()
            }

            3 -> {
                val holder = captured as StateHolder
                val entries = holder.entries
                val value = extra as ValueHandle
                entries.add(value)
                // The holder is marked active once the value joins its entries, and the returned
                // DisposeAction receives that same holder and value.
                holder.isActive.value = true
                DisposeAction(holder, 7, value)
            }

            4 -> {
                // CoroutineStart.UNDISPATCHED runs the block in the caller's thread at once, up to
                // its first suspension point, instead of queueing it on the scope's dispatcher.
                val block = NodeLaunch(extra as TreeNode, null)
                (captured as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = block)
                SimpleDisposable(1)
            }

            5 -> {
                val node = captured as TreeNode
                val children = node.children
                val child = extra as TreeNode
                children.add(child)
                DisposeAction(node, 8, child)
            }

            6 -> DisposeAction(captured, 9, extra)

            7 -> {
                val node = captured as TreeNode
                val items = node.items
                val item = extra as ItemState
                items.add(item)
                DisposeAction(node, 10, item)
            }

            10 -> {
                val drawScope = p as NodeDrawScope
                // Content is drawn first so the path, painted with the given brush (which may be
                // null), lands on top of it.
                drawScope.drawContent()
                DrawingScope.drawPathDefault(
                    drawScope,
                    captured as GraphicsPath,
                    extra as SolidColorBrush?,
                    0.0f,
                    null,
                    60
                )
                Unit
            }

            11 -> {
                val drawScope = p as NodeDrawScope
                // Same as kind 10, except the path comes from a GenericOutline rather than being
                // captured directly.
                drawScope.drawContent()
                DrawingScope.drawPathDefault(
                    drawScope,
                    (captured as GenericOutline).path,
                    extra as SolidColorBrush?,
                    0.0f,
                    null,
                    60
                )
                Unit
            }

            12 -> {
                val request = extra as PendingRequest
                (captured as PendingRequests).remove(request)
                Unit
            }

            13 -> {
                (captured as RequestOwner).requests.remove(extra as ViewRequest)
                Unit
            }

            14 -> {
                val delta = (p as DragDelta).packedValue
                // Keeps only the component along the scroll orientation
                val adjusted = if ((extra as ScrollRange).orientation == ScrollOrientation.Horizontal) {
                    PackedOffset.copyWithMask(1, delta)
                } else {
                    PackedOffset.copyWithMask(2, delta)
                }
                (captured as ScrollDispatcher).scrollBy(1, adjusted)
                Unit
            }

            else -> {
                // The accumulated amount is read and reset to zero before the callback runs, so
                // the callback gets the whole pending amount and later additions start again from
                // zero.
                val holder = captured as FloatHolder
                val pending = holder.accumulated
                holder.accumulated = 0.0f
                (extra as ActionCallback).invoke(pending)
                Unit
            }
        }
    }
}
