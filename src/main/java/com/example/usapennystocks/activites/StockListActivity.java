/*
 * Shows a list of stock menu entries fetched from a server and, when one is tapped, opens its data
 * screen and tries to show a full-screen ad. On create it attaches two Firebase listeners and
 * starts Unity Ads: one listener says which interstitial network and unit id to load, and the
 * other stores a native-ads setting in preferences. The list comes from a POST that carries a
 * signed JWT. The reply is decoded into JSON whose menu entries become StockListItem objects, with
 * null entries inserted as ad slots before the adapter is built. showInterstitial walks the ad
 * networks in a fixed order and shows the first one that is ready, while onDestroy detaches the
 * Firebase and Unity listeners.
 */
package com.example.usapennystocks.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.chartboost.sdk.Chartboost;
import com.example.usapennystocks.R;
import com.example.usapennystocks.adapters.StockListAdapter;
import com.example.usapennystocks.data.Data;
import com.example.usapennystocks.helpers.Helper;
import com.example.usapennystocks.helpers.PreferClass;
import com.example.usapennystocks.models.StockListItem;
import com.example.usapennystocks.services.VolleyClass;
import com.example.usapennystocks.services.VolleyListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockListActivity extends AppCompatActivity implements StockListAdapter.OnListClick
{
    private Context context;
    RecyclerView stockListRv;
    CardView article;
    private VolleyClass volleyClass;
    StockListAdapter adapter;
    /**
     * Holds the menu rows in display order, with null entries as ad slots; the adapter is built
     * over this list, and onclick indexes it by position.
     */
    ArrayList<StockListItem> stockListItems = new ArrayList<>();
    private ShimmerFrameLayout shimmerLayout;
    com.google.android.gms.ads.interstitial.InterstitialAd mInterAds;
    com.facebook.ads.InterstitialAd faninterstitial;
    MoPubInterstitial mInterstitial;
    /**
     * interstitialIds is written by the Firebase config listener just before a loader runs, and
     * each loader reads it when it builds its ad; nativeads mirrors the last native-ads setting
     * received.
     */
    String interstitialIds, nativeads;
    /**
     * Kept so onDestroy can detach them; they are null until the add calls made from onCreate
     * return.
     */
    ValueEventListener interstitialListener, nativeAdsListener;
    /**
     * Added to UnityAds in onCreate and removed in onDestroy.
     */
    IUnityAdsListener unityAdsListener = new UnityAdsListener();

    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private Boolean testMode = false;

    public void loadMopubInterstitial(){
        // Builds a new MoPub interstitial for the current unit id and replaces any earlier one;
        // showInterstitial shows it only once isReady reports true.
        mInterstitial = new MoPubInterstitial(this, interstitialIds);
        // Sets up a listener for the ad lifecycle: load, fail, show, dismiss and click
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {}
            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {}
            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {}
            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {}
            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {}
        });
        // Calling load() fetches an ad
        mInterstitial.load();
    }

    public void loadFanInterstitial(){
        // Replaces any earlier Facebook interstitial; showInterstitial checks isAdLoaded on
        // whichever object is stored here.
        faninterstitial = new InterstitialAd(this, interstitialIds);
        faninterstitial.loadAd();
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // This load passes a config built with adListener, so the callbacks above are attached to
        // it.
        faninterstitial.loadAd(
                faninterstitial.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }


    /**
     * Reads the interstitial config from Firebase. The listener stays attached until onDestroy, so
     * every change to the value meanwhile starts a new load, which replaces the previous ad object
     * for that network.
     */
    public void loadInterstitialAds(){
        Firebase firebase = new Firebase(Data.StockListInterstitial);
        interstitialListener = firebase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Value is "<network>:<ad unit id>"
                String value = dataSnapshot.getValue(String.class);
                if (value != null && !value.isEmpty()){
                    // The colon is escaped for the regex, e.g. "fb:123" gives ["fb", "123"]; a
                    // value with no colon, or one ending in it such as "fb:", yields one element
                    // because split drops trailing empty strings, and is ignored; "mopub:a:b" uses
                    // "a" and drops the rest.
                    String[] list = value.split("\\:");
                    if (list.length > 1) {
                        interstitialIds = list[1];
                        if (list[0].equals("fb")) {
                            loadFanInterstitial();
                        } else if (list[0].equals("mopub")) {
                            loadMopubInterstitial();
                        } else {
                            // Any prefix other than "fb" or "mopub" loads AdMob.
                            loadAdmobInterstitial();
                        }
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Requests an AdMob interstitial; mInterAds stays null until onAdLoaded, and
     * showInterstitial relies on that to fall through to the other networks.
     */
    public void loadAdmobInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // interstitialIds is read when the request starts, so a config change while it loads
        // affects only the next request.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(getApplicationContext(),interstitialIds, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The mInterAds reference will be null until
                        // an ad is loaded.
                        mInterAds = interstitialAd;
                        // Set as soon as the ad arrives, so it is in place before showInterstitial
                        // can call show; the callback only logs a failure to show.
                        mInterAds.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                Log.d("inters", "onAdFailedToLoad: " + adError);
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Code to be executed when the ad request fails.
                        Log.d("inters", "onAdFailedToLoad: " + loadAdError);
                    }
                });

    }

    private void showInterstitial() {
        // Order of preference: an AdMob ad (non-null only once loaded), then a loaded Facebook ad,
        // then a ready MoPub ad, then the Unity placement "Interstitial_Android"; if none qualify,
        // Chartboost caches and shows its "Default" location in one step.
        if(mInterAds!=null){
            mInterAds.show(this);
        }else{
            if (faninterstitial!=null && faninterstitial.isAdLoaded()){
                faninterstitial.show();
            }else{
                if (mInterstitial!=null && mInterstitial.isReady()){
                    mInterstitial.show();
                }else{
                    if (UnityAds.isReady("Interstitial_Android")){
                        UnityAds.show(this, "Interstitial_Android");
                    }else{
                        Chartboost.cacheInterstitial("Default");
                        Chartboost.showInterstitial("Default");
                    }
                }
            }
        }
    }

    public void loadNativeAdsSetting(){
        Firebase firebase = new Firebase(Data.ListNativeAds);
        nativeAdsListener = firebase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // May be null when the node has no value; it is stored as is, so the saved setting
                // follows every change while the listener stays attached.
                nativeads = dataSnapshot.getValue(String.class);
                PreferClass.setString(getApplicationContext(), PreferClass.NativeAds,nativeads);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                Log.i("Showads", firebaseError.getMessage()); }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadInterstitialAds();
        loadNativeAdsSetting();
        UnityAds.addListener(unityAdsListener);
        UnityAds.initialize(this, unityGameID, testMode);
        // context must be set before getData, whose callbacks use it for toasts and for reading
        // the stored FCM token.
        context = this;
        shimmerLayout = findViewById(R.id.shimmer_view);
        stockListRv = findViewById(R.id.stockListRv);
        article = findViewById(R.id.article);
        volleyClass = new VolleyClass(getApplicationContext());

        article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StockListActivity.this, ArticleListActivity.class));
                finish();
            }
        });

        // Without network no request is made and only a toast is shown.
        if (Helper.checkNetwork(context)) {
            if (stockListItems.size() == 0) {
                getData();
            } else {
                setAdapter();
            }
        } else {
            Helper.showToast(context, "no network found");
        }
    }

    @Override
    protected void onDestroy() {
        // New Firebase references to the same paths detach the listeners stored in onCreate, so
        // later config changes no longer start ad loads for this destroyed activity.
        new Firebase(Data.StockListInterstitial).removeEventListener(interstitialListener);
        new Firebase(Data.ListNativeAds).removeEventListener(nativeAdsListener);
        UnityAds.removeListener(unityAdsListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity explicitly and closes this screen instead of popping the
        // back stack.
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    private void getData() {
        // Cleared first so a repeated call does not append a second copy of the menu.
        stockListItems.clear();
        JwtBuilder jwtBuilder;
        String refreshedTokenFCM;
        long nowMillis = System.currentTimeMillis();
        Date now = new Date(nowMillis);
        String apiKey = Data.secretKey;
        // The secret's bytes, in the platform default charset, are the HS256 signing key.
        byte[] apiKeySecretBytes = apiKey.getBytes();

        // The token carries its issue time and the stored FCM token under Helper.PARAM_FIRE_TOKEN,
        // signed with HMAC-SHA256.
        jwtBuilder = Jwts.builder()
                .setIssuedAt(now)
                .signWith(SignatureAlgorithm.HS256, apiKeySecretBytes)
                .claim(Helper.PARAM_FIRE_TOKEN, PreferClass.getString(context, PreferClass.TOKEN));

        // Data.timeOut is parsed as whole milliseconds added to the issue time, e.g. "60000" makes
        // the token expire one minute after nowMillis.
        long expMillis = nowMillis + Integer.parseInt(Data.timeOut);
        Date exp = new Date(expMillis);
        jwtBuilder.setExpiration(exp);
        // <---------- generate JWT Token

        refreshedTokenFCM = jwtBuilder.compact();

        try {
            HashMap<String,String> map = new HashMap<>();
            map.put("token",refreshedTokenFCM);
            // Posts the token as the single form field "token" to Data.mainmenu; the listener runs
            // when Volley delivers either the reply or an error.
            volleyClass.doPost(Data.mainmenu, map,new VolleyListener()
            {
                @Override
                public void response(String response)
                {
                    try
                    {
                        if (response != null) {
                            JSONObject nameObj = new JSONObject(response);
                            // The reply is a JSON object whose Helper.PARAM_TOKEN field holds the
                            // encoded payload; Helper.getStrDecoded turns it into the JSON text
                            // parsed next, which must contain "status".
                            String decryptedValue = Helper.getStrDecoded(nameObj.getString(Helper.PARAM_TOKEN));

                            JSONObject object = new JSONObject(decryptedValue);
                            String status = object.getString("status");
                            // A status of "true" in any letter case means "menu" is read;
                            // otherwise "message" is shown as a toast.
                            if (status.equalsIgnoreCase("true")) {
                                JSONArray menuArr = object.getJSONArray("menu");
                                for (int i = 0; i < menuArr.length(); i++){
                                    JSONObject obj = menuArr.getJSONObject(i);
                                    StockListItem item = new StockListItem();
                                    item.setName(obj.getString("menu_title"));
                                    item.setApi(obj.getString("api_link"));
                                    item.setGraph(obj.getString("graph"));
                                    item.setExtension(obj.getString("extension"));

                                    // A null entry every fourth item marks an ad slot
                                    if (i != 0 && i % 4 == 0){
                                        // For nine entries (i = 0 to 8), nulls go before i = 4 and
                                        // i = 8, giving eleven rows: items 0 to 3, null, items 4
                                        // to 7, null, item 8.
                                        stockListItems.add(null);
                                    }
                                    stockListItems.add(item);
                                }

                                // The adapter is built only after the whole array is read, so a
                                // JSON error partway leaves the list partly filled but not shown.
                                setAdapter();
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                            } else {
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                                String message = object.getString("message");
                                Helper.showToast(context, "" + message);
                            }
                        } else {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            Helper.showToast(context, "response is null");
                        }
                    }
                    catch (Exception e)
                    {
                        // Any parse or decode failure ends here: the shimmer is hidden and only a
                        // stack trace is printed, with no message to the user.
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(VolleyError error)
                {
                    // Network and server errors are shown with the VolleyError text.
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    Helper.showToast(context, "" + error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapter()
    {
        // Each call creates a fresh layout manager and adapter over stockListItems.
        stockListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StockListAdapter(this, StockListActivity.this, stockListItems);
        stockListRv.setAdapter(adapter);
    }

    @Override
    public void onclick(String name, String api, int position)
    {
        // position indexes stockListItems including its null ad slots, so it must be a position in
        // that same list; a null entry there would throw on getGraph.
        startActivity(new Intent(this, StockDataActivity.class)
                .putExtra("title", name)
                .putExtra("view", stockListItems.get(position).getGraph())
                .putExtra("extension", stockListItems.get(position).getExtension())
                .putExtra("api", api));
        finish();
        showInterstitial();
    }

    /**
     * All four callbacks are empty, so Unity events have no effect here.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementID) {}
        @Override
        public void onUnityAdsStart(String placementID) {}
        @Override
        public void onUnityAdsFinish(String placementID, UnityAds.FinishState finishState) {}
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {}
    }
}
