/*
 * Lets the user choose where to go next. onCreate first loads the first stored user from
 * DataController into the static Constants user fields, falling back to guest placeholders, and
 * every analytics call on this screen reads those fields. From here the user can open a
 * more-information bottom sheet, reach BookAppointmentActivity by two routes, skip to
 * MainActivity, or open NewLoginActivity. A progress dialog shown on skip is hidden again in
 * onStop.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.SaralApplication;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.myutils.Constants;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VastuFreePredictionYesNoActivity extends AppCompatActivity {
    private TextView login_txt, join_them;
    private CleverTapAPI cleverTapAPI;
    LinearLayout more_info_ll;
    private ImageView more_infromation_arrow;
    private TextView more_infromation_text, skip_txt;
    private Button book_online_appointment_btn;
    /**
     * Becomes true when the online booking button is tapped and is not reset within this activity.
     */
    public boolean checkpoint = false;
    DataController dataController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is applied to the window before super.onCreate and setContentView,
        // so the layout is attached to a window that is already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastu_free_prediction_yes_no_1);
        more_info_ll = findViewById(R.id.more_information_ll);
        more_infromation_arrow = findViewById(R.id.more_information_yes_no_activity_img_arrow);
        more_infromation_text = findViewById(R.id.more_infromation_text);
        skip_txt = findViewById(R.id.skip_txt);
        join_them = findViewById(R.id.join_them);
        book_online_appointment_btn = findViewById(R.id.book_online_appointment_btn);
        login_txt = findViewById(R.id.login_txt);
        // Store from which the saved user rows are read below.
        dataController = DataController.getsInstance(this);
        Constants.GLOBAL_USER_ID = "Not Registered User";
        Constants.GLOBAL_USER_NAME = "Guest";
        ArrayList<Userdata_Bean> global_user_name=new ArrayList<Userdata_Bean>() ;
        List<Userdata_Bean>DataList=new ArrayList<Userdata_Bean>();
        DataList=dataController.getAllData();
        Userdata_Bean global_user=null;
        // Only the first row is used. A null or empty result leaves global_user null and selects
        // the guest branch.
        if(DataList!=null&& DataList.size()>0){
            global_user=DataList.get(0);
        }
        if(global_user!=null){
            Constants.GLOBAL_USER_NAME = global_user.getUserName();
            Constants.GLOBAL_USER_ID = global_user.getUserId();
            Constants.GLOBAL_USER_CONT_NO = (global_user.getContact1());
            Constants.GLOBAL_USER_CONT = global_user.getContact1();
            Constants.GLOBAL_USER_EMAIL = global_user.getMail();
            // GLOBAL_STATE is assigned only for a stored user. In the guest branch it keeps
            // whatever value it already had.
            Constants.GLOBAL_STATE =  (global_user.getState());

        }
        else {
            // The guest branch sets fixed strings for the id, name, both contact fields and email,
            // so guest events carry these placeholders.
            Constants.GLOBAL_USER_ID = "Not Registered User";
            Constants.GLOBAL_USER_NAME = "Guest";
            Constants.GLOBAL_USER_CONT = "0000000000";
            Constants.GLOBAL_USER_CONT_NO = "0000000000";
            Constants.GLOBAL_USER_EMAIL = "guest@mail.example";

        }
        // onTouch runs for each motion event the layout receives (down, any moves, up). Each call
        // sends the event and shows a new sheet. Returning false leaves the touch unconsumed.
        more_info_ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClevertapAnalytics. sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "more_information_click");
                BottomSheetForMoreInformation moreInformation = new BottomSheetForMoreInformation();
                moreInformation.show(getSupportFragmentManager(), "Information BottomSheet");
                return false;
            }
        });
        join_them.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("clevertap_pred","Join Them");
                ClevertapAnalytics. sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "join_them_click");
                // Opens BookAppointmentActivity without the extra that the booking button adds and
                // without setting checkpoint.
                Intent intent = new Intent(VastuFreePredictionYesNoActivity.this, BookAppointmentActivity.class);

                startActivity(intent);
            }
        });
        book_online_appointment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkpoint = true;
                        Log.e("clevertap_pred","book btn");
                ClevertapAnalytics. sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "book_online_appointment_btn");
                Intent intent = new Intent(VastuFreePredictionYesNoActivity.this, BookAppointmentActivity.class);

                // The boolean extra true under the key VastuFreePredictionYesnoActivity is the
                // only difference between this intent and the one from join_them.
                intent.putExtra("VastuFreePredictionYesnoActivity", true);
                startActivity(intent);
            }
        });
        skip_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("clevertap_pred","skip");
                HashMap<String, Object> skip = new HashMap<>();
                skip.put("Name", Constants.GLOBAL_USER_NAME);
                skip.put("EmailID", Constants.GLOBAL_USER_EMAIL);
                // Pushes the current name and email to the shared CleverTap instance as profile
                // properties before the skip event is sent.
                SaralApplication.cleverTap.pushProfile(skip);
                ClevertapAnalytics.sendInfoCleverTap1(Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_EMAIL, "Skip Button ");
                // This dialog stays up until onStop hides it, which follows once MainActivity
                // covers this screen and finish runs.
                Constants.showProgressDialogWhileOpening(VastuFreePredictionYesNoActivity.this);
                Intent intent = new Intent(VastuFreePredictionYesNoActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes this screen, so going back from MainActivity does not return
                // here.
                finish();
            }
        });
        login_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VastuFreePredictionYesNoActivity.this, NewLoginActivity.class);
                startActivity(intent);
            }
        });

    }
    @Override
    protected void onStop() {

        super.onStop();
        // Hides the dialog shown by the skip handler; it runs on every stop, whether or not a
        // dialog was shown.
        Constants.hideProgressDialog();
    }

}
