/*
 * Continuation for SuspendingOwner.execute. On resume it stores the result and calls execute again
 * with null arguments, passing itself as the continuation.
 */
package ui.render;

public final class SuspendingContinuation extends K8.c_2 {
    public Object result;
    public int label;
    public n3.h_2 node;
    public final SuspendingOwner owner;

    public SuspendingContinuation(SuspendingOwner suspend, K8.c_2 completion) {
        super(completion);
        this.owner = suspend;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        this.result = param;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
