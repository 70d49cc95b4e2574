/*
 * Suspended frame for ConsentHelper.checkRateLimit that keeps a key and a cache across
 * suspensions; resuming records the result, sets the top bit of state and re-enters checkRateLimit
 * with null and this frame.
 */
package app.net;

import app.consent.ConsentHelper;

import l9.c_2;

import app.coroutines.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {
    public String key;
    public int state;
    public Object result;
    public final ConsentHelper owner;
    public c_2 cache;

    public KeyContinuation(ConsentHelper owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.checkRateLimit(null, this);
    }
}
