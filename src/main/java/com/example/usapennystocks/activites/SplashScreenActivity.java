/*
 * Shows a splash screen while several ad SDKs start up, then moves on to MainActivity. onCreate
 * initializes the SDKs and starts loading an AdMob interstitial and, through fetchAd, an app open
 * ad whose unit id comes from a Firebase value listener. After 6000 ms it either shows the loaded
 * app open ad or starts MainActivity and tries showInterstitial; on the first path the app open
 * ad's dismiss or show-failure callback opens MainActivity. The appOpenAd field and the static
 * isShowingAd flag are shared by the load callbacks, the delayed runnable and the show callbacks,
 * and onDestroy cancels the runnable and detaches the Firebase and Unity listeners.
 */
package com.example.usapennystocks.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.example.usapennystocks.R;
import com.example.usapennystocks.data.Data;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Non-null means an app open ad is ready to show; set in onAdLoaded and set back to null when
     * the shown ad is dismissed.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Activity the app open ad is shown on, set to this splash when the object is built.
     */
    private Activity currentActivity = this;
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so it is shared by every instance of this activity; true only from
     * onAdShowedFullScreenContent until dismissal, and checked before any show attempt.
     */
    private static boolean isShowingAd = false;
    /**
     * Set by the AdMob load callback; showInterstitial prefers it over Unity Ads whenever it is
     * non-null.
     */
    InterstitialAd mInterAds;
    /**
     * Made INVISIBLE in onCreate, VISIBLE once the app open ad appears and GONE when it is
     * dismissed.
     */
    RelativeLayout mainadsgone;

    private boolean isLoadingAd = false;
    /**
     * Created with the activity on its thread; it holds the 6000 ms splash timeout, and onDestroy
     * clears everything posted to it.
     */
    private final Handler handler = new Handler();
    /**
     * Kept so onDestroy can detach this same listener from the Firebase location.
     */
    private ValueEventListener appOpenListener;
    private IUnityAdsListener unityAdsListener = new UnityAdsListener();

    /**
     * Returns at once if an ad is already held. Otherwise it builds the load callback and request,
     * then registers a Firebase listener; each non-empty unit id delivered calls AppOpenAd.load in
     * portrait with that callback, so the result reaches appOpenAd later, asynchronously.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        SplashScreenActivity.this.appOpenAd = ad;
                        SplashScreenActivity.this.isLoadingAd = true;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        SplashScreenActivity.this.isLoadingAd = false;
                    }

                };
        AdRequest request = getAdRequest();
        // The app open ad unit id is read from Firebase before loading
        Firebase fg = new Firebase(Data.AppOpen);
        // A value listener runs on the first read and again on every change until onDestroy. Each
        // non-empty value starts another load.
        appOpenListener = fg.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue(String.class) gives null when the location holds no value, and the
                // check below then skips the load.
                appOpenAdUnitId = dataSnapshot.getValue(String.class);


                if (appOpenAdUnitId != null && !appOpenAdUnitId.isEmpty()) {
                    AppOpenAd.load(getApplicationContext(), appOpenAdUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                }
                Log.d("firebasedataget", "Openads: " + appOpenAdUnitId);
            }


            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    /**
     * Latest unit id read from Firebase; null until the first onDataChange.
     */
    String appOpenAdUnitId;

    /**
     * Shows the held app open ad unless one is already on screen; otherwise logs and calls
     * fetchAd, which does nothing if an ad is already held. On the show path the move to
     * MainActivity happens in the callbacks below, not here.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Cleared first so isAdAvailable reports false and the dismissed ad is
                            // not shown again.
                            SplashScreenActivity.this.appOpenAd = null;
                            isShowingAd = false;
                            mainadsgone.setVisibility(View.GONE);

                            // When the app open ad was shown, its dismissal is what takes the user
                            // to MainActivity; finish drops the splash from the back stack.
                            Intent splashToMain = new Intent(SplashScreenActivity.this, MainActivity.class);
                            startActivity(splashToMain);
                            Log.d(LOG_TAG,"error in loadingtwo");
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show takes the same route as the timeout with no ad: open
                            // MainActivity, finish, then try an interstitial.
                            Intent splashToMain = new Intent(SplashScreenActivity.this, MainActivity.class);
                            startActivity(splashToMain);
                            finish();
                            showInterstitial();

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set in this callback, not before show, so the flag becomes true only
                            // once the ad is actually on screen.
                            isShowingAd = true;
                            mainadsgone.setVisibility(View.VISIBLE);
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }



    /**
     * Shows the AdMob interstitial if it has loaded, else the Unity placement Interstitial_Android
     * when Unity Ads reports it ready; if neither holds, nothing is shown.
     */
    public void showInterstitial() {
        if (mInterAds != null) {
            mInterAds.show(SplashScreenActivity.this);
        } else if (UnityAds.isReady("Interstitial_Android")) {
            UnityAds.show(this, "Interstitial_Android");
        }
    }

    /**
     * Passed to UnityAds.initialize in onCreate together with testMode.
     */
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    /**
     * false asks Unity Ads for live rather than test ads.
     */
    private Boolean testMode = false;


    /**
     * Order matters: the window feature must be requested before setContentView, and the SDK setup
     * and both ad loads start before the 6000 ms timeout is posted, giving the ads that long to
     * arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_splash_screen);

        // The delegate is set before start so its didInitialize callback is in place when the SDK
        // reports back.
        Chartboost.setDelegate(delegateInit);
        Chartboost.startWithAppId(getApplicationContext(), "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");


        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();
        MoPub.initializeSdk(this, sdkConfiguration, null);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        AudienceNetworkAds.initialize(this);


        // Added before initialize; onDestroy removes this same listener instance.
        UnityAds.addListener(unityAdsListener);
        UnityAds.initialize(this, unityGameID, testMode);

        // Both loads are asynchronous; the timer below acts only on what has finished within its
        // 6000 ms.
        loadAdmobInterstitial();
        fetchAd();
        mainadsgone=findViewById(R.id.mainadsgone);
        mainadsgone.setVisibility(View.INVISIBLE);

        // Show the app open ad if one has loaded, otherwise go straight to the main screen, unless
        // the splash is destroyed first
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the Firebase id never arrived or the load failed, appOpenAd is still null and
                // the else branch goes straight to MainActivity.
                if (!isShowingAd && isAdAvailable()) {
                    showAdIfAvailable();
                }else {
                    Intent splashToMain = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(splashToMain);
                    finish();
                    // finish only requests closing, so this still runs on the splash after
                    // MainActivity has been started.
                    showInterstitial();
                }
            }
        }, 6000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the timeout cannot start MainActivity
        // after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        // A fresh reference to the same Data.AppOpen location is enough to remove the listener
        // stored in fetchAd.
        new Firebase(Data.AppOpen).removeEventListener(appOpenListener);
        UnityAds.removeListener(unityAdsListener);
        super.onDestroy();
    }

    /**
     * Passed to Chartboost in onCreate; its didInitialize calls displayGDPRConsentInLogs.
     */
    private ChartboostDelegate delegateInit = new ChartboostDelegate() {
        @Override
        public void didInitialize() {
            super.didInitialize();

            displayGDPRConsentInLogs();
        }


    };

    /**
     * Reads the stored GDPR data-use consent from Chartboost; any exception from that lookup
     * leaves gdpr null and skips the consent comparisons below.
     */
    private void displayGDPRConsentInLogs() {
        GDPR gdpr = null;
        try {
            gdpr = (GDPR) Chartboost.getDataUseConsent(this, "gdpr");
        } catch (Exception e) {
        }
        if (gdpr != null) {
            String consent = gdpr.getConsent();
            if (GDPR.GDPR_CONSENT.BEHAVIORAL.getValue().equals(consent)) {
            } else if (GDPR.GDPR_CONSENT.NON_BEHAVIORAL.getValue().equals(consent)) {
            }
        }
    }

    /**
     * Registered with Unity Ads in onCreate and removed in onDestroy.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        //Implement the IUnityAdsListener interface methods:

        @Override
        public void onUnityAdsReady(String zoneId) {

        }

        @Override
        public void onUnityAdsStart(String zoneId) {

        }

        @Override
        public void onUnityAdsFinish(String zoneId,
                                     UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

    /**
     * mInterAds stays null until this load succeeds. Until then showInterstitial falls back
     * to Unity.
     */
    public void loadAdmobInterstitial() {
        // Requests the interstitial for unit Data.splashinterstital; the result arrives
        // asynchronously in the callback below.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getApplicationContext(), Data.splashinterstital, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterAds = interstitialAd;
                // Attached as soon as the ad loads, so it is in place before showInterstitial can
                // display it.
                mInterAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("inters", "onAdFailedToLoad: " + adError);
                    }


                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("inters", "onAdFailedToLoad: " + loadAdError);
            }
        });
    }
}
