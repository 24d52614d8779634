// Stand-in for Google Mobile Ads, which no registry here serves. There is no ad network here: a
// test device's request is filled at once, and a shown ad is used up and closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = !request.testDevices.isEmpty();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // Closes at once; real ads call onAdClosed when the user dismisses them.
            listener.onAdClosed();
        }
    }
}
