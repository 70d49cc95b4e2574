package sessions;

import K8.ContinuationImpl;

/**
 * Continuation frame for SessionScope.process; result and label carry resumption state, and
 * savedScope keeps a scope across a suspension.
 */
public final class StepContinuation extends ContinuationImpl {
    public final SessionScope sessionScope;
    public Object result;
    public int label;
    public SessionScope savedScope;

    public StepContinuation(SessionScope sessionScope, ContinuationImpl continuation) {
        super(continuation);
        this.sessionScope = sessionScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label so the resumed call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        return SessionScope.process(this.sessionScope, this);
    }
}
