/*
 * Checks StockDataActivity's stock list. The helpers build its launch intent from the four extras
 * and read text and background colour from a row. One test opens a list from a stock menu row and
 * checks every field of a gaining row and a losing row, their colour by sign and the graph button.
 * The other tests hide the button when the view extra is empty, and show a toast for a server
 * message and for an unreachable host.
 */
package com.example.usapennystocks.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.example.usapennystocks.R;
import com.example.usapennystocks.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockDataActivityTest {

    static StockDataActivity loadedStocks(Intent intent) {
        StockDataActivity stocks = Robolectric.buildActivity(StockDataActivity.class, intent).setup().get();
        // Returns once the adapter exists, so its rows can be read at once.
        TestSupport.waitFor(() -> stocks.adapter != null);
        return stocks;
    }

    /**
     * Carries the title, list URL, graph view and symbol extension under the same extra names as
     * the menu's intent.
     */
    static Intent stockList(String title, String api, String view, String extension) {
        return new Intent().putExtra("title", title).putExtra("api", api).putExtra("view", view).putExtra("extension", extension);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int colour(View row) {
        // Requires the marker view's background to be a plain ColorDrawable; any other drawable
        // fails the cast.
        return ((ColorDrawable) row.findViewById(R.id.view).getBackground()).getColor();
    }

    @Test
    public void listsTheStocksOfAMenuRowColouredBySign() {
        StockListActivity menu = StockListActivityTest.loadedMenu();
        // Row 8 of the loaded menu must open the list titled Stocks to Watch.
        TestSupport.row(menu.stockListRv, 8).performClick();
        StockDataActivity stocks = loadedStocks(shadowOf(menu).getNextStartedActivity());

        assertEquals("Stocks to Watch", stocks.titleTv.getText().toString());
        View gainer = TestSupport.row(stocks.findViewById(R.id.stockDataRv), 0);
        assertEquals("VENF", text(gainer, R.id.itemNameTv));
        assertEquals("3.32", text(gainer, R.id.upItemText));
        assertEquals("2.89", text(gainer, R.id.downItemText));
        assertEquals("3.01", text(gainer, R.id.openItemText));
        assertEquals("3.19", text(gainer, R.id.closeItemText));
        assertEquals("4031637", text(gainer, R.id.volumeText));
        assertEquals("5.94%", text(gainer, R.id.percentText));
        // A positive percentage colours the row's marker green, and in the next row a negative one
        // colours it red.
        assertEquals(stocks.getColor(R.color.green), colour(gainer));
        // This menu entry gives a graph, so the button shows.
        assertEquals(View.VISIBLE, gainer.findViewById(R.id.graphbtn).getVisibility());
        View loser = TestSupport.row(stocks.findViewById(R.id.stockDataRv), 1);
        assertEquals("-7.88%", text(loser, R.id.percentText));
        assertEquals(stocks.getColor(R.color.red), colour(loser));

        stocks.onBackPressed();
        assertEquals(StockListActivity.class.getName(), shadowOf(stocks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hidesTheGraphButtonWhereTheMenuGivesNoGraph() {
        // An empty view extra means the list has no graph, so the button is GONE and takes no
        // space.
        StockDataActivity stocks = loadedStocks(stockList("Top 10 Penny Stocks", Data.Top10, "", ""));

        assertEquals(View.GONE, TestSupport.row(stocks.findViewById(R.id.stockDataRv), 0).findViewById(R.id.graphbtn).getVisibility());
    }

    @Test
    public void showsTheServersMessageForAListItHoldsNoDataFor() {
        // For this URL the server answers with a message instead of stocks, and the screen shows
        // that message as a toast.
        Robolectric.buildActivity(StockDataActivity.class, stockList("Details", Data.getDetail, "", "")).setup();

        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no data for getDetail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheErrorWhenTheServerCannotBeReached() {
        // Nothing listens on port 1 of localhost, so Volley fails to connect. The toast carries
        // the error's text, which starts with its class name.
        Robolectric.buildActivity(StockDataActivity.class, stockList("Closed", "http://localhost:1/Top10", "", "")).setup();

        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.NoConnectionError"));
    }
}
