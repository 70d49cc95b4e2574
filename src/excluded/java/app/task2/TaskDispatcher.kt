/*
 * Runs, as a Runnable, one of 26 branches picked by variant: 0 to 24, plus a fallback for any
 * other value. Each branch casts target and argument to the types it needs, does one short action
 * and returns, so a caller pairing a variant with the wrong types gets a ClassCastException at run
 * time. Several branches lock the target, or an object it holds, before touching shared lists,
 * delegates or futures. Two branches use try/finally so that an unlock or the next queued task
 * still happens when the inner task throws. Only the texture-upload branch uses the local bitmap.
 */
package app.task2

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.opengl.GLES20
import android.opengl.GLUtils
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.metrics.AppStartTrace
import com.revenuecat.purchases.common.Dispatcher

import caching.CacheOwner
import callables.CallableHolder
import components.DeferredProvider
import components.LazyProviderSet
import constraints.ConstraintListener
import crash.CrashController
import crash.CrashTask
import delivery.DeliveryContext
import delivery.DeliveryRuntime
import events.EventSink
import events.PendingEvent
import fonts.FontCallback
import gl.GlTexture
import inject.ValueProvider
import loading.LoadingCallback
import logging.WorkerTags
import metadata.MetadataStore
import navigation.CallbackBinding
import navigation.CallbackEntry
import navigation.CallbackOwner
import pending.PendingResult
import perf.PerfPreferences
import perfproto.ProcessState
import perfproto.TraceBuilder
import perfproto.TraceRecord
import priority.DeliveryPriority
import render.RenderTask
import reporting.ReportSender
import reports.SessionWriter
import results.ResultSink
import scheduling.TimeLimiter
import settable.Cancelled
import settable.ResultFuture
import settable.SettableResult
import threads.CapturedThreadState
import threads.TaskResult
import trackers.ConstraintTracker
import work.StartToken
import work.WorkExecutionListener
import work.WorkProcessor
import work.WorkerWrapper
import workcore.RetryResult
import workcore.SparseArrays
import workspec.WorkIdentity
import workspec.WorkLauncher
import workutils.ForegroundUpdater
import workutils.SerialQueue

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/** Runs one of several small deferred tasks, chosen by [variant], on [target] with [argument]. */
class TaskDispatcher(
    @JvmField val target: Any?,
    @JvmField val variant: Int,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        // Set only by variant 19, when an odd-width source needs a padded copy.
        var bitmap: Bitmap? = null
        when (variant) {
            0 -> {
                val task = argument as RenderTask
                val lock = (target as ImageRenderView).renderLock
                // The lock is taken outside the try, so the finally unlock runs only once the lock
                // is actually held, even if the render task throws.
                lock.lock()
                try {
                    task.run()
                } finally {
                    lock.unlock()
                }
                return
            }

            1 -> {
                val sink = target as EventSink
                val event = argument as PendingEvent
                sink.deliver(event.key, event.payload)
                return
            }

            2 -> {
                val deferred = target as DeferredProvider
                val provider = argument as ValueProvider
                // The emptiness check runs before the lock, so a second call throws
                // IllegalStateException and the delegate is not replaced.
                if (deferred.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the lock, the pending handler is taken and cleared and the delegate is
                // installed. The handler is then called outside the lock with the new provider.
                val handler = synchronized(deferred) {
                    val pending = deferred.pendingHandler
                    deferred.pendingHandler = null
                    deferred.delegate = provider
                    pending
                }
                handler.handle(provider)
                return
            }

            3 -> {
                val providerSet = target as LazyProviderSet
                val provider = argument as ValueProvider
                synchronized(providerSet) {
                    // While values is null, the provider is queued. Otherwise provider.get() is
                    // called under the set's lock and its result is added directly.
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(provider)
                    } else {
                        providerSet.values.add(provider.get())
                    }
                }
                return
            }

            4 -> {
                val captured = target as CapturedThreadState
                // The captured thread priority and, when present, the StrictMode policy are
                // applied to the current thread before the wrapped runnable runs. A null policy
                // leaves the thread's current policy in place.
                android.os.Process.setThreadPriority(captured.priority)
                val policy = captured.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
                return
            }

            5 -> {
                val callable = target as Callable<*>
                val sink: ResultSink = (argument as CallableHolder).source as TaskResult
                try {
                    // Only Exception is caught and passed to the sink. An Error thrown by the
                    // callable propagates and the sink receives neither result nor exception.
                    sink.setResult(callable.call())
                } catch (e: Exception) {
                    sink.setException(e)
                }
                return
            }

            6 -> {
                val processor = target as WorkProcessor
                val workId = argument as WorkIdentity
                // Listeners are notified of the work id with false while the processor's lock is
                // held. A listener that blocks therefore holds up every other user of that lock.
                synchronized(processor.lock) {
                    for (listener in processor.listeners as ArrayList<*>) {
                        (listener as WorkExecutionListener).onExecuted(workId, false)
                    }
                }
                return
            }

            7 -> {
                val wrapper = target as WorkerWrapper
                val pending: ResultFuture = argument as SettableResult
                // The pending result is cancelled only when the wrapper's future already holds
                // Cancelled; otherwise this does nothing.
                if (wrapper.future.value is Cancelled) {
                    pending.cancel(true)
                }
                return
            }

            8 -> {
                val limiter = target as TimeLimiter
                val token = argument as StartToken
                (limiter.launcher as WorkLauncher).stopWork(token, 3)
                return
            }

            9 -> {
                val serviceFlag = JobInfoSchedulerService.z
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
                return
            }

            // Records false for the given nullable string on the crash controller.
            10 -> {
                (target as CrashController).recordFlag(argument as String?, false)
                return
            }

            11 -> {
                val controller = (target as CrashTask).controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.exceptionHandler
                // A non-fatal event is written only when no exception handler exists or the
                // handler is not currently handling one.
                if (handler == null || !handler.handling.get()) {
                    // Integer division truncates to whole seconds, so 5999 ms becomes 5.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    // With no open session, only a warning is logged and the throwable is dropped.
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.", null,
                        )
                    } else {
                        val writer = controller.sessionWriter
                        val message = "Persisting non-fatal event for session " + sessionId
                        // The verbose message string is built every time but logged only when
                        // isLoggable allows level 2.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        writer.persistEvent(argument as Throwable?, thread, sessionId, "error", timestampSeconds, false)
                    }
                }
                return
            }

            12 -> {
                // Writes the argument list as entries under the writer's session key.
                val writer = target as SessionWriter
                (writer.store as MetadataStore).writeEntries(writer.sessionKey as String?, argument as List<*>?)
                return
            }

            13 -> {
                val listeners = target as List<*>
                val tracker = argument as ConstraintTracker
                // The tracker's current state is read separately for each listener, so every
                // listener gets the value as it stands at its own call.
                for (listener in listeners) {
                    (listener as ConstraintListener).onConstraintChanged(tracker.currentState)
                }
                return
            }

            14 -> {
                val updater = target as ForegroundUpdater
                val future = argument as SettableResult
                // If the updater's future is not cancelled, the settable result is chained to the
                // worker's asynchronous foreground info. Otherwise it is cancelled.
                if (updater.future.value !is Cancelled) {
                    future.setFuture(updater.worker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
                return
            }

            15 -> {
                val sender = target as ReportSender
                try {
                    val transport = sender.transport
                    val priority = DeliveryPriority.HIGHEST
                    // A copy of the transport context with HIGHEST priority is scheduled on the
                    // shared delivery runtime. Any exception is swallowed so the latch below is
                    // always counted down.
                    val context = (transport.context as DeliveryContext).withPriority(priority)
                    DeliveryRuntime.instance().scheduler.schedule(context, 1)
                } catch (e: Exception) {
                    // Delivery is best effort; failures must not block the latch.
                }
                (argument as CountDownLatch).countDown()
                return
            }

            16 -> {
                val owner = target as CallbackOwner
                val entry = argument as CallbackEntry
                // Pairs the entry with its owner and registers the binding in the owner's
                // registry.
                val binding = CallbackBinding(entry, owner)
                owner.registry.register(binding)
                return
            }

            17 -> {
                val worker = target as ConstraintTrackingWorker
                val pending = argument as PendingResult?
                synchronized(worker.E) {
                    // Under the worker's lock, a set flag makes its future hold a new RetryResult.
                    // Otherwise the future follows the pending result.
                    if (worker.F) {
                        val future = worker.G
                        val tag = WorkerTags.tag
                        future.setValue(RetryResult())
                    } else {
                        worker.G.setFuture(pending)
                    }
                }
                return
            }

            18 -> {
                Dispatcher.a(target as Runnable?, argument as Dispatcher?)
                return
            }

            19 -> {
                val source = target as Bitmap
                // Odd widths are padded by one transparent column before upload.
                if (source.width % 2 == 1) {
                    // For example, a 101 by 50 source becomes a 102 by 50 copy. Density is copied
                    // so scaling matches, and the canvas is cleared before drawing at the origin
                    // so the extra right column stays transparent.
                    bitmap = Bitmap.createBitmap(source.width + 1, source.height, Bitmap.Config.ARGB_8888)
                    bitmap.density = source.density
                    val canvas = Canvas(bitmap)
                    canvas.drawARGB(0, 0, 0, 0)
                    canvas.drawBitmap(source, 0.0f, 0.0f, null)
                }
                // The padded copy is uploaded when it exists, else the source itself; the
                // parameters are set after the upload, on the same bound texture.
                GLES20.glBindTexture(3553, (argument as GlTexture).textureId)
                GLUtils.texImage2D(3553, 0, bitmap ?: source, 0)
                GLES20.glTexParameteri(3553, 10240, 9729)
                GLES20.glTexParameteri(3553, 10241, 9729)
                GLES20.glTexParameteri(3553, 10242, 33071)
                GLES20.glTexParameteri(3553, 10243, 33071)
                // Only the padded copy is recycled. The source bitmap stays with the caller.
                bitmap?.recycle()
                source.width
                source.height
                return
            }

            20 -> {
                val task = argument as Runnable
                val queue = target as SerialQueue
                try {
                    task.run()
                } finally {
                    // The queue moves on to its next task even when the current one throws; the
                    // exception still propagates after scheduleNext.
                    queue.scheduleNext()
                }
                return
            }

            21 -> {
                SparseArrays.fill(target as CacheOwner?, argument as LongSparseArray<*>?)
                return
            }

            22 -> {
                val prefs = target as PerfPreferences
                val context = argument as Context?
                if (prefs.preferences == null && context != null) {
                    // Preferences are opened only once, and only when a non-null context is given.
                    prefs.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
                return
            }

            23 -> {
                val view = target as ImageRenderView
                // The loading listener is told true before setImage and false after it. The
                // listener is read again after setImage, so a listener changed meanwhile gets the
                // false call; if setImage throws, false is never sent.
                val listener = view.loadingListener
                if (listener != null) {
                    val callback = listener as LoadingCallback
                    callback.onLoadingChanged.invoke(true)
                }
                view.setImage(argument as Bitmap?)
                val listenerAfter = view.loadingListener
                if (listenerAfter != null) {
                    val callback = listenerAfter as LoadingCallback
                    callback.onLoadingChanged.invoke(false)
                }
                return
            }

            24 -> {
                val traceSupport = AppStartTrace.U
                val trace = target as AppStartTrace
                // The built record is passed together with the FOREGROUND_BACKGROUND process
                // state.
                val record = (argument as TraceBuilder).build() as TraceRecord
                val state = ProcessState.FOREGROUND_BACKGROUND
                trace.A.c(record, state)
                return
            }

            else -> {
                (target as FontCallback).onFontLoaded(argument as Typeface?)
                return
            }
        }
    }
}
