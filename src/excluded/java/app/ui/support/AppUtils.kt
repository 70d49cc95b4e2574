/*
 * Holds static helpers used across the app: copying streams and resources into cache files,
 * reading SQLite index and foreign-key info, loading and caching Lottie compositions, Compose
 * wrappers for ads, dialogs and navigation entries, building format tables, packing and scaling
 * sizes, and requesting an in-app review. The helpers live in the companion object with @JvmStatic
 * and keep no state of their own. Shared state sits in the objects passed in or in singletons such
 * as CompositionCache and CompositionFactory.taskCache. Several helpers chain: copyResourceToFile
 * feeds copyStreamToFile, awaitComposition goes through loadLottieComposition and
 * fetchResultFromCache, readAllBytes uses copyStream, and computePackedSize relies on
 * resolveDimension and isIntLimit.
 */
package app.ui.support

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ads.AdManager
import app.ads.control.AdViewDisposer
import app.ads.control.AdViewFactory
import app.bridge.ReviewExecutor
import app.bridge.ReviewListener
import app.bridge.ReviewTask
import app.bridge.TaskCompletion
import app.common.CommonOps
import app.compose.ops.OperationBuffer
import app.db.ForeignKey
import app.db.IndexInfo
import app.db.framework.ConnectionHolder
import app.db.framework.SqlConnection
import app.format.FormatEntry
import app.format.FormatList
import app.format.FormatSet
import app.format.NamedSection
import app.format.StringValue
import app.format.builder.BuilderLike
import app.foundation.LayerConfig
import app.imaging.FailureResult
import app.imaging.LoadRequest
import app.imaging.MissingDataException
import app.layout.AnchorEntry
import app.layout.AnchorTarget
import app.layout.BuildResult
import app.loaders.NoOpListener
import app.loaders.RawResCompositionLoader
import app.logging.PlayLogger
import app.lottie.AnimationComposition
import app.lottie.CacheFailureCleanup
import app.lottie.CacheSuccessCleanup
import app.lottie.CompositionFactory
import app.lottie.LottieResult
import app.lottie.cache.CompositionCache
import app.navigation.AppGraphBuilder
import app.navigation.refs.StateHolderReference
import app.navigation.state.EntryIdViewModel
import app.navigation.support.DefaultEnterTransition
import app.navigation.support.DefaultExitTransition
import app.navigation.support.EntryIdInitializer
import app.onboarding.MainRoute
import app.onboarding.OnboardingRoute
import app.onboarding.OnboardingViewModel
import app.prefs.ReadBooleanTask
import app.providers.KeyedViewModelProvider
import app.providers.ReviewManagerHolder
import app.review.ReviewCallback
import app.review.ReviewFailure
import app.review.ReviewManagerLike
import app.review.internal.ReviewRunnable
import app.review.model.ReviewErrorCodes
import app.review.ui.ActivityCallback
import app.session.AppController
import app.sizing.Dimension
import app.sizing.DimensionFixed
import app.sizing.DimensionMode
import app.sizing.SizeSpec
import app.ui.bars.BarDefaults
import app.ui.dialogs.ConfirmationDialogContent
import app.ui.icons.AppIcons
import app.ui.theme.ColorPalettes
import app.ui.theme.TextStyles
import app.viewmodel.ScopedViewModelFactory
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import model.parcel.FontAssetLoader
import model.parcel.ImageAssetLoader
import slider.RawResId
import model.parcel.ResumeOnFailure
import model.parcel.ResumeOnSuccess
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

abstract class AppUtils {

