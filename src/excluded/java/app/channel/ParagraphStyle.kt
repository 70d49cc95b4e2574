/*
 * Holds paragraph-level text settings as an immutable value that compares, hashes and prints by
 * all nine of its fields. Construction reports a negative specified line height but does not stop
 * the object from being built. merge hands this style and each of the other style's fields to
 * mergeParagraphStyles, which decides how the two sets of values combine.
 */
package app.channel

import app.textstyle.Hyphens
import app.textstyle.LineBreak
import app.textstyle.LineHeightStyle
import app.textstyle.TextAlign
import app.textstyle.TextDirection
import app.textstyle.TextIndent
import app.textstyle.TextMotion
import app.ui.helpers.TextUnit
import app.ui.logging.Logger

/**
 * Paragraph-level text style: alignment, direction, line height, indentation, line breaking,
 * hyphenation and text motion.
 */
class ParagraphStyle(
    val textAlign: TextAlign,
    val textDirection: TextDirection,
    val lineHeight: TextUnit,
    val textIndent: TextIndent?,
    val platformStyle: PlatformParagraphStyle?,
    val lineHeightStyle: LineHeightStyle?,
    val lineBreak: LineBreak,
    val hyphens: Hyphens,
    val textMotion: TextMotion?,
) : TextAnnotation {
    /**
     * The check is written as a negated >= so that NaN is reported too: -2.0 and NaN are reported,
     * 0.0 is not, and Unspecified is never checked. Reporting does not prevent construction.
     */
    init {
        // A specified line height must not be negative.
        if (lineHeight != TextUnit.Unspecified && !(lineHeight.value >= 0f)) {
            Logger.reportError("lineHeight can't be negative (${lineHeight.value})")
        }
    }

    /** Merges [other]'s values into this style; a null [other] leaves this style as it is. */
    fun merge(other: ParagraphStyle?): ParagraphStyle {
        if (other == null) return this

        // Passes this style plus all nine of other's fields, in declaration order, so how each
        // value overrides or keeps the current one is decided inside mergeParagraphStyles.
        return mergeParagraphStyles(
            this,
            other.textAlign,
            other.textDirection,
            other.lineHeight,
            other.textIndent,
            other.platformStyle,
            other.lineHeightStyle,
            other.lineBreak,
            other.hyphens,
            other.textMotion
        )
    }

    /**
     * Two styles are equal only if all nine fields match; nullable fields count as equal when both
     * are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return (other is ParagraphStyle &&
            textAlign == other.textAlign &&
            textDirection == other.textDirection &&
            lineHeight == other.lineHeight &&
            textIndent == other.textIndent &&
            platformStyle == other.platformStyle &&
            lineHeightStyle == other.lineHeightStyle &&
            lineBreak == other.lineBreak &&
            hyphens == other.hyphens &&
            textMotion == other.textMotion)
    }

    /**
     * Mixes the same nine fields used by equals with the usual multiply-by-31 scheme, with null
     * fields contributing 0, so styles that are equal always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = textAlign.hashCode()
        result = 31 * result + textDirection.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + (textIndent?.hashCode() ?: 0)
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        result = 31 * result + (lineHeightStyle?.hashCode() ?: 0)
        result = 31 * result + lineBreak.hashCode()
        result = 31 * result + hyphens.hashCode()
        result = 31 * result + (textMotion?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all nine fields in declaration order, matching the constructor.
     */
    override fun toString(): String {
        return "ParagraphStyle(" +
            "textAlign=$textAlign, " +
            "textDirection=$textDirection, " +
            "lineHeight=$lineHeight, " +
            "textIndent=$textIndent, " +
            "platformStyle=$platformStyle, " +
            "lineHeightStyle=$lineHeightStyle, " +
            "lineBreak=$lineBreak, " +
            "hyphens=$hyphens, " +
            "textMotion=$textMotion" +
            ")"
    }
}
