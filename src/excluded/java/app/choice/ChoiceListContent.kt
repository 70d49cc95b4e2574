/*
 * Renders one cell of a lazy list from the item at the given index, with one of two layouts picked
 * by variant. Both paths first merge the caller's change flags with the composer's own change
 * checks into a dirty mask, then either emit content or skip to the end of the group. Variant 0
 * emits a centered column: a clickable marker (a bordered spacer, or a tinted icon for the two
 * built-in choices) above a small label. Other variants remember a tooltip state and position and
 * pass a ChoiceCardContent block to a tooltip box. The shared selection value decides between full
 * primary colour and a faded one, and click handlers are remembered per state and item.
 */
package app.choice

import androidx.compose.foundation.BorderModifierNodeElement

import com.google.android.gms.internal.play_billing.g1_2

import core.Done

import functions.QuadFunction

import graphics.Colors
import graphics.Shapes
import graphics.SolidBrush

import helpers.Modifiers

import kotlin.jvm.functions.Function0

import lambdas.ComposableBlocks

import layout.Arrangements
import layout.ColumnPolicies
import layout.Spacers

import lazy.ItemScope

import material.Icons
import material.Texts
import material.TooltipBoxes
import material.TooltipPosition
import material.TooltipSpacing
import material.TooltipStateHolder

import model.ChoiceItem
import model.ChoiceSection
import model.CustomChoice
import model.StandardChoice

import node.NodeSetters

import platform.PlatformLocals

import resources.Painters

import runtime.ComposerState
import runtime.Markers
import runtime.MutableValue
import runtime.Updaters

import shared.SharedLocks

import text.LabelStyle

import theme.AppColors
import theme.ColorLocals
import theme.Typography

import ui.Alignments
import ui.ModifierRoot

import density.ScreenDensity

import units.TextUnits

/**
 * Lazy grid item content. Variant 0 renders a single choice card with its label,
 * any other variant renders a choice section wrapped in a tooltip box.
 */
