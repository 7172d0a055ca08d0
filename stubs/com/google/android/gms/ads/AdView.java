// Stand-in for Google Mobile Ads' AdView: a banner that shows a "Test Ad" label once a request with
// a non-empty ad unit id is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            addView(label);
        });
    }
}
