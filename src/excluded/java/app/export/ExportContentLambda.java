/*
 * One callback class serves two pieces of Compose content, chosen by kind. Kind 0 draws a text
 * label in the theme's title style and foreground colour, and any other value draws the primary
 * icon. DefaultContent and PreviewContent are the two instances made in this file, and
 * ExportComposables wraps them. Each branch casts its first argument to the Composer and its
 * second to the change-flags number, and every path returns Unit.
 */
package app.export;

import lang.UnitResult;

import text.TextStyleSpec;

import widgets.IconComposables;
import widgets.TextComposables;
import widgets.TypographyLocals;
import widgets.TypographySet;

import callbacks.ActionCallbackWithArg;

import composition.Composer;

import icons.IconVectors;

import app.ui.theme.ColorPalettes;
import app.ui.theme.ColorScheme;

import modifiers.ModifierCompanion;

public final class ExportContentLambda implements ActionCallbackWithArg {

    public static final ExportContentLambda DefaultContent = new ExportContentLambda(0);
    public static final ExportContentLambda PreviewContent = new ExportContentLambda(1);

    /**
     * Selects the branch in invoke. Only 0 gives the text label; every other value, such as 1 or
     * 7, falls through to the icon branch.
     */
    public final int kind;

    public ExportContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                // Nothing changed since the last composition: skip this group
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    // The style is read from the composition-local typography set, so the label
                    // follows whatever typography the enclosing composition provides.
                    TextStyleSpec style = ((TypographySet) composer.consume(TypographyLocals.LOCAL)).titleStyle;
                    // The colour comes from the local colour scheme's foreground and is read at
                    // composition time, in the same way as the style.
                    TextComposables.text(
                            "",
                            modifier,
                            ((ColorScheme) composer.consume(ColorPalettes.localColorScheme)).foreground,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            style,
                            composer,
                            54,
                            0,
                            65528);
                }
                return UnitResult.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                // The icon branch is guarded by the same skip rule as the text branch.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    // IconVectors.primaryIcon() is called again on every composition that is not
                    // skipped.
                    IconComposables.icon(
                            IconVectors.primaryIcon(),
                            null,
                            modifier,
                            0L,
                            composer,
                            432,
                            8);
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
