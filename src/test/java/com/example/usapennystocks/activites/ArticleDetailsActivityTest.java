/*
 * Drives ArticleDetailsActivity the way the app reaches it, from a tap in a loaded article list.
 * It checks the title, the HTML content as styled text, the banner added from its Firebase
 * setting, the screen layout and the back route. A second test clears the banner setting and opens
 * the screen with explicit extras. It checks that neither opening the screen nor restoring the
 * setting after destroy adds a banner.
 */
package com.example.usapennystocks.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.usapennystocks.R;
import com.example.usapennystocks.data.Data;
import com.firebase.client.Firebase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {

    @Test
    public void rendersTheTappedArticleWithTheBannerFromItsSettings() {
        ArticleListActivity articles = ArticleListActivityTest.loadedArticles();
        TestSupport.row(articles.stockListRv, 0).performClick();
        // Builds the details screen from the intent the list actually started, so the extras under
        // test are the ones the list passes.
        ArticleDetailsActivity article = Robolectric.buildActivity(ArticleDetailsActivity.class, shadowOf(articles).getNextStartedActivity()).setup().get();

        assertEquals("What makes a stock a penny stock", article.titlearticle.getText().toString());
        Spanned content = (Spanned) ((TextView) article.findViewById(R.id.descriptions)).getText();
        assertTrue(content.toString().startsWith("A penny stock trades below $5 a share"));
        // Indexing [0] requires at least one StyleSpan. The bold tag in the content must come out
        // as a bold span covering exactly the bolded words.
        StyleSpan bold = content.getSpans(0, content.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("penny stock", content.subSequence(content.getSpanStart(bold), content.getSpanEnd(bold)).toString());

        RelativeLayout banner = article.findViewById(R.id.adMobView);
        // The banner is added only after the setting is read, so the test waits for the first
        // child before checking its type.
        TestSupport.waitFor(() -> banner.getChildCount() > 0);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(TestSupport.logged("AdMob", "x50 ca-app-pub-3940256099942544/6300978111: no fill"));

        // Laid out on a phone-sized screen, the empty banner leaves the article its room.
        View screen = article.getWindow().getDecorView();
        // Measures and lays out the whole window at 1080 by 2400 pixels, so the heights checked
        // below have real values.
        screen.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 2400);
        // Takes the parent of descriptions as the scrolling container and the parent of back as
        // the title bar. Both checks depend on this layout nesting.
        View scroll = (View) article.findViewById(R.id.descriptions).getParent();
        View titleBar = (View) article.findViewById(R.id.back).getParent();
        assertTrue(scroll.getHeight() > 0);
        // The banner must fit into the screen height the title bar leaves.
        assertTrue(banner.getHeight() <= 2400 - titleBar.getHeight());

        article.onBackPressed();
        assertEquals(ArticleListActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensWithoutABannerSettingAndLeavesNoListenerBehindOnceClosed() {
        // Keeps the current setting so the finally block can put it back for other tests.
        Firebase setting = new Firebase(Data.Banner);
        String banner = TestSupport.valueOf(setting);
        setting.setValue(null);
        try {
            ActivityController<ArticleDetailsActivity> article = Robolectric.buildActivity(ArticleDetailsActivity.class,
                    new Intent().putExtra("title", "Title").putExtra("content", "<p>Content</p>")).setup();
            assertNull(TestSupport.valueOf(setting));
            RelativeLayout adMobView = article.get().findViewById(R.id.adMobView);
            assertEquals(0, adMobView.getChildCount());

            // Restoring the setting after destroy must add nothing. A listener still attached
            // would react to the new value and add a banner.
            article.destroy();
            setting.setValue(banner);
            assertEquals(banner, TestSupport.valueOf(setting));
            assertEquals(0, adMobView.getChildCount());
        } finally {
            // Runs even if an assertion fails, so the shared setting is never left cleared.
            setting.setValue(banner);
        }
    }
}
