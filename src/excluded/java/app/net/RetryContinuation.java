/*
 * Suspended frame for ConsentHelper.updateRateLimit that keeps the key, cache, delay in
 * milliseconds and retry count between suspensions; resuming records the result, sets the top bit
 * of state and re-enters updateRateLimit with two nulls and this frame.
 */
package app.net;

import app.consent.ConsentHelper;

import l9.c_2;

import app.coroutines.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Long delayMillis;
    public String key;
    public int state;
    public Object result;
    public final ConsentHelper owner;
    public c_2 cache;
    public Integer retryCount;

    public RetryContinuation(ConsentHelper owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.updateRateLimit(null, null, this);
    }
}
