/*
 * Checks the article list screen. The loadedArticles helper builds the screen and waits for its
 * adapter. The tests go from the stock menu's article card to the list, count the rows including
 * the ad slot, read a row's date and follow a tap into ArticleDetailsActivity. They also check the
 * back button and load the list with its interstitial setting cleared.
 */
package com.example.usapennystocks.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.usapennystocks.R;
import com.example.usapennystocks.data.Data;
import com.firebase.client.Firebase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {

    /**
     * Other test classes use this helper as well. It returns only once the adapter is set, so rows
     * can be read straight away.
     */
    static ArticleListActivity loadedArticles() {
        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        TestSupport.waitFor(() -> articles.adapter != null);
        return articles;
    }

    @Test
    public void listsTheArticlesFromTheMenuCardAndOpensTheTappedOneBehindAnAdSlot() {
        StockListActivity menu = Robolectric.buildActivity(StockListActivity.class).setup().get();
        menu.findViewById(R.id.article).performClick();
        // Starts the list from the intent the menu card produced, so whatever the card passes is
        // part of the test.
        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> articles.adapter != null);

        // The stand-in's 5 articles, with an ad slot before the 5th
        assertEquals(6, articles.adapter.getItemCount());
        // Index 4 is the ad slot, so the fifth article sits at index 5.
        assertNull(articles.articleListItems.get(4));
        assertEquals("2026-12-01", ((TextView) TestSupport.row(articles.stockListRv, 0).findViewById(R.id.dateTv)).getText().toString());

        // Row 5 is the fifth article, one past the ad slot. Its title and HTML content must reach
        // the details screen as extras.
        TestSupport.row(articles.stockListRv, 5).performClick();
        Intent article = shadowOf(articles).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("Keeping a trading journal", article.getStringExtra("title"));
        assertEquals("<p>Write down <b>why</b> you entered each trade and what you learned when you left it.</p>", article.getStringExtra("content"));
    }

    @Test
    public void backOpensTheStockMenu() {
        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class).setup().get();

        articles.findViewById(R.id.back).performClick();

        assertEquals(StockListActivity.class.getName(), shadowOf(articles).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheArticlesWithoutAnInterstitialSetting() {
        Firebase setting = new Firebase(Data.ArticleInterstitial);
        String interstitial = TestSupport.valueOf(setting);
        // Clears the interstitial setting after keeping its old value for the finally block.
        setting.setValue(null);
        try {
            ArticleListActivity articles = loadedArticles();
            assertNull(TestSupport.valueOf(setting));
            // The rows, ad slot included, must load as before when no interstitial is set.
            assertEquals(6, articles.adapter.getItemCount());
        } finally {
            setting.setValue(interstitial);
        }
    }
}
