// Stand-in for Google Mobile Ads, which no registry here serves. There is no ad network here: a
// test device's request is filled at once and shown as a plain grey box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Paints grey where the real AdView fetches an ad.
        if (!request.testDevices.isEmpty()) {
            setBackgroundColor(Color.LTGRAY);
        }
    }
}
