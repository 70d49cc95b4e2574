/*
 * Adapts a two-argument callback into a call to ParamsContent.render with the stored kind and
 * size. It casts the first argument to the composition driver and returns the unit result.
 */
package app.editor.actions;

import callbacks.ActionCallbackWithArg;

import core.UnitResult;

import effects.ParamsContent;

import runtime.ComposeUpdater;
import runtime.CompositionDriver;

public final class ParamsApplier implements ActionCallbackWithArg {
    public final int kind;
    public final int size;

    public ParamsApplier(int kind, int size, int flags) {
        this.kind = kind;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        CompositionDriver composer = (CompositionDriver) composerArg;
        // The changed argument is not read. The flags always come from the fixed value 7.
        int i = ComposeUpdater.updateChangedFlags(7);
        ParamsContent.render(this.kind, this.size, i, composer);
        return UnitResult.INSTANCE;
    }
}
