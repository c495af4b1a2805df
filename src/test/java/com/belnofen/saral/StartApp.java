/*
 * Runs the launcher and prints which screen it opens next and the visible texts of that screen, so
 * a run can be watched on the console instead of being asserted. The inherited startServer starts
 * the stub server and resets the app singletons before start runs. start may first store the
 * mobileNo system property in the UserContact preferences. It then builds SplashScreen, reads the
 * intent it started, builds the activity that intent names, lets the main looper settle through
 * waitFor, and walks that screen's views with dump.
 */
package com.belnofen.saral;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnofen.saral.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: runs the launcher under Robolectric against the stub server and
 * prints where it goes and what that screen shows. -DmobileNo=... starts as a stored user.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends StubServerTest {

    @Test
    public void start() {
        String mobile = System.getProperty("mobileNo", "");
        // An empty property leaves the preferences untouched, so the launcher sees no stored
        // number. commit writes synchronously, so the value is stored before SplashScreen is
        // built.
        if (!mobile.isEmpty())
            RuntimeEnvironment.getApplication().getSharedPreferences("UserContact", Context.MODE_PRIVATE)
                    .edit().putString("mobileNo", mobile).commit();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // If the splash started nothing, this is null and the next line throws a
        // NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== Launcher SplashScreen -> " + next.getComponent().getShortClassName());
        // Passing the recorded intent gives the new screen its extras. classOf turns the component
        // name into the class that Robolectric builds.
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        // The condition is already true, so waitFor idles the main looper once and returns. That
        // pass runs the work the screen posted during setup.
        waitFor(() -> true);
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        dump(screen.getWindow().getDecorView(), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The cast is unchecked. A component that names a class which is not an activity fails
            // only later, when Robolectric tries to build it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component class that is not on the test classpath ends the run as an assertion
            // failure.
            throw new AssertionError(e);
        }
    }

    private static void dump(View v, String indent) {
        // A hidden or GONE view is skipped with its whole subtree, so texts inside a GONE layout
        // never print, even from visible children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts print. Buttons and EditTexts are TextViews, so they print under
        // their own simple class names.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        // Children keep the same indent, so the output is a flat depth-first list rather than an
        // indented tree.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
    }
}
