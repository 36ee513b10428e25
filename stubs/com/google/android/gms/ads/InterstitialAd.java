// Stand-in for Google's mobile ads SDK (not served by any registry here): a full-screen ad that
// loads blank and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd extends AdLoader {

    public InterstitialAd(Context context) {
    }

    public void show() {
    }
}
