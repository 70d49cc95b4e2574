/*
 * Draws a full-screen purchase options screen in Compose from a list of ListItem entries and the
 * one currently selected. For each option, invoke derives a title, subtitle, detail text, price,
 * badge and selected state, then passes them with a remembered click action to
 * ProductOptionScreen. The selected option then sets the primary button label and the footer text.
 * Selection, visibility and fallback settings all arrive as constructor values, and user actions
 * leave only through the callbacks. The background Box is registered as a haze source, and the
 * overlay drawn after it applies hazeEffect with the same HazeState whenever visible is true.
 */
package app.ui.options

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import app.R
import app.purchase.sync.BestValueTier
import app.purchase.sync.LifetimePeriod
import app.purchase.sync.ListItem
import app.purchase.sync.MonthlyPeriod
import app.purchase.sync.OfferItem
import app.purchase.sync.PlainItem
import app.purchase.sync.PopularTier
import app.purchase.sync.SimpleItem
import app.purchase.sync.WeeklyPeriod
import app.purchase.sync.YearlyPeriod
import app.ui.buttons.PrimaryButton
import app.ui.components.SelectionBackground
import app.ui.theme.TextStyles

/**
 * Every property is read-only, so a new selection, list or visibility reaches the screen only
 * through a new instance. A null options list draws no rows. A null selectedOption leaves the
 * button and the footer with empty text.
 */
