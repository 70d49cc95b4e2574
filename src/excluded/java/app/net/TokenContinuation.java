/*
 * Suspended frame for EventsClient.fetchToken that keeps the token between suspensions; resuming
 * sets the top bit of state and re-enters fetchToken with null and this frame.
 */
package app.net;

import app.coroutines.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {
    public String token;
    public int state;
    public Object result;
    public final EventsClient owner;
    public Object value;

    public TokenContinuation(EventsClient owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes into value, not into result as in the sibling frames, so whatever
        // reads it must look at this field.
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchToken(null, this);
    }
}
