/*
 * Keeps the context and one nullable slot for each of the three ad kinds. loadInterstitialAd
 * starts an asynchronous interstitial load whose callback is bound to this manager.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdManager {
    public final Context context;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public RewardedInterstitialAd rewardedInterstitialAd;

    public AdManager(Context context) {
        this.context = context;
        new AtomicInteger(1);
    }

    public final void loadInterstitialAd() {
        // Builds a request with default settings, then hands the load to the ads library, which
        // reports back through InterstitialAdCallback.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAdCallback listener = new InterstitialAdCallback(this);
        InterstitialAd.load(this.context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, listener);
    }
}
