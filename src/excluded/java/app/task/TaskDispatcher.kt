/*
 * Runs one of ten deferred jobs, chosen by kind, on whatever thread executes this Runnable, with
 * first, second and third cast to that job's inputs. Kinds 1 to 3 build a config message carrying
 * a screen, purchase or error event and send it with a callback. Kind 4 reports an experiment
 * assignment to analytics, kind 5 finishes a media work record and notifies listeners, kind 6
 * starts emoji font loading on a given executor, and kind 7 ends a view transition. The other
 * kinds forward to static helpers, and a kind outside 0 to 9 does nothing.
 */
package app.task

import transport.EventSender
import messages.ConfigMessage
import messages.ErrorEvent
import messages.PurchaseEvent
import messages.ScreenEvent
import messages.SendCallback
import experiments.ExperimentHolder
import choices.ChoiceConfig
import lookup.EmojiFontLookup
import emoji.EmojiInit
import billing.PaymentChecker
import analytics.AnalyticsBridge
import analytics.AnalyticsHost
import common.AppLog
import app.util.ComposeUtils
import work.MediaRepository
import work.WorkRecord
import composables.ImageComposable
import fonts.LoadCallback
import fonts.LoaderBase
import fonts.LoaderImpl
import edits.ImageAction
import futures.PendingResult
import app.task2.ImageTask
import app.task2.TaskFunction
import viewsupport.BitmapWrapper
import viewsupport.TransitionHost
import viewsupport.TransitionRequest
import com.google.firebase.perf.session.SessionManager
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import callbacks.LoadingCallback
import inject.Provider
import functions.ActionCallback
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

/**
 * The three slots are untyped and each kind casts them its own way, so mismatched values only fail
 * once run is called.
 */
class TaskDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                SessionManager.b(first as SessionManager, second as Context, third as DecodedImage)
            }
            1 -> {
                val sender = first as EventSender
                val message = ConfigMessage.newBuilder()
                // The builder is made writable before its instance is changed in place and sent.
                message.copyOnWrite()
                ConfigMessage.setScreen(message.instance as ConfigMessage, second as ScreenEvent)
                sender.send(message, third as SendCallback)
            }
            2 -> {
                val sender = first as EventSender
                val message = ConfigMessage.newBuilder()
                message.copyOnWrite()
                ConfigMessage.setPurchase(message.instance as ConfigMessage, second as PurchaseEvent)
                sender.send(message, third as SendCallback)
            }
            3 -> {
                val sender = first as EventSender
                val message = ConfigMessage.newBuilder()
                message.copyOnWrite()
                ConfigMessage.setError(message.instance as ConfigMessage, second as ErrorEvent)
                sender.send(message, third as SendCallback)
            }
            4 -> {
                val holder = first as ExperimentHolder
                val key = second as String
                val choice = third as ChoiceConfig
                val state = holder.state
                // Each early return drops the report without a sign: no analytics host, an empty
                // choices or values object, no entry for key, or an empty choiceId.
                val analytics = (state.A as Provider<*>).get() as AnalyticsHost? ?: return
                val choices = choice.choices.takeIf { it.length() >= 1 } ?: return
                val values = choice.values.takeIf { it.length() >= 1 } ?: return
                val choiceObj = choices.optJSONObject(key) ?: return
                val choiceId = choiceObj.optString("choiceId").takeIf { it.isNotEmpty() } ?: return

                // Each assignment is only reported once per key and choice id
                @Suppress("UNCHECKED_CAST")
                val assignments = state.B as MutableMap<String, String>
                // The check and the store share one lock, so two runs for the same key can't both
                // report. For example, if key already maps to "c1", a second run with choiceId
                // "c1" returns here, while "c2" replaces it and is logged.
                synchronized(assignments) {
                    if (choiceId == assignments[key]) return
                    assignments[key] = choiceId
                }

                val params = Bundle()
                params.putString("arm_key", key)
                params.putString("arm_value", values.optString(key))
                params.putString("personalization_id", choiceObj.optString("personalizationId"))
                // armIndex falls back to -1 when the choice has no such field.
                params.putInt("arm_index", choiceObj.optInt("armIndex", -1))
                params.putString("group", choiceObj.optString("group"))
                (analytics as AnalyticsBridge).logEvent("fp", params, "personalization_assignment")

                // A second event carries only the choice id under its own name.
                val idParams = Bundle()
                idParams.putString("_fpid", choiceId)
                analytics.logEvent("fp", idParams, "_fpc")
            }
            5 -> {
                val repository = first as MediaRepository
                val future = second as PendingResult
                val record = third as WorkRecord
                // A failed or interrupted result asks for a reschedule
                val reschedule = try {
                    future.get() as Boolean
                } catch (_: InterruptedException) {
                    true
                } catch (_: ExecutionException) {
                    true
                }
                synchronized(repository.lock) {
                    val spec = ImageComposable.toId(record.spec)
                    val taskId = spec.id
                    // The record is removed only if it is still the one stored under its id, so a
                    // different record under the same id stays.
                    if (repository.find(taskId) === record) {
                        repository.remove(taskId)
                    }
                    AppLog.get().log(
                        MediaRepository.TAG,
                        MediaRepository::class.java.simpleName + " " + taskId + " executed; reschedule = " + reschedule,
                    )
                    // Listeners are told while the lock is held, with the same spec and reschedule
                    // flag that were logged.
                    for (listener in repository.listeners) {
                        listener.onFinished(spec, reschedule)
                    }
                }
            }
            6 -> {
                val init = first as EmojiInit
                val utils = second as ComposeUtils
                val executor = third as ThreadPoolExecutor
                try {
                    // A missing font config is turned into an exception so it takes the same
                    // failure path as a load error.
                    val config = EmojiFontLookup.find(init.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loaderImpl = config.loader as LoaderBase as LoaderImpl
                    // The executor is stored under the loader's lock before loading begins.
                    synchronized(loaderImpl.lock) {
                        loaderImpl.executor = executor
                    }
                    (config.loader as LoaderBase).load(LoadCallback(utils, executor))
                } catch (ex: Throwable) {
                    // On any failure the error goes to utils and the executor is shut down, so it
                    // accepts no further tasks.
                    utils.onFailure(ex)
                    executor.shutdown()
                }
            }
            7 -> {
                val group = first as ViewGroup
                val request = third as TransitionRequest
                // The view's transition is ended on the group before the host is told through
                // onEnd.
                group.endViewTransition(second as View)
                (request.holder.target as TransitionHost).onEnd(request)
            }
            // Kinds 8 and 9 only pass their three values on to static helpers.
            8 -> {
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(
                    first as PaymentChecker,
                    second as AtomicBoolean,
                    third as Callback,
                )
            }
            9 -> {
                val fetcher = first as GoogleDeviceIdentifiersFetcher
                val context = second as Application
                val callback = third as ActionCallback
                GoogleDeviceIdentifiersFetcher.a(fetcher, context, callback)
            }
        }
    }
}
