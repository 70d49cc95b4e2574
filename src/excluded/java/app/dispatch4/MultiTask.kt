/*
 * Runs one of many unrelated jobs chosen by an integer kind fixed at construction, for billing
 * callbacks, consent-form actions and loading, analytics events, properties and app instance ids,
 * an HTTP fetch, background-work constraint proxies, crash report sending and ad queries. Each
 * branch of run() casts the untyped slots first, second and third to the types it expects, so the
 * constructor call and the kind must agree, and a mismatch only shows up as a ClassCastException
 * when run() executes. The HTTP branch hands its outcome back through deliverResponse, which posts
 * a ResponseTask carrying this object as callback onto the upload client's timer. The kind is the
 * only fixed state; the slots are public and are read afresh on each call to run().
 */
package app.dispatch4

import adholders.AdHolder
import adquery.AdRequestInfo
import adquery.CachedQuery
import adquery.QueryCache
import adrequest.AdRequestT
import adrequest.AdRequestWrapper
import analytics.AnalyticsEvent
import analytics.AppInfo
import analytics.AppMeasurement
import analytics.ConditionalEntry
import analytics.ConsentType
import analytics.DataStoreEmpty
import analytics.EventHost
import analytics.EventNames
import analytics.EventUtils
import analytics.Job
import analytics.JobCallback
import analytics.LogChannel
import analytics.PropertyValue
import analytics.ResponseTask
import analytics.ServiceClient
import analytics.SessionLogger
import analytics.UploadClient
import base.CompositeProvider
import callbacks.QueryCallback
import checks.Checks
import common.ActionCallable
import common.BillingLogger
import common.BillingService
import common.FormError
import common.FormError2
import common.QueryParams
import common.RequestParams
import common.Results
import completion.CompletionHandle
import components.ComponentToggle
import consent.ApplicationHolder
import consent.ComponentHolder
import consent.ConsentComponent
import consent.ConsentInformationProvider
import consent.ConsentSource
import consent.FormController
import consent.FormResources
import consent.ServiceDelegate
import consent.UiThreadHandler
import holders.Slot
import listeners.FormListener
import loaders.QueryLoader
import options.RunOptions
import providers.ProviderSwitch
import reports.CrashReport
import app.tasks.SwitchRunnable
import tasks.PostedTask
import uploads.UploadQueue
import web.WebViewUtils
import workers.WorkProcessor
import workers.WorkToken
import worklog.WorkLog

import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.webkit.CookieManager
import android.webkit.WebView

import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver

import com.google.android.gms.internal.ads.En
import com.google.android.gms.internal.ads.T9_2
import com.google.android.gms.internal.ads.Tg
import com.google.android.gms.internal.ads.Yd
import com.google.android.gms.internal.ads.ic
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.internal.measurement.J_2
import com.google.android.gms.internal.measurement.K0_2
import com.google.android.gms.internal.measurement.U_2
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.v_2

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

/**
 * Works as a tagged union: kinds 0 through 22 each have their own branch in run(), and every other
 * kind value falls to the final else branch.
 */
class MultiTask : Runnable {

    /**
     * Leaves all three slots null; because each branch of run() casts at least one slot, the
     * public slots must be assigned before run() is called.
     */
    constructor(j: Int) {
        this.kind = j
    }

    /**
     * Stores the arguments in slot order, so callers pass them in the order the chosen branch
     * reads first, second and third.
     */
    constructor(first: Any?, second: Any?, third: Any?, j: Int) {
        this.kind = j
        this.first = first
        this.second = second
        this.third = third
    }

