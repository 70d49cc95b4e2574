/*
 * Composes the export screen's top bar. It combines a filling layout element, colours from the
 * local colour scheme, the shared title from ExportComposables, a navigation icon that wraps the
 * content callback, and a ScreenContent block built from the stored dependencies, view model,
 * preferences and state values. All seven fields are set once in the constructor and only read in
 * invoke, which hands them on to the remembered lambdas and does not use them itself. When the
 * change flags and the composer allow skipping, none of this is rebuilt.
 */
package app.export;

import lang.UnitResult;

import widgets.TopBarColors;
import widgets.TopBarComposables;
import widgets.TopBarDefaults;

import callbacks.ActionCallbackWithArg;

import composition.Composer;
import composition.LocalValue;
import composition.StateValue;

import app.ads.show.AppDependencies;
import app.editor.actions.ScreenContent;
import app.ui.navigation.NavigationIconLambda;
import app.ui.theme.ColorPalettes;
import app.ui.theme.ColorScheme;

import composable.ComposableLambda;
import composable.ComposableLambdaHelper;

import preferences.UiPreferences;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import kotlin.jvm.functions.Function0;

public final class ExportScreenContent implements ActionCallbackWithArg {

    /**
     * Passed together with the value 3 to NavigationIconLambda, which becomes the bar's navigation
     * icon.
     */
    public final Function0 content;
    public final AppDependencies callbacks;
    public final StateValue selectedState;
    public final Context context;
    public final StateValue pendingState;
    public final ExportViewModel state;
    public final UiPreferences launcher;

    public ExportScreenContent(
            Function0 content,
            AppDependencies callbacks,
            StateValue selectedState,
            Context context,
            StateValue pendingState,
            ExportViewModel state,
            UiPreferences launcher) {
        this.content = content;
        this.callbacks = callbacks;
        this.selectedState = selectedState;
        this.context = context;
        this.pendingState = pendingState;
        this.state = state;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Nothing changed since the last composition: skip this group
        if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // This element is passed as the top bar's layout modifier.
            FillElement fillElement = androidx.compose.foundation.layout.d_2.a;

            float defaultHeight = TopBarDefaults.defaultHeight;

            LocalValue colorLocal = ColorPalettes.localColorScheme;
            // The colour scheme is consumed several times from the same local. Background goes
            // into the first colour slot and foreground into the remaining three.
            long background = ((ColorScheme) composer.consume(colorLocal)).background;
            long foreground = ((ColorScheme) composer.consume(colorLocal)).foreground;
            TopBarColors colors = TopBarDefaults.colors(
                    background,
                    ((ColorScheme) composer.consume(colorLocal)).foreground,
                    foreground,
                    ((ColorScheme) composer.consume(colorLocal)).foreground,
                    composer,
                    2);

            ComposableLambda title = ExportComposables.topBarContent;
            Function0 content = this.content;
            // Built through ComposableLambdaHelper.remember with its own integer key, separate
            // from the key used for the ScreenContent block.
            ComposableLambda navigationIcon = ComposableLambdaHelper.remember(
                    -571654873,
                    new NavigationIconLambda(3, content),
                    composer);
            ExportViewModel state = this.state;
            UiPreferences launcher = this.launcher;
            AppDependencies callbacks = this.callbacks;
            StateValue selectedState = this.selectedState;
            Context context = this.context;
            StateValue pendingState = this.pendingState;

            // ScreenContent takes the fields in a different order from this class's constructor:
            // callbacks, selectedState, context, launcher, state, pendingState. Keep that order if
            // either constructor changes, because several of these arguments share types.
            TopBarComposables.topBar(
                    title,
                    fillElement,
                    navigationIcon,
                    ComposableLambdaHelper.remember(
                            550899294,
                            new ScreenContent(
                                    callbacks,
                                    selectedState,
                                    context,
                                    launcher,
                                    state,
                                    pendingState),
                            composer),
                    0.0f,
                    null,
                    colors,
                    composer,
                    3510,
                    176);
        }
        return UnitResult.INSTANCE;
    }
}
