/*
 * Acts as one function object whose behavior is picked by the integer kind given at construction,
 * with invoke running the one branch that matches it. Most branches rebuild Compose text values
 * (offsets, text units, shadows, locales, annotation ranges, paragraph and span styles) from list
 * forms where false marks an unspecified value and null an absent one. Nested entries are handed
 * to the library savers' restore. The other branches act on the argument they receive: they
 * register Koin definitions into a Module, set a haze effect's alpha and background, add x and y
 * elements to a serial descriptor, or log a review result. Branches that only act return Unit, and
 * a kind with no branch returns a Boolean instead.
 */
package app.channel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotationRangeSaver
import androidx.compose.ui.text.AnnotationType
import androidx.compose.ui.text.ClickableSaver
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkSaver
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.ParagraphStyleSaver
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.StringAnnotation
import androidx.compose.ui.text.TextLinkStylesSaver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.UrlAnnotationSaver
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotationSaver
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import app.adjust.ImageAdjustment
import app.billing.BillingRepository
import app.billing.OfferingsRepository
import app.ui.options.PaywallViewModel
import app.crop.CropViewModel
import app.data.ImageRepository
import app.data.SettingsRepository
import app.definitions.AdjustmentDefinitions
import app.di.MainDefinitions
import app.editor.AdjustViewModel
import app.editor.EditorViewModel
import app.export.ExportViewModel
import app.filters.FiltersViewModel
import app.gallery.GalleryViewModel
import app.history.HistoryViewModel
import app.home.HomeViewModel
import app.logging.AppLogger
import app.onboarding.OnboardingViewModel
import app.presets.PresetsViewModel
import app.render.AdjustmentFactory
import app.review.ReviewRepository
import app.settings.SettingsViewModel
import app.ui.HazeBackgroundColor
import app.ui.MainViewModel
import com.revenuecat.purchases.PurchasesError
import dev.chrisbanes.haze.HazeEffectScope
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Because kind is fixed per instance, each instance stands for exactly one branch of invoke, and
 * the same class can serve as many different lambdas; a kind with no matching branch falls to the
 * else branch rather than throwing.
 */
public class MessageHandler(@JvmField public val kind: Int) : (Any?) -> Any {

    /**
     * Registers four repositories with single, so a Koin container builds each one on first
     * request and reuses it, and twelve view models with factory, so every request builds a new
     * one. Each definition is a ModuleDefinitions built from a distinct number and a zero byte,
     * passed through as they stand. Called only from kind 28.
     */
    private fun declareAppModule(module: Module) {
        module.single<SettingsRepository>(definition = ModuleDefinitions(18, 0.toByte()))
        module.single<ImageRepository>(definition = ModuleDefinitions(25, 0.toByte()))
        module.single<BillingRepository>(definition = ModuleDefinitions(26, 0.toByte()))
        module.single<OfferingsRepository>(definition = ModuleDefinitions(11, 0.toByte()))
        module.factory<HomeViewModel>(definition = ModuleDefinitions(12, 0.toByte()))
        module.factory<GalleryViewModel>(definition = ModuleDefinitions(13, 0.toByte()))
        module.factory<EditorViewModel>(definition = ModuleDefinitions(14, 0.toByte()))
        module.factory<AdjustViewModel>(definition = ModuleDefinitions(15, 0.toByte()))
        module.factory<CropViewModel>(definition = ModuleDefinitions(16, 0.toByte()))
        module.factory<PaywallViewModel>(definition = ModuleDefinitions(17, 0.toByte()))
        module.factory<FiltersViewModel>(definition = ModuleDefinitions(19, 0.toByte()))
        module.factory<ExportViewModel>(definition = ModuleDefinitions(20, 0.toByte()))
        module.factory<SettingsViewModel>(definition = ModuleDefinitions(21, 0.toByte()))
        module.factory<OnboardingViewModel>(definition = ModuleDefinitions(22, 0.toByte()))
        module.factory<PresetsViewModel>(definition = ModuleDefinitions(23, 0.toByte()))
        module.factory<HistoryViewModel>(definition = ModuleDefinitions(24, 0.toByte()))
    }

