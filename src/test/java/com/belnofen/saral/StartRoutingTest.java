/*
 * Checks both branches of the launcher, using the inherited startServer to reset state before each
 * test. With no mobileNo in the UserContact preferences, SplashScreen starts
 * VastuFreePredictionYesNoActivity and finishes itself. With a stored number it starts
 * MainActivity. That activity is then built from the recorded intent and must hold a
 * Navigation2Fragment, and a SaralVaastuHomeFrangment in either fragment manager.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.activity.VastuFreePredictionYesNoActivity;
import com.belnofen.saral.fragments.Navigation2Fragment;
import com.belnofen.saral.fragments.SaralVaastuHomeFrangment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher routes by the stored number. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest extends StubServerTest {

    @Test
    public void withoutStoredNumberTheEntryScreenOpens() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(VastuFreePredictionYesNoActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing is true here only because SplashScreen called finish() itself; the
        // controller has not destroyed it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedNumberOpensMainActivityWithTheHomePage() {
        // commit, not apply, so the number is written before SplashScreen is built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserContact", Context.MODE_PRIVATE)
                .edit().putString("mobileNo", "9876500001").commit();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper runs fragment transactions that are still pending, so
        // getFragments also sees fragments added after setup.
        shadowOf(Looper.getMainLooper()).idle();
        Navigation2Fragment nav = null;
        // If the list holds several Navigation2Fragment instances, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Navigation2Fragment) nav = (Navigation2Fragment) f;
        assertTrue("Navigation2Fragment is shown", nav != null);
        // The home page passes whether it sits in the navigation fragment's child manager or
        // directly in the activity's manager.
        boolean home = false;
        for (Fragment f : nav.getChildFragmentManager().getFragments())
            home |= f instanceof SaralVaastuHomeFrangment;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            home |= f instanceof SaralVaastuHomeFrangment;
        assertTrue("the home page is shown", home);
    }
}
