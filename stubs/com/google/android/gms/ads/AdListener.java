// Stand-in for Google's mobile ads SDK (not served by any registry here): the callbacks an ad
// answers through.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
