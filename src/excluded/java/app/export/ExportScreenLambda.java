/*
 * Two-level Compose entry for the export screen, chosen by kind. Any non-zero kind wraps a kind-0
 * instance in the app theme. Kind 0 shows the exit confirmation dialog for the view model, with a
 * DispatchLambda callback built from the view model and the activity. The callback is cached in
 * the composer's remembered slot and is rebuilt only when the view model or activity instance
 * changes, or when nothing is stored yet.
 */
package app.export;

import lang.UnitResult;

import callbacks.ActionCallbackWithArg;

import composition.Composer;
import composition.ComposerConstants;

import app.editor.actions.DispatchLambda;
import app.ui.exit.ExitConfirmDialogs;
import app.ui.theme.ThemeWrapper;

import com.screenshot.editor.ui.export.ExportActivity;

import composable.ComposableLambdaHelper;

import kotlin.jvm.functions.Function0;

public final class ExportScreenLambda implements ActionCallbackWithArg {

    /**
     * 0 selects the dialog branch. Any other value selects the theme wrapper, which creates a
     * kind-0 instance sharing the same state and activity.
     */
    public final int kind;
    public final ExportViewModel state;
    public final ExportActivity activity;

    public ExportScreenLambda(ExportViewModel state, ExportActivity activity, int kind) {
        this.kind = kind;
        this.state = state;
        this.activity = activity;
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
                    composer.startGroup(592758167);
                    ExportViewModel state = this.state;
                    // The bitwise | makes both checks run every time, even when the first one
                    // already reports a change.
                    boolean changed = composer.changedInstance(state) | composer.changed(this.activity);
                    Object next = composer.rememberedValue();
                    // EMPTY marks a slot with nothing stored in it, so the first composition
                    // always creates the callback.
                    if (changed || next == ComposerConstants.EMPTY) {
                        next = new DispatchLambda(state, 25, this.activity);
                        composer.updateRememberedValue(next);
                    }
                    Function0 function0 = (Function0) next;
                    // The group opened before the remember step is closed before the dialog call,
                    // so the cached callback sits in its own group.
                    composer.endGroup(false);
                    ExitConfirmDialogs.ExitConfirmDialog(state, function0, composer, 0);
                }
                return UnitResult.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The kind-0 content is remembered under a fixed key and passed as the theme's
                    // content.
                    ThemeWrapper.wrapWithTheme(
                        ComposableLambdaHelper.remember(-1023351932, new ExportScreenLambda(state, this.activity, 0), composer),
                        composer,
                        54);
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
