/*
 * Supplies the composable bodies for five editor screen pieces behind one three-argument invoke.
 * The primary constructor stores a case number, an owner and five loosely typed slots, and each
 * secondary constructor fixes which argument lands in which slot. invoke switches on caseId and
 * casts p1 to that case's scope, p2 to the UiComposer and p3 to the changed-flags number. Cases 0
 * and 1 draw an image from state values, case 2 builds a column with an editor panel and a padded
 * container, case 3 shows an animated layout wired to editor actions, and every other caseId
 * builds a row of two export buttons. Callbacks are cached in the composer's remembered values and
 * rebuilt only when an object they capture changes, so the slot order set by each constructor must
 * keep matching the casts in invoke.
 */
package app.editor.actions

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import animation.AnimatedScope
import app.ads.show.AppDependencies
import app.consent.AnimatedLayoutComposable
import app.curves.PhotoState
import app.db.DataStoreEmpty
import app.editor.ContentLambda2
import app.editor.EditorActionHandler
import app.editor.EditorTask
import app.editor.EditorViewModel
import app.export.DeferredAction
import app.export.ExportComposables
import app.export.ExportViewModel
import app.ui.lambda.ArrangementSpec
import app.ui.lambda.BoxAlignment
import app.ui.lambda.ClickHandler
import app.ui.lambda.ColumnLayoutFactory
import app.ui.lambda.ColumnWeightModifier
import app.ui.lambda.DividerHelper
import app.ui.lambda.FrameScope
import app.ui.lambda.InsetValues
import app.ui.lambda.RowLayoutFactory
import app.ui.lambda.TopAppBarScope
import app.ui.support.AppUtils
import app.ui.theme.ColorPalettes
import app.ui.theme.ThemeColors
import com.google.android.gms.internal.play_billing.g1_2
import events.EventBus
import functions.ActionCallback
import functions.ActionCallbackWithArg
import functions.ComposableLambda
import geometry.PackedVector2
import graphics.ColorMath
import graphics.Shapes
import helpers.ComposeModifierHelpers
import imageview.ImageComposable
import lambdas.ComposableLambdaHelper
import material.ButtonComposable
import material.PanelState
import metadata.PhotoMetadata
import node.ComposeNodeFactories
import prefs.UiPreferences
import reflect.ClickSupplier
import runtime.ComposeUpdater
import runtime.ComposerConstants
import runtime.MutableStateValue
import runtime.StateValue
import runtime.UiComposer
import status.UiStatus
import tasks.TaskScope
import ui.AlignmentCompanion
import ui.ModifierCompanion
import unit.ColorValue

