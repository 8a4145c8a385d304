/*
 * Tests the menu screen. Its entries load into an adapter whose backing list keeps null items as
 * ad slots. A row click starts StockDataActivity and passes on the row's title, api, view and
 * extension extras. The article card opens ArticleListActivity, and back opens MainActivity. With
 * no active network, a toast reports it.
 */
package com.example.usapennystocks.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.example.usapennystocks.R;
import com.example.usapennystocks.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockListActivityTest {

    /**
     * The adapter is assigned only once the menu data has loaded. Any test that reads adapter,
     * stockListItems or rows must therefore get its activity here, not from a bare setup.
     */
    static StockListActivity loadedMenu() {
        StockListActivity menu = Robolectric.buildActivity(StockListActivity.class).setup().get();
        TestSupport.waitFor(() -> menu.adapter != null);
        return menu;
    }

    @Test
    public void listsTheMenuWithAdSlotsAndOpensARowsStockList() {
        StockListActivity menu = loadedMenu();

        // The stand-in's 11 entries, with an ad slot before the 5th and the 9th
        assertEquals(13, menu.adapter.getItemCount());
        // Entries 1–4 sit at indices 0–3 and index 4 is null. Entries 5–8 follow at 5–8, index 9
        // is null, and entries 9–11 fill 10–12, which gives 13 items.
        assertNull(menu.stockListItems.get(4));
        assertNull(menu.stockListItems.get(9));
        // An ad slot must use a different view type from an entry row, so it gets its own holder.
        assertNotEquals(menu.adapter.getItemViewType(0), menu.adapter.getItemViewType(4));
        assertEquals("Top Gainers", ((TextView) TestSupport.row(menu.stockListRv, 0).findViewById(R.id.itemNameTv)).getText().toString());

        // Position 8 holds the eighth entry, shifted by the one slot at index 4. That entry is
        // "Stocks to Watch".
        TestSupport.row(menu.stockListRv, 8).performClick();
        Intent stockList = shadowOf(menu).getNextStartedActivity();
        assertEquals(StockDataActivity.class.getName(), stockList.getComponent().getClassName());
        assertEquals("Stocks to Watch", stockList.getStringExtra("title"));
        assertEquals(Data.Stocktowatch, stockList.getStringExtra("api"));
        assertEquals("1", stockList.getStringExtra("view"));
        assertEquals("TO", stockList.getStringExtra("extension"));
    }

    @Test
    public void theArticleCardOpensTheArticlesAndBackOpensMain() {
        // There is no wait for the adapter here, because the article card and back do not depend
        // on loaded data.
        StockListActivity menu = Robolectric.buildActivity(StockListActivity.class).setup().get();

        menu.findViewById(R.id.article).performClick();
        assertEquals(ArticleListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Back is expected to start MainActivity explicitly, not just finish.
        menu.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutANetworkItSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the activity's connectivity check find no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(StockListActivity.class).setup();

        // No waitFor is used, so the toast has to be shown during setup itself.
        assertEquals("no network found", ShadowToast.getTextOfLatestToast());
    }
}