    // The flag only selects this overload; the first argument is stored last.
    constructor(third: Any?, first: Any?, second: Any?, j: Int, bl: Boolean) {
        this.kind = j
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes the kind to 11, the HTTP fetch; the client goes into third because both run() and
     * deliverResponse read it there, and str is passed to Checks.checkString but is not stored.
     */
    constructor(client: UploadClient, str: String, url: URL, dataStoreEmpty: DataStoreEmpty) {
        this.kind = 11
        this.third = client
        Checks.checkString(str)
        this.first = url
        this.second = dataStoreEmpty
    }

    /**
     * Fixes the kind to 17; the processor, token and options are kept unchanged for the startWork
     * call in run().
     */
    constructor(processor: WorkProcessor, token: WorkToken, options: RunOptions) {
        this.kind = 17
        kotlin.jvm.internal.m_2.e("processor", processor)
        this.first = processor
        this.second = token
        this.third = options
    }

    /**
     * Picks the branch in run(); unlike the three slots it cannot change after construction.
     */
    val kind: Int
    /**
     * The meaning of each slot depends on kind, and a slot that holds the wrong type fails only at
     * the cast inside run().
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Called from the kind 11 branch on each of its exit paths; it packs the status, the error and
     * the body into a ResponseTask whose callback is this object and posts it on the client's
     * timer, so the result is handled on that timer rather than on the fetching thread; the header
     * map parameter is not used here.
     */
    fun deliverResponse(i: Int, iOException: IOException?, bArr: ByteArray?, map: MutableMap<String, MutableList<String>>?) {
        // Third must hold the UploadClient set by the kind 11 constructor, or this cast fails
        // before anything is posted.
        val timerHandle = (this.third as UploadClient).timer()
        val responseTask = ResponseTask(0)
        responseTask.callback = this
        responseTask.status = i
        responseTask.error = iOException
        responseTask.body = bArr
        timerHandle.post(responseTask)
    }

    /**
     * Each branch reads the slots in its own layout; exceptions a branch does not catch propagate
     * to whatever runs this Runnable.
     */
    override fun run() {
            when (this.kind) {
                // The repository call sits inside the try together with its cast, so any Exception
                // becomes a null result and the task below is posted whether or not the call
                // succeeded.
                0 -> {
                    val key: Any? = try {
                        (this.first as MediaRepository).call()
                    } catch (e: Exception) {
                        null
                    }
                    // PostedTask code 6 wraps the loop handler and the result, and posting it to
                    // the Handler in third moves delivery onto that handler's thread.
                    val task = PostedTask(this.second as LoopHandler, 6, key)
                    (this.third as Handler).post(task)
                    return
                }
                // Reports a failure twice: the billing logger records it with codes 24 and 4, and
                // then the listener in second receives the same failure result together with the
                // form error's message.
                1 -> {
                    val k1 = Results.failure
                    val billingLogger = this.first as BillingLogger
                    billingLogger.log(24, 4, k1)
                    val formError = this.third as FormError
                    val str = formError.message
                    val listener = this.second as com.revenuecat.purchases.google.usecase.a_2
                    listener.d(k1, str)
                    return
                }
                // Branches 2 to 4 each forward to a static BillingService handler, passing the
                // service from first and the request or error from second; the callback type in
                // third differs between the query branch and the other two.
                2 -> BillingService.handleQuery(
                    this.first as BillingService,
                    this.second as QueryParams,
                    this.third as com.revenuecat.purchases.google.usecase.c_2
                )
                3 -> BillingService.handleForm(
                    this.first as BillingService,
                    this.second as FormError,
                    this.third as com.revenuecat.purchases.google.usecase.a_2
                )
                4 -> BillingService.handleRequest(
                    this.first as BillingService,
                    this.second as RequestParams,
                    this.third as com.revenuecat.purchases.google.usecase.a_2
                )
                // Runs a named consent-form action, with the name taken from first, the JSON
                // argument string from second and the candidate sources from third.
                5 -> {
                    val action = this.first as String?

                    val obj: JSONObject

                    // An empty action name is logged and ignored.
                    if (TextUtils.isEmpty(action)) {
                        Log.d("UserMessagingPlatform", "Error on action: empty action name")
                        return
                    }

                    // Action names are handled in lower case.
                    val formattedAction = action!!.lowercase(Locale.getDefault())
                    // A null or empty argument string gives an empty JSON object, while text that
                    // does not parse as JSON logs and abandons the action before any source is
                    // asked.
                    val str = this.second as String?

                    if (TextUtils.isEmpty(str)) {
                        obj = JSONObject()
                    } else {
                        try {
                            obj = JSONObject(str!!)
                        } catch (e2: JSONException) {
                            Log.d(
                                "UserMessagingPlatform",
                                "Action[$formattedAction]: failed to parse args: $str"
                            )
                            return
                        }
                    }

                    // At this point, obj is a non-null JSON object.
                    Log.d("UserMessagingPlatform", "Action[$formattedAction]: $obj")

                    var handledAction: Boolean

                    // Sources are tried in array order: each runs the action on its own executor
                    // while this thread blocks on get(), and the first one that returns true ends
                    // the branch; an ExecutionException or an interruption counts as not handled
                    // and moves on to the next source.
                    for (consentSource in this.third as Array<ConsentSource>) {
                        handledAction = false
                        val futureTask =
                            FutureTask<Any>(ActionCallable(consentSource, formattedAction, obj, 5) as Callable<Any>)
                        consentSource.executor().execute(futureTask)
                        try {
                            handledAction = futureTask.get() as Boolean
                        } catch (e3: ExecutionException) {
                            Log.d(
                                "UserMessagingPlatform",
                                "Failed to run Action[$formattedAction]: ",
                                e3.cause
                            )
                        } catch (e4: InterruptedException) {
                            Log.d(
                                "UserMessagingPlatform",
                                "Thread interrupted for Action[$formattedAction]: ",
                                e4
                            )
                        }
                        if (handledAction) {
                            return
                        }
                    }

                    // Reached when no source handled the action, including when the source array
                    // is empty, and nothing is logged for that outcome.
                    return
                }
                // Completes a form request: a SwitchRunnable with code 7 for the listener is
                // posted to the component's root handler first, and only afterwards is a form
                // built and cached, unless the code in third equals 2.
                6 -> {
                    val listener = this.second as FormListener
                    val switchRunnable = SwitchRunnable(7, listener)
                    val formHandle = this.first as ConsentComponent
                    (formHandle.root as Handler).post(switchRunnable)
                    val formHandleInfo = this.third as FormError2
                    // Code 2 skips form loading entirely; any other code goes on to build a form
                    // from the resources held by the delegate.
                    if (formHandleInfo.code != 2) {
                        val formHandler = formHandle.delegate as ServiceDelegate
                        // The resources come from a reference held by the delegate, and a null
                        // value leaves nothing to build from, so the branch only logs an error.
                        val resources = formHandler.resources.get() as FormResources?
                        if (resources == null) {
                            Log.e(
                                "UserMessagingPlatform",
                                "Failed to load and cache a form due to null consent form resources."
                            )
                        } else {
                            val holder = formHandler.componentProvider.get() as ComponentHolder
                            val component = holder.component
                            val appHolder = component.root as ApplicationHolder
                            // A single provider wraps ProviderSwitch code 17 over the application
                            // holder, and both composite providers below receive this same
                            // instance.
                            val switchProvider = ConsentInformationProvider.create(ProviderSwitch(17, appHolder))
                            val resourcesHolder = ApplicationHolder(resources)
                            // The slot starts empty; it is handed to the interactive provider
                            // while still empty and is filled with the session further down.
                            val slot = Slot(14, false)
                            val rootHolder = component.root as ApplicationHolder
                            val storeProvider = component.storeProvider as ConsentInformationProvider
                            val options = component.options as RunOptions
                            val infoProvider = component.infoProvider as ConsentInformationProvider
                            val interactive = CompositeProvider(
                                rootHolder,
                                switchProvider,
                                storeProvider,
                                options,
                                slot,
                                infoProvider,
                                5
                            )
                            val serviceHandler = G1_2(switchProvider, 7, interactive)
                            val formProvider = component.formProvider as ConsentInformationProvider
                            val session = ConsentInformationProvider.create(
                                CompositeProvider(
                                    rootHolder,
                                    formProvider,
                                    switchProvider,
                                    infoProvider,
                                    resourcesHolder,
                                    serviceHandler,
                                    4
                                )
                            )
                            // Keeps the slot single-assignment: if something already filled it,
                            // the branch throws IllegalStateException instead of replacing the
                            // value.
                            if (slot.value != null) {
                                throw IllegalStateException()
                            }
                            slot.value = session
                            // The controller read back from the slot is marked loaded before
                            // PostedTask code 14 carries it, together with the delegate, to the UI
                            // thread handler.
                            val formController = slot.get() as FormController
                            formController.loaded = true
                            UiThreadHandler.handler.post(PostedTask(formHandler, 14, formController))
                        }
                    }
                    return
                }
                // After the host is made ready, a null property value clears the conditional entry
                // for the app and any other value stores it.
                7 -> {
                    val job = this.third as Job
                    job.host.ensureReady()
                    val entry = this.first as ConditionalEntry
                    val value = entry.property.value()
                    val appInfo = this.second as AppInfo
                    if (value == null) {
                        job.host.clearConditional(entry, appInfo)
                    } else {
                        job.host.storeConditional(entry, appInfo)
                    }
                    return
                }
                // Dispatches an analytics event, optionally passing it through a per-app runtime
                // first; every normal exit calls job.dispatchEvent at least once, and the runtime
                // can add further events to send.
                8 -> {
                    val job = this.third as Job
                    var event = this.first as AnalyticsEvent
                    val isCmp = "_cmp" == event.name
                    val host = job.host
                    // A "_cmp" event whose "_cis" parameter is "referrer broadcast" or "referrer
                    // API" is replaced by a "_cmpx" event with the same params, origin and
                    // timestamp, which every later step then uses; any other "_cis" value, missing
                    // params or an empty bundle keep the original event.
                    if (isCmp) {
                        val params = event.params
                        if (params != null) {
                            val bundle = params.bundle
                            if (bundle.size() != 0) {
                                val string = bundle.getString("_cis")
                                if ("referrer broadcast" == string || "referrer API" == string) {
                                    host.logger().info.logArg("Event has been filtered ", event.toString())
                                    event = AnalyticsEvent("_cmpx", event.params, event.origin, event.timestamp)
                                }
                            }
                        }
                    }
                    val eventName = event.name
                    val config = host.config
                    val converter = host.converter
                    EventHost.ensureInitialized(config)
                    val appInfo = this.second as AppInfo
                    val packageName = appInfo.packageName
                    // With no package name, no config for that package, or a config whose n()
                    // returns 0, the event skips the runtime and goes straight to the dispatch at
                    // the end of the branch.
                    if (!TextUtils.isEmpty(packageName)) {
                        val eesConfig = config.configs.get(packageName) as K0_2?
                        if (eesConfig != null && eesConfig.n() != 0) {
                            val channel: LogChannel = host.logger().verbose
                            val name = appInfo.packageName
                            channel.logArg("EES config found for", name)
                            val config2 = host.config
                            EventHost.ensureInitialized(config2)
                            // An empty name skips the cache lookup and is handled exactly like a
                            // runtime that is not loaded, so the event is dispatched unchanged.
                            val eesRuntime: v_2? = if (TextUtils.isEmpty(name)) {
                                null
                            } else {
                                config2.cache.lookup(name) as v_2?
                            }
                            if (eesRuntime == null) {
                                host.logger().verbose.logArg("EES not loaded for", name)
                                job.dispatchEvent(event, appInfo)
                                return
                            }
                            var applied: Boolean
                            try {
                                EventHost.ensureInitialized(converter)
                                // The params are turned into a map and the name is translated
                                // through the EventNames tables; when translate returns null the
                                // original name is used.
                                val map = EventUtils.toMap(event.params.toBundle(), true)
                                val translated = EventNames.translate(eventName, EventNames.internalNames, EventNames.publicNames)
                                val mappedName = translated ?: eventName
                                applied = eesRuntime.b(c_2(mappedName, event.timestamp, map))
                            } catch (e: J_2) {
                                host.logger().error.logPair(appInfo.appId, eventName, "EES error. appId, eventName")
                                applied = false
                            }
                            if (!applied) {
                                host.logger().verbose.logArg("EES was not applied to event", eventName)
                                job.dispatchEvent(event, appInfo)
                                return
                            }
                            // When the two events held in the runtime state differ, the edited one
                            // is converted back and dispatched in place of the original; when they
                            // are equal the original event is sent.
                            val state = eesRuntime.c
                            val unchanged = (state.B as c_2).equals(state.A as c_2)
                            val state2 = eesRuntime.c
                            if (!unchanged) {
                                host.logger().verbose.logArg("EES edited event", eventName)
                                EventHost.ensureInitialized(converter)
                                job.dispatchEvent(EventUtils.toEvent(state2.B as c_2), appInfo)
                            } else {
                                job.dispatchEvent(event, appInfo)
                            }
                            // Every event in the state's created list is dispatched after the main
                            // event, in list order, each converted separately.
                            if (!(eesRuntime.c.C as ArrayList<*>).isEmpty()) {
                                for (created in state2.C as ArrayList<c_2>) {
                                    host.logger().verbose.logArg("EES logging created event", created.a)
                                    EventHost.ensureInitialized(converter)
                                    job.dispatchEvent(EventUtils.toEvent(created), appInfo)
                                }
                            }
                            return
                        }
                    }
                    job.dispatchEvent(event, appInfo)
                    return
                }
                // Makes the host ready, then logs the event from first under the string from
                // second.
                9 -> {
                    val job = this.third as Job
                    job.host.ensureReady()
                    job.host.logEvent(
                        this.first as AnalyticsEvent,
                        this.second as String
                    )
                    return
                }
                // Same pattern as kind 7, but for a user property: a null value clears the
                // property by its name, and any other value stores it for the app.
                10 -> {
                    val job = this.third as Job
                    job.host.ensureReady()
                    val property = this.first as PropertyValue
                    val value = property.value()
                    val appInfo = this.second as AppInfo
                    if (value == null) {
                        job.host.clearProperty(property.name, appInfo)
                    } else {
                        job.host.storeProperty(property, appInfo)
                    }
                    return
                }
                // Fetches the URL for the upload client; checkReady and verifyThread run before
                // any connection is opened, so this must execute on the thread the measurement
                // timer expects.
                11 -> {
                    val timer = ((this.third as UploadClient).owner as AppMeasurement).timer
                    AppMeasurement.checkReady(timer)
                    timer.verifyThread()
                    // The status starts at 0 and the headers at null, so a failure before the
                    // response code is read reports status 0.
                    var i = 0
                    var map: MutableMap<String, MutableList<String>>? = null
                    var connection: HttpURLConnection? = null
                    var bArr: ByteArray? = null
                    try {
                        val url = this.first as URL
                        synchronized(com.google.android.gms.internal.measurement.O::class.java) {}
                        val openedConnection = url.openConnection()
                        if (openedConnection !is HttpURLConnection) {
                            throw IOException("Failed to obtain HTTP connection")
                        }
                        connection = openedConnection
                        connection.setDefaultUseCaches(false)
                        // Timeouts are 60 s to connect and 61 s to read, and redirects are not
                        // followed, so a 3xx status is delivered as it is instead of the target's
                        // response.
                        connection.setConnectTimeout(60000)
                        connection.setReadTimeout(61000)
                        connection.setInstanceFollowRedirects(false)
                        connection.setDoInput(true)
                        i = connection.getResponseCode()
                        map = connection.getHeaderFields()
                        bArr = UploadClient.readBody(connection)
                    } catch (e6: IOException) {
                        connection?.disconnect()
                        deliverResponse(i, e6, null, map)
                        return
                    } catch (th3: Throwable) {
                        connection?.disconnect()
                        deliverResponse(i, null, null, map)
                        throw th3
                    }
                    // On success the connection is closed first, then the status and the fully
                    // read body are delivered.
                    connection!!.disconnect()
                    deliverResponse(i, null, bArr, map)
                    return
                }
                // Fetches the app instance id into a shared AtomicReference while holding its
                // monitor; notify() in the finally block wakes one thread waiting on that
                // reference on every exit, including the early return when no service is bound and
                // the RemoteException path.
                12 -> {
                    val reference = this.first as AtomicReference<Any?>
                    synchronized(reference) {
                        val client = this.third as ServiceClient
                        try {
                            // With analytics storage consent, the fetched id is stored in identity
                            // and settings when it is non-null; without consent, both places and
                            // the reference are reset to null.
                            if (client.settings().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                val service = client.service
                                if (service == null) {
                                    client.logger().error.log("Failed to get app instance id")
                                    return
                                }
                                val appInfo = this.second as AppInfo
                                reference.set(service.fetchAppInstanceId(appInfo))
                                val instanceId = reference.get() as String?
                                if (instanceId != null) {
                                    client.identity().setInstanceId(instanceId)
                                    client.settings().instanceId.set(instanceId)
                                }
                                client.onServiceCall()
                                return
                            }
                            client.logger().warn
                                .log("Analytics storage consent denied; will not get app instance id")
                            client.identity().setInstanceId(null)
                            client.settings().instanceId.set(null)
                            reference.set(null)
                        } catch (e8: RemoteException) {
                            client.logger().error.logArg("Failed to get app instance id", e8)
                        } finally {
                            (reference as java.lang.Object).notify()
                        }
                    }
                    return
                }
                // Same id lookup as kind 12, but the result goes to callbacks().deliver with the
                // value from second instead of a shared reference, and null is delivered when no
                // id was obtained.
                13 -> {
                    val appInfo = this.first as AppInfo
                    val u = this.second as U_2
                    val client = this.third as ServiceClient
                    var instanceId: String? = null
                    try {
                        try {
                            if (client.settings().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                val service = client.service
                                if (service == null) {
                                    client.logger().error.log("Failed to get app instance id")
                                } else {
                                    instanceId = service.fetchAppInstanceId(appInfo)
                                    if (instanceId != null) {
                                        client.identity().setInstanceId(instanceId)
                                        client.settings().instanceId.set(instanceId)
                                    }
                                    client.onServiceCall()
                                }
                            } else {
                                client.logger().warn
                                    .log("Analytics storage consent denied; will not get app instance id")
                                client.identity().setInstanceId(null)
                                client.settings().instanceId.set(null)
                            }
                        } catch (e9: RemoteException) {
                            client.logger().error.logArg("Failed to get app instance id", e9)
                        }
                    } catch (th4: Throwable) {
                        client.callbacks().deliver(instanceId, u)
                        throw th4
                    }
                    client.callbacks().deliver(instanceId, u)
                    return
                }
                // Sends the Bundle in second as default event parameters; with no bound service or
                // on a RemoteException it only logs, and nothing here retries.
                14 -> {
                    val appInfo = this.first as AppInfo
                    val client = this.third as ServiceClient
                    val service = client.service
                    if (service == null) {
                        client.logger().error.log("Failed to send default event parameters to service")
                    } else {
                        try {
                            service.sendDefaultEventParameters(
                                appInfo,
                                this.second as Bundle
                            )
                        } catch (e10: RemoteException) {
                            client.logger().error.logArg("Failed to send default event parameters to service", e10)
                        }
                    }
                    return
                }
                // Logs that the last upload request was processed, then finishes the job through
                // the JobCallback held in the slot, passing the JobParameters from third; the slot
                // must be filled before this runs.
                15 -> {
                    val slot = this.first as Slot

                    (this.second as SessionLogger).verbose.log("AppMeasurementJobService processed last upload request.")

                    (slot.value as JobCallback).finishJob(this.third as JobParameters)
                    return
                }
                // Applies the background-work constraint-proxy toggles carried as intent extras; a
                // missing extra defaults to false, which disables that proxy component.
                16 -> {
                    val pendingResult: BroadcastReceiver.PendingResult = this.third as BroadcastReceiver.PendingResult
                    val context = this.second as Context
                    val intent = this.first as Intent
                    try {
                        val booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                        val booleanExtra2 =
                            intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                        val booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                        val booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                        WorkLog.get().debug(
                            ConstraintProxyUpdateReceiver.a,
                            "Updating proxies: (BatteryNotLowProxy ($booleanExtra), BatteryChargingProxy ($booleanExtra2), StorageNotLowProxy ($booleanExtra3), NetworkStateProxy ($booleanExtra4), "
                        )
                        ComponentToggle.setEnabled(context, BatteryNotLowProxy::class.java, booleanExtra)
                        ComponentToggle.setEnabled(context, BatteryChargingProxy::class.java, booleanExtra2)
                        ComponentToggle.setEnabled(context, StorageNotLowProxy::class.java, booleanExtra3)
                        ComponentToggle.setEnabled(context, NetworkStateProxy::class.java, booleanExtra4)
                        return
                    } finally {
                        // Finishing the broadcast's pending result in finally releases it even
                        // when a toggle throws.
                        pendingResult.finish()
                    }
                }
                // Starts the work for the token from second with the options from third on the
                // processor from first.
                17 -> {
                    val options = this.third as RunOptions
                    (this.first as WorkProcessor)
                        .startWork(
                            this.second as WorkToken,
                            options
                        )
                    return
                }
                // Sends the crash report, resets the queue counter to 0, and then sleeps this
                // thread for a backoff delay capped at one hour.
                18 -> {
                    val queue = this.third as UploadQueue
                    val report = this.first as CrashReport
                    queue.send(report, this.second as CompletionHandle)
                    (queue.state.counter as AtomicInteger).set(0)
                    // Base interval in ms: for example, 10 per minute gives 6000; with base 2 and
                    // stepCount 3 the delay is 6000 times 8, which is 48000 ms, logged as "48.00
                    // s".
                    val d4 = 60000.0 / queue.ratePerMinute
                    val d1 = queue.stepCount()
                    val dMin = Math.min(3600000.0, Math.pow(queue.base, d1) * d4)
                    // Locale.US keeps the decimal separator a dot whatever the device locale is.
                    val message = "Delay for: ${String.format(Locale.US, "%.2f", (dMin / 1000.0))} s for report: ${report.reportId}"
                    // Priority 3 is Log.DEBUG, so the message is written only when that tag is
                    // loggable at debug level.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    // An interrupt ends the wait early without any error and without restoring the
                    // thread's interrupt flag.
                    try {
                        Thread.sleep(dMin.toLong())
                    } catch (interruptedException: InterruptedException) {
                    }
                    return
                }
                // Forwards the name from second and the map from third to the holder's listener;
                // when no listener is set the call is dropped.
                19 -> {
                    val listener: ic? = (this.first as AdHolder).listener as Tg?
                    listener?.a(
                        this.second as String,
                        this.third as HashMap<*, *>
                    )
                    return
                }
                // Records in the extras bundle whether the cookie manager accepts third-party
                // cookies for the request's WebView, using false when no manager is available,
                // then loads a query built from those extras with the callback in third.
                20 -> {
                    val info = this.first as AdRequestInfo
                    val manager: CookieManager? = WebViewUtils.getCookieManager()
                    val bl = if (manager != null) manager.acceptThirdPartyCookies(info.webView) else false
                    val bundle2 = this.second as Bundle
                    bundle2.putBoolean("accept_3p_cookie", bl)
                    val adRequestT = AdRequestT(2).addExtras(bundle2) as AdRequestT
                    val adRequestWrapper = AdRequestWrapper(adRequestT)
                    QueryLoader.load(
                        info.context,
                        adRequestWrapper,
                        this.third as T9_2
                    )
                    return
                }
                // Serves a query from the cache when it can; the cache key is the
                // third-party-cookie flag, so a second slot that is not a WebView, or a missing
                // cookie manager, uses key false.
                21 -> {
                    val cache = this.first as QueryCache

                    val obj: Any? = this.second
                    var thirdPartyCookies = false
                    if (obj is WebView) {
                        val manager: CookieManager? = WebViewUtils.getCookieManager()
                        if (manager != null) {
                            thirdPartyCookies = manager.acceptThirdPartyCookies(obj)
                        }
                    }

                    val key: Boolean = thirdPartyCookies
                    val cached = cache.cached.get(key) as CachedQuery?
                    val pair = this.third as Pair<Any?, Any?>
                    if (cached != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Only an entry whose expiry is strictly later than now is delivered at
                        // once, flagged true; for example, an expiresAt equal to the current
                        // millisecond counts as expired.
                        if (cached.expiresAt > currentTimeMillis) {
                            cache.deliver(cached, pair, true)
                            return
                        }
                    }

                    // An expired or missing entry queues the pair in the pending list for the same
                    // key, which is created on first use, so requests wait in arrival order.
                    val pending = cache.pending
                    var list = pending.get(key) as MutableList<Any?>?
                    if (list == null) {
                        list = ArrayList()
                        pending.put(key, list)
                    }
                    list.add(pair)
                    return
                }
                // Builds a string map from the entries of en.a, adds the action name under
                // "action" when it is non-empty, then adds the pairs from third, and hands the
                // result with false to en.a.
                22 -> {
                    val en = this.first as En
                    // Constructing a new ConcurrentHashMap copies the entries, so the additions
                    // below leave the source map untouched.
                    val concurrentHashMap = ConcurrentHashMap(en.a) as MutableMap<String, String>
                    val actionName = this.second as String?

                    if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(actionName)) {
                        concurrentHashMap.put("action", actionName!!)
                    }
                    val pairs = this.third as Array<Pair<*, *>>

                    // Pairs with an empty or null name or value are skipped, and a later pair with
                    // the same name overwrites an earlier one or the action entry.
                    var index = 0
                    while (index < pairs.size) {
                        val pair = pairs[index]
                        val name = pair.first as String?
                        val value = pair.second as String?
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                            concurrentHashMap.put(name!!, value!!)
                        }
                        index++
                    }
                    en.a(concurrentHashMap, false)
                    return
                }
                else -> {
                    // Any kind not listed above, including negative values, lands here and runs a
                    // query for the request wrapped in second, with the context from first and the
                    // callback from third.
                    val queryCallback = this.third as QueryCallback
                    Yd(
                        this.first as Context,
                        0,
                        (this.second as AdRequestWrapper).request
                    ).p(queryCallback)
                    return
                }
            }
    }
}
