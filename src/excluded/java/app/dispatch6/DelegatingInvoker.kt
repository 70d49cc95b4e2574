/*
 * Runs one of several unrelated no-argument actions chosen by kind, acting on the receiver given
 * to the superclass constructor, which each branch casts to the type it needs. Kinds 0 to 3
 * compute values: a content-capture session wrapper or null, and Boolean checks on the current
 * thread. Kinds 4 to 6 forward a single call and return Done. Kind 7 flushes a focus invalidator's
 * pending target and event nodes, and any other kind refreshes a scroll area's state.
 */
package app.dispatch6

import android.os.Build
import android.os.Looper
import android.view.View
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.j
import app.activity.BackHandler
import app.apicompat.ViewCaptureCompat
import app.checks.Checks
import app.common.Done
import app.compat.ContentCaptureCompat
import app.contentcapture.SessionWrapper
import app.focus.FocusInvalidator
import app.focus.FocusState
import app.focus.FocusTargetNode
import app.modifier.ChainNode
import app.nodes.ChainTail
import app.nodes.FocusEventNode
import app.nodes.NodeLookup
import app.scroll.ScrollArea
import app.sheets.SheetController
import app.text.TextMatch

class DelegatingInvoker(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	@JvmField val kind: Int,
) : j(arity, flags, owner, receiver, name, signature), Function0<Any?> {

	/**
	 * A receiver of the wrong type for the kind throws ClassCastException at the cast.
	 */
	override fun invoke(): Any? {
		val done = Done.INSTANCE
		when (kind) {
			0 -> {
				val view = this.receiver as View
				val sdk = Build.VERSION.SDK_INT
				// Content capture is enabled from API 30, but a session is looked up from API 29,
				// so on 29 only the lookup runs; below 29 the result is always null.
				if (sdk >= 30) {
					ViewCaptureCompat.enableContentCapture(view)
				}
				if (sdk >= 29) {
					val session = ContentCaptureCompat.getSession(view)
					if (session != null) {
						return SessionWrapper(session, view)
					}
				}
				return null
			}
			1 -> {
				val name = Thread.currentThread().name
				// True only when the thread name starts with this prefix; kind 2 does the same
				// with a different prefix.
				return TextMatch.startsWith(name, "Firebase Background Thread #")
			}
			2 -> {
				val name = Thread.currentThread().name
				return TextMatch.startsWith(name, "Firebase Blocking Thread #")
			}
			// True on any thread other than the main looper's.
			3 -> return !Looper.getMainLooper().isCurrentThread
			4 -> {
				(this.receiver as BackHandler).dispatch()
				return done
			}
			5 -> {
				(this.receiver as BackHandler).dispatch()
				return done
			}
			6 -> {
				(this.receiver as SheetController).dismiss()
				return done
			}
			7 -> {
				val invalidator = this.receiver as FocusInvalidator
				val owner = invalidator.owner
				// With no active target, every pending event node gets a focus event; with an
				// attached target, its ancestors are handled first; with a detached target nothing
				// is dispatched, but both sets are still cleared below.
				val activeTarget = owner.activeTarget as FocusTargetNode?
				val targetNodes = invalidator.targetNodes
				val eventNodes = invalidator.eventNodes
				if (activeTarget == null) {
					val elements = eventNodes.elements
					val metadata = eventNodes.metadata
					val lastIndex = metadata.size - 2
					// Scan the set's control words; a byte below 0x80 marks an occupied slot.
					if (lastIndex >= 0) {
						var group = 0
						while (true) {
							var word = metadata[group]
							if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
								// Worked: for each group before the last, group - lastIndex is
								// negative, its inverse is non-negative and the shift gives 0, so
								// count is 8; for group == lastIndex the shift gives 1, so count
								// is 7.
								val count = 8 - ((group - lastIndex).inv() ushr 31)
								for (slot in 0 until count) {
									if ((word and 0xffL) < 128L) {
										// Element index is group * 8 + slot; for example group 2,
										// slot 3 is element 19.
										val node = elements[(group shl 3) + slot] as FocusEventNode
										node.dispatchFocusEvent()
									}
									word = word shr 8
								}
								if (count != 8) {
									break
								}
							}
							if (group == lastIndex) {
								break
							}
							group++
						}
					}
				} else if (activeTarget.isAttached) {
					// Removal returns true only when the target was pending, so invalidateFocus
					// runs only for a pending target.
					if (targetNodes.remove(activeTarget)) {
						activeTarget.invalidateFocus()
					}
					activeTarget.computeState()
					if (!activeTarget.node.isAttached) {
						Checks.fail("visitAncestors called on an unattached node")
					}
					// The walk starts at the target's own chain node and follows parent links,
					// then continues from the tail of each ancestor tree node's chain.
					var current: ChainNode? = activeTarget.node
					var treeNode = NodeLookup.requireTreeNode(activeTarget)
					var focusTargets = 0
					while (treeNode != null) {
						// Tree nodes whose chain head shows none of the 0x1400 bits in childKinds
						// are passed over without visiting their chain nodes.
						if (((treeNode.chain.head as ChainNode).childKinds and 0x1400) != 0) {
							while (current != null) {
								val kinds = current.kinds
								if ((kinds and 0x1400) != 0) {
									if ((kinds and 0x400) != 0) {
										focusTargets++
									}
									// Removing each ancestor event node from the pending set keeps
									// the scan below from sending it a second event.
									if (current is FocusEventNode && eventNodes.remove(current)) {
										if (focusTargets <= 1) {
											current.dispatchFocusEvent()
										} else {
											current.dispatchFocusEvent()
										}
									}
								}
								current = current.parent
							}
						}
						treeNode = treeNode.parentNode()
						if (treeNode != null) {
							val chain = treeNode.chain
							if (chain != null) {
								current = chain.tail as ChainTail
								continue
							}
						}
						current = null
					}
					val elements = eventNodes.elements
					val metadata = eventNodes.metadata
					val lastIndex = metadata.size - 2
					if (lastIndex >= 0) {
						var group = 0
						while (true) {
							var word = metadata[group]
							if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
								val count = 8 - ((group - lastIndex).inv() ushr 31)
								for (slot in 0 until count) {
									if ((word and 0xffL) < 128L) {
										val node = elements[(group shl 3) + slot] as FocusEventNode
										node.dispatchFocusEvent()
									}
									word = word shr 8
								}
								if (count != 8) {
									break
								}
							}
							if (group == lastIndex) {
								break
							}
							group++
						}
					}
				}
				// Runs after dispatch, so it sees focus changes made by the event callbacks: focus
				// is cleared when there is no active target or the root target computes as
				// Inactive.
				if ((owner.activeTarget as FocusTargetNode?) == null ||
					(owner.rootTarget as FocusTargetNode).computeState() == FocusState.Inactive
				) {
					owner.clearFocus()
				}
				targetNodes.clear()
				eventNodes.clear()
				// The flag is reset only after both sets are emptied.
				invalidator.scheduled = false
				return done
			}
			else -> return (this.receiver as ScrollArea).state.refresh(7)
		}
	}
}
