/*
 * Checks both ways off the main screen. The stock menu button starts StockListActivity. Back
 * starts VisitAgainActivity, which finishes itself once the main looper's clock has moved on by
 * one and a half seconds.
 */
package com.example.usapennystocks.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.usapennystocks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensTheStockMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.stockMenu).performClick();

        assertEquals(StockListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesThroughVisitAgainWhichClosesTheAppAfterOneAndAHalfSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(VisitAgainActivity.class.getName(), exit.getComponent().getClassName());

        VisitAgainActivity visitAgain = Robolectric.buildActivity(VisitAgainActivity.class, exit).setup().get();
        // Right after setup the activity must still be open, so the finish comes from the delay
        // and not from creation.
        assertFalse(visitAgain.isFinishing());
        // idleFor moves Robolectric's paused main looper on by 1500 ms and runs what falls due, so
        // no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(visitAgain.isFinishing());
    }
}
