// Stand-in for Google Mobile Ads' AdView, which no registry serves: an empty view that never
// loads a banner, so its listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Plain View; the real AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
