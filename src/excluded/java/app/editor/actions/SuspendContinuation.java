/*
 * Stores the resumed result, marks the label and re-enters the owner's emit with this frame as the
 * continuation.
 */
package app.editor.actions;

import continuations.ContinuationHandle;

import lambdas.ContinuationFrame;

/**
 * Continuation frame that hands resumption back to its owner's emit method.
 */
public final class SuspendContinuation extends ContinuationFrame {
    public int label;
    public Object result;
    public final SuspendDispatcher2 owner;

    public SuspendContinuation(SuspendDispatcher2 owner, ContinuationHandle continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in 0x80000000 sets only the sign bit of label and leaves its lower bits as they
        // were.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
