/*
 * Acts as a single adapter that implements many unrelated callback and factory interfaces,
 * choosing its role by the object it wraps. Each constructor fixes an integer kind and a delegate,
 * and both stay unchanged afterwards. Most methods cast the delegate to the one type their role
 * needs, so calling a method meant for another role fails with a ClassCastException at that cast.
 * Only createService and toString branch on kind directly. The session methods work as a group:
 * onAppForeground and onSessionCheck decide whether a session is pending and then hand off to
 * startSession, which records the new session and logs its events.
 */
package app.dispatch2

import accessibility.NodeInfo
import accessibility.NodeProviderBridge

import adapters.CallableAdapter

import analytics.ConnectorImpl

import api.ApiFailure

import appset.AppSetIdClient

import blockstore.BlockstoreCallback
import blockstore.BlockstoreClient
import blockstore.BlockstoreOptions
import blockstore.BlockstoreParcels
import blockstore.BlockstoreService

import content.ContentBuilder
import content.ContentPayload
import content.PiggyAdapter

import crash.Awaits
import crash.CrashController
import crash.IoUtils
import crash.UncaughtJob

import crashfiles.FileStore

import crashlog.EventLogger

import crypto.InstanceSource
import crypto.ProviderEngine

import draw.ColorSource

import emoji.EditTextWatcher
import emoji.EditableFactory

import futures.TaskFactory

import graphics.ColorProvider
import graphics.ColorValue

import holder.ValuePair

import inject.ContextHolder
import inject.InstanceProvider

import layout.MeasuredItem

import lazy.ItemContent

import measure.ConsentSource
import measure.ConsentType
import measure.EventInterceptor
import measure.EventSink
import measure.MeasurementHost
import measure.MultiAction
import measure.MultiCallback
import measure.SessionTracker

import node.LocalReader

import platform.ContentInfoApi

import reflection.BoundaryCasts

import remote.RemoteTask

import request.StoreRequest

import restore.RestoreCallback

import result.ActivityOutcome
import result.ResultCallback

import runtime.RuntimeComponent

import services.AppHolder
import services.AppService
import services.ExecutorSet
import services.Guards
import services.ServiceFactory
import services.WrappedService

import settings.SettingsSource

import snapshot.Frames

import state.States

import tasks.SuccessListener
import app.bridge.TaskCompletion
import tasks.TaskContinuation
import tasks.TaskHolder
import tasks.TaskResult

import text.ContentLocals
import text.SelectionStyle
import text.StyledNode
import text.TextLocals

import webkitcompat.ProviderFactory

import webview.FeatureSource

import wrap.Wrapper

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.webkit.WebView
import android.widget.EditText

import com.android.billingclient.api.ProxyBillingActivityV2
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.customercenter.CustomerCenterListener

import java.io.File
import java.io.FileInputStream
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.EnumMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONObject

/**
 * A type-dispatching adapter that embeds one of many types of adapters.
 * [kind] selects which role the [delegate] plays.
 */
