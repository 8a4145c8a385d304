// Stand-in for the MoPub SDK (not served here): a banner view that stays empty, since no ad
// server is here; a load is logged and answers no fill.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private String adUnitId;
    private MoPubAdSize adSize;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(MoPubAdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd() {
        Log.i("MoPub", "load banner " + adSize + " " + adUnitId + ": no fill");
    }

    public enum MoPubAdSize {
        HEIGHT_50
    }
}