    /**
     * Every branch casts p0 to the type it expects, so an argument of another type throws
     * ClassCastException, and list-based branches throw IndexOutOfBoundsException when the list is
     * shorter than the highest index they read.
     */
    override operator fun invoke(p0: Any?): Any {
        return when (kind) {
            0 -> {
                // The float is the shift multiplier, so 0.5f gives BaselineShift(0.5f).
                BaselineShift(p0 as Float)
            }

            1 -> {
                // Expects a two-entry list [start, end]; for example [2, 5] gives TextRange(2, 5).
                val list = p0 as List<*>
                val start = list[0] as Int
                val end = list[1] as Int
                TextRange(start, end)
            }

            2 -> {
                val list = p0 as List<*>
                val colorValue = list[0]
                // A color entry is null, false for Color.Unspecified, or an ARGB Int; a null entry
                // reaches the !! below and throws NullPointerException.
                val color = when {
                    colorValue == null -> null
                    colorValue == false -> Color.Unspecified
                    else -> Color(colorValue as Int)
                }!!
                val offsetValue = list[1]
                // Only null is rejected here; false is passed on to Offset.Saver, the same form
                // that branch 5 turns into Offset.Unspecified.
                val offset = (if (offsetValue != null) Offset.Saver.restore(offsetValue) else null)!!
                val blurRadius = list[2] as Float
                Shadow(color, offset, blurRadius)
            }

            3 -> {
                // false stands for TextUnit.Unspecified; otherwise the list is [value, unit type],
                // so [16f, TextUnitType.Sp] gives 16.sp.
                if (p0 == false) {
                    TextUnit.Unspecified
                } else {
                    val list = p0 as List<*>
                    val value = list[0] as Float
                    val unitType = list[1] as TextUnitType
                    TextUnit(value, unitType)
                }
            }

            4 -> {
                val list = p0 as List<*>
                val url = list[0] as String
                val stylesValue = list[1]
                // Styles may be false or null, and either one leaves the link without styles.
                val styles = if (stylesValue != false && stylesValue != null) TextLinkStylesSaver.restore(stylesValue) else null
                LinkAnnotation.Url(url, styles)
            }

            5 -> {
                // false restores Offset.Unspecified; otherwise the list is [x, y], so [3f, 4f]
                // gives Offset(3f, 4f).
                if (p0 == false) {
                    Offset.Unspecified
                } else {
                    val list = p0 as List<*>
                    val x = list[0] as Float
                    val y = list[1] as Float
                    Offset(x, y)
                }
            }

            6 -> {
                val list = p0 as List<*>
                // The list is presized to the input; every entry must be a saved locale that is
                // neither false nor null, or the !! throws.
                val locales = ArrayList<Locale>(list.size)
                for (index in 0 until list.size) {
                    val item = list[index]
                    val locale = if (item == false || item == null) null else Locale.Saver.restore(item)
                    locales.add(locale!!)
                }
                LocaleList(locales)
            }

            7 -> {
                val list = p0 as List<*>
                val ranges = ArrayList<AnnotatedString.Range<out Any>>(list.size)
                for (index in 0 until list.size) {
                    val item = list[index]
                    // Ranges are restored through AnnotationRangeSaver in input order, and the
                    // returned list keeps that order, so range positions match the saved list.
                    val range = if (item == false || item == null) null else AnnotationRangeSaver.restore(item)
                    ranges.add(range!!)
                }
                ranges
            }

            8 -> {
                // The string is a language tag such as "en-US".
                Locale(p0 as String)
            }

            9 -> {
                // The list holds alignment, trim and mode in that order; the style is built from
                // the first two.
                val list = p0 as List<*>
                val alignment = list[0] as LineHeightStyle.Alignment
                val trim = list[1] as LineHeightStyle.Trim
                list[2] as LineHeightStyle.Mode
                LineHeightStyle(alignment, trim)
            }

            10 -> {
                val list = p0 as List<*>
                // The layout is [type, value, start, end, tag]; the type decides which saver
                // restores the value at index 1.
                val type = list[0] as AnnotationType
                val start = list[2] as Int
                val end = list[3] as Int
                val tag = list[4] as String
                when (type) {
                    AnnotationType.Paragraph -> {
                        val value = list[1]
                        val item = if (value != false && value != null) ParagraphStyleSaver.restore(value) else null
                        // A false or null payload throws through the !!, so every range other than
                        // the string kind needs a saved value.
                        AnnotatedString.Range(item!!, start, end, tag)
                    }

                    AnnotationType.Span -> {
                        val value = list[1]
                        val item = if (value != false && value != null) SpanStyleSaver.restore(value) else null
                        AnnotatedString.Range(item!!, start, end, tag)
                    }

                    AnnotationType.VerbatimTts -> {
                        val value = list[1]
                        val item = if (value != false && value != null) VerbatimTtsAnnotationSaver.restore(value) else null
                        AnnotatedString.Range(item!!, start, end, tag)
                    }

                    AnnotationType.Url -> {
                        val value = list[1]
                        val item = if (value != false && value != null) UrlAnnotationSaver.restore(value) else null
                        AnnotatedString.Range(item!!, start, end, tag)
                    }

                    AnnotationType.Link -> {
                        val value = list[1]
                        val item = if (value != false && value != null) LinkSaver.restore(value) else null
                        AnnotatedString.Range(item!!, start, end, tag)
                    }

                    AnnotationType.Clickable -> {
                        val value = list[1]
                        val item = if (value != false && value != null) ClickableSaver.restore(value) else null
                        AnnotatedString.Range(item!!, start, end, tag)
                    }

                    AnnotationType.String -> {
                        // String annotations store the raw string, which is wrapped directly
                        // instead of going through a saver.
                        val item = list[1] as String
                        AnnotatedString.Range(StringAnnotation(item), start, end, tag)
                    }
                }
            }

            11 -> {
                VerbatimTtsAnnotation(p0 as String)
            }

            12 -> {
                UrlAnnotation(p0 as String)
            }

            13 -> {
                val list = p0 as List<*>
                val tag = list[0] as String
                val stylesValue = list[1]
                val styles = if (stylesValue != false && stylesValue != null) TextLinkStylesSaver.restore(stylesValue) else null
                // Same [key, styles] layout as branch 4, with the string used as the clickable tag
                // and no interaction listener.
                LinkAnnotation.Clickable(tag, styles, null)
            }

            14 -> {
                // Expects nine entries: alignment, direction, line height, indent, platform style,
                // line-height style, line break, hyphens and text motion.
                val list = p0 as List<*>
                val textAlign = list[0] as TextAlign
                val textDirection = list[1] as TextDirection
                val lineHeightValue = list[2]
                // Only null fails here; false is handed to TextUnit.Saver, the same form branch 3
                // decodes as TextUnit.Unspecified.
                val lineHeight = (if (lineHeightValue != null) TextUnit.Saver.restore(lineHeightValue) else null)!!
                val textIndentValue = list[3]
                val textIndent = if (textIndentValue != false && textIndentValue != null) TextIndent.Saver.restore(textIndentValue) else null
                val platformStyleValue = list[4]
                val platformStyle = if (platformStyleValue != false && platformStyleValue != null) PlatformParagraphStyle.Saver.restore(platformStyleValue) else null
                val lineHeightStyleValue = list[5]
                val lineHeightStyle = if (lineHeightStyleValue != false && lineHeightStyleValue != null) LineHeightStyle.Saver.restore(lineHeightStyleValue) else null
                val lineBreakValue = list[6]
                // Unlike the optional fields around it, a false or null line break throws, because
                // the !! covers both cases.
                val lineBreak = (if (lineBreakValue != false && lineBreakValue != null) LineBreak.Saver.restore(lineBreakValue) else null)!!
                val hyphens = list[7] as Hyphens
                val textMotionValue = list[8]
                val textMotion = if (textMotionValue != false && textMotionValue != null) TextMotion.Saver.restore(textMotionValue) else null
                ParagraphStyle(
                    textAlign,
                    textDirection,
                    lineHeight,
                    textIndent,
                    platformStyle,
                    lineHeightStyle,
                    lineBreak,
                    hyphens,
                    textMotion
                )
            }

            15 -> {
                // Reads indices 0 to 4 and 6 to 13 of the list, so it needs at least fourteen
                // entries; the span is built with no font family.
                val list = p0 as List<*>
                val colorValue = list[0]
                val color = when {
                    colorValue == null -> null
                    colorValue == false -> Color.Unspecified
                    else -> Color(colorValue as Int)
                }!!
                val fontSizeValue = list[1]
                // Font size and letter spacing reject only null; false reaches TextUnit.Saver, as
                // in branch 3.
                val fontSize = (if (fontSizeValue != null) TextUnit.Saver.restore(fontSizeValue) else null)!!
                val fontWeightValue = list[2]
                val fontWeight = if (fontWeightValue != false && fontWeightValue != null) FontWeight.Saver.restore(fontWeightValue) else null
                val fontStyle = list[3] as FontStyle?
                val fontSynthesis = list[4] as FontSynthesis?
                val fontFeatureSettings = list[6] as String?
                val letterSpacingValue = list[7]
                // A null letter spacing throws here even though the other optional fields accept
                // null.
                val letterSpacing = (if (letterSpacingValue != null) TextUnit.Saver.restore(letterSpacingValue) else null)!!
                val baselineShiftValue = list[8]
                val baselineShift = if (baselineShiftValue != false && baselineShiftValue != null) BaselineShift.Saver.restore(baselineShiftValue) else null
                val transformValue = list[9]
                val textGeometricTransform = if (transformValue != false && transformValue != null) TextGeometricTransform.Saver.restore(transformValue) else null
                val localeListValue = list[10]
                val localeList = if (localeListValue != false && localeListValue != null) LocaleList.Saver.restore(localeListValue) else null
                val backgroundValue = list[11]
                // Background uses the same null, false or ARGB Int form as the color at index 0,
                // so a null background throws.
                val background = when {
                    backgroundValue == null -> null
                    backgroundValue == false -> Color.Unspecified
                    else -> Color(backgroundValue as Int)
                }!!
                val decorationValue = list[12]
                val textDecoration = if (decorationValue != false && decorationValue != null) TextDecoration.Saver.restore(decorationValue) else null
                val shadowValue = list[13]
                // Optional fields map false or null to null, which leaves that attribute unset in
                // the built SpanStyle.
                val shadow = if (shadowValue != false && shadowValue != null) Shadow.Saver.restore(shadowValue) else null
                SpanStyle(
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontStyle = fontStyle,
                    fontSynthesis = fontSynthesis,
                    fontFamily = null,
                    fontFeatureSettings = fontFeatureSettings,
                    letterSpacing = letterSpacing,
                    baselineShift = baselineShift,
                    textGeometricTransform = textGeometricTransform,
                    localeList = localeList,
                    background = background,
                    textDecoration = textDecoration,
                    shadow = shadow
                )
            }

            16 -> {
                val list = p0 as List<*>
                // Expects [includeFontPadding, emoji match]; the style is built from the first
                // entry alone.
                val includeFontPadding = list[0] as Boolean
                list[1] as EmojiSupportMatch
                PlatformParagraphStyle(includeFontPadding)
            }

            17 -> {
                // The Int is LineBreak's packed value, passed through unchanged.
                LineBreak(p0 as Int)
            }

            18 -> {
                val list = p0 as List<*>
                // Expects [linearity, subpixel positioning flag] in that order.
                val linearity = list[0] as TextMotion.Linearity
                val subpixelTextPositioning = list[1] as Boolean
                TextMotion(linearity, subpixelTextPositioning)
            }

            19 -> {
                // The cast accepts only null or a Void, so any other callback argument throws
                // before the success message is logged.
                p0 as Void?
                AppLogger.log("InAppReview: Review flow launched successfully")
                Unit
            }

            21 -> {
                p0 as Throwable?
                Unit
            }

            22 -> {
                // Adds one shared ReviewRepository and a MainViewModel that is built anew on each
                // request, both defined through MainDefinitions with the numbers shown.
                val module = p0 as Module
                module.single<ReviewRepository>(definition = MainDefinitions(4))
                module.factory<MainViewModel>(definition = MainDefinitions(5))
                Unit
            }

            24 -> {
                val scope = p0 as HazeEffectScope
                // Both haze branches give the scope they receive the same settings: an alpha of
                // 0.7f over HazeBackgroundColor.
                scope.alpha = 0.7f
                scope.backgroundColor = HazeBackgroundColor
                Unit
            }

            25 -> {
                val scope = p0 as HazeEffectScope
                scope.alpha = 0.7f
                scope.backgroundColor = HazeBackgroundColor
                Unit
            }

            26 -> {
                val builder = p0 as ClassSerialDescriptorBuilder
                // Both elements use the Float descriptor, and the call order makes x element 0 and
                // y element 1, so reordering these calls changes the element indices.
                val descriptor = Float.serializer().descriptor
                builder.element("x", descriptor)
                builder.element("y", descriptor)
                Unit
            }

            27 -> {
                val module = p0 as Module
                // One AdjustmentFactory is created each time this branch runs and is passed to all
                // seven definitions, so they share it within the module being built.
                val adjustmentFactory = AdjustmentFactory()
                // Each named adjustment is also bound to the shared adjustment type.
                module.factory<ImageAdjustment>(named("none"), AdjustmentDefinitions(adjustmentFactory, 0)) bind ImageAdjustment::class
                module.factory<ImageAdjustment>(named("curves"), AdjustmentDefinitions(adjustmentFactory, 1)) bind ImageAdjustment::class
                // Each name is the qualifier used to fetch one specific adjustment; both
                // definition classes take the same factory plus a number, passed as is.
                module.factory<ImageAdjustment>(named("brightness"), ModuleDefinitions(adjustmentFactory, 7)) bind ImageAdjustment::class
                module.factory<ImageAdjustment>(named("contrast"), ModuleDefinitions(adjustmentFactory, 8)) bind ImageAdjustment::class
                module.factory<ImageAdjustment>(named("vibrance"), ModuleDefinitions(adjustmentFactory, 9)) bind ImageAdjustment::class
                module.factory<ImageAdjustment>(named("saturation"), AdjustmentDefinitions(adjustmentFactory, 2)) bind ImageAdjustment::class
                module.factory<ImageAdjustment>(named("hue"), ModuleDefinitions(adjustmentFactory, 10)) bind ImageAdjustment::class
                Unit
            }

            28 -> {
                // Delegates all registrations to declareAppModule, then returns Unit like the
                // other registration branches.
                declareAppModule(p0 as Module)
                Unit
            }

            // True only when no value was given.
            else -> p0 == null
        }
    }
}
