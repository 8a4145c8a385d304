/*
 * Launches the splash screen from the package's launcher intent. It checks that the screen
 * requests its app open and interstitial ads and starts nothing before six seconds. After that it
 * must start MainActivity and finish.
 */
package com.example.usapennystocks.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.usapennystocks.data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void loadsTheAdsFromItsSettingsAndOpensMainAfterSixSeconds() {
        // Uses the launcher intent, so the activity receives the same intent a device launcher
        // would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.usapennystocks");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();

        TestSupport.waitFor(() -> TestSupport.logged("AdMob", "load app open ca-app-pub-3940256099942544/3419835294: no fill"));
        assertTrue(TestSupport.logged("AdMob", "load interstitial " + Data.splashinterstital + ": no fill"));
        // Nothing may be started while the ads are still loading.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Moving the main looper's clock on by 6000 ms runs the delayed hand-off to MainActivity
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
