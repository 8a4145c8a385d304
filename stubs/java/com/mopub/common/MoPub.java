// Stand-in for the MoPub SDK (not served here).
package com.mopub.common;

import android.content.Context;
import android.util.Log;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, Object initializationListener) {
        Log.i("MoPub", "initialized");
    }
}
