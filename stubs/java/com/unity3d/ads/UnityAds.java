// Stand-in for the Unity Ads SDK (not served here). No ad server is here: initializing is logged
// and answers no fill through each listener's onUnityAdsError, posted on the main looper; so no
// placement is ever ready and show does nothing.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INTERNAL_ERROR
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        Log.i("UnityAds", "initialize " + gameId + ": no fill");
        for (IUnityAdsListener listener : listeners) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "No fill"));
        }
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
