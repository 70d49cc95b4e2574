package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.Se;
import com.google.android.gms.internal.ads.Xe;

import i4.InterstitialAd;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdManager {
    public final Context context;
    /**
     * Each held ad is set to null by AdFullScreenCallback once it has been shown.
     */
    public InterstitialAd interstitialAd;
    public Se rewardedAd;
    public Xe rewardedInterstitialAd;

    public AdManager(Context context) {
        this.context = context;
        new AtomicInteger(1);
    }

    public final void loadInterstitialAd() {
        X3.e_2 requestBuilder = new X3.e_2(2);
        X3.f_2 adRequest = new X3.f_2(requestBuilder);
        InterstitialAdCallback listener = new InterstitialAdCallback(this);
        // The result arrives through InterstitialAdCallback, which receives this manager to store
        // the loaded ad.
        InterstitialAd.load(this.context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, listener);
    }
}
