/*
 * Holds static helpers and fixed data with no per-call state. One helper reports whether a
 * connected network exists, one shows a long toast, and one turns the second dot-separated segment
 * of a token from URL-safe Base64 into UTF-8 text. The public static arrays and key names are
 * plain mutable fields that any code can reassign. getStrDecoded goes through the private getJson
 * for the actual decoding.
 */
package com.example.usapennystocks.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

public class Helper {

    /**
     * Neither key constant is final, so any caller can change the key name for every other user.
     */
    public static String PARAM_TOKEN = "token";
    public static String PARAM_FIRE_TOKEN = "fireToken";



    /**
     * Holds 15 entries: the three labels repeat five times in the same order, so entry i equals
     * entry i % 3.
     */
    public static String[] market_cate = new String[]{"Indices", "Stocks", "Commodities", "Indices", "Stocks", "Commodities", "Indices", "Stocks", "Commodities",
            "Indices", "Stocks", "Commodities", "Indices", "Stocks", "Commodities"};

    /**
     * Holds 12 entries with identical text.
     */
    public static String[] news = new String[]{"Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%",
            "Stock Market LIVE Updates:Defensive's like IT,FMCG and pharma stockss in favour.Traders avoid metals,auto and banks.Sequent Scientific up 11%"};

    /**
     * Holds 10 entries. All have the same text except the last, which ends with an extra space, so
     * equals() between the last entry and any other returns false.
     */
    public static String[] notify = new String[]{"For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily.",
            "For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily.",
            "For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily.",
            "For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily.",
            "For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily.",
            "For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily.",
            "For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily.",
            "For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily.",
            "For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily.",
            "For 23 years they struggled for supremacy, primarily on the island of Sicily and its surrounding waters, and also in North Africa. After immense losses on both sides the Carthaginians were defeated. The war began with the Romans gaining a foothold on Sicily. In 260 BC they built a navy to challenge Carthage's, and inflicted several defeats. Taking advantage of their naval victories, the Romans launched an invasion of North Africa, which failed. In 249 BC they besieged the last two Carthaginian strongholds on Sicily. "};

    /**
     * Holds four labels at indexes 0 to 3.
     */
    public static String[] calendar = new String[]{"Today", "Tomorrow", "Next week", "Next month"};

public static boolean checkNetwork(Context context){
    // Reading the active network through ConnectivityManager requires the ACCESS_NETWORK_STATE
    // permission in the manifest.
    ConnectivityManager cm =
            (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when there is no default network, so the null check must
    // come first. The method returns true only when a network exists and reports itself connected.
    return activeNetwork != null &&
            activeNetwork.isConnected();
}

public static void showToast(Context context, String str){
    // Toast.makeText needs a thread with a Looper, normally the main thread. Calling it from a
    // plain background thread throws.
    Toast.makeText(context, str, Toast.LENGTH_LONG).show();
}

    /**
     * For "aaa.bbb.ccc" this decodes "bbb". The empty default is returned only if the charset
     * lookup in getJson throws. A token with no dot makes split[1] throw
     * ArrayIndexOutOfBoundsException, and bad Base64 makes Base64.decode throw
     * IllegalArgumentException; neither is caught here.
     */
    public static String getStrDecoded(String token) {
        String payload = "";

        try{
            // split takes a regular expression, so the dot must be escaped. An unescaped "." would
            // match every character and leave no segments.
            String[] split = token.split("\\.");
            payload = getJson(split[1]);
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return payload;
    }

    private static String getJson(String strEncoded) throws UnsupportedEncodingException {
        // URL_SAFE decodes "-" and "_" in place of "+" and "/". Android's decoder also treats
        // trailing "=" padding as optional, so unpadded segments decode.
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE);
        // Naming the charset as a string is what forces the checked UnsupportedEncodingException
        // onto this method's signature.
        return new String(decodedBytes, "UTF-8");
    }


}
