/*
 * A one-argument suspend block that resets a FlingState to a new animation. It installs the given
 * r3.DecodedImage, sets the offset to the given fraction (which also rewrites position), returns
 * to page 1 and clears isRunning. With reset true it also clears lastTime, so the next
 * advanceScroll counts zero elapsed time.
 */
package slider;

import E8.Unit;
import H4.ResultUtils;
import I8.Continuation;
import K8.SuspendLambda;
import S8.Function1;
import ui.coroutine.CoroutineSingletons;

public final class SliderResetAction extends SuspendLambda implements Function1 {
    public final boolean reset;
    public final FlingState state;
    public final float fraction;
    public final r3.DecodedImage value;

    public SliderResetAction(FlingState flingState, r3.DecodedImage decodedImage, float f, boolean z, Continuation continuation) {
        super(1, continuation);
        this.state = flingState;
        this.value = decodedImage;
        this.fraction = f;
        this.reset = z;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        r3.DecodedImage decodedImage = this.value;
        float f = this.fraction;
        return new SliderResetAction(this.state, decodedImage, f, this.reset, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Runs the body at once with Unit as the incoming result; the body never suspends, so this
        // returns Unit.
        return ((SliderResetAction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before any state is touched.
        ResultUtils.throwOnFailure(obj);
        FlingState flingState = this.state;
        flingState.currentAnimation.setValue(this.value);
        flingState.setOffset(this.fraction);
        flingState.setPageIndex(1);
        flingState.isRunning.setValue(Boolean.FALSE);
        if (this.reset) {
            flingState.lastTime.setValue(Long.MIN_VALUE);
        }

        return Unit.INSTANCE;
    }

}
