/*
 * Suspended frame for EventsClient.postEvents: on resumption it saves the result, sets the top bit
 * of state and calls postEvents again with itself as the only argument.
 */
package app.net;

import app.coroutines.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final EventsClient owner;

    public RequestContinuation(EventsClient owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.postEvents(this);
    }
}
