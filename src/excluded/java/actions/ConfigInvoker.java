/*
 * Wraps one callback as a no-argument function that hands it a value chosen by kind on each call.
 * Kind 0 passes a boxed 0.0f, kinds 1 and 2 a new ConfigSpec, and kind 3 or any other value a new
 * ConfigBuilder. Each call creates a fresh object and returns the Unit result.
 */
package actions;

import common.UnitResult;

import config.ConfigBuilder;
import config.ConfigSpec;

import app.filter.ColorAdjustment;

import functions.ActionCallback;

import kotlin.jvm.functions.Function0;

public final class ConfigInvoker implements Function0 {
    public final int kind;
    public final ActionCallback callback;

    /**
     * The ColorAdjustment argument is not stored; this constructor always fixes kind at 0.
     */
    public ConfigInvoker(ActionCallback action, ColorAdjustment action2) {
        this.kind = 0;
        this.callback = action;
    }

    /**
     * Kind values outside 0 to 3 fall through to the default ConfigBuilder case.
     */
    public ConfigInvoker(ActionCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Float zero = 0.0f;
                callback.invoke(zero);
                return UnitResult.INSTANCE;
            }
            case 1:
                ConfigSpec spec = new ConfigSpec();
                callback.invoke(spec);
                return UnitResult.INSTANCE;
            case 2:
                ConfigSpec otherSpec = new ConfigSpec();
                callback.invoke(otherSpec);
                return UnitResult.INSTANCE;
            case 3: {
                ConfigBuilder builder = new ConfigBuilder();
                callback.invoke(builder);
                return UnitResult.INSTANCE;
            }
            default:
                ConfigBuilder otherBuilder = new ConfigBuilder();
                callback.invoke(otherBuilder);
                return UnitResult.INSTANCE;
        }
    }
}
