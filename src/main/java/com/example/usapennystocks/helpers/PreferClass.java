/*
 * Wraps one private SharedPreferences file named by PREFERENCE_NAME with string read and write
 * helpers. The public key constants name entries in that file. The two readers differ only in
 * their fallback for a missing key: getString returns "" and getDefault returns the caller's
 * default.
 */
package com.example.usapennystocks.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferClass {
    public static String TOKEN = "firebase_token";
    public static String Splash = "Splash";
    public static String NativeAds = "NativeAds";
    private static final String PREFERENCE_NAME = "BullishStock";


    public static final String defaultinterstital1 = "/0000000000,0000000000/YOUR_DEFAULT_INTERSTITIAL_AD_UNIT";


    public static String getString(Context context, String key) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String data = "";
        if (sharedPreferences.contains(key)) {
            // If the key holds a non-string value, getString throws ClassCastException.
            data = sharedPreferences.getString(key, "");
        }
        return data;
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk in the background. A
        // following getString in this process therefore sees the new value.
        editor.apply();
    }

    public static String getDefault(Context context, String key, String defValue) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String data = defValue;
        if (sharedPreferences.contains(key)) {
            data = sharedPreferences.getString(key, defValue);
        }
        return data;
    }
}
