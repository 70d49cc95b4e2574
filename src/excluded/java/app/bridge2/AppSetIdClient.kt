/*
 * Bundles many unrelated roles into one class: each constructor sets kind and fills the untyped
 * slots first, second and third with the state one role needs, and the methods cast those slots to
 * the types their role expects, so calling a method on an instance built for a different role
 * fails with a ClassCastException. The roles include an HTTPS GET request with query parameters
 * and headers, a Crashlytics settings URL source, an Analytics event logger that waits for its own
 * callback, work-request and transport-target builders, layout node queues, a locale cache, a
 * result cache keyed by font requests, and an emoji trie scanner. provide() and get() branch on
 * kind to act as dependency providers, and the companion adds static helpers for URLs, emoji span
 * deletion, definition registration and app set ID preferences. Builders keep state between calls:
 * buildTarget needs a backend name already set, headers must be added before execute, and
 * buildRequest gives the builder a new id after each build.
 */
package app.bridge2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import app.analytics.AnalyticsConnectorBridge
import app.appset.AppSetIdSource
import app.bridge.Task
import app.bridge.TaskCompletion
import app.collection.BoundedCache
import app.collection.FastHashMap
import app.collection.HashGroups
import app.compat.GlyphSupport
import app.config.SettingsProvider
import app.coroutines.DispatchContext
import app.crashlytics.analytics.AnalyticsEventLogger
import app.crashlytics.analytics.AnalyticsEventReceiver
import app.crashlytics.log.CrashLogger
import app.crashlytics.threads.ThreadGuards
import app.di.container.ContainerCore
import app.di.errors.DuplicateDefinitionException
import app.di.factory.DefinitionFactory
import app.di.lazy.LazyValue
import app.di.logging.LogLevel
import app.emoji.EmojiGlyph
import app.emoji.EmojiMarkSpan
import app.emoji.GlyphCallback
import app.emoji.GlyphChecker
import app.emoji.MonitorLock
import app.emoji.TrieNode
import app.errors.UnexpectedBranchException
import app.firebase.FirebaseAppHandle
import app.fonts.CacheKey
import app.fonts.CachedResult
import app.fonts.ObservedState
import app.fonts.request.FontRequest
import app.installations.InstallationsApi
import app.layout.NodePass
import app.layout.SortedNodeSet
import app.layout.TreeNode
import app.layout.sets.NodeSetHolder
import app.purchase.errors.PurchaseErrorHandler
import app.purchase.handlers.CustomerInfoHandler
import app.purchase.sync.CustomerInfoSink
import app.remoteconfig.ConfigCache
import app.remoteconfig.ConfigFetcher
import app.remoteconfig.ConfigMetadata
import app.remoteconfig.RealtimeConfigHandler
import app.runtime.ClockSource
import app.runtime.LoaderHelper
import app.runtime.RuntimeHelper
import app.scheduling.PeriodicTask
import app.scheduling.core.WorkScheduler
import app.scheduling.di.SchedulerProvider
import app.scheduling.jobs.JobScheduling
import app.scheduling.jobs.SchedulerSettings
import app.scheduling.jobs.StartupInitializer
import app.scheduling.jobs.UploadCoordinator
import app.scheduling.store.EventRecordStore
import app.sessions.di.ApplicationInstance
import app.sessions.di.DependencyChecks
import app.sessions.di.DependencyFactory
import app.sessions.di.DependencyProvider
import app.sessions.di.SessionConfig
import app.sessions.di.SessionEventSink
import app.sessions.di.SessionGenerator
import app.sessions.di.SessionInfoSource
import app.sessions.di.SessionModules
import app.sessions.di.SessionPublisher
import app.sessions.di.SessionStore
import app.settings.ApplicationDetails
import app.storage.StoreProvider
import app.support.HttpReply
import app.support.SequenceMarker
import app.tasks.IndexedRunnable
import app.text.LocaleEntry
import app.text.LocaleGroup
import app.transport.TransportEngine
import app.transport.TransportTarget
import app.transport.di.ContextInstance
import app.transport.di.TransportProvider
import app.transport.priority.DeliveryPriority
import app.util.ArrayHelpers
import app.util.CollectionSizing
import app.work.BuiltWorkRequest
import app.work.WorkConstraints
import app.work.WorkData
import app.work.spec.CompositeHolder
import app.work.spec.JobSpec
import com.google.android.gms.internal.ads.vO
import com.google.android.gms.internal.play_billing.g1_2
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

