/*
 * Lists articles from a server and opens the chosen one in ArticleDetailsActivity. onCreate
 * attaches Firebase listeners that pick an interstitial network and store a native-ad setting,
 * starts Unity Ads, and then, if the network check passes, posts a signed JWT to the article
 * endpoint. The response holds an encoded token whose decoded JSON carries the articles. These are
 * copied into articleListItems with a null placeholder before every fourth item after the first,
 * and an adapter is built over that list. A tap opens the detail screen, finishes this one and
 * shows whichever interstitial is ready. onDestroy detaches every listener that onCreate attached.
 */
package com.example.usapennystocks.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.chartboost.sdk.Chartboost;
import com.example.usapennystocks.R;
import com.example.usapennystocks.adapters.ArticleListAdapter;
import com.example.usapennystocks.data.Data;
import com.example.usapennystocks.helpers.Helper;
import com.example.usapennystocks.helpers.PreferClass;
import com.example.usapennystocks.models.ArticleListItem;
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

public class ArticleListActivity extends AppCompatActivity implements ArticleListAdapter.OnListClick {

    private Context context;
    private VolleyClass volleyClass;
    private ShimmerFrameLayout shimmerLayout;
    RecyclerView stockListRv;
    ArrayList<ArticleListItem> articleListItems = new ArrayList<>();
    ArticleListAdapter adapter;
    TextView title_bar;
    ImageView back;
    InterstitialAd faninterstitial;
    /**
     * Holds the unit ID from the latest Firebase value. All three loaders read this field instead
     * of taking a parameter, so it must be set before any of them runs.
     */
    String interstitialIds;
    /**
     * Set only in the AdMob load callback. showInterstitial checks whether it is non-null before
     * trying any other network.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd mInterAds;
    String nativeads;
    /**
     * Kept so that onDestroy can detach exactly these listeners from their Firebase paths.
     */
    ValueEventListener interstitialListener, nativeAdsListener;
    /**
     * Created once at field initialisation, so the instance added in onCreate is the same one
     * removed in onDestroy.
     */
    IUnityAdsListener unityAdsListener = new UnityAdsListener();
    private String unityGameID = "UNITY_GAME_ID";
    private Boolean testMode = false;
    MoPubInterstitial mInterstitial;

