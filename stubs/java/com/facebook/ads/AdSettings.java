// Stand-in for the Audience Network SDK (audience-network-sdk, not served here).
package com.facebook.ads;

import android.util.Log;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
        Log.i("AudienceNetwork", "test device " + deviceIdHash);
    }
}
