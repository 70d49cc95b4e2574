/*
 * Implements a single two-argument callback whose behaviour is fixed by an integer chosen when it
 * is constructed. invoke switches on that integer and casts its two untyped arguments to whatever
 * the chosen branch expects. The first branches flatten text style objects into lists through
 * Savers. The middle branches build filters, editor state, repositories and view models by pulling
 * their dependencies out of a DependencyScope. The last branches return a Boolean or combine an
 * execution context with an element. The only state is the immutable index, so calls do not affect
 * one another.
 */
package app.channel

import android.content.Context
import android.util.Size

import androidx.lifecycle.O

import com.google.android.gms.internal.play_billing.o0_2

import app.about.AboutViewModel
import app.adjustments.Adjustment
import app.collections.EmptyItemList
import app.compose.ComposeRuntime
import app.compose.Composer
import app.context.ContextElement
import app.context.ExecutionContext
import app.edit.EditViewModel
import app.editor.EditorState
import app.editor.EditorStateRepository
import app.editor.EditorViewModel
import app.export.ExportViewModel
import app.filters.LinearFilter
import app.filters.LutFilter
import app.functions.ActionCallbackWithArg
import app.history.EditHistory
import app.home.HomeViewModel
import app.home.LibraryViewModel
import app.host.DispatcherHost
import app.lists.ValueLists
import app.node.UiNode
import app.pipeline.AdjustmentPipeline
import app.prefs.PreferenceStore
import app.qualifier.NamedQualifier
import app.resize.ResizeViewModel
import app.result.UnitResult
import app.saving.SaveScope
import app.scope.DependencyScope
import app.settings.SettingsViewModel
import app.share.ShareViewModel
import app.storage.FileStore
import app.storage.MediaLibrary
import app.textstyle.LineBreak
import app.textstyle.TextMotion
import app.tools.ToolsViewModel

/**
 * Runs one of several saver, composable and dependency-definition bodies, chosen by [caseIndex].
 */
class DefinitionDispatcher : ActionCallbackWithArg {
    /**
     * Fixed at construction and read only by invoke. A value outside 0 to 28 falls through to the
     * else branch, which behaves exactly like case 28.
     */
    val caseIndex: Int

    // Always selects case 6.
    constructor(ignored: Int) {
        caseIndex = 6
    }

    /**
     * Stores the index as given with no range check, so an out-of-range value only shows up at
     * invoke time, where it takes the else branch.
     */
    constructor(caseIndex: Int, marker: Byte) {
        this.caseIndex = caseIndex
    }

    constructor(host: DispatcherHost, caseIndex: Int) {
        this.caseIndex = caseIndex
    }