class ChoiceListContent(
    @JvmField val items: List<*>,
    @JvmField val state: ViewModelHolder,
    @JvmField val selection: MutableValue<*>,
    @JvmField val variant: Int,
) : QuadFunction {

    /**
     * Arguments arrive untyped and are cast in place as scope, index, composer and the caller's
     * change flags. A wrong type throws ClassCastException, and an index outside items throws
     * IndexOutOfBoundsException at the lookup below.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        val done = Done.value
        val empty = Markers.empty
        when (variant) {
            0 -> {
                val scope = arg1 as ItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as ComposerState
                val changedFlags = (arg4 as Number).toInt()
                var dirty: Int
                // When the caller leaves the scope bits (mask 6) unset, the composer is asked
                // directly: 4 is merged in for changed and 2 for unchanged. The index bits (mask
                // 0x30) get 32 or 16 in the same way.
                if ((changedFlags and 6) == 0) {
                    dirty = changedFlags or (if (!composer.changed(scope)) 2 else 4)
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                // Worked case: flags 0 with scope and index unchanged give dirty 2 or 16, which is
                // 18, and 18 and 0x93 is 18, not 146, so the second argument is true. If the
                // caller had passed 128, dirty becomes 146 and the second argument turns false.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as ChoiceItem
                    composer.startGroup(-2046180698)
                    composer.startGroup(-2144217360)
                    // The aspect ratio is stored in this group's slot on first composition. Later
                    // recompositions reuse it rather than calling aspectRatio again.
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = item.aspectRatio()
                        composer.updateRememberedValue(remembered)
                    }
                    val aspectRatio = remembered as Float?
                    composer.end(false)
                    val spacing = Arrangements.spacedBy(12f)
                    val center = Alignments.center
                    val root = ModifierRoot.empty
                    // The column gets 12 units of spacing between children, with children
                    // centered.
                    val policy = ColumnPolicies.columnPolicy(spacing, center, composer, 54)
                    val keyHash = composer.keyHash.hashCode()
                    val locals = composer.currentLocals()
                    val modifier = Modifiers.materialize(composer, root)
                    val factory = NodeSetters.factory
                    // Node setup must run in this order: create or reuse the node, then apply
                    // policy, locals, key hash and modifier, before any child is emitted.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(NodeSetters.setPolicy, composer, policy)
                    Updaters.set(NodeSetters.setLocals, composer, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is rewritten only on insertion or when the stored value differs
                    // from the current one.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        g1_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updaters.set(NodeSetters.setModifier, composer, modifier)
                    // Every item except the StandardChoice and CustomChoice singletons gets a
                    // bordered, clickable spacer. Those two get a clickable tinted icon loaded
                    // from iconRes.
                    if (item != StandardChoice.instance && item != CustomChoice.instance) {
                        composer.startGroup(-1504621933)
                        // Size 24 and the remembered aspect ratio feed the modifier that the
                        // border is appended to; a null ratio falls back to 1.0.
                        val sized = androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.d_2.g(24f),
                            aspectRatio ?: 1.0f,
                        )
                        val borderWidth = 2f
                        val borderColor: Long
                        // Selection uses equals against the shared value, so the selected item's
                        // border uses primary and every other item uses primary at 40 percent
                        // alpha.
                        if (selection.getValue() == item) {
                            composer.startGroup(-1711093000)
                            borderColor = (composer.consume(ColorLocals.current) as AppColors).primary
                        } else {
                            composer.startGroup(-1711091622)
                            borderColor = Colors.withAlpha(0.4f, (composer.consume(ColorLocals.current) as AppColors).primary)
                        }
                        composer.end(false)
                        val shape = Shapes.rectangle
                        val brush = SolidBrush(borderColor)
                        val bordered = sized.then(BorderModifierNodeElement(borderWidth, brush, shape))
                        composer.startGroup(-1711085287)
                        // The click action is rebuilt only when the state instance or the item
                        // changes. Otherwise the remembered instance is reused, so the clickable
                        // modifier sees a stable lambda.
                        val changed = composer.changedInstance(state) or composer.changed(item)
                        var rememberedClick = composer.rememberedValue()
                        if (changed || rememberedClick === empty) {
                            rememberedClick = ChoiceClickAction(state, item, 1)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onClick = rememberedClick as Function0<*>
                        composer.end(false)
                        Spacers.spacer(composer, androidx.compose.foundation.a_2.e(15, bordered, onClick, false))
                        // Closes the bordered branch group. Every startGroup above must be matched
                        // by an end in the same order, so an early return inside a branch would
                        // leave the composer unbalanced.
                        composer.end(false)
                    } else {
                        composer.startGroup(-1505391663)
                        val sized = androidx.compose.foundation.layout.d_2.e(root, 24f)
                        composer.startGroup(-1711122791)
                        val changed = composer.changedInstance(state) or composer.changed(item)
                        var rememberedClick = composer.rememberedValue()
                        if (changed || rememberedClick === empty) {
                            rememberedClick = ChoiceClickAction(state, item, 0)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onClick = rememberedClick as Function0<*>
                        composer.end(false)
                        val clickable = androidx.compose.foundation.a_2.e(15, sized, onClick, false)
                        val painter = Painters.painterResource(item.iconRes, composer)
                        val tint: Long
                        if (selection.getValue() == item) {
                            composer.startGroup(-1711110472)
                            tint = (composer.consume(ColorLocals.current) as AppColors).primary
                            composer.end(false)
                        } else {
                            composer.startGroup(-1711107974)
                            tint = Colors.withAlpha(0.4f, (composer.consume(ColorLocals.current) as AppColors).primary)
                            composer.end(false)
                        }
                        // The icon has no content description. Its tint follows the same selected
                        // or 40 percent alpha rule as the border.
                        Icons.icon(painter, null, clickable, tint, composer, 48)
                        composer.end(false)
                    }
                    val label = item.label
                    // The label style starts from the body typography with its size changed to 12
                    // sp.
                    val labelStyle = LabelStyle.copyDefault(
                        Typography.body, 0L, TextUnits.sp(12), null, null, 0L, null, 0L, null, 16777213,
                    )
                    Texts.text(
                        label, null, (composer.consume(ColorLocals.current) as AppColors).textPrimary, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530,
                    )
                    // Ending with true closes the node started for the column. The next end closes
                    // the outer item group opened before the aspect-ratio slot.
                    composer.end(true)
                    composer.end(false)
                } else {
                    // On skip, the whole item group keeps its previous output.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val scope = arg1 as ItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as ComposerState
                val changedFlags = (arg4 as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    // Same dirty-flag merge as variant 0, with the condition written the other way
                    // round but the same 4 or 2 result.
                    dirty = changedFlags or (if (composer.changed(scope)) 4 else 2)
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val section = items[index] as ChoiceSection
                    composer.startGroup(-2043210278)
                    val tooltipSize = TooltipBoxes.defaultSize
                    val mutex = SharedLocks.global
                    // The tooltip state is rebuilt only on first composition or when the composer
                    // reports a change for the constant false or for the global lock instance.
                    val changed = composer.changedBoolean(false) or composer.changed(mutex)
                    var rememberedState = composer.rememberedValue()
                    if (changed || rememberedState === empty) {
                        rememberedState = TooltipStateHolder(mutex)
                        composer.updateRememberedValue(rememberedState)
                    }
                    val tooltipState = rememberedState as TooltipStateHolder
                    val spacing = TooltipSpacing.value
                    // The offset is 8 converted to pixels with the current screen density. The
                    // position is recreated whenever that pixel value changes, for example after a
                    // density change.
                    val offset = (composer.consume(PlatformLocals.density) as ScreenDensity).toPx(8f)
                    val offsetChanged = composer.changedInt(offset)
                    var rememberedPosition = composer.rememberedValue()
                    if (offsetChanged || rememberedPosition === empty) {
                        rememberedPosition = TooltipPosition(offset)
                        composer.updateRememberedValue(rememberedPosition)
                    }
                    val position = rememberedPosition as TooltipPosition
                    val sharedContent = ChoiceSingletons.sharedContent
                    // The tooltip box receives a ChoiceCardContent block that captures the
                    // section, state and selection, remembered under a fixed key.
                    TooltipBoxes.tooltipBox(
                        position, tooltipState, null, false, false,
                        ComposableBlocks.remember(1536527450, ChoiceCardContent(section, state, selection, 0), composer),
                        composer, 1572912,
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both variants return the same Done value whether they composed or skipped.
        return done
    }
}
