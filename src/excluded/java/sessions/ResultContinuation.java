/*
 * Continuation that resumes a suspended dispatcher call. It stores the resume value in result and
 * re-enters dispatch with itself, so the dispatcher picks up from the saved label.
 */
package sessions;

import I8.Continuation;
import K8.ContinuationImpl;
import app.editor.actions.SuspendDispatcher2;

public final class ResultContinuation extends ContinuationImpl {
    public final SuspendDispatcher2 dispatcher;
    public Object result;
    public int label;

    public ResultContinuation(SuspendDispatcher2 suspendDispatcher2, Continuation continuation) {
        super(continuation);
        this.dispatcher = suspendDispatcher2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label so the resumed call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation back lets dispatch read result and label instead of starting
        // over.
        return this.dispatcher.dispatch(null, this);
    }
}
