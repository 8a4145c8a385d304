// Stand-in for the AdMob SDK (play-services-ads, not served here): a banner view that stays
// empty, since no ad server is here; a load is logged and answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "load banner " + adSize + " " + adUnitId + ": no fill");
    }
}
