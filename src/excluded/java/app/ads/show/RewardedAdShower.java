/*
 * Coroutine body that, when the rewarded state is true, shows the first ad held by adHolder. The
 * order is rewarded, then rewarded interstitial, then interstitial, and the ad gets an
 * AdShowCallback before it is shown. invoke builds a fresh instance through create and runs
 * invokeSuspend on the spot. If the activity is null or no ad is loaded, it logs and runs an
 * AdActionRunner with id 2, which calls onAdFinished. The state is reset to false after every
 * attempt.
 */
package app.ads.show;

import E8.A_2;

import H4.h_2;

import I8.c_2;

import K8.i_2;

import S8.d_2;

import V.c0_2;

import app.ads.AdHolder;

import app.ads.AdShowCallback;

import app.lambda.ArityLambda;

import com.google.android.gms.internal.ads.Se;
import com.google.android.gms.internal.ads.Xe;
import com.google.android.gms.internal.ads.hc;

import d4.L_2;
import d4.t_2;

import d9.u_2;

import android.app.Activity;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class RewardedAdShower extends i_2 implements d_2 {
    public final AdHolder $adHolder;
    public final AppDependencies $activityHolder;
    public final c0_2 $rewardedState;

    public RewardedAdShower(AdHolder adHolder, AppDependencies appDependencies, c0_2 stateValue, c_2 continuation) {
        super(2, continuation);
        this.$adHolder = adHolder;
        this.$activityHolder = appDependencies;
        this.$rewardedState = stateValue;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        AppDependencies appDependencies = this.$activityHolder;
        c0_2 stateValue = this.$rewardedState;
        return new RewardedAdShower(this.$adHolder, appDependencies, stateValue, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts only check types. invokeSuspend runs synchronously and unit is returned
        // whatever it yields.
        RewardedAdShower rewardedAdShower = (RewardedAdShower) create((u_2) obj, (c_2) obj2);
        A_2 unitResult = A_2.a;
        rewardedAdShower.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String id2;
        J8.a_2 coroutineSingletons = J8.a_2.COROUTINE_SUSPENDED;
        h_2.b0(obj);
        // With the state false, nothing happens and the state is left untouched.
        if (((Boolean) this.$rewardedState.getValue()).booleanValue()) {
            AdHolder adHolder = this.$adHolder;
            AppDependencies appDependencies = this.$activityHolder;
            Activity activity = appDependencies.activity;
            // Id 2 makes the runner call onAdFinished only. It serves both as the fallback below
            // and as the action the show callbacks receive.
            AdActionRunner adActionRunner = new AdActionRunner(appDependencies, 2);
            adHolder.getClass();
            if (activity != null) {
                String interstitialId = null;
                // Ad unit id of the first loaded ad: rewarded, rewarded interstitial, then interstitial.
                resolveId: {
                    Se se = adHolder.rewardedAd;
                    if (se != null) {
                        // The unit id is cached in se.a. When that is empty, se.b.o() is called
                        // once under a lock on se. A RemoteException is logged and treated as
                        // null, and a null id is stored as an empty string so later reads take the
                        // cache path.
                        AtomicReference cachedId = se.a;
                        if (cachedId.get() != null) {
                            id2 = (String) cachedId.get();
                        } else {
                            synchronized (se) {
                                String remoteId;
                                try {
                                    if (false) {
                                        throw (RemoteException) null;
                                    }
                                    remoteId = se.b.o();
                                } catch (RemoteException e) {
                                    h4.i_2.k("#007 Could not call remote method.", e);
                                    remoteId = null;
                                }
                                if (remoteId == null) {
                                    se.a.set("");
                                } else {
                                    se.a.set(remoteId);
                                }
                                id2 = (String) se.a.get();
                            }
                        }
                        // Both paths above leave id2 non-null, so a present rewarded ad always
                        // ends the lookup here.
                        if (id2 != null) {
                            break resolveId;
                        }
                    }
                    Xe xe = adHolder.rewardedInterstitialAd;
                    // The rewarded interstitial id is read straight from the field, with no remote
                    // call.
                    id2 = xe != null ? xe.a : null;
                    if (id2 == null) {
                        i4.a_2 interstitialAd = adHolder.interstitialAd;
                        if (interstitialAd != null) {
                            hc hcAd = (hc) interstitialAd;
                            // Same caching scheme as the rewarded ad, using hc.d as the cache and
                            // hc.c.y() as the remote source.
                            AtomicReference cachedInterstitialId = hcAd.d;
                            if (cachedInterstitialId.get() != null) {
                                interstitialId = (String) cachedInterstitialId.get();
                            } else {
                                synchronized (hcAd) {
                                    try {
                                        if (false) {
                                            throw (RemoteException) null;
                                        }
                                        interstitialId = hcAd.c.y();
                                    } catch (RemoteException e) {
                                        h4.i_2.k("#007 Could not call remote method.", e);
                                    }
                                    if (interstitialId == null) {
                                        hcAd.d.set("");
                                    } else {
                                        hcAd.d.set(interstitialId);
                                    }
                                    interstitialId = (String) hcAd.d.get();
                                }
                            }
                        }
                        if (interstitialId == null) {
                            // Used for logging when no ad of any kind is loaded.
                            id2 = "unknown";
                        } else {
                            id2 = interstitialId;
                        }
                    }
                }
                // Same precedence as the id lookup, so the logged id belongs to the ad actually
                // shown.
                Se se2 = adHolder.rewardedAd;
                if (se2 != null) {
                    ba.b_2.a.a("Showing RewardedAd with unit id: " + id2);
                    if (se2 != null) {
                        // The callback is installed before b() is called, so it receives the
                        // events of this show. Its last argument is 1 here, 2 for rewarded
                        // interstitial and 0 for interstitial.
                        se2.d.z = new AdShowCallback(adActionRunner, adHolder, 1);
                    }
                    if (se2 != null) {
                        se2.b(activity, new ArityLambda(24));
                    }
                } else {
                    Xe xe2 = adHolder.rewardedInterstitialAd;
                    if (xe2 != null) {
                        ba.b_2.a.a("Showing RewardedInterstitialAd with unit id: " + id2);
                        if (xe2 != null) {
                            xe2.d.z = new AdShowCallback(adActionRunner, adHolder, 2);
                        }
                        if (xe2 != null) {
                            xe2.b(activity, new ArityLambda(25));
                        }
                    } else {
                        i4.a_2 interstitialAd2 = adHolder.interstitialAd;
                        if (interstitialAd2 != null) {
                            ba.b_2.a.a("Showing Regular InterstitialAd with unit id: " + id2);
                            if (interstitialAd2 != null) {
                                // The interstitial callback goes through the remote service
                                // wrapped in t_2. A RemoteException is only logged, and the ad is
                                // still shown below.
                                AdShowCallback adShowCallback = new AdShowCallback(adActionRunner, adHolder, 0);
                                hc hcAd2 = (hc) interstitialAd2;
                                try {
                                    if (false) {
                                        throw (RemoteException) null;
                                    }
                                    L_2 adService = hcAd2.c;
                                    if (adService != null) {
                                        adService.F1(new t_2(adShowCallback));
                                    }
                                } catch (RemoteException e) {
                                    h4.i_2.k("#007 Could not call remote method.", e);
                                }
                            }
                            // Re-reads adHolder.interstitialAd instead of reusing the value
                            // checked above.
                            i4.a_2 interstitialAd3 = adHolder.interstitialAd;
                            if (interstitialAd3 != null) {
                                interstitialAd3.b(activity);
                            }
                        } else {
                            ba.b_2.a.a("No interstitial ad is ready to be shown.");
                            // Nothing is loaded, so the fallback still reports the ad as finished.
                            adActionRunner.invoke();
                        }
                    }
                }
            } else {
                ba.b_2.a.a("interstitial ad is null");
                adActionRunner.invoke();
            }
            // Runs after every branch, so each true value triggers exactly one attempt.
            this.$rewardedState.setValue(Boolean.FALSE);
        }
        return A_2.a;
    }
}
