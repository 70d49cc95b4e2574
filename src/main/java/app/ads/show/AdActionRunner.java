/*
 * Function0 that runs one action on an AppDependencies, chosen by actionId. Id 0 clears the
 * ad-showing flag. Id 1 runs onAdFinished and then clears the flag. Any other id runs onAdFinished
 * only.
 */
package app.ads.show;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdActionRunner implements Function0 {
    public final int actionId;
    public final AppDependencies owner;

    public AdActionRunner(AppDependencies appDependencies, int actionId) {
        this.actionId = actionId;
        this.owner = appDependencies;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.owner.setAdShowing(false);
                return Unit.INSTANCE;
            case 1:
                AppDependencies appDependencies = this.owner;
                appDependencies.onAdFinished.invoke();
                appDependencies.setAdShowing(false);
                return Unit.INSTANCE;
            // RewardedAdShower passes id 2, which lands here and leaves the showing flag
            // unchanged.
            default:
                this.owner.onAdFinished.invoke();
                return Unit.INSTANCE;
        }
    }
}
