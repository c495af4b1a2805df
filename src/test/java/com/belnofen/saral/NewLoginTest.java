/*
 * Runs the OTP login screen against the stub server, which records the last OTP it issued for each
 * number so the test can type it in. `openFromEntryScreen` reaches NewLoginActivity the way a user
 * does, from the free-prediction entry screen, and fills in the phone number. A known customer
 * ends up on ServicePageActivity with his name, id and property list. A wrong OTP shows the
 * server's message, and after a resend the correct OTP leads a new number to MainActivity. There
 * the number is stored in the "UserContact" preferences.
 */
package com.belnofen.saral;

import static com.belnofen.saral.BookAppointmentTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.NewLoginActivity;
import com.belnofen.saral.activity.ServicePageActivity;
import com.belnofen.saral.activity.VastuFreePredictionYesNoActivity;
import com.belnofen.saral.model.PropertyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** OTP login (NewLoginActivity) against the lead service's OTP calls and GetCustomerInfo. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginTest extends StubServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void customerLogsInAndIsHandedOnToHisServicesWithHisProperties() {
        NewLoginActivity login = openFromEntryScreen("9876543210");
        login.findViewById(R.id.btn_get_otp).performClick();
        // The OTP is only known once the server has issued it for this number, so the test waits
        // for it before typing.
        waitFor(() -> server.lastOtp("9876543210") != null);
        ((EditText) login.findViewById(R.id.et_enter_otp)).setText(server.lastOtp("9876543210"));
        login.findViewById(R.id.btn_submit_otp).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is built from the login's intent and at once hands a known customer on to
        // ServicePageActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(ServicePageActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("Anil Kumar", hub.getStringExtra("CustomerName"));
        assertEquals("CUST-1001", hub.getStringExtra("CustomerID"));
        // The property list arrives as a serializable ArrayList; this customer has two, with the
        // Jayanagar house first.
        ArrayList<PropertyModel> properties = (ArrayList<PropertyModel>) hub.getSerializableExtra("mylist");
        assertEquals(2, properties.size());
        assertEquals("Jayanagar House", properties.get(0).getPropertyName());
    }

    @Test
    public void wrongOtpShowsTheServersMessageThenResendAndANewNumberLandsOnMain() {
        NewLoginActivity login = openFromEntryScreen("9812345678");
        login.findViewById(R.id.btn_get_otp).performClick();
        waitFor(() -> server.lastOtp("9812345678") != null);
        String otp = server.lastOtp("9812345678");
        ((EditText) login.findViewById(R.id.et_enter_otp)).setText(otp.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.btn_submit_otp).performClick();
        waitFor(() -> dialogText() != null);
        // The dialog shows the server's own message, including the attempts left.
        assertEquals("The OTP is wrong. 4 attempts left.", dialogText());

        login.findViewById(R.id.resend_otp_for_login).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the "Sending..." dialog closes on success
        ((EditText) login.findViewById(R.id.et_enter_otp)).setText(server.lastOtp("9812345678"));
        login.findViewById(R.id.btn_submit_otp).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // This number is not a known customer, so the intent to MainActivity carries no property
        // list.
        assertFalse(main.hasExtra("Propertylist"));
        assertEquals("9812345678", RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserContact", Context.MODE_PRIVATE).getString("mobileNo", null));
    }

    private static NewLoginActivity openFromEntryScreen(String phone) {
        VastuFreePredictionYesNoActivity entry = Robolectric.buildActivity(VastuFreePredictionYesNoActivity.class).setup().get();
        entry.findViewById(R.id.login_txt).performClick();
        // Login is built from the intent the entry screen started, so it receives what that screen
        // passes on.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_enter_mob)).setText(phone);
        return login;
    }
}
