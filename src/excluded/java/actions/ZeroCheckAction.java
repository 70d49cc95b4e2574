/*
 * Chooses between two callbacks each time it is invoked, based on whether a FloatState currently
 * reads exactly 0.0f. The constructor used fixes mode, and each mode maps the zero and non-zero
 * cases to the callbacks differently.
 */
package actions;

import common.UnitResult;

import compose.FloatState;

import app.filter.ColorAdjustment;

import functions.ActionCallback;

import kotlin.jvm.functions.Function0;

public final class ZeroCheckAction implements Function0 {
    public final int mode;
    public final Function0 zeroCallback;
    public final ActionCallback valueCallback;
    public final FloatState source;

    public ZeroCheckAction(ActionCallback action2, Function0 zeroAction, FloatState source) {
        this.mode = 1;
        this.valueCallback = action2;
        this.zeroCallback = zeroAction;
        this.source = source;
    }

    /**
     * The ColorAdjustment argument is not stored.
     */
    public ZeroCheckAction(Function0 action2, ActionCallback onNonZero, ColorAdjustment observer, FloatState source) {
        this.mode = 0;
        this.zeroCallback = action2;
        this.valueCallback = onNonZero;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes 0.0f to valueCallback on a zero reading and calls zeroCallback otherwise;
        // mode 1 calls zeroCallback on zero and passes the reading to valueCallback otherwise.
        switch (mode) {
            case 0:
                FloatState reader = source;
                // The comparison is exact: -0.0f counts as zero, while NaN and very small values
                // do not.
                if (reader.floatValue() == 0.0f) {
                    Float zero = 0.0f;
                    valueCallback.invoke(zero);
                } else {
                    zeroCallback.invoke();
                }
                return UnitResult.INSTANCE;
            default:
                FloatState reader2 = source;
                if (reader2.floatValue() == 0.0f) {
                    zeroCallback.invoke();
                } else {
                    // The state is read a second time to get the value passed on.
                    Float value = reader2.floatValue();
                    valueCallback.invoke(value);
                }
                return UnitResult.INSTANCE;
        }
    }
}
