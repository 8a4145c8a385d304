// Stand-in for the Chartboost SDK (not served here). Starting calls the delegate's didInitialize
// on the main looper; no ad server is here, so caching an interstitial is logged and answers no
// fill, no consent is stored, and show does nothing.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Chartboost {
    private static ChartboostDelegate delegate;

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void startWithAppId(Context context, String appId, String appSignature) {
        Log.i("Chartboost", "started " + appId);
        if (delegate != null) {
            new Handler(Looper.getMainLooper()).post(delegate::didInitialize);
        }
    }

    public static Object getDataUseConsent(Context context, String privacyStandard) {
        return null;
    }

    public static void cacheInterstitial(String location) {
        Log.i("Chartboost", "cache interstitial " + location + ": no fill");
    }

    public static void showInterstitial(String location) {
    }
}
