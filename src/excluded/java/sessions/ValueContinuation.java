package sessions;

import K8.ContinuationImpl;

/**
 * Continuation frame for ItemHolder.resume; savedValue keeps a value across the suspension and
 * result holds the resumed value.
 */
public final class ValueContinuation extends ContinuationImpl {
    public final ItemHolder itemHolder;
    public Object result;
    public int label;
    public Object savedValue;

    public ValueContinuation(ItemHolder itemHolder, ContinuationImpl continuation) {
        super(continuation);
        this.itemHolder = itemHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label so the resumed call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        return this.itemHolder.resume(null, this);
    }
}
