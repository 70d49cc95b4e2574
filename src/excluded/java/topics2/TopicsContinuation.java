/*
 * Holds the resume state for StartLoopJob.fetchTopics: the owning job, a saved job reference, the
 * last result and the label of the suspension point.
 */
package topics2;

import I8.Continuation;
import K8.ContinuationImpl;

public final class TopicsContinuation extends ContinuationImpl {
    public StartLoopJob savedJob;
    public final StartLoopJob owner;
    public Object result;
    public int label;

    public TopicsContinuation(StartLoopJob owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Resumes fetchTopics on the same owner, passing this continuation so the call can restore
        // its saved state.
        return StartLoopJob.fetchTopics(this.owner, null, this);
    }
}