/** Composable content for several editor screen parts; [caseId] selects which one runs. */
class ScreenContent private constructor(
    @JvmField val caseId: Int,
    @JvmField val owner: Any,
    @JvmField val firstState: StateValue<*>,
    @JvmField val secondState: Any,
    @JvmField val thirdState: StateValue<*>,
    @JvmField val fourthState: Any,
    @JvmField val fifthState: Any,
) : ComposableLambda {

    /**
     * Case 0 stores the bitmap, colour, offset, rotation and scale states in firstState through
     * fifthState in that order, which is the order case 0 reads them back.
     */
    constructor(
        holder: ImageScaleHolder,
        bitmapState: StateValue<*>,
        colorState: MutableStateValue<*>,
        offsetState: StateValue<*>,
        rotationState: StateValue<*>,
        scaleState: StateValue<*>,
    ) : this(0, holder, bitmapState, colorState, offsetState, rotationState, scaleState)

    /**
     * Case 1 takes the same inputs, but the offset is a mutable state. Rotation goes to
     * thirdState, scale to fourthState and offset to fifthState. Case 1 in invoke reads those
     * exact slots, so reordering this delegation without changing invoke would make a cast fail or
     * pick up the wrong value.
     */
    constructor(
        holder: ImageScaleHolder,
        colorState: MutableStateValue<*>,
        bitmapState: StateValue<*>,
        offsetState: MutableStateValue<*>,
        rotationState: StateValue<*>,
        scaleState: StateValue<*>,
    ) : this(1, holder, bitmapState, colorState, rotationState, scaleState, offsetState)

    /**
     * Stored as caseId 4, which invoke reaches only through its else branch. firstState holds the
     * dependency state, secondState the preferences, thirdState the UI state, fourthState the
     * context and fifthState the export view model.
     */
    constructor(
        dependencies: AppDependencies,
        dependencyState: StateValue<*>,
        context: Context,
        preferences: UiPreferences,
        exportViewModel: ExportViewModel,
        uiState: StateValue<*>,
    ) : this(4, dependencies, dependencyState, preferences, uiState, context, exportViewModel)

    /**
     * caseId 3 with the editor as owner. The slots hold the reset state, panel state, selected
     * state, status state and task scope, in that order.
     */
    constructor(
        resetState: StateValue<*>,
        editor: EditorViewModel,
        scope: TaskScope,
        panelState: PanelState,
        selectedState: StateValue<*>,
        statusState: StateValue<*>,
    ) : this(3, editor, resetState, panelState, selectedState, statusState, scope)

    /**
     * caseId 2 with the editor as owner. The photo state, event bus, flag state, metadata state
     * and content state fill the five slots in that order.
     */
    constructor(
        editor: EditorViewModel,
        photoState: StateValue<*>,
        flagState: StateValue<*>,
        metadataState: StateValue<*>,
        eventBus: EventBus,
        contentState: StateValue<*>,
    ) : this(2, editor, photoState, eventBus, flagState, metadataState, contentState)

    /**
     * p1 must be the scope type the chosen case casts to, p2 a UiComposer and p3 a Number carrying
     * the changed flags, otherwise a cast throws ClassCastException. Every branch returns Unit.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (caseId) {
            0 -> {
                val frameScope = p1 as FrameScope
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()
                // When the caller leaves bits 0x06 unset, the scope's own change state is merged
                // in: 4 if the composer reports it changed, else 2. For example, flags 0x10 with
                // an unchanged scope give 0x12, and 0x12 masked by 0x13 equals 18, so the body may
                // be skipped. A changed scope gives 0x14, which masks to 0x10, so the body runs.
                // Flags of 0 give 0x02 and never skip, because bit 0x10 is missing.
                val dirty = if ((changedFlags and 0x06) == 0) {
                    changedFlags or (if (composer.changed(frameScope)) 4 else 2)
                } else changedFlags
                // Skip when nothing changed and the composer allows skipping
                if ((dirty and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Aligns the image inside the frame scope using the shared frame alignment
                    // from AlignmentCompanion.
                    val modifier = frameScope.align(ModifierCompanion.instance, AlignmentCompanion.frameAlign)
                    val bitmap = firstState.value as Bitmap
                    val packedColor = (secondState as MutableStateValue<*>).value as ColorValue
                    val colorInt = packedColor.packed
                    val offset = thirdState.value as PackedVector2
                    val rotation = ((fourthState as StateValue<*>).value as Number).toFloat()
                    val scale = ((fifthState as StateValue<*>).value as Number).toFloat()
                    // The update callback is remembered inside this group. It is rebuilt only when
                    // the holder instance changed or nothing is stored yet, so the same callback
                    // object is reused while the holder stays the same.
                    composer.startGroup(2058284999)
                    val holder = owner as ImageScaleHolder
                    val invalidate = composer.changedInstance(holder)
                    var updateFn = composer.rememberedValue()
                    if (invalidate || updateFn == ComposerConstants.Empty) {
                        // Wraps the holder's updateImageScale method as a callback; its descriptor
                        // shows that method takes a Float and returns nothing.
                        updateFn = MultiCaseAdapter(1, holder, ImageScaleHolder::class.java, "updateImageScale", "updateImageScale(F)V", 0, 0)
                        composer.updateRememberedValue(updateFn)
                    }
                    val updateImageScale = updateFn as ClickSupplier
                    composer.endGroup(false)
                    // The remembered adapter is cast to ClickSupplier above and to ActionCallback
                    // here, so MultiCaseAdapter must implement both. The argument after offset is
                    // fixed at 0f, and the two arguments after scale are null.
                    ImageComposable.image(
                        modifier, colorInt, bitmap, offset, 0f, rotation, scale, null, null,
                        updateImageScale as ActionCallback, composer, 196608
                    )
                }
                return Unit
            }

            // Draws the image the same way as case 0, but reads the offset from the mutable state
            // in fifthState and the rotation and scale from thirdState and fourthState, matching
            // the second constructor's slot layout.
            1 -> {
                val frameScope = p1 as FrameScope
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()
                val dirty = if ((changedFlags and 0x06) == 0) {
                    changedFlags or (if (composer.changed(frameScope)) 4 else 2)
                } else changedFlags
                if ((dirty and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = frameScope.align(ModifierCompanion.instance, AlignmentCompanion.frameAlign)
                    val colorInt = ((secondState as MutableStateValue<*>).value as ColorValue).packed
                    val bitmap = firstState.value as Bitmap
                    val offset = (fifthState as MutableStateValue<*>).value as PackedVector2
                    val rotation = (thirdState.value as Number).toFloat()
                    val scale = ((fourthState as StateValue<*>).value as Number).toFloat()
                    composer.startGroup(2058309447)
                    val holder = owner as ImageScaleHolder
                    val invalidate = composer.changedInstance(holder)
                    var updateFn = composer.rememberedValue()
                    if (invalidate || updateFn == ComposerConstants.Empty) {
                        // Differs from case 0's adapter only in its last argument, 1 instead of 0.
                        updateFn = MultiCaseAdapter(1, holder, ImageScaleHolder::class.java, "updateImageScale", "updateImageScale(F)V", 0, 1)
                        composer.updateRememberedValue(updateFn)
                    }
                    val updateImageScale = updateFn as ClickSupplier
                    composer.endGroup(false)
                    ImageComposable.image(
                        modifier, colorInt, bitmap, offset, 0f, rotation, scale, null, null,
                        updateImageScale as ActionCallback, composer, 196608
                    )
                }
                return Unit
            }

            // Builds a column padded from the InsetValues in p1. Inside it sits a box holding the
            // editor panel, and after the box comes a padded container whose content is built by
            // ContentLambda2.
            2 -> {
                val columnScope = p1 as InsetValues
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()
                val dirty = if ((changedFlags and 0x06) == 0) {
                    changedFlags or (if (composer.changed(columnScope)) 4 else 2)
                } else changedFlags
                if ((dirty and 0x13) == 18 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillMod = androidx.compose.foundation.layout.d_2.a
                    // Only the top inset from p1 is passed here; the other three values are 0f.
                    val padded = androidx.compose.foundation.layout.a_2.j(fillMod, 0f, columnScope.top(), 0f, 0f, 13)
                    val colLayout = ColumnLayoutFactory.create(ArrangementSpec.columnArrangement, AlignmentCompanion.columnAlign, composer, 0)
                    val columnHashCode = composer.keyHash.hashCode()
                    val compositionLocalMap = composer.localMap()
                    val layoutModifier = ComposeModifierHelpers.materialize(composer, padded)
                    // Both nodes in this case use this factory when the composer is inserting.
                    // Otherwise the existing node is reused in place.
                    val constructor = ComposeNodeFactories.factory
                    // Column node
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, local map and modifier are applied to the node just opened.
                    // The key-hash step runs only when inserting or when the stored value no
                    // longer equals the current key hash.
                    ComposeUpdater.set(ComposeNodeFactories.setMeasurePolicy, composer, colLayout)
                    ComposeUpdater.set(ComposeNodeFactories.setLocalMap, composer, compositionLocalMap)
                    val globalPositionSetter = ComposeNodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHashCode) {
                        g1_2.q(columnHashCode, composer, columnHashCode, globalPositionSetter)
                    }
                    ComposeUpdater.set(ComposeNodeFactories.setModifier, composer, layoutModifier)
                    // The inner box modifier wraps the column's fill modifier with
                    // ColumnWeightModifier and then applies AppUtils.withTint with Shapes.plain.
                    val topRowWeight = ColumnWeightModifier.wrap(fillMod)
                    val topRowAlignment = Shapes.plain
                    val topRowModifier = AppUtils.withTint(topRowWeight, topRowAlignment)
                    val rowAlignSpec = BoxAlignment.measurePolicy(AlignmentCompanion.stackAlign, false)
                    val topRowHashCode = composer.keyHash.hashCode()
                    val topRowTarget = composer.localMap()
                    val topRowLayoutFactory = ComposeModifierHelpers.materialize(composer, topRowModifier)
                    // Inner box node
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(ComposeNodeFactories.setMeasurePolicy, composer, rowAlignSpec)
                    ComposeUpdater.set(ComposeNodeFactories.setLocalMap, composer, topRowTarget)
                    if (composer.inserting || composer.rememberedValue() != topRowHashCode) {
                        g1_2.q(topRowHashCode, composer, topRowHashCode, globalPositionSetter)
                    }
                    ComposeUpdater.set(ComposeNodeFactories.setModifier, composer, topRowLayoutFactory)
                    val bottomRowModifier = AppUtils.withTint(androidx.compose.foundation.layout.d_2.b, topRowAlignment)
                    val photoState = firstState.value as PhotoState
                    val flagState: MutableStateValue<*> = thirdState as MutableStateValue<*>
                    val metadataFlag = flagState.value as Boolean
                    val editor = owner as EditorViewModel
                    // The editor's source string is parsed into a Uri again on every pass that is
                    // not skipped, and the panel receives the parsed value.
                    val imageUri = Uri.parse(editor.source.uri)
                    val metadata = (fourthState as StateValue<*>).value as PhotoMetadata
                    // Three callbacks are remembered in separate groups, each keyed on the editor
                    // instance. A new editor rebuilds all three, while an unchanged editor keeps
                    // the cached objects.
                    composer.startGroup(712505604)
                    val rotateCallback = composer.changedInstance(editor)
                    var rotateCallbackValue = composer.rememberedValue()
                    val empty = ComposerConstants.Empty
                    if (rotateCallback || rotateCallbackValue == empty) {
                        rotateCallbackValue = EditorActionHandler(editor, 0)
                        composer.updateRememberedValue(rotateCallbackValue)
                    }
                    val onRotate = rotateCallbackValue as ActionCallback
                    composer.endGroup(false)
                    composer.startGroup(712510276)
                    val flipCallback = composer.changedInstance(editor)
                    var flipCallbackValue = composer.rememberedValue()
                    if (flipCallback || flipCallbackValue == empty) {
                        flipCallbackValue = EditorActionHandler(editor, 1)
                        composer.updateRememberedValue(flipCallbackValue)
                    }
                    val onFlip = flipCallbackValue as ActionCallback
                    composer.endGroup(false)
                    composer.startGroup(712514728)
                    val resetCallback = composer.changedInstance(editor)
                    var resetCallbackValue = composer.rememberedValue()
                    if (resetCallback || resetCallbackValue == empty) {
                        // The third callback is a ClickHandler cast to ActionCallbackWithArg,
                        // unlike the two EditorActionHandler callbacks cast to ActionCallback.
                        resetCallbackValue = ClickHandler(13, editor)
                        composer.updateRememberedValue(resetCallbackValue)
                    }
                    val onReset = resetCallbackValue as ActionCallbackWithArg
                    composer.endGroup(false)
                    ComposeModifierHelpers.editorPanel(
                        bottomRowModifier, photoState, metadataFlag, imageUri,
                        metadata, onRotate, onFlip, onReset, composer, 6
                    )
                    // Closes the inner box node, so the container below becomes the column's next
                    // child rather than a child of the box.
                    composer.endGroup(true)
                    // The container colour comes from the theme palette consumed through
                    // ColorPalettes.local. Its content lambda captures the event bus, the editor,
                    // the flag state and the content state from fifthState.
                    AppUtils.paddedContainer(
                        null,
                        0f,
                        (composer.consume(ColorPalettes.local) as ThemeColors).container,
                        ComposableLambdaHelper.create(
                            -1107084491,
                            ContentLambda2(
                                secondState as EventBus,
                                editor,
                                flagState,
                                fifthState as StateValue<*>,
                                0
                            ),
                            composer
                        ),
                        composer,
                        3072
                    )
                    // Closes the column node opened at the start of this case.
                    composer.endGroup(true)
                }
                return Unit
            }

            // Has no skip check: the body runs on every call, and the flags in p3 are converted
            // but discarded.
            3 -> {
                val animatedScope = p1 as AnimatedScope
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val fillMod = androidx.compose.foundation.layout.d_2.b
                composer.startGroup(1436354711)
                val resetState = firstState
                // The reset action is keyed with changed on the state object itself, while the
                // later actions in this case use changedInstance on the objects they capture.
                val invalidate = composer.changed(resetState)
                var resetAction = composer.rememberedValue()
                val empty = ComposerConstants.Empty
                if (invalidate || resetAction == empty) {
                    resetAction = DataStoreEmpty(resetState, 6)
                    composer.updateRememberedValue(resetAction)
                }
                val onReset = resetAction as () -> Unit
                composer.endGroup(false)
                // Both values are read fresh on every call and passed straight to the animated
                // layout.
                val selectedFlag = thirdState.value as Boolean
                val exportStatus = (fourthState as StateValue<*>).value as UiStatus
                composer.startGroup(1436358837)
                val pickerAction = owner as EditorViewModel
                val wallpaperActionInvalidate = composer.changedInstance(pickerAction)
                var wallpaperAction = composer.rememberedValue()
                if (wallpaperActionInvalidate || wallpaperAction == empty) {
                    wallpaperAction = EditorActionHandler(pickerAction, 5)
                    composer.updateRememberedValue(wallpaperAction)
                }
                val onWallpaperAction = wallpaperAction as ActionCallback
                composer.endGroup(false)
                composer.startGroup(1436362133)
                val applyAction = composer.changedInstance(pickerAction)
                var applyActionValue = composer.rememberedValue()
                if (applyAction || applyActionValue == empty) {
                    applyActionValue = EditorActionHandler(pickerAction, 6)
                    composer.updateRememberedValue(applyActionValue)
                }
                val onApplyAction = applyActionValue as ActionCallback
                composer.endGroup(false)
                composer.startGroup(1436365696)
                val lambdaFlag = composer.changedInstance(pickerAction)
                var lambdaFlagValue = composer.rememberedValue()
                if (lambdaFlag || lambdaFlagValue == empty) {
                    // The dismiss action is an EditorTask, created with case number 6 like the
                    // EditorActionHandler above it.
                    lambdaFlagValue = EditorTask(pickerAction, 6)
                    composer.updateRememberedValue(lambdaFlagValue)
                }
                val dismissAction = lambdaFlagValue as () -> Unit
                composer.endGroup(false)
                composer.startGroup(1436368582)
                val coroutineScope = fifthState as TaskScope
                val coroutineConstructor = composer.changedInstance(coroutineScope)
                val exportViewModelConstructor = secondState as PanelState
                // The launcher captures the scope, panel state and editor together, so a change in
                // any one of the three rebuilds it. Kotlin's or on Booleans does not
                // short-circuit, so all three checks are evaluated every time.
                val coroutineEscape = coroutineConstructor or composer.changed(exportViewModelConstructor) or
                        composer.changedInstance(pickerAction)
                var wallpaperLauncher = composer.rememberedValue()
                if (coroutineEscape || wallpaperLauncher == empty) {
                    wallpaperLauncher = DrawerSetup(coroutineScope, exportViewModelConstructor, pickerAction, 10)
                    composer.updateRememberedValue(wallpaperLauncher)
                }
                val onWallpaperLaunch = wallpaperLauncher as () -> Unit
                composer.endGroup(false)
                // Receives 0L as its second argument, the reset callback, the selected flag and
                // export status, then the four editor callbacks.
                AnimatedLayoutComposable.show(
                    fillMod,
                    0L,
                    onReset,
                    selectedFlag,
                    exportStatus,
                    onWallpaperAction,
                    onApplyAction,
                    dismissAction,
                    onWallpaperLaunch,
                    composer,
                    6
                )
                return Unit
            }

            else -> {
                // Reached for caseId 4 and for any other value outside 0 to 3. It skips only when
                // p3 has bit 0x10 set and bit 0x01 clear, so 0x10 masked by 0x11 gives 16, and the
                // composer must also allow skipping. Unlike cases 0 to 2, no scope change is
                // merged into the flags first.
                val topAppBarScope = p1 as TopAppBarScope
                val composer = p2 as UiComposer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val rowArrangement = AlignmentCompanion.rowAlign
                    // Children of the row are spaced with ArrangementSpec.spaced(8) and aligned
                    // with the shared row alignment.
                    val rowSpacing = ArrangementSpec.spaced(8)
                    val fillModifier = ModifierCompanion.instance
                    val rowSpec = RowLayoutFactory.create(rowSpacing, rowArrangement, composer, 54)
                    val rowHashCode = composer.keyHash.hashCode()
                    val rowCompositionLocalMap = composer.localMap()
                    val rowModifier = ComposeModifierHelpers.materialize(composer, fillModifier)
                    val constructor = ComposeNodeFactories.factory
                    // Row node holding the two action buttons
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(ComposeNodeFactories.setMeasurePolicy, composer, rowSpec)
                    ComposeUpdater.set(ComposeNodeFactories.setLocalMap, composer, rowCompositionLocalMap)
                    val globalPositionSetter = ComposeNodeFactories.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHashCode) {
                        g1_2.q(rowHashCode, composer, rowHashCode, globalPositionSetter)
                    }
                    ComposeUpdater.set(ComposeNodeFactories.setModifier, composer, rowModifier)
                    // The first button's save action is keyed on all six captured values, and a
                    // change in any of them creates a new DeferredAction.
                    composer.startGroup(-638006840)
                    val exportScreenLambda = owner as AppDependencies
                    val screenLambdaInvalidate = composer.changedInstance(exportScreenLambda)
                    val appDependencies = firstState
                    val dependenciesInvalidate = screenLambdaInvalidate or composer.changed(appDependencies)
                    val context = fourthState as Context
                    val contextInvalidate = dependenciesInvalidate or composer.changedInstance(context)
                    val uiState = thirdState
                    val uiStateInvalidate = contextInvalidate or composer.changed(uiState)
                    val toBoolean = fifthState as ExportViewModel
                    val exportViewModelInvalidate = uiStateInvalidate or composer.changedInstance(toBoolean)
                    val coroutineScope = secondState as UiPreferences
                    val coroutineScopeInvalidate = exportViewModelInvalidate or composer.changedInstance(coroutineScope)
                    var wallpaperAction = composer.rememberedValue()
                    val empty = ComposerConstants.Empty
                    if (coroutineScopeInvalidate || wallpaperAction == empty) {
                        // Arguments go in this order: dependencies, dependency state, context,
                        // export view model, preferences, UI state.
                        wallpaperAction = DeferredAction(exportScreenLambda, appDependencies, context, toBoolean, coroutineScope, uiState)
                        composer.updateRememberedValue(wallpaperAction)
                    }
                    val saveAction = wallpaperAction as () -> Unit
                    composer.endGroup(false)
                    ButtonComposable.button(saveAction, null, false, null, null, null, ExportComposables.firstButton, composer, 805306368, 510)
                    // A divider sits between the two buttons. It uses the theme outline colour
                    // passed through ColorMath.fade with 0.7f, together with Shapes.plain.
                    DividerHelper.divider(
                        composer,
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.d_2.g(1), 14),
                            ColorMath.fade(0.7f, (composer.consume(ColorPalettes.local) as ThemeColors).outline),
                            Shapes.plain
                        )
                    )
                    composer.startGroup(-637936130)
                    // Checks the same six inputs as the first action, in a different order, so
                    // either action is rebuilt under the same conditions.
                    val letterpadLambdaInvalidate = composer.changedInstance(exportScreenLambda) or composer.changed(appDependencies) or
                            composer.changedInstance(context) or composer.changed(uiState) or
                            composer.changedInstance(coroutineScope) or composer.changedInstance(toBoolean)
                    var letterpadAction = composer.rememberedValue()
                    if (letterpadLambdaInvalidate || letterpadAction == empty) {
                        // Here the preferences come before the export view model, the reverse of
                        // the first action's order. Both actions otherwise capture the same
                        // values.
                        letterpadAction = DeferredAction(exportScreenLambda, appDependencies, context, coroutineScope, toBoolean, uiState)
                        composer.updateRememberedValue(letterpadAction)
                    }
                    val letterpadSave = letterpadAction as () -> Unit
                    composer.endGroup(false)
                    ButtonComposable.button(letterpadSave, null, false, null, null, null, ExportComposables.secondButton, composer, 805306368, 510)
                    // Closes the row node opened above, after both buttons and the divider have
                    // been added.
                    composer.endGroup(true)
                }
                return Unit
            }
        }
    }
}
