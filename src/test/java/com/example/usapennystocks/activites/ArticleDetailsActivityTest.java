package com.example.usapennystocks.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.usapennystocks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {

    @Test
    public void rendersTheTappedArticleWithTheBannerFromItsSettings() {
        ArticleListActivity articles = ArticleListActivityTest.loadedArticles();
        TestSupport.row(articles.stockListRv, 0).performClick();
        ArticleDetailsActivity article = Robolectric.buildActivity(ArticleDetailsActivity.class, shadowOf(articles).getNextStartedActivity()).setup().get();

        assertEquals("What makes a stock a penny stock", article.titlearticle.getText().toString());
        Spanned content = (Spanned) ((TextView) article.findViewById(R.id.descriptions)).getText();
        assertTrue(content.toString().startsWith("A penny stock trades below $5 a share"));
        StyleSpan bold = content.getSpans(0, content.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("penny stock", content.subSequence(content.getSpanStart(bold), content.getSpanEnd(bold)).toString());

        RelativeLayout banner = article.findViewById(R.id.adMobView);
        TestSupport.waitFor(() -> banner.getChildCount() > 0);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(TestSupport.logged("AdMob", "x50 ca-app-pub-3940256099942544/6300978111: no fill"));

        article.onBackPressed();
        assertEquals(ArticleListActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }
}
