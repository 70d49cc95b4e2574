/*
 * Holds the suspended frame of EventsClient.postWithRetry: resuming stores the result, sets the
 * sign bit of state and calls postWithRetry again with three nulls and this frame.
 */
package app.net;

import app.coroutines.ContinuationImpl;

public final class BodyContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final EventsClient owner;

    public BodyContinuation(EventsClient owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.postWithRetry(null, null, null, this);
    }
}