class DispatchAdapter : InstanceSource, ResultCallback, ColorSource, ContentBuilder, TaskContinuation,
    RemoteTask, InstanceProvider, ServiceFactory, FeatureSource, ProviderFactory, EventLogger,
    EventInterceptor, ColorProvider, CustomerCenterListener, SuccessListener {

    /**
     * Role tag set once at construction; apart from createService and toString, behaviour depends
     * on the delegate's runtime type rather than on this number.
     */
    val kind: Int
    /**
     * The one wrapped object shared by every method; which type it must have depends on the method
     * called, and a mismatch surfaces as a ClassCastException at that method's cast.
     */
    val delegate: Any?

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Builds a kind 7 adapter around the store request, which storeBlockstoreData later writes
     * into the outgoing parcel.
     */
    constructor(options: BlockstoreOptions?, request: StoreRequest?) : this(7, request)

    constructor(map: EnumMap<ConsentType, ConsentSource?>) {
        kind = 16
        // Copying into a fresh EnumMap means later setConsent calls change only this adapter's
        // map, never the caller's.
        val copy = EnumMap<ConsentType, ConsentSource?>(ConsentType::class.java)
        delegate = copy
        copy.putAll(map)
    }

    /**
     * Kind 29 wraps the settings JSON file inside the store's files directory;
     * slurpSettingsFromCache reads from that same file.
     */
    constructor(store: FileStore) : this(29, File(store.filesDir as File, "com.crashlytics.settings.json"))

    constructor(kind: Int) {
        this.kind = kind
        // Picks a default delegate for kinds that need no outside object; for example kind 23 gets
        // an AtomicBoolean(false), and any unlisted kind such as 0 gets a mutable state holding
        // false.
        delegate = when (kind) {
            // The bridge receives this adapter itself, before the delegate field has been
            // assigned.
            6 -> NodeProviderBridge(this)
            16 -> EnumMap<ConsentType, ConsentSource?>(ConsentType::class.java)
            23 -> AtomicBoolean(false)
            26 -> TaskResult()
            else -> States.mutableOf(false)
        }
    }

    constructor(editText: EditText) {
        kind = 28
        val pair = ValuePair()
        pair.first = editText
        // The watcher is attached as a text listener here and also kept in the pair, so the edit
        // text and its watcher stay reachable through the delegate.
        val watcher = EditTextWatcher(editText)
        pair.second = watcher
        editText.addTextChangedListener(watcher)
        // The shared editable factory is created once, under its lock.
        if (EditableFactory.instance == null) {
            val lock = EditableFactory.lock
            synchronized(lock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        // Passing false loads the class without running its static initializers;
                        // if the lookup throws, watcherClass is left as it was and setup
                        // continues.
                        EditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The watcher class is optional.
                    }
                    // Assigned only after the watcher class lookup, so a thread passing the inner
                    // check sees the factory only once that step has finished.
                    EditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance)
        delegate = pair
    }

    /**
     * Kind 4 wraps a ContentInfo builder; setFlags, writeUri and writeBundle all change this same
     * builder, so they must run before createContentInfoSource for their values to appear in the
     * built result.
     */
    constructor(data: ClipData, flags: Int) : this(4, ContentInfoApi.newBuilder(data, flags))

    override fun getSessionTimeout(): Long {
        // Walks a fallback chain: the node's own color, then the selection style color, then the
        // content color local. For example, with currentColor 16 and no selection style, the
        // content color's value is returned.
        val node = delegate as StyledNode
        val color = node.colorSource.currentColor()
        // 16 marks an unset value.
        if (color != 16L) return color

        val selectionStyle = LocalReader.read(node, TextLocals.selectionStyle) as SelectionStyle?
        if (selectionStyle != null) {
            val selectionColor = selectionStyle.color
            if (selectionColor != 16L) return selectionColor
        }

        return (LocalReader.read(node, ContentLocals.contentColor) as ColorValue).value
    }

    fun handleActivityResult(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false

    }

    override fun logAppEvent(bundle: Bundle?) {
        val connector = delegate as ConnectorImpl
        // Forwards the bundle under origin "clx" with event name "_ae".
        connector.logEvent("clx", bundle, "_ae")
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(delegate as ContentInfo.Builder, flags)
    }

    override fun onCallback(event: Any?) {
        // Decodes a response code from the result intent, forwards it with the intent extras to
        // the receiver when one exists, logs any non-success, and then closes the activity.
        val outcome = event as ActivityOutcome
        val activity = delegate as ProxyBillingActivityV2
        val intent = outcome.data
        val responseCode: Int =
            com.google.android.gms.internal.play_billing.t_2.e(intent, "ProxyBillingActivityV2").a
        val receiver = activity.V
        if (receiver != null) {
            receiver.send(responseCode, intent?.getExtras())
        }
        val resultCode = outcome.resultCode
        // Either condition triggers the log; for example a canceled result (resultCode 0, not
        // RESULT_OK's -1) is logged even when the response code is 0.
        if (resultCode != Activity.RESULT_OK || responseCode != 0) {
            com.google.android.gms.internal.play_billing.t_2.h(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode
                        + " and billing's responseCode: " + responseCode
            )
        }
        // Runs on every path, so the activity closes whatever the outcome was.
        activity.finish()
    }

    override fun writeUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    override fun writeBundle(bundle: Bundle?) {
        ContentInfoApi.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    fun addExtraData(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {}

    fun getSubAdapter(virtualViewId: Int): NodeInfo? = null
    fun getTopAdapter(virtualViewId: Int): NodeInfo? = null
    fun handleUncaughtException(settings: SettingsSource?, thread: Thread, throwable: Throwable?) {
        // The controller's monitor is held for the whole handling, so a second uncaught exception
        // on another thread waits until this one's task has finished or the await has given up.
        val controller = delegate as CrashController
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val timestamp = System.currentTimeMillis()
            val queue = controller.workers.common
            val job = UncaughtJob(controller, timestamp, throwable, thread, settings)
            // Appending under the queue's lock chains this job after every earlier one; storing
            // the new task as the tail makes the next append wait behind it, so jobs run in
            // submission order on the queue's executor.
            val task = synchronized(queue.lock) {
                queue.tail.continueWith(
                    queue.executor, CallableAdapter(
                        18, job)
                ).also { queue.tail = it }
            }
            try {
               // Blocks the crashing thread until the job completes; a timeout or any other
               // exception is logged and swallowed, so this method always returns normally.
               Awaits.await(task)
            } catch (timeoutException: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (ex: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex)
            }
        }

    }

    override fun logEvent(appId: String?, params: Bundle?, name: String?) {
        val sink = delegate as EventSink
        // A null or empty app id drops the event; the warning is written only when a host exists.
        if (appId.isNullOrEmpty()) {
            val host = sink.host
            if (host != null) {
                val logger = host.logger
                MeasurementHost.requireInitialized(logger)
                logger.warn.logValue("AppId not known when logging event", name)
            }
            return
        }
        // Otherwise the event is posted to the sink's scheduler instead of being logged on the
        // calling thread.
        sink.scheduler().post(PiggyAdapter(this, appId, name, params, 6, false))
    }

    @Throws(GeneralSecurityException::class)
    override fun getInstance(): Any? {
        // Providers are tried in this fixed preference order, and names not installed on the
        // device are skipped.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val availableProviders = ArrayList<Provider>()
        for (i in 0 until 3) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                availableProviders.add(provider)
            }
        }
        var firstException: Exception? = null
        // Returns the first engine created successfully. For example, if the first installed
        // provider throws and the second succeeds, the second's engine is returned and the earlier
        // exception is dropped.
        for (provider in availableProviders) {
            try {
                return (delegate as ProviderEngine).createEngine(provider)
            } catch (e: Exception) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }
        // Reached when every provider failed or none was installed; in the latter case the cause
        // is null.
        throw GeneralSecurityException("No good Provider found.", firstException)
    }

    override fun onSuccess(result: Any?) {
        val holder = delegate as TaskHolder
        (holder.completion as TaskCompletion).task.succeed()
    }

    override fun createService(): Any? {
        // Kind 10 builds an AppService from the holder's application; every other kind wraps the
        // delegate with the main executor, which must be non-null.
        when(kind) {
            10->{
                return AppService(((delegate as AppHolder).application as Application))
            }
            else->{
                val executor = ExecutorSet.main
                Guards.requireNonNull(executor)
                return WrappedService(delegate as Wrapper, executor)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setConsent(type: ConsentType, source: ConsentSource?) {
        (delegate as EnumMap<ConsentType, ConsentSource?>).put(type, source)
    }

    override fun getSupportedFeatures2(): Array<String> {
        return (this.delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun createWebView(webView: WebView)
            : WebViewProviderBoundaryInterface
    {
        val adapter = this.delegate as WebViewProviderFactoryBoundaryInterface
        val provider = adapter.createWebView(webView)
        // The factory's return value is adapted to the boundary interface type through
        // BoundaryCasts; getStatics and getProfileStore below follow the same pattern.
        return BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface::class.java,provider) as WebViewProviderBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface  {
        val adapter = this.delegate as WebViewProviderFactoryBoundaryInterface
        val staticsProvider = adapter.statics
        return BoundaryCasts.castTo(
            StaticsBoundaryInterface::class.java,staticsProvider) as StaticsBoundaryInterface
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        val adapter = this.delegate as WebViewProviderFactoryBoundaryInterface
        val profileStoreBoundaryInterface = adapter.profileStore
        return BoundaryCasts.castTo(
            ProfileStoreBoundaryInterface::class.java,profileStoreBoundaryInterface) as ProfileStoreBoundaryInterface
    }

    override fun get(): Any? {
        // Builds a new RuntimeComponent on every call, sharing only the held context.
        val context = (delegate as ContextHolder).context as Context
        val action = MultiAction(28)
        val callback = MultiCallback(28)
        return RuntimeComponent(context, action, callback)
    }

    override fun createContentInfoSource(): ContentPayload {
        // Builds from the current builder state on each call, so setters applied afterwards appear
        // only in later results.
        val contentInfoBuilder = this@DispatchAdapter.delegate as ContentInfo.Builder
        return ContentPayload(
            Wrapper(ContentInfoApi.build(contentInfoBuilder)))
    }

    override fun storeBlockstoreData(client: Any?, completion: Any?) {
        // The callback wraps the task completion and is sent as a binder along with the request.
        val blockstoreClient = client as BlockstoreClient
        val taskCompletion = completion as TaskCompletion
        val callback = BlockstoreCallback(taskCompletion, 1)
        val service = blockstoreClient.getService() as BlockstoreService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.internal.IBlockstoreService")
        BlockstoreParcels.marker
        parcel.writeStrongBinder(callback)
        val request = delegate as StoreRequest
        // By the parcelable convention, a nonzero int before an object marks it as present; the
        // request's fields follow it.
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        // Sends the parcel to the service with transaction code 12.
        service.transact(parcel, 12)

    }

    override fun mapTaskError(task: TaskResult): Any? {
        // Only failed, non-canceled tasks whose error is an ApiFailure are remapped; successful
        // tasks, canceled tasks and other errors pass through unchanged.
        val pair = delegate as ValuePair
        var result = task
        if (!result.isSuccessful() && !result.canceled) {
            val exception = result.getError()
            if (exception is ApiFailure) {
                val code = exception.status.code
                // Codes 43001, 43002, 43003 and 17 retry by returning a fresh requestId task from
                // the client in pair.second; for example code 17 takes the else branch.
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    // 43000 and 15 become failed tasks with readable messages; any other code
                    // returns the original task.
                    if (code == 43000) {
                        return TaskFactory.failed(
                            Exception("Failed to get app set ID due to an internal error. Please try again later.")
                        )
                    }
                    if (code == 15) {
                        return TaskFactory.failed(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                } else {
                    result = (pair.second as AppSetIdClient).requestId()
                }
            }
        }
        return result
    }

    /**
     * Returns the parsed settings, or null when the file is missing or reading or parsing fails.
     */
    fun slurpSettingsFromCache(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            val settingsJsonFile: File = this.delegate as File
            if(settingsJsonFile.exists()) {
                fileInputStream = FileInputStream(settingsJsonFile)
                val settingsJsonString = IoUtils.readStream(fileInputStream)
                return JSONObject(settingsJsonString)
            }
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
            return null
        } catch (ex: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex)
            return null
        } finally {
            // Runs even when parsing throws, so the stream is never left open.
            IoUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.")
        }
    }

    fun onAppForeground() {
        // On an expired session the method marks one as pending, but starts it only if the process
        // is still in the foreground; otherwise it stays pending for the next onSessionCheck.
        val tracker = delegate as SessionTracker

        tracker.checkOnWorker()
        val state = tracker.state()
        val currentTimeMillis = System.currentTimeMillis()
        if (state.isSessionExpired(currentTimeMillis)) {
            tracker.state().sessionPending.set(true)

            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(
                runningAppProcessInfo
            )
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                tracker.logger().info.log("Detected application was in foreground")

                startSession(System.currentTimeMillis())
            }
        }
    }

    fun onSessionCheck(timestamp: Long) {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorker()
        tracker.checkInitialized()
        // An expired session marks a new one as pending and resets the screen tracker.
        if (tracker.state().isSessionExpired(timestamp)) {
            tracker.state().sessionPending.set(true)
            val screenTracker = (tracker.host as MeasurementHost).screenTracker()
            screenTracker.reset()
        }
        // Activity time is recorded on every check; the pending flag may also have been set
        // earlier, for example by onAppForeground while in the background.
        tracker.state().lastActivity.set(timestamp)

        val pending = tracker.state().sessionPending.get()
        if (pending) {
            startSession(timestamp)
        }
    }

    /**
     * Starts a new session.
     */
    fun startSession(timestamp: Long) {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorker()
        val host = tracker.host as MeasurementHost
        // When the host is disabled nothing happens, and a pending flag stays set.
        if (host.isEnabled()) {
            tracker.state().lastActivity.set(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = tracker.logger()
            logger.info.logValue("Session started, time", elapsedRealtime)
            // The session id is the timestamp in whole seconds; for example 5_250 ms gives 5.
            val sessionId = timestamp / 1000L

            tracker.events().setProperty(
                timestamp,sessionId,
                "auto", "_sid"
            )
            tracker.state().sessionId.set(sessionId)


            // Cleared after the id is stored so that later checks do not start a second session
            // for the same timestamp.
            tracker.state().sessionPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            tracker.events().logEvent(
                timestamp,bundle,
                "auto", "_s"
            )

            val referrer = tracker.state().storedReferrer.get()
            // The referrer event is logged only when a non-empty referrer has been stored.
            if (!TextUtils.isEmpty(referrer)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr",  referrer)
                tracker.events().logEvent(timestamp,bundle2,
                    "auto", "_ssr"
                )
            }
        }
    }

    fun shouldLogDebug(): Boolean {
        // Returns true only when the host has no app id and its logger accepts level 3; any set
        // app id gives false.
        val host = delegate as MeasurementHost
        if (TextUtils.isEmpty(host.appId)) {
            val logger = host.logger
            MeasurementHost.requireInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun setConsentFromCode(type: ConsentType, value: Int) {
        // Maps numeric codes to sources; for example -10 gives MANIFEST, 0 gives API, and an
        // unlisted value such as 15 gives UNSET.
        val source = when(value) {
            -30->ConsentSource.TCF
            -20->ConsentSource.API
            -10->ConsentSource.MANIFEST
            0-> ConsentSource.API
            30-> ConsentSource.INITIALIZATION
            else-> ConsentSource.UNSET
        }
        (delegate as EnumMap<ConsentType, ConsentSource?>).put(type, source)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        when(kind) {
            // Kind 16 serializes as "1" followed by one code per consent type in enum order, using
            // UNSET's code for types with no entry.
            16->return "1" + ConsentType.values().joinToString(separator = "") {
                ((delegate as EnumMap<ConsentType, ConsentSource?>).get(it) ?: ConsentSource.UNSET).code.toString()
            }
            else->return super.toString()
        }
    }

    companion object {
        /**
         * Measures the item at [index] with the current layout info, read inside its own snapshot frame.
         */
        @JvmStatic
        fun measureItem(adapter: DispatchAdapter, index: Int): MeasuredItem {
            // The read of layoutInfo happens inside the entered frame, and the finally block
            // restores the previous frame even if that read throws.
            val scope = adapter.delegate as ItemScope
            val frame = Frames.current()
            val observer = frame?.readObserver()
            val previous = Frames.enter(frame)
            val info = try {
                scope.layoutInfo.value as LayoutInfo
            } finally {
                Frames.exit(frame, previous, observer)
            }
            val constraints = info.constraints
            val vertical = scope.vertical
            val content = ItemContent(index, info)
            return scope.measurer.measure(index, constraints, vertical, content)
        }
    }
}