    abstract fun setActive(active: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    companion object {

        // Copies input into output, truncating any existing file, and returns false instead of
        // throwing on an IOException. The input is read to its end but not closed here;
        // copyResourceToFile closes it. The finally block closes the output and restores the
        // thread's earlier StrictMode policy on every path, including the returns inside try.
        @JvmStatic
        fun copyStreamToFile(input: InputStream, output: File): Boolean {
            // allowThreadDiskWrites returns the policy in effect before loosening it. Keeping it
            // lets the finally block put it back; without that, the calling thread would keep
            // permitting disk writes.
            val policy = StrictMode.allowThreadDiskWrites()
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(output, false)
                val buffer = ByteArray(1024)
                while (true) {
                    val bytesRead = input.read(buffer)
                    if (bytesRead == -1) {
                        break
                    }
                    out.write(buffer, 0, bytesRead)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeQuietly(out)
                StrictMode.setThreadPolicy(policy)
            }
        }

        /**
         * Creates a new empty file in the cache directory, named after the current process and thread.
         */
        @JvmStatic
        fun getTempFile(context: Context): File? {
            // A context without a cache directory yields null before any file is tried.
            val cacheDir = context.cacheDir ?: return null
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            // Names run from prefix plus 0 to prefix plus 99, for example ".font1234-5678-0" for
            // pid 1234 and tid 5678. createNewFile returns false when the name already exists, and
            // an IOException is ignored, so each failure moves on to the next index. After 100
            // misses the method returns null.
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                }
            }
            return null
        }

        // Returns the connection cached in holder when it wraps the same database, compared with
        // equals. Otherwise it builds a new SqlConnection and stores it in holder, replacing any
        // earlier one, so repeated calls for one database reuse a single wrapper.
        @JvmStatic
        fun getCachedSqlConnection(holder: ConnectionHolder, db: SQLiteDatabase): SqlConnection {
            val c = holder.connection
            return if (c != null && c.database == db) {
                c
            } else {
                SqlConnection(db).also { holder.connection = it }
            }
        }

        // Int.MIN_VALUE and Int.MAX_VALUE are the values resolveDimension returns for a non-fixed
        // dimension. This check therefore tells computePackedSize that a side is unbounded and
        // must not be clamped.
        @JvmStatic
        fun isIntLimit(value: Int) = value == Int.MIN_VALUE || value == Int.MAX_VALUE

