/*
 * Continuation for SendEventsContinuation.fetch. On resume it stores the result in invokeInput,
 * sets the top bit of suspendFlags, and re-enters fetch with itself. configResult and savedLocal
 * are public slots that this class never writes.
 */
package app.config.fetch;

import K8.c_2;

public final class ConfigFetchContinuation extends c_2 {
    public l9.a_2 configResult;
    public Object invokeInput;
    public int suspendFlags;
    public Object savedLocal;
    public final SendEventsContinuation fetcher;

    public ConfigFetchContinuation(SendEventsContinuation sendEventsContinuation, c_2 continuationImpl) {
        super(continuationImpl);
        this.fetcher = sendEventsContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.invokeInput = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.fetcher.fetch(this);
    }
}
