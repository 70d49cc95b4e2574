/*
 * Executes one of many unrelated posted actions chosen by kind, casting the target to the type
 * that kind expects; a wrong type throws ClassCastException. Most branches forward one call, or do
 * their work and then reset a flag. Several wrap steps in Trace sections closed in finally blocks,
 * so each begin stays paired with its end when a step throws. Kind 7 loads emoji font metadata
 * through loadMetadata, and kind 13 starts a delegate worker and attaches a kind 14
 * DispatchRunnable that cancels the constraint job it starts.
 */
package app.dispatch6

import android.opengl.GLES20
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.revenuecat.purchases.amazon.AmazonBilling
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.simulatedstore.SimulatedStoreBillingWrapper
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import app.activity.DeferredAction
import app.activity.PendingTask
import app.callbacks.IndexedListener
import app.callbacks.IndexedRunnable
import app.capture.CaptureEvent
import app.capture.CaptureEventType
import app.capture.ContentCaptureManager
import app.common.Done
import app.compat.TypefaceFactory
import app.constraints.ConstraintWatcher
import app.constraints.ConstraintsTracker
import app.effects.EffectAction
import app.emoji.FontRequestLoader
import app.emojimeta.MetadataReader
import app.errors.IteratorErrors
import app.executing.SerialExecutor
import app.executors.IndexedExecutor
import app.files.FileMapper
import app.fragments.FragmentHost
import app.fragments.Screen
import app.functions.ActionCallback
import app.futures.Cancellation
import app.gl.TextureHolder
import app.keys.PendingKeysWriter
import app.layout.FrameAction
import app.recompose.RecomposeTask
import app.render.RenderLoop
import app.render.RenderSession
import app.scheduling.ScheduledTask
import app.session.SessionMetadata
import app.sidesheet.SettleTask
import app.store.KeysMap
import app.store.MetadataStore
import app.task2.TaskDispatcher
import app.task2.TaskJob
import app.tracing.TraceLabels
import app.work.FailureResult
import app.work.RetryResult
import app.work.WorkLogger
import app.workdata.Holder
import app.workertags.WorkerTags
import app.workimpl.WorkManagerCore

