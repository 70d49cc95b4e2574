/*
 * Serves as a two-argument composable callback that takes a Composer and change flags, then picks
 * its body by caseId. Case 0 shows one gradient choice as an image item. The item is marked
 * selected when the shared state holds an equal gradient, and its click handler is kept across
 * recompositions. Any other caseId draws a Surface in the theme background color. The Surface
 * holds a remembered lambda built from a wizard step, a callback and the same state.
 */
package app.choice

import app.aspect.LinearGradient
import app.onboarding.WizardStep
import app.onboarding.WizardStepLayout
import app.ui.theme.ColorPalette
import app.ui.theme.ColorPalettes
import composables.ComposableLambdas
import functions.ActionCallbackWithArg
import itemviews.ImageComposable
import runtime.Composer
import runtime.ComposerDefaults
import runtime.StateValue
import surfaces.ComposeUtils

    /**
     * target and scope are cast differently per case: to a LinearGradient and an AdHolder for case
     * 0, and to a WizardStep and a no-argument function otherwise.
     */
    class ContentStateLambda(val target: Any?, val scope: Any?, val valueState: StateValue, val caseId: Int) : ActionCallbackWithArg {
        
        override fun invoke(o: Any?, o1: Any?): Any? {
            when (caseId) {
                0 -> {
                    val composer: Composer = o as Composer
                    // The group is skipped only when the flags' low two bits equal 2 and the
                    // composer allows skipping. For example, flags 6 give 6 and 3 = 2 and can
                    // skip, while 7 gives 3 and recomposes.
                    if (((o1 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        val value: StateValue = valueState
                        val value1: LinearGradient? = value.value as LinearGradient?
                        val s: LinearGradient = target as LinearGradient
                        // Selection is plain equality, so a null or different state value leaves
                        // the item unselected.
                        val b: Boolean = value1 == s
                        // This group is closed by the endGroup call after the handler is read, and
                        // the two calls must stay paired.
                        composer.startReplaceGroup(-1711024985)
                        val j1: AdHolder = scope as AdHolder
                        // The non-short-circuit or runs both checks on every pass.
                        val changed: Boolean = composer.changedInstance(j1) or composer.changed(s)
                        var remembered: Any? = composer.rememberedValue()
                        // Reuse the remembered click handler unless its inputs changed.
                        if (changed || remembered === ComposerDefaults.Empty) {
                            remembered = ChoiceItemHandler(j1, 0, s)
                            composer.updateRememberedValue(remembered)
                        }
                        val function = remembered as () -> Any?
                        composer.endGroup(false)
                        ImageComposable.Item(s, b, function, composer, 0)
                    }
                }
                else -> {
                    val composer: Composer = o as Composer
                    if (((o1 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd()
                    } else {
                        ComposeUtils.Surface(
                            null,
                            0.0f,
                            (composer.consume(ColorPalettes.localColorScheme) as ColorPalette).background,
                            ComposableLambdas.rememberLambda(
                                589487615,
                                WizardStepLayout(
                                    target as WizardStep,
                                    scope as () -> Any?,
                                    valueState
                                ),
                                composer
                            ),
                            composer,
                            3072
                        )
                    }
                }
            }
            return Unit
        }
    }
