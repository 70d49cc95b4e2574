/*
 * Holds the saved locals, last result and label for the suspending AppUtils.loadFontFamily call,
 * so that call can continue from the point where it suspended.
 */
package slider;

import I8.Continuation;
import K8.ContinuationImpl;

import app.ui.support.AppUtils;

public final class ResultContinuation extends ContinuationImpl {
    public Object savedFirstObject;
    public String savedFirstString;
    public String savedSecondString;
    public Object savedSecondObject;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadFontFamily with null arguments and this continuation, which carries the
        // saved state and the flagged label.
        return AppUtils.loadFontFamily(null, null, null, null, null, null, this);
    }

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }
}