class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

	/**
	 * Reports through the loader's callback: onLoaded with the built holder, or onFailed with
	 * whatever was thrown, including the error for a non-zero result code; cleanUp runs on both
	 * paths.
	 */
	private fun loadMetadata() {
		val loader = target as FontRequestLoader
		synchronized(loader.lock) {
			// Nothing is fetched when no callback is set.
			if (loader.callback == null) {
				return
			}
		}
		try {
			val fontInfo = loader.fetchFont()
			val resultCode = fontInfo.resultCode
			if (resultCode == 2) {
				synchronized(loader.lock) {}
			}
			if (resultCode != 0) {
				throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
			}
			Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
			// Three Trace sections nest here; each endSection sits in a finally, so they close in
			// reverse order even when creation fails.
			val repo = try {
				val context = loader.context
				val fonts = arrayOf(fontInfo)
				Trace.beginSection(TraceLabels.sectionName("TypefaceCompat.createFromFontInfo"))
				val typeface = try {
					TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
				} finally {
					Trace.endSection()
				}
				val buffer = FileMapper.mapFile(loader.context, fontInfo.uri)
				// A null buffer or typeface becomes an exception, which the outer catch reports
				// through onFailed.
				if (buffer == null || typeface == null) {
					throw RuntimeException("Unable to open file.")
				}
				Trace.beginSection("EmojiCompat.MetadataRepo.create")
				try {
					Holder(typeface, MetadataReader.read(buffer))
				} finally {
					Trace.endSection()
				}
			} finally {
				Trace.endSection()
			}
			// The callback is read again under the lock and called only if it is still set.
			synchronized(loader.lock) {
				loader.callback?.onLoaded(repo)
			}
			loader.cleanUp()
		} catch (e: Throwable) {
			synchronized(loader.lock) {
				loader.callback?.onFailed(e)
			}
			loader.cleanUp()
		}
	}

	override fun run() {
		when (kind) {
			// The pending flag is cleared first; the last hover event must be non-null, since the
			// !! throws otherwise, and must be ACTION_HOVER_EXIT, action code 10, before it is
			// sent again.
			0 -> {
				val view = target as OwnerView
				view.hoverExitPending = false
				val event = view.lastHoverEvent!!
				if (event.actionMasked != 10) {
					throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
				}
				view.sendHoverEvent(event)
			}
			1 -> {
				val action = target as FrameAction
				Trace.beginSection("AndroidOwner:outOfFrameExecutor")
				try {
					action.invoke()
				} finally {
					Trace.endSection()
				}
			}
			2 -> {
				val bridge = target as AccessibilityBridge
				// Layout runs before the semantics check, so the check sees the measured tree; the
				// scheduled flag is cleared only after both steps.
				Trace.beginSection("measureAndLayout")
				try {
					bridge.view.measureAndLayout(true)
				} finally {
					Trace.endSection()
				}
				Trace.beginSection("checkForSemanticsChanges")
				try {
					bridge.checkForSemanticsChanges()
				} finally {
					Trace.endSection()
				}
				bridge.semanticsCheckScheduled = false
			}
			3 -> {
				val worker = target as CoroutineWorker
				if (worker.E.value is Cancellation) {
					worker.D.cancel(null)
				}
			}
			4 -> RecomposeTask.runTask(target as RecomposeTask)
			5 -> {
				val task = target as ScheduledTask
				// The task is not run here but wrapped in an IndexedRunnable of kind 14 and handed
				// to its serial executor.
				val callback = IndexedRunnable(14, task)
				(task.executor as SerialExecutor).execute(callback)
			}
			6 -> {
				val writer = target as PendingKeysWriter
				var map: Map<String, String>? = null
				(writer.queuedWrite as AtomicReference<Any?>).set(null)
				synchronized(writer) {
					val keysRef = writer.keysRef as AtomicMarkableReference<KeysMap>
					// Only a marked reference is copied: the copy is made under the map's own lock
					// into a fresh HashMap wrapped read-only, and the mark is then dropped, so the
					// same keys are not written again until they are marked anew.
					if (keysRef.isMarked) {
						val keysMap = keysRef.reference
						synchronized(keysMap) {
							map = Collections.unmodifiableMap(HashMap(keysMap.data))
						}
						keysRef.set(keysRef.reference, false)
					}
				}
				// The store write happens outside both locks, and only when a snapshot was taken.
				if (map != null) {
					val session = writer.session as SessionMetadata
					(session.store as MetadataStore).writeKeys(session.sessionId as String, map, writer.isInternal)
				}
			}
			7 -> loadMetadata()
			8 -> {
				val owner = target as androidx.lifecycle.F_2
				val resumed = owner.A
				val registry = owner.E
				// ON_PAUSE is dispatched only when A is zero; ON_STOP only when z is zero and B is
				// set, which this branch does each time it sends ON_PAUSE.
				if (resumed == 0) {
					owner.B = true
					registry.f(androidx.lifecycle.n_2.ON_PAUSE)
				}
				if (owner.z == 0 && owner.B) {
					registry.f(androidx.lifecycle.n_2.ON_STOP)
					owner.C = true
				}
			}
			9 -> {
				val screen = target as Screen
				val manager = screen.childManager
				val state = screen.savedState
				// After the saved state is restored it is set to null, so the screen no longer
				// holds it.
				manager.stateStore.restoreState(state)
				screen.savedState = null
			}
			10 -> {
				val iterator = (target as FragmentHost).listeners.iterator()
				// Throws if the listener collection holds any element; an empty collection does
				// nothing.
				if (iterator.hasNext()) {
					throw IteratorErrors.unexpectedElement(iterator)
				}
			}
			11 -> {
				val task = target as PendingTask
				val action = task.action
				// A null action is skipped, and the action is cleared only after run returns, so
				// it stays set if run throws.
				if (action != null) {
					action.run()
					task.action = null
				}
			}
			12 -> DeferredAction.execute(target as DeferredAction)
			13 -> {
				val worker = target as ConstraintTrackingWorker
				// Nothing happens when G already holds a Cancellation.
				if (worker.G.value !is Cancellation) {
					val className = worker.inputData
						.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
					val logger = WorkLogger.get()
					// A null or empty class name fails at once with an error log; otherwise the
					// factory builds the delegate, and a null delegate or a missing work spec also
					// ends in failure.
					if (className != null && className.length != 0) {
						worker.H = worker.workerFactory.a(worker.applicationContext, className, worker.D)
						if (worker.H == null) {
							logger.debug(WorkerTags.TAG, "No worker to delegate to.")
							worker.G.set(FailureResult())
						} else {
							val workManager = WorkManagerCore.getInstance(worker.applicationContext)
							val specDao = workManager.database.workSpecDao()
							val id = worker.id.toString()
							val spec = specDao.getWorkSpec(id)
							if (spec == null) {
								worker.G.set(FailureResult())
							} else {
								val tracker = ConstraintsTracker(workManager.trackers)
								val dispatcher = (workManager.taskExecutor as Holder).payload as TaskDispatcher
								val job = ConstraintWatcher.watch(tracker, spec, dispatcher, worker)
								// When G completes, a DispatchRunnable of kind 14 cancels the
								// constraint-watching job.
								worker.G.addListener(DispatchRunnable(14, job), IndexedExecutor(2))
								// Constraints are checked once here: if all are met the delegate
								// starts and its future is followed by an IndexedListener on the
								// background executor; if not, a retry result is set.
								if (tracker.areAllConstraintsMet(spec)) {
									logger.debug(WorkerTags.TAG, "Constraints met for delegate $className")
									try {
										val future = worker.H!!.startWork()
										future.addListener(IndexedListener(worker, 17, future), worker.backgroundExecutor)
									} catch (e: Throwable) {
										val tag = WorkerTags.TAG
										val message = "Delegated worker $className threw exception in startWork."
										// Level 3 is Log.DEBUG, so the exception is logged only at
										// debug level or lower.
										if (logger.loggingLevel <= 3) {
											Log.d(tag, message, e)
										}
										// Under E's lock, F decides the outcome: retry when set,
										// failure otherwise.
										synchronized(worker.E) {
											if (worker.F) {
												logger.debug(tag, "Constraints were unmet, Retrying.")
												worker.G.set(RetryResult())
											} else {
												worker.G.set(FailureResult())
											}
										}
									}
								} else {
									logger.debug(WorkerTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
									worker.G.set(RetryResult())
								}
							}
						}
					} else {
						logger.error(WorkerTags.TAG, "No worker to delegate to.")
						worker.G.set(FailureResult())
					}
				}
			}
			14 -> (target as TaskJob).cancel(null)
			15 -> (target as CarouselLayoutManager).l0()
			16 -> (target as com.google.android.material.timepicker.e_2).f()
			17 -> AmazonBilling.b(target as ActionCallback)
			18 -> AmazonBilling.a(target as AmazonBilling)
			19 -> Dispatcher.b(target as Throwable)
			20 -> SimulatedStoreBillingWrapper.a(target as SimulatedStoreBillingWrapper)
			21 -> (target as EffectAction).invoke()
			22 -> (target as EffectAction).invoke()
			23 -> {
				val holder = target as TextureHolder
				val textureId = holder.textureId
				// -1 marks no texture; after deletion the id is reset to -1, so running this again
				// deletes nothing.
				if (textureId != -1) {
					GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
				}
				holder.textureId = -1
			}
			24 -> (target as FrameAction).invoke()
			25 -> {
				val manager = target as ContentCaptureManager
				val enabled = manager.isEnabled()
				val view = manager.view
				// All work is skipped when capture is disabled, and checkingForChanges then keeps
				// its value.
				if (enabled) {
					Trace.beginSection("ContentCapture:changeChecker")
					try {
						view.measureAndLayout(true)
						val previousIds = manager.previousIds
						val elements = previousIds.elements
						val metadata = previousIds.metadata
						val lastIndex = metadata.size - 2
						// Scan the set's control words; a byte below 0x80 marks an occupied slot.
						if (lastIndex >= 0) {
							var group = 0
							while (true) {
								var word = metadata[group]
								// Same group scan as in focus invalidation: count is 8 for each
								// group before the last and 7 for the last, and the element index
								// is group * 8 + slot.
								if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
									val count = 8 - ((group - lastIndex).inv() ushr 31)
									for (slot in 0 until count) {
										if ((0xffL and word) < 128L) {
											val id = elements[(group shl 3) + slot]
											// Each id seen last time but absent from the current
											// nodes gets a VIEW_DISAPPEAR event, and each such
											// event offers a signal.
											if (!manager.currentNodes().contains(id)) {
												val events = manager.pendingEvents
												val timestamp = manager.eventTimestamp
												val type = CaptureEventType.VIEW_DISAPPEAR
												events.add(CaptureEvent(id, timestamp, type, null))
												manager.eventSignal.offer(Done.INSTANCE)
											}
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
						Trace.beginSection("ContentCapture:sendAppearEvents")
						try {
							// Disappear events are queued before appear events, and the node set
							// and snapshot are replaced only afterwards, so the comparison uses
							// the previous state.
							manager.sendAppearEvents(view.semanticsOwner.rootNode(), manager.snapshot)
						} finally {
							Trace.endSection()
						}
						manager.updateNodes(manager.currentNodes())
						manager.updateSnapshot()
						manager.checkingForChanges = false
					} finally {
						Trace.endSection()
					}
				}
			}
			26 -> {
				val view = target as View
				// Requests the soft keyboard for this view through the system InputMethodManager.
				view.context.getSystemService(InputMethodManager::class.java).showSoftInput(view, 1)
			}
			27 -> {
				val settle = target as SettleTask
				settle.posted = false
				val behavior = settle.behavior as SideSheetBehavior<*>
				val dragHelper = behavior.i
				// While the drag helper is still settling, the task posts itself again with the
				// same target state; otherwise, when h equals 2, r receives the target state.
				if (dragHelper != null && dragHelper.continueSettling()) {
					settle.post(settle.targetState)
				} else if (behavior.h == 2) {
					behavior.r(settle.targetState)
				}
			}
			28 -> {
				val session = target as RenderSession
				val semaphore = session.frameLock
				val listener = session.listener
				if (listener != null) {
					try {
						// The frame lock is held while the listener receives the current frame;
						// with no listener nothing happens.
						semaphore.acquire()
						listener.onFrame(session.source.current())
					} catch (e: InterruptedException) {
					} finally {
						semaphore.release()
					}
				}
			}
			else -> (target as RenderLoop).step()
		}
	}
}
