/*
 * Checks that an http link with the app's host and a /compass path reaches SplashScreen, which
 * keeps the link's Uri in a static field. The test then builds MainActivity from the intent
 * SplashScreen started and looks among its fragments for a Navigation2Fragment. The link is
 * handled correctly when that fragment's page title is COMPASS.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.fragments.Navigation2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A deep link reaches the launcher, which keeps its Uri for the main page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends StubServerTest {

    @Test
    public void compassLinkIsHandledByTheMainPage() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes the number synchronously, so it is already stored when setup() runs
        // SplashScreen's onCreate a few lines later.
        app.getSharedPreferences("UserContact", Context.MODE_PRIVATE).edit().putString("mobileNo", "9876500003").commit();
        // The device reports a compass sensor, so the compass page can be opened.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://com.belnofen.saral/compass"));
        // Resolving through the package manager checks that the manifest's intent filter sends
        // this Uri to SplashScreen rather than to any other activity.
        assertEquals(SplashScreen.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, link).setup().get();
        // SplashScreen.data is static, so the Uri outlives SplashScreen and is there when
        // MainActivity is built.
        assertEquals(link.getData(), SplashScreen.data);
        // Building MainActivity from the intent SplashScreen actually started carries whatever
        // extras it added, as the system would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitFor(() -> true);
        Navigation2Fragment nav = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Navigation2Fragment) nav = (Navigation2Fragment) f;
        // If no Navigation2Fragment was attached, nav stays null and this line throws instead of
        // failing the assertion; when several match, the last one is checked.
        assertEquals("COMPASS", nav.getPageTitle());
    }
}
