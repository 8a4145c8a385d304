/*
 * Tests that the detail screen charts a symbol's closing prices, and that a symbol with no data
 * gets a toast and no chart. The first test starts from a loaded stock list and clicks a row's
 * graph button. It then builds the detail activity from the very intent that click started, so the
 * symbol extra is checked end to end. Both tests poll the main looper with TestSupport.waitFor,
 * because the chart and the toast appear only after the data lookup answers.
 */
package com.example.usapennystocks.activites;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.usapennystocks.R;
import com.example.usapennystocks.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockDeatilsActivityTest {

    @Test
    public void drawsTheClosingPricesOfARowsSymbolWithItsExtension() {
        // The list is opened with extension "TO", which is the suffix the asserted "VENF.TO"
        // carries.
        StockDataActivity stocks = StockDataActivityTest.loadedStocks(StockDataActivityTest.stockList("Stocks to Watch", Data.Stocktowatch, "1", "TO"));
        TestSupport.row(stocks.findViewById(R.id.stockDataRv), 0).findViewById(R.id.viewgraph).performClick();
        Intent graph = shadowOf(stocks).getNextStartedActivity();
        assertEquals("VENF.TO", graph.getStringExtra("symbol"));

        StockDeatilsActivity details = Robolectric.buildActivity(StockDeatilsActivity.class, graph).setup().get();
        // Reading the chart before its first child exists would fail, so the test waits until the
        // lookup has added the LineView.
        TestSupport.waitFor(() -> details.graph.getChildCount() > 0);

        assertEquals("VENF.TO", details.titleTv.getText().toString());
        // A delta of 0f demands exact float matches, with the six closing prices in their drawn
        // order.
        assertArrayEquals(new float[]{3.16f, 2.89f, 2.86f, 3.13f, 3.22f, 3.19f}, ((StockDeatilsActivity.LineView) details.graph.getChildAt(0)).values, 0f);

        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void showsAToastAndNoGraphForASymbolWithoutData() {
        // The intent is built by hand with symbol "NONE", so no list screen is needed.
        StockDeatilsActivity details = Robolectric.buildActivity(StockDeatilsActivity.class, new Intent().putExtra("symbol", "NONE")).setup().get();

        // The toast only appears once the lookup answers, so polling stops at the first toast
        // rather than after a fixed time.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no graph data found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, details.graph.getChildCount());
    }
}