class SelectionDialogContent(
    val hazeState: HazeState,
    val visible: Boolean,
    val onNavigateBack: () -> Unit,
    val selectedOption: ListItem?,
    val onTitleClick: () -> Unit,
    val options: List<ListItem>?,
    val allowFallback: Boolean,
    val fallbackOption: ListItem?,
    val fallbackText: String,
    val onOptionSelected: (ListItem) -> Unit,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
) {

    /**
     * The operator form lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // hazeSource makes this Box's drawing the content that the overlay's hazeEffect renders
        // through, so both must use the same hazeState. Its children stack in declaration order,
        // so the option column draws on top.
        Box(Modifier.hazeSource(hazeState).fillMaxSize()) {
            // This is drawn first, with the gradient spacer over it. The eight gradient colors are
            // spaced evenly over the height. The screen stays clear down to one seventh, darkens
            // through 0.3, 0.5 and 0.8 alpha black at two, three and four sevenths, and is solid
            // black from five sevenths down.
            SelectionBackground()

            // Darkens the lower part of the screen behind the option list
            Spacer(
                Modifier.fillMaxSize().background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.3f),
                            Color.Black.copy(alpha = 0.5f),
                            Color.Black.copy(alpha = 0.8f),
                            Color.Black,
                            Color.Black,
                            Color.Black,
                        )
                    )
                )
            )

            // Sits in the top end corner below the status bar, on a translucent black container so
            // it stays visible over the background image.
            IconButton(
                onClick = onNavigateBack,
                modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.Black.copy(alpha = 0.2f),
                    contentColor = Color.White,
                ),
                content = SelectionDialogSlots.backIcon,
            )

            // The column is anchored to the bottom and scrolls only when its content is taller
            // than the screen. navigationBarsPadding is applied before the 12dp padding, so the
            // controls clear the system bar first and are then inset further.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The title is uppercased through AnnotatedString.toUpperCase, which uses the
                    // current locale.
                    Text(
                        text = buildAnnotatedString { append(stringResource(R.string.paywall_title)) }.toUpperCase(),
                        modifier = Modifier,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = TextStyles.heading1.copy(fontSize = 24.sp, fontWeight = FontWeight.Bold),
                    )
                }

                Text(
                    text = stringResource(R.string.paywall_subtitle),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyles.heading1.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal),
                )

                // Rows are spaced 8dp apart, tighter than the 16dp between the column's other
                // sections.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Without options the list is empty, but the button, footer and links still
                    // draw.
                    if (options != null) {
                        for (option in options) {
                            // Because this when produces a value and has no else branch, these
                            // four periods must cover every case, so adding a period stops
                            // compilation here until it gets a label.
                            val title = when (option.period) {
                                WeeklyPeriod -> stringResource(R.string.paywall_weekly)
                                YearlyPeriod -> stringResource(R.string.paywall_yearly)
                                MonthlyPeriod -> stringResource(R.string.paywall_monthly)
                                LifetimePeriod -> stringResource(R.string.paywall_lifetime)
                            }

                            // Promoted options show the OfferItem subtitle, and SimpleItem or
                            // PlainItem show none. Otherwise the option's own price text is used
                            // unless the fallback applies. When it applies, the fallback option's
                            // price is shown, or null if there is no fallbackOption.
                            val subtitle = if (option.isPromoted()) {
                                when (option) {
                                    is OfferItem -> option.subtitle
                                    is SimpleItem, is PlainItem -> null
                                }
                            } else if (!option.usesFallback() || !allowFallback) {
                                option.priceText()
                            } else {
                                fallbackOption?.priceText()
                            }

                            // Only OfferItem gets detail text, and showsNote takes priority over
                            // an intro offer. With showsNote the cancel and renews notes appear on
                            // two lines. With an intro offer the trial line appears, followed by
                            // the yearly price on yearly plans. A yearly plan without either shows
                            // only the yearly price. Everything else gets null.
                            val details: AnnotatedString? = if (option is OfferItem) {
                                if (option.showsNote) {
                                    buildAnnotatedString {
                                        append(stringResource(R.string.paywall_note_cancel))
                                        append("\n")
                                        append(stringResource(R.string.paywall_note_renews))
                                    }
                                } else if (option.introOffer != null) {
                                    buildAnnotatedString {
                                        append(stringResource(R.string.paywall_trial, option.introOfferText()))
                                        // The yearly price is added on its own line and dimmed to
                                        // 0.7 alpha, so it reads as secondary to the trial text.
                                        if (option.period == YearlyPeriod) {
                                            withStyle(SpanStyle(color = Color.White.copy(alpha = 0.7f))) {
                                                append("\n")
                                                append(stringResource(R.string.paywall_yearly_price, option.regularPrice))
                                            }
                                        }
                                    }
                                } else if (option.period == YearlyPeriod) {
                                    buildAnnotatedString {
                                        withStyle(SpanStyle(color = Color.White.copy(alpha = 0.7f))) {
                                            append(stringResource(R.string.paywall_yearly_price, option.regularPrice))
                                        }
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }

                            // A price is set only for promoted options or when the fallback
                            // applies. Otherwise the option's price already appears as the
                            // subtitle. For example, a fallback option with allowFallback true
                            // shows the fallback's price as subtitle and its own as price. With
                            // allowFallback false it shows its own price as subtitle and a null
                            // price.
                            val price = if (option.isPromoted()) {
                                option.priceText()
                            } else if (option.usesFallback() && allowFallback) {
                                option.priceText()
                            } else {
                                null
                            }

                            // Because && binds tighter than ||, a row counts as selected when it
                            // is the selected option itself, or when it uses the fallback and the
                            // fallback option is the selected one.
                            val isSelected = selectedOption == option ||
                                option.usesFallback() && selectedOption == fallbackOption

                            // The first matching case wins: fallback text, then a save label for
                            // promoted options, then popular, then best value. An option matching
                            // none gets no badge.
                            val badge = if (option.usesFallback() && allowFallback) {
                                fallbackText
                            } else if (option.isPromoted()) {
                                val discountLabel = when (option) {
                                    is OfferItem -> option.discountLabel
                                    is SimpleItem, is PlainItem -> null
                                }
                                // Only OfferItem supplies a discount label. A missing label is
                                // passed to the save string as an empty argument.
                                stringResource(R.string.paywall_save, discountLabel ?: "")
                            } else if (option.tier == PopularTier) {
                                stringResource(R.string.paywall_popular)
                            } else if (option.tier == BestValueTier) {
                                stringResource(R.string.paywall_best_value)
                            } else {
                                null
                            }

                            // The click action is rebuilt only when one of these four inputs
                            // changes, so recomposition keeps handing ProductOptionScreen the same
                            // instance.
                            val onClick: () -> Unit = remember(option, allowFallback, onOptionSelected, fallbackOption) {
                                OptionClickAction(option, allowFallback, onOptionSelected, fallbackOption)
                            }

                            // The arguments are positional, so their order must match
                            // ProductOptionScreen's parameters. For example, subtitle and details
                            // would swap silently only if their types matched.
                            ProductOptionScreen(
                                Modifier.fillMaxWidth(),
                                RectangleShape,
                                title,
                                subtitle,
                                details,
                                price,
                                badge,
                                isSelected,
                                onClick,
                            )
                        }
                    }
                }

                // An OfferItem with an intro offer gets the start-trial label with its offer text.
                // All other selections get continue. The when below covers all three item types
                // with no else branch.
                val buttonText = if (selectedOption == null) {
                    null
                } else {
                    when (selectedOption) {
                        is OfferItem -> if (selectedOption.introOffer != null) {
                            stringResource(R.string.paywall_start_trial, selectedOption.introOfferText())
                        } else {
                            stringResource(R.string.paywall_continue)
                        }
                        is SimpleItem -> stringResource(R.string.paywall_continue)
                        is PlainItem -> stringResource(R.string.paywall_continue)
                    }
                }
                // A missing label is shown as empty text. The button runs onTitleClick, not
                // onOptionSelected.
                PrimaryButton(Modifier.fillMaxWidth(), buttonText ?: "", onTitleClick)

                // The footer follows the same split: trial or subscription wording for OfferItem,
                // depending on the intro offer, and one-time wording for SimpleItem and PlainItem.
                val footerText = if (selectedOption == null) {
                    null
                } else {
                    when (selectedOption) {
                        is OfferItem -> if (selectedOption.introOffer != null) {
                            stringResource(R.string.paywall_footer_trial)
                        } else {
                            stringResource(R.string.paywall_footer_subscription)
                        }
                        is SimpleItem -> stringResource(R.string.paywall_footer_one_time)
                        is PlainItem -> stringResource(R.string.paywall_footer_one_time)
                    }
                }
                // Limited to two lines, so a longer footer string is cut off.
                Text(
                    text = footerText ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyles.heading1.copy(fontSize = 12.sp, fontWeight = FontWeight.Normal),
                )

                // SpaceBetween pushes the two links to opposite edges of the full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    TextButton(onClick = onPrimaryAction, content = SelectionDialogSlots.primaryLinkLabel)
                    TextButton(onClick = onSecondaryAction, content = SelectionDialogSlots.secondaryLinkLabel)
                }
            }
        }

        // The overlay is a sibling drawn after the Box, so when visible it covers the whole
        // screen. It fades in and out linearly over 300 ms. The empty block leaves the hazeEffect
        // settings at their defaults.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.hazeEffect(hazeState) {}.fillMaxSize(),
            enter = fadeIn(tween(300, easing = LinearEasing)),
            exit = fadeOut(tween(300, easing = LinearEasing)),
            content = SelectionDialogSlots.overlayContent,
        )
    }
}