        // Thin wrapper over Kotlin's lazy with an explicit thread-safety mode.
        @JvmStatic
        fun <T> createLazyByMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
            return lazy(mode, initializer)
        }

        // Equivalent to createLazyByMode with LazyThreadSafetyMode.SYNCHRONIZED, since the
        // one-argument lazy defaults to that mode.
        @JvmStatic
        fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

        // Appends one AnchorEntry to builder.entries. The bit with value 2 in flag drops the
        // offset: flag 2 or 3 gives an entry with offset 0f, while flag 0 or 1 keeps offset as
        // passed.
        @JvmStatic
        fun addAnchorConstraint(builder: BuildResult, anchor: AnchorTarget, offset: Float, flag: Int) {
            val anchorOffset = if (flag and 2 != 0) 0f else offset
            val entry = AnchorEntry(builder, anchor, anchorOffset, 0f, 1)
            builder.entries.add(entry)
        }

        /**
         * Returns the task loading the raw resource composition, reusing a cached composition or task when present.
         */
        @JvmStatic
        fun loadLottieComposition(context: Context, rawRes: RawResId?, cacheKey: String?): LottieResult {
            // A null resource id is rejected by throwing NoWhenBranchMatchedException, so callers
            // must always pass one.
            if (rawRes == null) {
                throw NoWhenBranchMatchedException()
            }
            // The internal default key is replaced by a key built from "rawRes", the current day
            // or night mode and a fixed resource number, so day and night variants get separate
            // cache entries. Any other key is used unchanged. A null key disables both caches in
            // fetchResultFromCache.
            val actualCacheKey: String? =
                if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                    // Masking uiMode with 0x30 keeps the night bits, and 32 is the night-yes
                    // value. Night mode is therefore true only when the configuration is
                    // explicitly night.
                    val nightMode = (context.resources.configuration.uiMode and 0x30) == 32
                    "rawRes" + (if (nightMode) "_night_" else "_day_") + 2131755013
                } else {
                    cacheKey
                }
            // The loader receives the calling context through a WeakReference, alongside the
            // application context and the resolved key.
            val loadTask = RawResCompositionLoader(WeakReference(context), context.applicationContext, actualCacheKey)
            return fetchResultFromCache(actualCacheKey, loadTask)
        }

        // Resolves in three steps. First it looks for a finished composition in CompositionCache,
        // then for a task in CompositionFactory.taskCache, which wins when both exist, and only
        // then creates a new LottieResult running loadTask. With a null key neither cache is read
        // or written.
        private fun fetchResultFromCache(
            cacheKey: String?,
            loadTask: RawResCompositionLoader,
        ): LottieResult {
            var cached: LottieResult? = null
            val cachedComposition = if (cacheKey == null) null else CompositionCache.instance.get(cacheKey)
            if (cachedComposition != null) {
                cached = LottieResult(cachedComposition)
            }
            val taskCache = CompositionFactory.taskCache
            if (cacheKey != null && taskCache.containsKey(cacheKey)) {
                // Checked after the composition cache, so a task stored under the same key
                // replaces the wrapper built just above.
                cached = taskCache[cacheKey] as LottieResult?
            }
            if (cached != null) {
                return cached
            }
            val result = LottieResult(loadTask)
            if (cacheKey != null) {
                // The same flag goes to both cleanup listeners, and the check below reads it right
                // after they are added.
                val resultAlreadyCalled = AtomicBoolean(false)
                result.addListener(CacheSuccessCleanup(cacheKey, resultAlreadyCalled))
                result.addFailureListener(CacheFailureCleanup(cacheKey, resultAlreadyCalled))
                // A task that already finished synchronously must not stay in the cache.
                if (!resultAlreadyCalled.get()) {
                    taskCache[cacheKey] = result
                    // CompositionFactory.notifyTaskCacheIdle is called only when this entry leaves
                    // the task cache holding exactly one task; later additions do not call it.
                    if (taskCache.size == 1) {
                        CompositionFactory.notifyTaskCacheIdle()
                    }
                }
            }
            return result
        }

        // Alternates characters starting with str1: "abc" and "de" give "adbec", and "ab" and "cd"
        // give "acbd". Any other length pairing throws IllegalArgumentException, for example "a"
        // with "bc", whose difference is -1.
        @JvmStatic
        fun interleaveStrings(str1: String, str2: String): String {
            val diff = str1.length - str2.length

            // The first string must be as long as the second one or longer by exactly one
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }

            val result = StringBuilder(str1.length + str2.length)

            for (i in 0 until str1.length) {
                result.append(str1[i])
                if (str2.length > i) {
                    result.append(str2[i])
                }
            }

            return result.toString()
        }

        // Maps the whole file behind uri read-only into memory. The use blocks close the
        // descriptor and stream before returning, but a MappedByteBuffer stays valid after its
        // channel closes. Returns null when the resolver gives no descriptor or an IOException
        // occurs; other exceptions propagate.
        @JvmStatic
        fun mapUriToByteBuffer(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            return try {
                contentResolver.openFileDescriptor(uri, "r", null)?.use { pfd ->
                    FileInputStream(pfd.fileDescriptor).use { fis ->
                        val channel = fis.channel
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size())
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        // Only when a connection exists and the editor has no hint text, the loop climbs the
        // view's ancestors. It stops at the first parent that is not a View, such as the view
        // root, or at null.
        @JvmStatic
        fun walkViewParents(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(inputStream: InputStream): ByteArray {
            // The initial capacity is available() when that exceeds 8192, otherwise 8192.
            // available is only an estimate, so the buffer still grows as copyStream writes. The
            // input stream is not closed here.
            val buffer = ByteArrayOutputStream(max(8192, inputStream.available()))
            copyStream(inputStream, buffer, 8192)
            return buffer.toByteArray()
        }

        @JvmStatic
        fun readForeignKeys(cursor: Cursor): List<ForeignKey> {
            val idColumn = cursor.getColumnIndex("id")
            val seqColumn = cursor.getColumnIndex("seq")
            val fromColumn = cursor.getColumnIndex("from")
            val toColumn = cursor.getColumnIndex("to")

            val fks = buildList {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(idColumn)
                    val seq = cursor.getInt(seqColumn)
                    val from: String = cursor.getString(fromColumn)
                    val to: String = cursor.getString(toColumn)
                    add(ForeignKey(from, id, seq, to))
                }
            }
            return fks.sorted()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIndexInfo(connection: SqlConnection, indexName: String, unique: Boolean): IndexInfo? {
            return connection
                .query("PRAGMA index_xinfo(`$indexName`)")
                .use { cursor ->
                    val seqnoColumn = cursor.getColumnIndex("seqno")
                    val cidColumn = cursor.getColumnIndex("cid")
                    val nameColumn = cursor.getColumnIndex("name")
                    val descColumn = cursor.getColumnIndex("desc")
                    if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
                        return null
                    }
                    // TreeMaps keyed by seqno keep columns and orders in index position order,
                    // whatever order the rows arrive in. Both maps share their keys, so columns[i]
                    // and orders[i] describe the same column. For example, rows with seqno 1 "b"
                    // and seqno 0 "a" give columns [a, b].
                    val columnsMap = TreeMap<Int, String>()
                    val ordersMap = TreeMap<Int, String>()
                    while (cursor.moveToNext()) {
                        if (cursor.getInt(cidColumn) < 0) {
                            // Entries with a negative column id are not table columns
                            continue
                        }
                        val seqno = cursor.getInt(seqnoColumn)
                        val columnName: String = cursor.getString(nameColumn)
                        // Any positive desc value maps to "DESC", and zero maps to "ASC".
                        val order = if (cursor.getInt(descColumn) > 0) "DESC" else "ASC"
                        columnsMap[seqno] = columnName
                        ordersMap[seqno] = order
                    }
                    val columns: List<String> = columnsMap.values.toList()
                    val orders: List<String> = ordersMap.values.toList()
                    IndexInfo(indexName, unique, columns, orders)
                }
        }

        // Builds a provider over viewModelStore with a factory tied to the Koin scope and the
        // optional parameters. It fetches by "androidx.lifecycle.ViewModelProvider.DefaultKey:"
        // plus the qualified class name, the same form as ViewModelProvider's default key, so a
        // store already holding a model under that key returns it instead of creating one. Local
        // and anonymous classes have no qualified name and throw IllegalArgumentException.
        @JvmStatic
        fun createViewModel(
            modelClass: KClass<out ViewModel>,
            viewModelStore: ViewModelStore,
            extras: CreationExtras,
            scope: Scope,
            parameters: (() -> ParametersHolder)?,
        ): ViewModel {
            val factory = ScopedViewModelFactory(modelClass, scope, parameters)
            val viewModelProvider = KeyedViewModelProvider(viewModelStore, factory, extras)
            modelClass.qualifiedName
            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return viewModelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className)
        }

        // Writes into the object arguments of the most recently pushed operation. The base is
        // objectArgsSize minus that operation's objectCount, and index is added to it. With
        // objectArgsSize 10 and a last operation holding 3 objects, base is 7 and index 1 writes
        // slot 8. At least one operation must be pushed, and index must be below its objectCount.
        @JvmStatic
        fun setObject(ops: OperationBuffer, index: Int, value: Any?) {
            ops.objectArgs[ops.objectArgsSize - ops.opCodes[ops.opCodesSize - 1].objectCount + index] = value
        }

        // Uses the same base as setObject, computed once for two writes. With base 7, firstIndex 0
        // and secondIndex 2 fill slots 7 and 9.
        @JvmStatic
        fun setObjects(ops: OperationBuffer, firstIndex: Int, first: Any?, secondIndex: Int, second: Any?) {
            val base = ops.objectArgsSize - ops.opCodes[ops.opCodesSize - 1].objectCount
            val objectArgs = ops.objectArgs
            objectArgs[firstIndex + base] = first
            objectArgs[base + secondIndex] = second
        }

        /**
         * Returns the pixel value of [dimension], or the unbounded limit picked by [mode] when it isn't fixed.
         */
        @JvmStatic
        fun resolveDimension(dimension: Dimension, mode: DimensionMode): Int {
            if (dimension is DimensionFixed) {
                return dimension.value
            }
            // Ordinal 0 yields Int.MIN_VALUE and ordinal 1 yields Int.MAX_VALUE; these are the
            // sentinels isIntLimit detects. Any other ordinal throws NoWhenBranchMatchedException.
            return when (mode.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Returns true when [b] is not a UTF-8 continuation byte.
         */
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // Bytes are signed, so continuation bytes 0x80 to 0xBF are -128 to -65. 0xBF (-65)
            // gives false, while 0xC0 (-64) and every ASCII byte give true.
            return b > -65
        }

        // Hosts the ad view in an AndroidView sized to its content. The factory and the disposer
        // are both remembered per adView. A new adView therefore gets a new factory, and
        // DisposableEffect, keyed on adView and null, disposes the old effect and runs the new
        // disposer.
        @Composable
        @JvmStatic
        fun AdBannerView(adView: AdManager, modifier: Modifier) {
            AndroidView(
                factory = remember(adView) { AdViewFactory(adView) },
                modifier = modifier.wrapContentSize(),
            )
            DisposableEffect(adView, null, remember(adView) { AdViewDisposer(adView) })
        }

        // Shows ConfirmationDialogContent inside a Compose Dialog, with colors defaulting to the
        // dialog entries of ColorPalettes.LocalColors. onDismiss handles the Dialog's own dismiss
        // request, such as back or a tap outside. onCancel and onConfirm are handed to the
        // content.
        @Composable
        @JvmStatic
        fun ConfirmationDialog(
            shape: Shape = RectangleShape,
            containerColor: Color = ColorPalettes.LocalColors.current.dialogBackground,
            contentColor: Color = ColorPalettes.LocalColors.current.dialogText,
            title: String,
            message: String,
            positiveButton: String,
            negativeButton: String,
            onConfirm: () -> Unit,
            onCancel: () -> Unit,
            onDismiss: () -> Unit,
        ) {
            Dialog(onDismissRequest = onDismiss) {
                // Arguments are passed by position in the order ConfirmationDialogContent
                // declares, which differs from this function's parameter order. Reordering either
                // side silently swaps texts or handlers.
                ConfirmationDialogContent(
                    shape, containerColor, title, contentColor, message,
                    negativeButton, onCancel, positiveButton, onConfirm,
                )
            }
        }

        // Picks the image for a FailureResult by trying each factory in turn; the first non-null
        // wins, with request factories before defaults. For MissingDataException the order is
        // request fallback, default fallback, request error, default error. Other throwables try
        // only the two error factories, so the image can be null.
        @JvmStatic
        fun createFailureResult(request: LoadRequest, throwable: Throwable): FailureResult {
            // Missing data prefers the fallback image over the error image.
            val image = if (throwable is MissingDataException) {
                request.fallbackFactory(request) ?: request.defaults.fallbackFactory(request)
                    ?: request.errorFactory(request) ?: request.defaults.errorFactory(request)
            } else {
                request.errorFactory(request) ?: request.defaults.errorFactory(request)
            }
            return FailureResult(image, request, throwable)
        }

        // Makes entry the ViewModelStoreOwner, LifecycleOwner and SavedStateRegistryOwner for
        // content, so view models, lifecycle-aware collection and saved state inside belong to
        // that back stack entry. ProvideSaveableState must run inside these providers, because it
        // gets its EntryIdViewModel from the entry's store.
        @Composable
        @JvmStatic
        fun ProvideEntryOwners(
            entry: NavBackStackEntry,
            saveableStateHolder: SaveableStateHolder,
            content: @Composable () -> Unit,
        ) {
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides entry,
                LocalLifecycleOwner provides entry,
                LocalSavedStateRegistryOwner provides entry,
            ) {
                ProvideSaveableState(saveableStateHolder, content)
            }
        }

        // Keys saved state by the id kept in an EntryIdViewModel, so one entry keeps the same key
        // across recompositions. The holder reference is reassigned on every composition, so the
        // view model always points at the current holder.
        @Composable
        @JvmStatic
        fun ProvideSaveableState(saveableStateHolder: SaveableStateHolder, content: @Composable () -> Unit) {
            // Remembered so the same initializer instance reaches viewModel on every
            // recomposition.
            val initializer = remember { EntryIdInitializer() }
            val viewModel = viewModel<EntryIdViewModel>(initializer = initializer)
            viewModel.stateHolderRef = StateHolderReference(saveableStateHolder)
            saveableStateHolder.SaveableStateProvider(viewModel.id, content)
        }

        /**
         * Awaits the composition task and loads its images and fonts on the IO dispatcher.
         */
        @JvmStatic
        suspend fun awaitComposition(
            context: Context,
            rawRes: RawResId?,
            imageAssetsFolder: String?,
            fontAssetsFolder: String?,
            fontFileExtension: String?,
            cacheKey: String?,
        ): AnimationComposition {
            // Suspends until the task's success or failure listener resumes the continuation.
            // After that, images and then fonts are loaded on the IO dispatcher, each only when
            // the composition declares some.
            val task = loadLottieComposition(context, rawRes, cacheKey)
            val composition = suspendCancellableCoroutine<AnimationComposition> { continuation ->
                task.addListener(ResumeOnSuccess(continuation))
                task.addFailureListener(ResumeOnFailure(continuation))
            }
            if (composition.images.isNotEmpty()) {
                // ImageAssetLoader is the block withContext runs, so the caller waits for the
                // images before the font loading starts.
                withContext(Dispatchers.IO, ImageAssetLoader(composition, context, imageAssetsFolder))
            }
            if (composition.fonts.isNotEmpty()) {
                withContext(Dispatchers.IO, FontAssetLoader(composition, context, fontAssetsFolder, fontFileExtension))
            }
            return composition
        }

        /**
         * Requests the in-app review flow and hands the completed task to the activity callback.
         */
        @JvmStatic
        fun requestInAppReview(activity: Activity, holder: ReviewManagerHolder) {
            // The cast throws ClassCastException when holder.manager is not a ReviewManagerLike.
            val manager = holder.manager as ReviewManagerLike
            val logger = ReviewManagerLike.logger
            logger.info("requestInAppReview (%s)", arrayOf<Any?>(manager.packageName))
            val service = manager.service
            val task: ReviewTask
            // Without a service, a task that has already failed is built with status code -1. Its
            // message reads "Review Error(-1): " followed by the message and name registered for
            // -1, or nothing after the colon when no message exists.
            if (service == null) {
                // 6 is Log.ERROR, so this is logged only when the PlayCore tag allows error level.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e(
                        "PlayCore",
                        PlayLogger.format(
                            logger.tag,
                            "Play Store app is either not installed or not the official version",
                            arrayOfNulls<Any>(0),
                        ),
                    )
                }
                val messages = ReviewErrorCodes.messages
                val message = String.format(
                    Locale.getDefault(),
                    "Review Error(%d): %s",
                    -1,
                    if (!messages.containsKey(-1)) {
                        ""
                    } else {
                        messages[-1] +
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                            ReviewErrorCodes.names[-1] + ")"
                    },
                )
                val status = Status(-1, message, null, null)
                task = CommonOps.failedTask(ReviewFailure(status))
            } else {
                // The same TaskCompletion is passed twice to both ReviewCallback and
                // ReviewRunnable. The runnable is posted to the service's handler, and
                // completion.task is taken at once and finishes later.
                val completion = TaskCompletion()
                val callback = ReviewCallback(manager, completion, completion)
                service.handler().post(ReviewRunnable(service, completion, completion, callback))
                task = completion.task
            }
            // Both branches meet here. The activity callback is wrapped with the main-thread
            // executor and put directly into task.listeners, flushListeners is called next, and
            // the no-op failure listener is added last.
            val activityCallback = ActivityCallback(activity, holder)
            val executor = ReviewExecutor.mainThread
            task.listeners.add(ReviewListener(executor, activityCallback))
            task.flushListeners()
            task.addFailureListener(NoOpListener())
        }

        // Builds each alternative format in its own empty builder, in array order, then the
        // primary one, and appends a single FormatList of the primary entry and the alternatives
        // to b. Each lambda receives the fresh builder from createEmpty, so what it appends ends
        // up in the FormatList and not in b's own formats.
        @JvmStatic
        fun addFormats(b: BuilderLike, otherFormats: Array<(BuilderLike) -> Unit>, primaryFormat: (BuilderLike) -> Unit) {
            val formatEntries = ArrayList<FormatEntry>(otherFormats.size)
            for (format in otherFormats) {
                val sub = b.createEmpty()
                format.invoke(sub)
                formatEntries.add(FormatEntry(sub.appender().formats))
            }
            val primary = b.createEmpty()
            primaryFormat.invoke(primary)
            val primaryEntry = FormatEntry(primary.appender().formats)
            b.appender().add(FormatList(primaryEntry, formatEntries))
        }

        // The content lambda fills a fresh builder. Its formats are wrapped with onZero in a
        // NamedSection, which is added to b's appender fetched before content runs.
        @JvmStatic
        fun addNamedSection(b: BuilderLike, onZero: String, content: (BuilderLike) -> Unit) {
            val table = b.appender()
            val sub = b.createEmpty()
            content.invoke(sub)
            val namedEntry = NamedSection(onZero, FormatEntry(sub.appender().formats))
            table.add(namedEntry)
        }

        @JvmStatic
        fun buildFormats(b: BuilderLike): FormatSet {
            // Wraps the formats appended to b so far in a FormatSet.
            return FormatSet(b.appender().formats)
        }

        /**
         * Returns a proxy implementing [proxyInterface] that dispatches to [handler], or null when there is no handler.
         */
        @JvmStatic
        fun <T> newProxyOf(proxyInterface: Class<T>, handler: InvocationHandler?): T? {
            // Proxy.newProxyInstance uses AppUtils' class loader, so proxyInterface must be an
            // interface visible to that loader, or it throws IllegalArgumentException. cast then
            // checks the proxy against proxyInterface.
            if (handler == null) {
                return null
            }
            return proxyInterface.cast(
                Proxy.newProxyInstance(
                    AppUtils::class.java.classLoader,
                    arrayOf<Class<*>>(proxyInterface),
                    handler,
                )
            )
        }

        @JvmStatic
        fun addStringValue(format: BuilderLike, stringValue: String) {
            format.appender().add(StringValue(stringValue))
        }

        /**
         * Clamps [value] to the range [min]..[max].
         */
        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            // min is checked first, so a value below min always returns min even when min exceeds
            // max. For example, clampInt(15, 0, 10) is 10 and clampInt(-3, 0, 10) is 0.
            return when {
                value < min -> min
                value > max -> max
                else -> value
            }
        }

        @JvmStatic
        fun withTint(modifier: Modifier, shape: Shape): Modifier {
            // Only clips the modifier to shape.
            return modifier.clip(shape)
        }

        @JvmStatic
        fun withDefaultGraphics(modifier: Modifier): Modifier {
            return modifier.clipToBounds()
        }

        // Null is skipped and only IOException from close is swallowed; other exceptions still
        // propagate.
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        @Composable
        @JvmStatic
        fun <T> fetchStateWithLifecycle(flow: StateFlow<T>): State<T> {
            // Starts from the flow's current value and, by the library default, collects only
            // while the lifecycle is at least STARTED.
            return flow.collectAsStateWithLifecycle()
        }

        // Uses the canvas size when drawAreaSize is Unspecified, otherwise resolves each side
        // through resolveDimension, then clamps each side to clipSize where that side is fixed.
        // Width goes in the upper 32 bits and height in the lower 32, so width 300 and height 200
        // become (300 shl 32) or 200.
        @JvmStatic
        fun computePackedSize(
            canvasWidth: Int,
            canvasHeight: Int,
            drawAreaSize: SizeSpec,
            scaleMode: DimensionMode,
            clipSize: SizeSpec,
        ): Long {
            val newWidth = if (drawAreaSize == SizeSpec.Unspecified) {
                canvasWidth
            } else {
                resolveDimension(drawAreaSize.width, scaleMode)
            }
            val newHeight = if (drawAreaSize == SizeSpec.Unspecified) {
                canvasHeight
            } else {
                resolveDimension(drawAreaSize.height, scaleMode)
            }
            // Clamp each side to the fixed maximum unless that side is unbounded.
            val maxWidth = clipSize.width
            // A side at Int.MIN_VALUE or Int.MAX_VALUE is left as is. Width 500 with a fixed
            // maximum of 320 becomes 320, but Int.MAX_VALUE stays Int.MAX_VALUE.
            val constrainedWidth = if (maxWidth is DimensionFixed && !isIntLimit(newWidth)) {
                min(newWidth, maxWidth.value)
            } else {
                newWidth
            }
            val maxHeight = clipSize.height
            val constrainedHeight = if (maxHeight is DimensionFixed && !isIntLimit(newHeight)) {
                min(newHeight, maxHeight.value)
            } else {
                newHeight
            }

            // Masking height with 0xffffffff stops a negative height, such as the Int.MIN_VALUE
            // sentinel, from sign-extending over the width bits.
            return (constrainedHeight.toLong() and 0xffffffffL) or (constrainedWidth.toLong() shl 32)
        }

        /**
         * Returns the factor to multiply the base size ([baseWidth] x [baseHeight]) with to fit [width] x [height].
         * [scaleMode] decides which side is constrained.
         */
        @JvmStatic
        fun calculateScaleFactor(
            baseWidth: Int,
            baseHeight: Int,
            width: Int,
            height: Int,
            scaleMode: DimensionMode,
        ): Double {
            val xScale = width.toDouble() / baseWidth
            val yScale = height.toDouble() / baseHeight
            // Ordinal 0 takes the larger scale, so the result covers the target; ordinal 1 takes
            // the smaller, so it fits inside. Base 200x100 into 100x100 gives xScale 0.5 and
            // yScale 1.0, so 1.0 for ordinal 0 and 0.5 for ordinal 1. The division is in doubles,
            // so a zero base side gives Infinity or NaN instead of throwing.
            return when (scaleMode.ordinal) {
                0 -> max(xScale, yScale)
                1 -> min(xScale, yScale)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            // Copies until read returns -1 and returns the byte count; a read of 0 simply loops
            // again. Neither stream is closed or flushed here.
            val buffer = ByteArray(bufferSize)
            var n = input.read(buffer)
            var total = 0L
            while (n >= 0) {
                output.write(buffer, 0, n)
                total += n.toLong()
                n = input.read(buffer)
            }
            return total
        }

        @JvmStatic
        fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            // Opens the raw resource and copies it with copyStreamToFile. The resource stream is
            // closed in finally even when the copy fails. A missing id makes openRawResource throw
            // Resources.NotFoundException, which is not caught here.
            var stream: InputStream? = null
            try {
                stream = resources.openRawResource(id)
                return copyStreamToFile(stream, file)
            } finally {
                closeQuietly(stream)
            }
        }
    }
}
