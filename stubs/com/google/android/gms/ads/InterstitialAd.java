// Stand-in for the ad SDK's InterstitialAd (not served; ads are not rebuilt here). There is no ad
// network: loadAd only logs the request, no ad ever loads, so isLoaded is false and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "loadAd " + adUnitId + ": no ad network, nothing loads");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
