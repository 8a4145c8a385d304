/*
 * Shows one article passed in through the launching intent, putting the title in a TextView and
 * the HTML content in an HtmlTextView whose images are fetched over HTTP. In parallel, a Firebase
 * value listener decides which ad network fills the banner container. onDestroy detaches that
 * listener. Back does not pop the stack: it starts the article list again and finishes this
 * screen.
 */
package com.example.usapennystocks.activites;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.usapennystocks.R;
import com.example.usapennystocks.data.Data;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.mopub.mobileads.MoPubView;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ArticleDetailsActivity extends AppCompatActivity {

    TextView titlearticle;
    ImageView back;
    Intent intent;
    AdView adView;
    com.google.android.gms.ads.AdView admobAdView;
    String bannerAdUnitId;
    /**
     * Kept so that onDestroy can hand this same listener object to removeEventListener.
     */
    ValueEventListener bannerListener;

    /**
     * Reads the banner config from Firebase as "network:unitId". "fb" selects Audience Network,
     * "mopub" selects MoPub, and any other prefix falls through to AdMob. The listener stays
     * attached until onDestroy, so every change to the value meanwhile runs this again.
     */
    public void loadBannerAds() {

        bannerListener = new Firebase(Data.Banner).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // A missing node gives null here and loads no banner.
                String value = snapshot.getValue(String.class);
                if (value != null && !value.isEmpty()) {

                    // For example "fb:123_456" gives ["fb", "123_456"]. A value with no colon
                    // gives a single part and is skipped by the length check, and for "a:b:c" only
                    // "b" is used as the unit ID.
                    String[] parts = value.split("\\:");

                    if (parts.length > 1) {

                        bannerAdUnitId = parts[1];
                        // Each data change replaces the banner in the container.
                        ((RelativeLayout) findViewById(R.id.adMobView)).removeAllViews();

                        if (parts[0].equals("fb")) {

                            // Audience Network banner with a fixed 50dp height, added to the
                            // container before it loads.
                            adView = new AdView(ArticleDetailsActivity.this, bannerAdUnitId, AdSize.BANNER_HEIGHT_50);

                            ((RelativeLayout) findViewById(R.id.adMobView)).addView(adView);

                            adView.loadAd();

                        } else if (parts[0].equals("mopub")) {

                            // The MoPub view is loaded first and then added to the container, so
                            // the container only holds the view once loading has started.
                            final MoPubView mopubadView = new MoPubView(ArticleDetailsActivity.this);

                            RelativeLayout ad_container = findViewById(R.id.adMobView);

                            mopubadView.setAdUnitId(bannerAdUnitId);

                            mopubadView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);

                            mopubadView.loadAd();

                            ad_container.addView(mopubadView);

                        } else {
                            admobAdView = new com.google.android.gms.ads.AdView(ArticleDetailsActivity.this);

                            RelativeLayout ad_container = findViewById(R.id.adMobView);
                            admobAdView.setAdUnitId(bannerAdUnitId);

                            ad_container.addView(admobAdView);
                            // loadBanner reads admobAdView, so it must run after the view is
                            // created and assigned just above.
                            loadBanner();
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
     * The adaptive size is set on admobAdView before loadAd, because an AdView needs a size before
     * it can load.
     */
    private void loadBanner() {
        // Create an ad request.

        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        admobAdView.setAdSize(adSize);

        // Start loading the ad in the background.
        admobAdView.loadAd(adRequest);
    }


    /**
     * Turns the screen width into dp for the adaptive banner. For example, 1080 px at density
     * 2.625 gives 411.43, which the int cast truncates to 411 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);

        titlearticle = findViewById(R.id.titlearticle);
        back = findViewById(R.id.back);
        intent = getIntent();
        // This runs after setContentView, so the banner container that the Firebase callback looks
        // up already exists.
        loadBannerAds();
        titlearticle.setText(intent.getStringExtra("title"));
        HtmlTextView description = findViewById(R.id.descriptions);
        description.setHtml(intent.getStringExtra("content"), new HtmlHttpImageGetter(description));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A new Firebase reference to the same path is used, but removal matches on the stored
        // listener object, which stops callbacks into this destroyed activity.
        new Firebase(Data.Banner).removeEventListener(bannerListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The list screen is started again rather than returned to, and this activity is finished
        // so it does not stay on the back stack.
        startActivity(new Intent(ArticleDetailsActivity.this, ArticleListActivity.class));
        finish();
    }
}