    /**
     * Builds a new MoPubInterstitial for the current interstitialIds, replacing any earlier one.
     * Its callbacks are all empty, so readiness is seen only through isReady in showInterstitial.
     */
    public void loadMopubInterstitial() {

        mInterstitial = new MoPubInterstitial(this, interstitialIds);
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

            }
        });
        mInterstitial.load();
    }

    /**
     * Replaces faninterstitial with a new ad for the current interstitialIds. The listener
     * callbacks do nothing, so showInterstitial learns readiness only from isAdLoaded.
     */
    public void loadFanInterstitial() {

        faninterstitial = new InterstitialAd(this, interstitialIds);
        // Load a new interstitial.
        faninterstitial.loadAd();

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed event
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed event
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

        faninterstitial.loadAd(
                faninterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * The interstitial network comes from Firebase as "network:unitId", using the same prefixes as
     * the banner. The unit ID is stored in interstitialIds before the loader that reads it runs.
     * The listener stays attached until onDestroy.
     */
    public void loadInterstitialAds() {

        Firebase databaseReference = new Firebase(Data.ArticleInterstitial);
        interstitialListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                String value = snapshot.getValue(String.class);
                // A null value from a missing node loads no interstitial.
                if (value != null && !value.isEmpty()) {

                    // For example "mopub:abc" selects MoPub with unit "abc". A value without a
                    // colon loads nothing and leaves the earlier ad objects as they were.
                    String[] parts = value.split("\\:");

                    if (parts.length > 1) {

                        // Assigned before the branch because each loader reads this field when it
                        // builds its ad.
                        interstitialIds = parts[1];

                        if (parts[0].equals("fb")) {

                            loadFanInterstitial();

                        } else if (parts[0].equals("mopub")) {

                            loadMopubInterstitial();

                        } else {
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

    public void loadAdmobInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // mInterAds stays null until this callback fires. Until then, showInterstitial falls
        // through to the other networks.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(getApplicationContext(), interstitialIds, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                // Stored only on success. A failed load just logs the error and leaves any earlier
                // mInterAds in place.
                mInterAds = interstitialAd;
                mInterAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("inters", "onAdFailedToLoad: " + adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });

            }


            @Override
            public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError adError) {

                Log.d("inters", "onAdFailedToLoad: " + adError);
            }
        });
    }

    /**
     * The checks run in a fixed priority: AdMob when an ad has loaded, then Audience Network,
     * MoPub, and the Unity placement when each reports ready. Chartboost is the last resort, and
     * its branch requests caching and showing in one step.
     */
    private void showInterstitial() {
        // Show the first interstitial that is ready, falling back to Chartboost.
        if (mInterAds != null) {
            mInterAds.show(this);
        } else if (faninterstitial != null && faninterstitial.isAdLoaded()) {

            faninterstitial.show();

        } else if (mInterstitial != null && mInterstitial.isReady()) {

            mInterstitial.show();

        } else if (UnityAds.isReady("Interstitial_Android")) {

            UnityAds.show(this, "Interstitial_Android");

        } else {

            Chartboost.cacheInterstitial("Default");
            Chartboost.showInterstitial("Default");

        }
    }


    /**
     * On every change, the raw value is written to preferences under PreferClass.NativeAds. When
     * the node is missing, the value written is null.
     */
    public void loadNativeAdsSetting() {

        Firebase databaseReference = new Firebase(Data.ListNativeAds);
        nativeAdsListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                nativeads = snapshot.getValue(String.class);
                PreferClass.setString(getApplicationContext(), PreferClass.NativeAds, nativeads);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                Log.i("Showads", firebaseError.getMessage());
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_article);
        // Hides the status bar by setting the fullscreen window flag on this activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadInterstitialAds();
        loadNativeAdsSetting();

        // The listener is added before initialize, so it is already in place for any events that
        // initialisation raises.
        UnityAds.addListener(unityAdsListener);
        UnityAds.initialize(this, unityGameID, testMode);

        context = this;
        shimmerLayout = findViewById(R.id.shimmer_view);
        back = findViewById(R.id.back);
        stockListRv = findViewById(R.id.stockListRv);
        title_bar = findViewById(R.id.title_bar);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Created before getData, which posts its request through this client.
        volleyClass = new VolleyClass(getApplicationContext());
        // Without a network, only a toast appears and no request is made, so the shimmer
        // placeholder stays as laid out.
        if (Helper.checkNetwork(context)) {
            // articleListItems starts empty in a fresh activity, so this always takes the getData()
            // branch.
            if (articleListItems.size() == 0) {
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
        new Firebase(Data.ArticleInterstitial).removeEventListener(interstitialListener);
        new Firebase(Data.ListNativeAds).removeEventListener(nativeAdsListener);
        UnityAds.removeListener(unityAdsListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ArticleListActivity.this, StockListActivity.class));
        finish();
    }

    /**
     * Builds a short-lived signed token, posts it, and fills articleListItems from the decoded
     * reply. Every outcome (success, a status other than true, a null response, a parse error or a
     * network failure) stops and hides the shimmer.
     */
    private void getData() {
        // Cleared first so that a repeated call does not append a second copy of the items and
        // placeholders.
        articleListItems.clear();
        long nowMillis = System.currentTimeMillis();
        Date now = new Date(nowMillis);
        byte[] apiKeySecretBytes = Data.secretKey.getBytes();
        // The JWT carries the issue time and the Firebase token stored in preferences under the
        // Helper claim name. It is signed with HS256 using the bytes of Data.secretKey.
        JwtBuilder builder = Jwts.builder()
                .setIssuedAt(now)
                .signWith(SignatureAlgorithm.HS256, apiKeySecretBytes)
                .claim(Helper.PARAM_FIRE_TOKEN, PreferClass.getString(context, PreferClass.TOKEN));
        // Data.timeOut is read as milliseconds, so "60000" makes the token expire one minute after
        // issue. It is parsed outside the try block, so a non-numeric value throws out of getData.
        long expMillis = nowMillis + Integer.parseInt(Data.timeOut);
        Date exp = new Date(expMillis);
        builder.setExpiration(exp);
        String jwToken = builder.compact();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", jwToken);
            volleyClass.doPost(Data.getArticle, params, new VolleyListener() {
                @Override
                public void response(String response) {
                    try {
                        if (response != null) {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply's token field is decoded by Helper into a JSON string, and
                            // its "status" is compared to "true" ignoring case.
                            String decodeResponse = Helper.getStrDecoded(jsonObject.getString(Helper.PARAM_TOKEN));
                            JSONObject decodeJsonRoot = new JSONObject(decodeResponse);
                            if (decodeJsonRoot.getString("status").equalsIgnoreCase("true")) {
                                JSONArray articleArray = decodeJsonRoot.getJSONArray("article");
                                for (int i = 0; i < articleArray.length(); i++) {
                                    JSONObject object = articleArray.getJSONObject(i);
                                    ArticleListItem item = new ArticleListItem();
                                    item.setTitle(object.getString("title"));
                                    item.setContent(object.getString("content"));
                                    item.setDate(object.getString("date"));

                                    //for ads

                                    if (i != 0 && i % 4 == 0) {
                                        articleListItems.add(null);
                                    }

                                    articleListItems.add(item);
                                }
                                // The adapter is built only once the whole array has been copied.
                                setAdapter();
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                            } else {
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                                Helper.showToast(context, "" + decodeJsonRoot.getString("message"));
                            }
                        } else {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            Helper.showToast(context, "response is null");
                        }
                    } catch (Exception e) {
                        // A parse error part-way through leaves articleListItems partly filled,
                        // and no adapter is set.
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(VolleyError error) {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    Helper.showToast(context, "" + error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new layout manager and a new adapter over the shared articleListItems
     * list, instead of notifying an existing adapter.
     */
    private void setAdapter() {
        stockListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleListAdapter(ArticleListActivity.this, this, articleListItems);
        stockListRv.setAdapter(adapter);
    }

    /**
     * Index i refers to articleListItems, placeholders included, so it must be an adapter position.
     * The content comes from the list rather than from the parameter.
     */
    @Override
    public void onclick(String title, String content, int i) {
        startActivity(new Intent(ArticleListActivity.this, ArticleDetailsActivity.class)
                .putExtra("title", title).putExtra("content", articleListItems.get(i).getContent()));
        finish();
        // finish only schedules the end of the activity, so this call still runs afterwards with
        // this activity as the context for showing.
        showInterstitial();
    }

    /**
     * Every callback is empty. The instance exists only so that it can be registered with UnityAds
     * and removed again in onDestroy.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }
}
