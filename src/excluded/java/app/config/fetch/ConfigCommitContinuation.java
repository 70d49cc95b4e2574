/*
 * Continuation for DispatchLambda.commit. On resume it stores the result, sets the top bit of
 * suspendFlags, and re-enters commit with null arguments and itself as the continuation.
 */
package app.config.fetch;

import K8.c_2;

public final class ConfigCommitContinuation extends c_2 {
    public final DispatchLambda committer;
    public Object resultValue;
    public int suspendFlags;

    public ConfigCommitContinuation(DispatchLambda dispatchLambda, c_2 continuationImpl) {
        super(continuationImpl);
        this.committer = dispatchLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.committer.commit(null, null, this);
    }
}
