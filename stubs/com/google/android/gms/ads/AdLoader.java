// Stand-in for Google's mobile ads SDK (not served by any registry here): fetches nothing and
// answers a load later, on the main thread, with a blank ad through the listener set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

abstract class AdLoader {

    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