    /**
     * Each branch casts definitionBuilder and arg to its own types, so the caller must pass the
     * pair that matches caseIndex. A wrong type, or a null cast to a non-null type, throws instead
     * of returning null. Most dependency branches ignore arg.
     */
    override fun invoke(definitionBuilder: Any?, arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Flattens a span style into a 14-element list. Structured fields go through their
                // matching Savers entry with the same scope; fontStyle, fontSynthesis and
                // fontFeatureSettings are stored as they are, and the sixth entry is always -1.
                // The list has no keys, so each value is identified only by its position.
                val scope = definitionBuilder as SaveScope
                val style = arg as TextSpanStyle
                return ValueLists.of(
                    Savers.save(style.foreground.color, Savers.colorSaver, scope),
                    Savers.save(style.fontSize, Savers.textUnitSaver, scope),
                    Savers.save(style.fontWeight, Savers.fontWeightSaver, scope),
                    style.fontStyle,
                    style.fontSynthesis,
                    -1,
                    style.fontFeatureSettings,
                    Savers.save(style.letterSpacing, Savers.textUnitSaver, scope),
                    Savers.save(style.baselineShift, Savers.baselineShiftSaver, scope),
                    Savers.save(style.textGeometricTransform, Savers.textGeometricTransformSaver, scope),
                    Savers.save(style.localeList, Savers.localeListSaver, scope),
                    Savers.save(style.background, Savers.colorSaver, scope),
                    Savers.save(style.textDecoration, Savers.textDecorationSaver, scope),
                    Savers.save(style.shadow, Savers.shadowSaver, scope)
                )
            }
            1 -> {
                val scope = definitionBuilder as SaveScope
                // Saves all four link states with the same span style saver, giving a four-element
                // list in the order normal, focused, hovered, pressed.
                val linkStyles = arg as LinkStyles
                return ValueLists.of(
                    Savers.save(linkStyles.style, Savers.spanStyleSaver, scope),
                    Savers.save(linkStyles.focusedStyle, Savers.spanStyleSaver, scope),
                    Savers.save(linkStyles.hoveredStyle, Savers.spanStyleSaver, scope),
                    Savers.save(linkStyles.pressedStyle, Savers.spanStyleSaver, scope)
                )
            }
            // Pairs the platform style's value with a fresh SavedPlaceholder. definitionBuilder is
            // not used.
            2 -> return ValueLists.of((arg as PlatformParagraphStyle).value, SavedPlaceholder())
            // Returns the raw value itself rather than a list.
            3 -> return (arg as LineBreak).value
            4 -> {
                val textMotion = arg as TextMotion
                // Two-element list: linearity first, then subpixel positioning.
                return ValueLists.of(textMotion.linearity, textMotion.subpixelTextPositioning)
            }
            // Only sets the node's pending-update flag and returns the shared unit result. arg is
            // ignored.
            5 -> {
                (definitionBuilder as UiNode).updatePending = true
                return UnitResult.INSTANCE
            }
            6 -> {
                val composer = definitionBuilder as Composer
                o0_2.d(ComposeRuntime.changedFlags(1), composer)
                return UnitResult.INSTANCE
            }
            // Cases 7 to 9 each resolve the Android Context from the scope and build a LutFilter
            // starting at 0.0f. The three cases differ only in their pair of integer constants.
            7 -> {
                val scope = definitionBuilder as DependencyScope
                val context = scope.get(null, null, Context::class) as Context
                return LutFilter(0.0f, 2131230850, 2131230849, context)
            }
            8 -> {
                val scope = definitionBuilder as DependencyScope
                val context = scope.get(null, null, Context::class) as Context
                return LutFilter(0.0f, 2131230881, 2131230880, context)
            }
            9 -> {
                val scope = definitionBuilder as DependencyScope
                val context = scope.get(null, null, Context::class) as Context
                return LutFilter(0.0f, 2131231030, 2131231029, context)
            }
            // Reads nothing from either argument and builds a new filter on every call.
            10 -> return LinearFilter(0.0f)
            11 -> {
                // The new state starts with an empty entry list and a 0 by 0 image size, so a
                // reader of a fresh state sees no entries and zero width and height.
                val state = EditorState()
                state.entries = EmptyItemList.INSTANCE
                state.imageSize = Size(0, 0)
                return state
            }
            12 -> {
                val scope = definitionBuilder as DependencyScope
                // Each adjustment is resolved under its own named qualifier, so these names have
                // to match the qualifiers the adjustments were registered under. The pipeline
                // receives them in the order none, brightness, contrast, saturation, vibrance,
                // curves, hue.
                val none = scope.get(null, NamedQualifier("none"), Adjustment::class) as Adjustment
                val brightness = scope.get(null, NamedQualifier("brightness"), Adjustment::class) as Adjustment
                val contrast = scope.get(null, NamedQualifier("contrast"), Adjustment::class) as Adjustment
                val saturation = scope.get(null, NamedQualifier("saturation"), Adjustment::class) as Adjustment
                val vibrance = scope.get(null, NamedQualifier("vibrance"), Adjustment::class) as Adjustment
                val curves = scope.get(null, NamedQualifier("curves"), Adjustment::class) as Adjustment
                val hue = scope.get(null, NamedQualifier("hue"), Adjustment::class) as Adjustment
                return AdjustmentPipeline(none, brightness, contrast, saturation, vibrance, curves, hue)
            }
            // Built with no arguments; nothing is read from the scope.
            13 -> return EditHistory()
            14 -> {
                val scope = definitionBuilder as DependencyScope
                val preferences = scope.get(null, null, PreferenceStore::class) as PreferenceStore
                return HomeViewModel(preferences)
            }
            15 -> {
                val scope = definitionBuilder as DependencyScope
                val mediaLibrary = scope.get(null, null, MediaLibrary::class) as MediaLibrary
                return LibraryViewModel(mediaLibrary)
            }
            16 -> {
                val scope = definitionBuilder as DependencyScope
                // All four dependencies are resolved by type alone, with no qualifier, and passed
                // to the view model in this order.
                val savedState = scope.get(null, null, O::class) as O
                val mediaLibrary = scope.get(null, null, MediaLibrary::class) as MediaLibrary
                val history = scope.get(null, null, EditHistory::class) as EditHistory
                val pipeline = scope.get(null, null, AdjustmentPipeline::class) as AdjustmentPipeline
                return EditViewModel(savedState, mediaLibrary, history, pipeline)
            }
            17 -> {
                val scope = definitionBuilder as DependencyScope
                val state = scope.get(null, null, EditorState::class) as EditorState
                val repository = scope.get(null, null, EditorStateRepository::class) as EditorStateRepository
                return EditorViewModel(state, repository)
            }
            18 -> {
                val scope = definitionBuilder as DependencyScope
                val context = scope.get(null, null, Context::class) as Context
                return FileStore(context)
            }
            19 -> {
                val scope = definitionBuilder as DependencyScope
                // Both integers are resolved by type Int with no qualifier and converted through
                // Number before being passed as the first and second constructor arguments.
                val first = (scope.get(null, null, Int::class) as Number).toInt()
                val second = (scope.get(null, null, Int::class) as Number).toInt()
                val repository = scope.get(null, null, EditorStateRepository::class) as EditorStateRepository
                return ResizeViewModel(first, second, repository)
            }
            20 -> {
                val scope = definitionBuilder as DependencyScope
                val repository = scope.get(null, null, EditorStateRepository::class) as EditorStateRepository
                return ToolsViewModel(repository)
            }
            21 -> {
                val scope = definitionBuilder as DependencyScope
                val fileStore = scope.get(null, null, FileStore::class) as FileStore
                val preferences = scope.get(null, null, PreferenceStore::class) as PreferenceStore
                return ExportViewModel(fileStore, preferences)
            }
            // Has no dependencies and builds a new instance on each call.
            22 -> return AboutViewModel()
            23 -> {
                val scope = definitionBuilder as DependencyScope
                val savedState = scope.get(null, null, O::class) as O
                val fileStore = scope.get(null, null, FileStore::class) as FileStore
                return ShareViewModel(savedState, fileStore)
            }
            24 -> {
                val scope = definitionBuilder as DependencyScope
                val preferences = scope.get(null, null, PreferenceStore::class) as PreferenceStore
                return SettingsViewModel(preferences)
            }
            25 -> {
                val scope = definitionBuilder as DependencyScope
                val context = scope.get(null, null, Context::class) as Context
                return MediaLibrary(context)
            }
            26 -> {
                val scope = definitionBuilder as DependencyScope
                // Wraps the EditorState resolved from the scope, which is the type case 11
                // constructs.
                val state = scope.get(null, null, EditorState::class) as EditorState
                return EditorStateRepository(state)
            }
            // Returns the first argument itself. arg is unused, and any non-Boolean input fails
            // the cast.
            27 -> return definitionBuilder as Boolean
            // Case 28 and every index not listed above combine the execution context with the
            // given element and return the result.
            28 -> return (definitionBuilder as ExecutionContext).combine(arg as ContextElement)
            else -> return (definitionBuilder as ExecutionContext).combine(arg as ContextElement)
        }
    }
}
