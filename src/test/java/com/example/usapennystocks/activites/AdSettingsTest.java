/*
 * Checks the ad side effects of the list screens. The stock menu requests the interstitial named
 * by its setting and stores the native ad setting in PreferClass. The article list requests its
 * own interstitial. A row tap with no ad loaded still opens the article.
 */
package com.example.usapennystocks.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.usapennystocks.helpers.PreferClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

    @Test
    public void theListsLoadTheInterstitialsThatFirebaseNamesAndStoreTheNativeAdSetting() {
        StockListActivity menu = StockListActivityTest.loadedMenu();
        TestSupport.waitFor(() -> TestSupport.logged("AudienceNetwork", "load interstitial stand-in-interstitial-placement: no fill"));
        // The stored value arrives asynchronously, so the test waits until it is no longer empty
        // before comparing it.
        TestSupport.waitFor(() -> !PreferClass.getString(menu, PreferClass.NativeAds).isEmpty());
        assertEquals("admob:ca-app-pub-3940256099942544/2247696110", PreferClass.getString(menu, PreferClass.NativeAds));

        ArticleListActivity articles = ArticleListActivityTest.loadedArticles();
        TestSupport.waitFor(() -> TestSupport.logged("MoPub", "load interstitial 24534e1901884e398f1253216226017e: no fill"));

        // No network has an ad ready, so a tap falls through them all to Chartboost and still opens the row
        TestSupport.row(articles.stockListRv, 0).performClick();
        // The last network in the chain logs its empty cache before the tap moves on to the
        // article.
        assertTrue(TestSupport.logged("Chartboost", "cache interstitial Default: no fill"));
        assertEquals(ArticleDetailsActivity.class.getName(), shadowOf(articles).getNextStartedActivity().getComponent().getClassName());
    }
}