/**
 * Multi-purpose holder: [kind] selects the role, [first], [second] and [third] hold the state
 * used by that role.
 */
class AppSetIdClient : AppSetIdSource, TransportProvider, DependencyFactory, AnalyticsEventReceiver,
    AnalyticsEventLogger, ReceiveCustomerInfoCallback {

    /**
     * Selects the role; provide() and get() branch on it, and the Int-only constructor turns any
     * value it does not list into 2.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The three slots below carry no fixed type: each constructor decides what goes in them, and
     * every method casts them without checking, so a slot of the wrong type fails at the cast.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Stores only kind and leaves all three slots null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General form that stores three ready-made values; buildComposite uses it with kind 15.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 0 keeps the context in first, a scheduler in second and a single-thread executor in
     * third for fetchAppSetIdInfo.
     */
    constructor(context: Context) {
        kind = 0
        val service = Executors.newSingleThreadScheduledExecutor()
        second = service
        third = Executors.newSingleThreadExecutor()
        first = context
        // Runs PeriodicTask(4, this) at once and then every 86400 seconds, which is one day;
        // because lookups go to the separate executor in third, they never queue behind this task.
        service.scheduleAtFixedRate(PeriodicTask(4, this), 0L, 86400L, TimeUnit.SECONDS)
    }

    /**
     * Kind 16 keeps the app details for settingsUrl and stores the settings host in third, which
     * settingsUrl uses as the URL authority.
     */
    constructor(details: ApplicationDetails, dispatchContext: DispatchContext) {
        kind = 16
        first = details
        second = dispatchContext
        third = "firebase-settings.crashlytics.com"
    }

    /**
     * Kind 27 is a GET request: first is the base URL and second the query parameters; third
     * starts empty and collects headers through header().
     */
    constructor(url: String, params: HashMap<*, *>) {
        kind = 27
        first = url
        second = params
        third = HashMap<String, String>()
    }

    /**
     * Kind 24 is a definition registry; saveMapping keeps its mapping-to-factory index in the
     * concurrent map in second.
     */
    constructor(core: ContainerCore) {
        kind = 24
        first = core
        second = ConcurrentHashMap<Any, Any>()
        third = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 19 uses the fresh object in second only as the lock for logEvent; third stays null
     * except while logEvent is waiting for a callback.
     */
    constructor(connector: AnalyticsConnectorBridge) {
        kind = 19
        val timeoutUnit = TimeUnit.MILLISECONDS
        second = Any()
        first = connector
    }

    constructor(
        app: FirebaseAppHandle,
        installations: InstallationsApi,
        fetcher: ConfigFetcher,
        activated: ConfigCache,
        context: Context,
        namespace: String,
        metadata: ConfigMetadata,
        service: ScheduledExecutorService
    ) {
        // Kind 5 passes the same listener set to the handler and keeps it in first, so listeners
        // added to first are visible to the handler without copying.
        kind = 5
        val listeners = LinkedHashSet<Any>()
        first = listeners
        third = RealtimeConfigHandler(app, installations, fetcher, activated, context, namespace, listeners, metadata, service)
        second = service
    }

    /**
     * Kind 17 is a work-request builder: first is a random id, second a JobSpec carrying that id
     * and the worker class name, and third the tag set, which starts with that class name.
     */
    constructor(workerClass: Class<*>) {
        kind = 17
        val uuid = UUID.randomUUID()
        first = uuid
        val idString = (first as UUID).toString()
        val name = workerClass.name
        second = JobSpec(idString, workerClassName = name)
        val names = arrayOf(workerClass.name)
        // The set is sized for exactly one initial tag.
        val capacity = CollectionSizing.mapCapacity(1)
        val set = LinkedHashSet<String>(capacity)
        ArrayHelpers.toCollection(names, set)
        third = set
    }

    constructor(runnable: Runnable) {
        // Kind 6 keeps the runnable in first, an empty copy-on-write list in second and an empty
        // map in third.
        kind = 6
        second = CopyOnWriteArrayList<Any>()
        third = HashMap<Any, Any>()
        first = runnable
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 3 needs only an empty map in first.
            3 -> {
                val emptyGroup = HashGroups.EMPTY
                first = FastHashMap()
            }
            4 -> {
                // Kind 4 holds three node sets that addNode fills and that isQueuedForLookahead
                // and hasPending read; third acts as the lookahead set.
                first = NodeSetHolder(7)
                second = NodeSetHolder(7)
                third = NodeSetHolder(7)
            }
            18 -> {
                // Kind 18 makes both slots refer to the same immutable empty list.
                first = Collections.EMPTY_LIST
                second = first
            }
            22 -> {
                // Kind 22 backs runCached: first caches up to 16 non-null results, second
                // remembers null results, and third is the lock guarding both.
                first = BoundedCache(16)
                val emptyGroup = HashGroups.EMPTY
                second = FastHashMap()
                third = MonitorLock()
            }
            // Kind 26 backs currentLocales: only the lock is created here, and first and second
            // are filled on the first call.
            26 -> third = MonitorLock()
            29 -> {
                // Kind 29 holds three weak-keyed maps, so their entries can be dropped once
                // nothing else references the keys.
                first = WeakHashMap<Any, Any>()
                second = WeakHashMap<Any, Any>()
                third = WeakHashMap<Any, Any>()
            }
            else -> {
                // Any kind not listed above becomes 2 and gets three 10-slot long arrays, which is
                // the layout the copy constructor expects.
                this.kind = 2
                first = LongArray(10)
                second = LongArray(10)
                third = LongArray(10)
            }
        }
    }

    /**
     * Copies the ten values of each array into new arrays, so later writes to either instance do
     * not show in the other; other must hold long arrays in all three slots.
     */
    constructor(other: AppSetIdClient) {
        kind = 2
        first = Arrays.copyOf(other.first as LongArray, 10)
        second = Arrays.copyOf(other.second as LongArray, 10)
        third = Arrays.copyOf(other.third as LongArray, 10)
    }

    constructor(repo: CompositeHolder, spanFactory: RuntimeHelper, checker: GlyphChecker, exclusions: Set<*>) {
        // Kind 25 is the emoji scanner; second and third are set before the loop because process
        // reads the trie from second during construction.
        kind = 25
        first = spanFactory
        second = repo
        third = checker
        if (!exclusions.isEmpty()) {
            // Each code-point array is turned into a string and scanned with maxMatches 1 and
            // processAll true, so at most one match is handed to its SequenceMarker and no glyph
            // check is made.
            for (codePoints in exclusions as Set<IntArray>) {
                val text = String(codePoints, 0, codePoints.size)
                val marker = SequenceMarker(text)
                process(text, 0, text.length, 1, true, marker)
            }
        }
    }

    constructor(state: ObservedState, parent: AppSetIdClient?) {
        // Kind 28 stores a snapshot of the state's value in third, and isStale compares later
        // values against it by identity.
        kind = 28
        first = state
        second = parent
        third = state.value
    }

    /**
     * Kind 11 returns a composite and kind 12 a holder; every other kind resolves its three
     * providers and returns a new SessionPublisher built from the info source and the sink.
     */
    override fun provide(): Any {
        return when (kind) {
            11 -> buildComposite()
            12 -> buildHolder()
            else -> {
                val info = (first as DependencyProvider).provide() as SessionInfoSource
                val sink: SessionEventSink = (second as LazyValue).resolve()
                val generator = (third as DependencyProvider).provide() as SessionGenerator
                SessionPublisher(info, sink)
            }
        }
    }

    override fun onAnalyticsEvent(bundle: Bundle, name: String) {
        // Reading third once into a local means the latch that is checked is also the one counted
        // down, even if logEvent clears third at the same moment.
        val latch = third as CountDownLatch?
        if (latch != null && "_ae" == name) {
            // Only the "_ae" event releases a waiting logEvent; when no wait is in progress third
            // is null and every event is ignored.
            latch.countDown()
        }
    }

    override fun fetchAppSetIdInfo(): Task {
        // Returns at once: the completion is handed to IndexedRunnable with code 13 and run on the
        // single-thread executor from third, so lookups run one at a time off the caller's thread,
        // and the returned task is tied to that completion.
        val completion = TaskCompletion()
        val action = IndexedRunnable(this, 13, completion)
        (third as ExecutorService).execute(action)
        return completion.task
    }

    /**
     * Routes a node into sets by pass ordinal: 0 goes to first and the lookahead set, 1 to second
     * and the lookahead set, 2 to the lookahead set if the node has a lookahead root and otherwise
     * to first, 3 the same but to second, and any other ordinal throws. For example, ordinal 2
     * with a null lookaheadRoot lands only in first.
     */
    fun addNode(node: TreeNode, pass: NodePass) {
        val ordinal = pass.ordinal
        val firstSet = first as NodeSetHolder
        val lookaheadSet = third as NodeSetHolder
        if (ordinal != 0) {
            val secondSet = second as NodeSetHolder
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw UnexpectedBranchException()
                    }
                    if (node.lookaheadRoot != null) {
                        lookaheadSet.add(node)
                        return
                    }
                    secondSet.add(node)
                    return
                }
                if (node.lookaheadRoot != null) {
                    lookaheadSet.add(node)
                    return
                }
                firstSet.add(node)
                return
            }
            secondSet.add(node)
            lookaheadSet.add(node)
            return
        }
        firstSet.add(node)
        lookaheadSet.add(node)
    }

    override fun logEvent(bundle: Bundle) {
        // Locking on second lets only one logEvent wait at a time, so the latch in third belongs
        // to a single call.
        synchronized(second as Any) {
            val logger = CrashLogger.DEFAULT
            logger.debug("Logging event _ae to Firebase Analytics with params $bundle")
            // The latch exists before the event is forwarded, so a callback that fires during the
            // forwarding call still counts it down.
            third = CountDownLatch(1)
            (first as AnalyticsConnectorBridge).logEvent(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                // Waits at most 500 ms; a timeout only logs a warning and does not fail the call.
                if ((third as CountDownLatch).await(500L, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (interrupted: InterruptedException) {
                // An interrupt is logged and absorbed here, so the method still returns normally.
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            // Clearing the latch makes later "_ae" events outside a wait do nothing.
            third = null
        }
    }

    /**
     * Both names are collected before failing, so if backend name and priority are both missing
     * the message is "Missing required properties: backendName priority"; second, the extras
     * bytes, may be null.
     */
    fun buildTarget(): TransportTarget {
        var missing: String
        if (first as String? == null) {
            missing = " backendName"
        } else {
            missing = ""
        }
        if (third as DeliveryPriority? == null) {
            missing = missing + " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return TransportTarget(first as String, second as ByteArray?, third as DeliveryPriority)
    }

    /**
     * Kind 10 builds a TransportEngine from the three providers; every other kind builds a
     * JobScheduling from the context, event store and scheduler settings.
     */
    override fun get(): Any {
        return when (kind) {
            10 -> {
                val clock = ClockSource(28)
                val uptime = RuntimeHelper(28)
                val scheduler = (first as SchedulerProvider).get() as WorkScheduler
                val uploader = (second as LazyValue).get() as UploadCoordinator
                val initializer = (third as CompositeHolder).get() as StartupInitializer
                TransportEngine(clock, uptime, scheduler, uploader, initializer)
            }
            else -> {
                val context = (first as ContextInstance).value as Context
                val store = (second as StoreProvider).get() as EventRecordStore
                val settings = (third as SettingsProvider).get() as SchedulerSettings
                JobScheduling(context, store, settings)
            }
        }
    }

    fun buildRequest(): BuiltWorkRequest {
        val id = first as UUID
        val spec = second as JobSpec
        val tags = third as Set<*>
        val request = BuiltWorkRequest(id, spec, tags)
        val constraints = (second as JobSpec).constraints
        // Expedited jobs may use only network and storage constraints; content triggers, idle,
        // charging and battery-not-low are all rejected below.
        val hasUnsupported = constraints.hasContentTriggers() || constraints.needsIdle ||
            constraints.needsCharging || constraints.needsBatteryNotLow
        val current = second as JobSpec
        if (current.expedited) {
            if (hasUnsupported) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            // Only a zero initial delay is accepted for an expedited job.
            if (current.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        // After capturing the request, the builder gets a fresh id and a copied spec carrying it,
        // so a second buildRequest call yields a request with a different id rather than a
        // duplicate.
        val newId = UUID.randomUUID()
        first = newId
        val idString = newId.toString()
        val other = second as JobSpec
        val state = other.state
        val emptyData = WorkData.EMPTY
        // Input, output and constraints are wrapped in new objects, so the next spec does not
        // share them with the spec already given to the returned request.
        val input = WorkData(other.input)
        val output = WorkData(other.output)
        val noConstraints = WorkConstraints.NONE
        val copiedConstraints = WorkConstraints(other.constraints)
        val lastEnqueueTime = other.lastEnqueueTime
        val expedited = other.expedited
        val workerClassName = other.workerClassName
        val inputMergerClassName = other.inputMergerClassName
        val initialDelay = other.initialDelay
        val intervalDuration = other.intervalDuration
        val flexDuration = other.flexDuration
        val runAttemptCount = other.runAttemptCount
        val backoffPolicy = other.backoffPolicy
        val backoffDelayDuration = other.backoffDelayDuration
        val minimumRetentionDuration = other.minimumRetentionDuration
        val scheduleRequestedAt = other.scheduleRequestedAt
        val outOfQuotaPolicy = other.outOfQuotaPolicy
        val periodCount = other.periodCount
        val scheduleOverride = other.scheduleOverride
        val overrideGeneration = other.overrideGeneration
        val stopReason = other.stopReason
        // scheduleOverride is left at its default value
        second = JobSpec(
            idString, state, workerClassName, inputMergerClassName, input, output, initialDelay,
            intervalDuration, flexDuration, copiedConstraints, runAttemptCount, backoffPolicy,
            backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, expedited,
            outOfQuotaPolicy, periodCount, overrideGeneration = overrideGeneration, stopReason = stopReason
        )
        return request
    }

    /**
     * True only for a node that has a lookahead root and sits in first or second; the lookahead
     * set in third is not consulted.
     */
    fun isQueuedForLookahead(node: TreeNode): Boolean {
        val noLookahead = node.lookaheadRoot == null
        val queued = ((first as NodeSetHolder).nodes as SortedNodeSet).contains(node) ||
            ((second as NodeSetHolder).nodes as SortedNodeSet).contains(node)
        return !noLookahead && queued
    }

    @Throws(IOException::class)
    fun execute(): HttpReply {
        // Must be called off the main thread; ThreadGuards checks this before any network work.
        ThreadGuards.checkNotMainThread()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        var responseCode = 0
        try {
            // The query string is built from the parameters in second; see buildUrl for how the
            // entries are joined.
            val url = buildUrl(first as String, second as HashMap<*, *>)
            val message = "GET Request URL: $url"
            // 2 is Log.VERBOSE, so the URL is logged only when verbose logging is enabled for the
            // tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(url).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            // Headers come from third, so every header() call must happen before execute.
            for ((key, value) in third as HashMap<*, *>) {
                connection.addRequestProperty(key as String, value as String)
            }
            connection.connect()
            responseCode = connection.responseCode
            // For error status codes HttpsURLConnection's getInputStream throws, so those
            // responses leave here as an IOException instead of a reply.
            stream = connection.inputStream
            if (stream != null) {
                // The body is decoded as UTF-8 and read in 8192-char chunks until read returns -1.
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val chars = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(chars)
                    if (read == -1) {
                        break
                    }
                    builder.append(chars, 0, read)
                }
                body = builder.toString()
            }
        } finally {
            // Runs on success and on exceptions alike, so the stream is closed and the connection
            // released before any IOException reaches the caller.
            stream?.close()
            connection?.disconnect()
        }
        // body stays null if the connection gave no stream.
        val reply = HttpReply()
        reply.code = responseCode
        reply.body = body
        return reply
    }

    /**
     * Caches one LocaleGroup per LocaleList instance under the lock in third: while getDefault
     * keeps returning the same object the cached group comes back, and a different object, as
     * after a locale change, causes a rebuild.
     */
    fun currentLocales(): LocaleGroup {
        val list = LocaleList.getDefault()
        val group = synchronized(third as MonitorLock) {
            val cached = second as LocaleGroup?
            if (cached == null || list !== first) {
                val size = list.size()
                val entries = ArrayList<LocaleEntry>(size)
                for (i in 0 until size) {
                    entries.add(LocaleEntry(list.get(i)))
                }
                val created = LocaleGroup(entries)
                first = list
                second = created
                return created
            }
            cached
        }
        return group
    }

    /**
     * Caches the answer in the glyph's flags: low bits 0 mean unchecked, 1 absent and 2 present,
     * while bit 4 is preserved. For example, flags 4 found by the paint become 6 and the method
     * returns true; later calls skip the paint check.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        if ((glyph.flags and 3) == 0) {
            val checker = third as GlyphChecker
            val table = glyph.metadata()
            val offset = table.offset(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            // One StringBuilder per thread is reused and reset to length 0, so concurrent callers
            // never share a buffer.
            val builders = GlyphChecker.BUILDER
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            var i = start
            while (i < end) {
                builder.append(sequence[i])
                i++
            }
            val paint = checker.paint
            val text = builder.toString()
            val level = GlyphSupport.LEVEL
            val found = paint.hasGlyph(text)
            val kept = glyph.flags and 4
            glyph.flags = if (found) kept or 2 else kept or 1
        }
        return (glyph.flags and 3) == 2
    }

    /**
     * Headers are kept in a map, so adding the same name again replaces the earlier value.
     */
    fun header(name: String, value: String) {
        (third as HashMap<Any?, Any?>).put(name, value)
    }

    /**
     * True while any of the three node sets still holds a node.
     */
    fun hasPending(): Boolean {
        return !(((first as NodeSetHolder).nodes as SortedNodeSet).isEmpty() &&
            ((third as NodeSetHolder).nodes as SortedNodeSet).isEmpty() &&
            ((second as NodeSetHolder).nodes as SortedNodeSet).isEmpty())
    }

    /**
     * Stale when the state's current value is no longer the same object as the snapshot, or when
     * any ancestor in the parent chain is stale; for example, an unchanged own value under a
     * changed parent still returns true.
     */
    fun isStale(): Boolean {
        if ((first as ObservedState).value === third) {
            val parent = second as AppSetIdClient?
            if (parent == null || !parent.isStale()) {
                return false
            }
        }
        return true
    }

    /**
     * Scans sequence from start to end against the emoji trie and hands matched runs to callback,
     * stopping after maxMatches matches or when callback.handle returns false. Without processAll,
     * a match that hasGlyph reports as already renderable is skipped. start must be a valid index
     * into sequence.
     */
    fun process(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxMatches: Int,
        processAll: Boolean,
        callback: GlyphCallback
    ): Any? {
        var index = start
        // A new vO is built from the trie root in second on every call, so separate calls share no
        // scan state.
        val machine = vO((second as CompositeHolder).payload as TrieNode)
        var codePoint = Character.codePointAt(sequence, index)
        var keepGoing = true
        var matches = 0
        outer@ while (true) {
            // Each pass of the outer loop starts a new run at the current index; continue@outer
            // restarts the run without returning.
            val runStart = index
            while (index < end && matches < maxMatches && keepGoing) {
                val children = (machine.b as TrieNode).children
                val node: TrieNode? = if (children == null) null else children.get(codePoint) as TrieNode?
                val action: Int
                if (machine.d != 2) {
                    if (node == null) {
                        machine.a()
                        action = 1
                    } else {
                        machine.d = 2
                        machine.b = node
                        machine.f = 1
                        action = 2
                    }
                } else if (node != null) {
                    machine.b = node
                    machine.f++
                    action = 2
                } else if (codePoint == 65038) {
                    // text variation selector
                    machine.a()
                    // Action 1 rejects the run, action 2 advances one code point, and action 3
                    // reports the run found so far.
                    action = 1
                } else if (codePoint != 65039) {
                    // anything other than the emoji variation selector ends the sequence
                    val current = machine.b as TrieNode
                    if (current.glyph != null) {
                        if (machine.f == 1) {
                            if (!machine.b()) {
                                machine.a()
                                action = 1
                            } else {
                                machine.c = machine.b as TrieNode
                                machine.a()
                                action = 3
                            }
                        } else {
                            machine.c = current
                            machine.a()
                            action = 3
                        }
                    } else {
                        machine.a()
                        action = 1
                    }
                } else {
                    // The emoji variation selector is taken into the run without moving in the
                    // trie.
                    action = 2
                }
                machine.e = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // For action 3, index is not advanced, so the code point that ended the
                        // run is read again as the first of the next run; in "X a", where X is a
                        // known emoji, the run X is reported and scanning resumes at 'a'.
                        if (!processAll && hasGlyph(sequence, runStart, index, (machine.c as TrieNode).glyph)) {
                            continue@outer
                        }
                        keepGoing = callback.handle(sequence, runStart, index, (machine.c as TrieNode).glyph)
                        // Only runs actually passed to the callback count toward maxMatches.
                        matches++
                        continue@outer
                    }
                    // Moves by one or two chars depending on whether the code point is a surrogate
                    // pair.
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // On a rejected run, scanning restarts one code point after the run's start rather
                // than after the failure point, so a partial match such as "AC" against a trie
                // holding "AB" rescans from 'C'.
                index = Character.charCount(Character.codePointAt(sequence, runStart)) + runStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // When the end of the range is reached inside a sequence, the run found so far is
            // reported under the same limits and glyph check as in the loop.
            if (machine.d == 2 && (machine.b as TrieNode).glyph != null && (machine.f > 1 || machine.b()) &&
                matches < maxMatches && keepGoing &&
                (processAll || !hasGlyph(sequence, runStart, index, (machine.b as TrieNode).glyph))
            ) {
                callback.handle(sequence, runStart, index, (machine.b as TrieNode).glyph)
            }
            return callback.result()
        }
    }

    /** Returns a cached result for [request], or runs [block] and caches what it returns. */
    suspend fun runCached(request: FontRequest, loader: LoaderHelper, block: suspend () -> Any?): Any? {
        // Both caches are checked under the lock: first the bounded cache of non-null results,
        // then the map of remembered null results.
        val key = CacheKey(request)
        synchronized(third as MonitorLock) {
            var cached = (first as BoundedCache).lookup(key) as CachedResult?
            if (cached == null) {
                cached = (second as FastHashMap).lookup(key) as CachedResult?
            }
            if (cached != null) {
                return cached.value
            }
        }
        // block runs outside the lock so a slow load does not hold up other lookups; two callers
        // missing the same key can therefore both run it, and the last store wins.
        val result = block()
        synchronized(third as MonitorLock) {
            // Null results go to the unbounded map and are never evicted by the 16-entry limit, so
            // a request that once yielded null keeps returning null from the cache.
            if (result == null) {
                (second as FastHashMap).store(key, CachedResult(null))
            } else {
                (first as BoundedCache).store(key, CachedResult(result))
            }
        }
        return result
    }

    fun setBackendName(name: String?) {
        if (name == null) {
            // A null name fails here at once rather than later in buildTarget.
            throw NullPointerException("Null backendName")
        }
        first = name
    }

    /**
     * Resolves config, holder and info in that order and bundles them into a new kind 15 instance;
     * second must itself be an instance that supports buildHolder.
     */
    fun buildComposite(): AppSetIdClient {
        val config = (first as DependencyProvider).provide() as SessionConfig
        val holder = (second as AppSetIdClient).buildHolder()
        val info = (third as DependencyProvider).provide() as SessionInfoSource
        return AppSetIdClient(config, holder, info, 15)
    }

    /**
     * Every call resolves the providers again and returns a new CompositeHolder.
     */
    fun buildHolder(): CompositeHolder {
        val application = (first as ApplicationInstance).value as Application
        val info = (second as DependencyProvider).provide() as SessionInfoSource
        val store = (third as DependencyProvider).provide() as SessionStore
        val module = SessionModules.DEFAULT
        DependencyChecks.checkNotNull(module)
        return CompositeHolder(application, info, store, module)
    }

    companion object {
        @JvmField
        var instance: AppSetIdClient? = null

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun settingsUrl(fetcher: AppSetIdClient): URL {
            val builder = Uri.Builder().scheme("https").authority(fetcher.third as String).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val details = fetcher.first as ApplicationDetails
            val withApp = builder.appendPath(details.appId).appendPath("settings")
            val android = details.androidInfo
            // Uri.Builder encodes the build and display versions as query parameters.
            val withVersions = withApp.appendQueryParameter("build_version", android.buildVersion)
                .appendQueryParameter("display_version", android.displayVersion)
            return URL(withVersions.build().toString())
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(url: String, params: HashMap<*, *>): String {
            // Keys are appended as they are, values are URL-encoded as UTF-8, and null values
            // become empty; entries follow the map's iteration order.
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            val entry = iterator.next()
            builder.append(entry.key as String)
            builder.append("=")
            builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            while (iterator.hasNext()) {
                val next = iterator.next()
                builder.append("&")
                builder.append(next.key as String)
                builder.append("=")
                builder.append(if (next.value != null) URLEncoder.encode(next.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                // If the URL already has a query, the new part is prefixed with "&" unless the URL
                // already ends in "&", and the two are joined by g1_2.l.
                return g1_2.l(url, if (!url.endsWith("&")) "&" + query else query)
            }
            return "$url?$query"
        }

        /** Deletes the whole emoji span touching the cursor; returns whether one was deleted. */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            // Acts only on plain key presses with a collapsed cursor; any modifier key or a range
            // selection leaves the text alone.
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, EmojiMarkSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // With a span at [3,5), backspace at 5 or forward delete at 3 removes
                            // it, and a cursor at 4 removes it in either direction; only the first
                            // matching span is deleted.
                            if (forwardDelete && spanStart == selectionStart ||
                                !forwardDelete && spanEnd == selectionStart ||
                                selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun saveMapping(registry: AppSetIdClient, allowOverride: Boolean, mapping: String, factory: DefinitionFactory) {
            // Looks up the index in second and logs through the container core in first, so the
            // registry must come from the kind 24 constructor.
            val map = registry.second as ConcurrentHashMap<String, DefinitionFactory>
            val existing = map[mapping]
            val definition = factory.definition
            val core = registry.first as ContainerCore
            if (existing != null) {
                // Without allowOverride a duplicate mapping throws and leaves the existing factory
                // in place; with it, a warning is logged and the factory is replaced below.
                if (!allowOverride) {
                    val message = "Already existing definition for $definition at $mapping"
                    throw DuplicateDefinitionException(message)
                }
                val logger = core.logger
                val message = "(+) override index '$mapping' -> '$definition'"
                logger.log(LogLevel.WARNING, message)
            }
            core.logger.debug("(+) index '$mapping' -> '$definition'")
            map[mapping] = factory
        }

        @JvmStatic
        fun getAppSetPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)

        @JvmStatic
        fun storeAppSetLastUsedTime(context: Context) {
            val prefs = getAppSetPreferences(context)
            val now = System.currentTimeMillis()
            // commit writes synchronously and reports success, so a failed write is detected here
            // rather than lost.
            val ok = prefs.edit()
                .putLong("app_set_id_last_used_time", now)
                .commit()
            // On failure the error is logged with the package name and then thrown, so callers
            // must handle AppSetStorageException.
            if (!ok) {
                val pkg = context.packageName.toString()
                val msg = if (pkg.isNotEmpty()) "Failed to store app set ID last used time for App $pkg"
                else "Failed to store app set ID last used time for App "
                Log.e("AppSet", msg)
                throw AppSetStorageException("Failed to store the app set ID last used time.")
            }
        }
    }
}
