// Stand-in for the Audience Network SDK (audience-network-sdk, not served here): a banner view
// that stays empty, since no ad server is here; a load is logged and answers no fill.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        Log.i("AudienceNetwork", "load banner " + adSize + " " + placementId + ": no fill");
    }
}
