/*
 * Drives MainActivity, reached from the splash screen with a stored number, through its bottom
 * bar, its settings dialog and its back-and-exit flow. `startMain` also serves other tests that
 * need a running main screen. `settingsCommand` opens the settings dialog, presses one button,
 * checks that the dialog closed and returns the intent that was started. Started intents are
 * consumed one at a time, so each command's intent is checked before the next command runs.
 */
package com.belnofen.saral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.NewLoginActivity;
import com.belnofen.saral.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's bottom bar, settings dialog commands (through EventBus) and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StubServerTest {

    /** The launcher with a stored number, then the MainActivity it starts. */
    static MainActivity startMain() {
        // Committed synchronously so the stored number is present before SplashScreen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserContact", Context.MODE_PRIVATE)
                .edit().putString("mobileNo", "9876500001").commit();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Idles the main looper so work that the activity posted during setup has run before the
        // caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent settingsCommand(MainActivity main, int button) {
        main.findViewById(R.id.iv_main_settings).performClick();
        // The dialog is looked up again after the settings click, since it is the newest dialog
        // that holds the buttons.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertTrue("the dialog closes", !ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bottomBarSettingsCommandsAndExit() {
        MainActivity main = startMain();
        TextView title = main.findViewById(R.id.tv_main_title);

        main.findViewById(R.id.navigation_prediction).performClick();
        // Each bottom-bar item sets the title bar text; the home page leaves it empty.
        assertEquals("Book", title.getText().toString());
        main.findViewById(R.id.navigation_tips).performClick();
        assertEquals("Vaastu Tips", title.getText().toString());
        main.findViewById(R.id.navigation_vaastu_home).performClick();
        assertEquals("", title.getText().toString());
        main.findViewById(R.id.navigation_chat).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        // Chat leaves the app by sending an ACTION_VIEW intent addressed to the WhatsApp package.
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());

        assertEquals(NewLoginActivity.class.getName(),
                settingsCommand(main, R.id.btn_login_register_menu_settings).getComponent().getClassName());
        // Rate opens the app's own store page through a market URI.
        assertEquals("market://details?id=com.belnofen.saral",
                settingsCommand(main, R.id.btn_rate_app_menu_settings).getDataString());
        Intent share = settingsCommand(main, R.id.btn_share_app_menu_settings);
        // Share is wrapped in a chooser, so the real ACTION_SEND sits in its EXTRA_INTENT and
        // carries a link with the app's package id.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.belnofen.saral"));

        // Back walks the pages visited (tips, booking, home) before it asks to exit.
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The pages visited were 1 (booking), 2 (tips), then 0 (home), so back returns to 2, then
        // 1, then 0 in reverse order.
        for (int page : new int[]{2, 1, 0}) {
            main.onBackPressed();
            assertEquals(page, pager.getCurrentItem());
        }
        // The fourth back press, with no page history left, opens the exit confirmation instead of
        // moving the pager.
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to Exit now?", shadowOf(exit).getMessage().toString());
        // Confirming exit finishes the activity once the posted work on the main looper has run.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
