// Stand-in for Google Mobile Ads' InterstitialAd, which no registry serves: no ad is served, so
// every load fails.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Fails inside load; the library calls back later, asynchronously.
        callback.onAdFailedToLoad(new LoadAdError("Stand-in: no ad is served"));
    }

    public void show(Activity activity) {
    }
}
