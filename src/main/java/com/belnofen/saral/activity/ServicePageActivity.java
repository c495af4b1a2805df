/*
 * Shows the current customer's ID, mobile number and name from the launch extras, and sends the
 * user on to the next screen with that context. onCreate reads the extras into fields, copies some
 * of them into static Constants fields that other screens share, and wires each button. The
 * Service and implementation buttons go through navigateToActivity. Feedback, refer and help start
 * their screens directly, and most buttons also send an analytics event. showDialog builds a
 * property picker from PropertyIds and opens a status screen for the chosen property.
 * showDialogFetch shows a mobile-number prompt whose layout depends on responseStr and ServiceID.
 */
package com.belnofen.saral.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.databaseHelper.SqliteDatabasehelper;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.PropertyModel;
import com.belnofen.saral.myutils.Constants;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import static com.belnofen.saral.myutils.Constants.GLOBAL_USER_CONT_NO;
import static com.belnofen.saral.myutils.Constants.GLOBAL_USER_EMAIL;
import static com.belnofen.saral.myutils.Constants.GLOBAL_USER_ID;
import static com.belnofen.saral.myutils.Constants.GLOBAL_USER_NAME;

public class ServicePageActivity extends AppCompatActivity {

    Intent intent;

    /**
     * Static, so it is shared by every instance and replaced on each onCreate with the same
     * "mylist" list that PropertyArr receives.
     */
    public static ArrayList<PropertyModel> mData;
    Button service_btn, feedback_btn, implem_btn, refer_btn;
    ImageView back_btn;
    TextView  mob_no,id ;
    Button imgHelp;
    TextView tv_list_customer_name_name;

    ProgressDialog progressDialog;
    private SqliteDatabasehelper mDatabaseHandler;
    String Mobile_number;
    /**
     * Compared in showDialogFetch against an exact server message. It starts empty, which takes
     * the non-error branch there.
     */
    String responseStr = "";
    int count = 0;
    /**
     * Source list for the property picker. Its order must match propertyNames, because a name's
     * position in that list is used as an index into this one.
     */
    ArrayList<PropertyModel> PropertyIds = new ArrayList<PropertyModel>();
    /**
     * Stays empty until the picker reports a selection, and is passed forward as the
     * "PropertyName" extra by every navigation path.
     */
    String propertyName = "";
    String CustomerID = "";
    String propertyID = "";
    String ServiceID = "";
    String VisitID = "";
    String CustomerName = "";
    ArrayList<PropertyModel> PropertyArr = new ArrayList<PropertyModel>();
    /**
     * Rebuilt on each showDialog call from PropertyIds, so index i here names the property at
     * index i there.
     */
    ArrayList<String> propertyNames = new ArrayList<String>();
    PropertyModel propertyModel = new PropertyModel();

    Dialog dialog1;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_page);
        // Any exception during setup is only printed. The screen then stays open with whatever
        // views and listeners were wired before the failure.
        try {
            service_btn = (Button) findViewById(R.id.service_btn);
            feedback_btn = (Button) findViewById(R.id.feedback_btn);
            implem_btn = (Button) findViewById(R.id.implem_btn);
            back_btn = (ImageView) findViewById(R.id.iv_back);
            refer_btn = (Button) findViewById(R.id.refer_btn);
            id = (TextView) findViewById(R.id.tv_list_customer_name_id);
            mob_no = (TextView) findViewById(R.id.tv_list_customer_mob);
            imgHelp = (Button) findViewById(R.id.imgHelp);

            tv_list_customer_name_name = (TextView) findViewById(R.id.tv_list_customer_name_name);


            intent = getIntent();
            mDatabaseHandler = new SqliteDatabasehelper(this);

            Bundle extras = intent.getExtras();

            // Each extra is read only when present. An absent one leaves the field at its initial
            // value: "" for most, null for Mobile_number.
            if (intent.hasExtra("MobileNumber")) {
                Mobile_number = extras.getString("MobileNumber");

                // Writing to the shared Constants field makes this number what the header shows
                // and what later screens reading that field see.
                Constants.GLOBAL_USER_CONT = Mobile_number;
            }
            if (intent.hasExtra("ServiceID")) {
                ServiceID = extras.getString("ServiceID");

            }
            if (intent.hasExtra("CustomerID")) {
                CustomerID = extras.getString("CustomerID");

                Constants.GLOBAL_Service_custID = CustomerID;
            }
            if (intent.hasExtra("PropertyID")) {
                propertyID = extras.getString("PropertyID");
            }
            if (intent.hasExtra("CustomerName")) {
                CustomerName = extras.getString("CustomerName");

                Constants.GLOBAL_USER_NAME = CustomerName;
            }

            if (intent.hasExtra("VisitID")) {
                VisitID = extras.getString("VisitID");

                Constants.GLOBAL_Service_VisitID = VisitID;
            }
            // Both fields come from the same serializable extra and are null when it is absent;
            // that null is then forwarded as the "mylist" extra.
            PropertyArr = (ArrayList<PropertyModel>) getIntent().getSerializableExtra("mylist");

            mData = (ArrayList<PropertyModel>) getIntent().getSerializableExtra("mylist");

            // The header reads the Constants fields rather than the local ones. When an extra was
            // absent, it shows whatever an earlier screen left in them.
            id.setText(Constants.GLOBAL_Service_custID);
            mob_no.setText(Constants.GLOBAL_USER_CONT);
            tv_list_customer_name_name.setText(Constants.GLOBAL_USER_NAME);

            service_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    navigateToActivity("Service");

                }
            });
            back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            implem_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToActivity("implementation");

                    //clevertap event
                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID, GLOBAL_USER_NAME, GLOBAL_USER_CONT_NO, GLOBAL_USER_EMAIL,"service_page_implementation_button");
                }
            });

            // Unlike navigateToActivity, this path also forwards CustomerID and VisitID, with
            // ButtonID "feedback".
            feedback_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent nextScreen = new Intent(ServicePageActivity.this, PropertyDetailsListActivity.class);

                    nextScreen.putExtra("MobileNumber", Mobile_number);
                    nextScreen.putExtra("PropertyID", propertyID);
                    nextScreen.putExtra("PropertyName", propertyName);
                    nextScreen.putExtra("CustomerID", CustomerID);
                    nextScreen.putExtra("ServiceID", ServiceID);
                    nextScreen.putExtra("VisitID", VisitID);
                    nextScreen.putExtra("mylist", PropertyArr);
                    nextScreen.putExtra("ButtonID", "feedback");
                    startActivity(nextScreen);

                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID, GLOBAL_USER_NAME, GLOBAL_USER_CONT_NO, GLOBAL_USER_EMAIL,"service_page_feedback_button");
                }
            });

            // The event is sent before the screen starts. Only contact, property and service
            // identifiers are forwarded, with no list and no ButtonID.
            refer_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID, GLOBAL_USER_NAME, GLOBAL_USER_CONT_NO, GLOBAL_USER_EMAIL,"service_page_refer_button");
                    Intent nextScreen = new Intent(ServicePageActivity.this, ReferFriendActivity.class);

                    nextScreen.putExtra("MobileNumber", Mobile_number);
                    nextScreen.putExtra("PropertyID", propertyID);
                    nextScreen.putExtra("PropertyName", propertyName);
                    nextScreen.putExtra("CustomerID", CustomerID);
                    nextScreen.putExtra("ServiceID", ServiceID);
                    startActivity(nextScreen);

                }
            });

            imgHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intHelp = new Intent(ServicePageActivity.this, HelpRequiredActivity.class);
                    startActivity(intHelp);
                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID, GLOBAL_USER_NAME, GLOBAL_USER_CONT_NO, GLOBAL_USER_EMAIL,"service_page_imagehelp_button");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is exact and case-sensitive: "Service" is capitalised and "implementation" is lower
     * case, and any other value starts nothing. Both branches open the same screen and differ only
     * in the ButtonID extra. Neither forwards CustomerID or VisitID.
     */
    public void navigateToActivity(String buttondID) {


        if (buttondID.equals("implementation")) {

            Intent nextScreen = new Intent(this, PropertyDetailsListActivity.class);

            nextScreen.putExtra("MobileNumber", Mobile_number);
            nextScreen.putExtra("PropertyID", propertyID);
            nextScreen.putExtra("PropertyName", propertyName);
            nextScreen.putExtra("mylist", PropertyArr);
            nextScreen.putExtra("ServiceID", ServiceID);
            nextScreen.putExtra("ButtonID", "implementation");
            startActivity(nextScreen);
        } else if (buttondID.equals("Service")) {

            Intent nextScreen = new Intent(this, PropertyDetailsListActivity.class);

            nextScreen.putExtra("MobileNumber", Mobile_number);
            nextScreen.putExtra("PropertyID", propertyID);
            nextScreen.putExtra("PropertyName", propertyName);
            nextScreen.putExtra("mylist", PropertyArr);
            nextScreen.putExtra("ServiceID", ServiceID);
            nextScreen.putExtra("ButtonID", "Service");
            startActivity(nextScreen);
        }
    }

    /**
     * One ProgressDialog is kept per activity and created lazily from the first activity passed
     * in. Later calls only replace the message and show it again.
     */
    public void showProgressDialog(Activity activity, String message) {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }

        progressDialog.getLayoutInflater();
        progressDialog.setMessage(message);
        progressDialog.show();
    }


    /**
     * The argument picks the destination once the user confirms a property: "implementation" opens
     * ImplementationStatusActivity, and "Service" opens ServiceStatusActivity.
     */
    public void showDialog(final String butoon) {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.property_dialog);
        dialog.setCancelable(true);

        final Spinner propertySpinner = (Spinner) dialog.findViewById(R.id.property_spi);

        final Button cancel = (Button) dialog.findViewById(R.id.cancel);
        final Button ok = (Button) dialog.findViewById(R.id.ok);


        // Clearing first keeps repeated openings from appending duplicate names to the spinner's
        // backing list.
        propertyNames.clear();
        for (int count = 0; count < PropertyIds.size(); count++) {
            PropertyModel propertyModel = new PropertyModel();
            propertyModel = PropertyIds.get(count);
            propertyNames.add(propertyModel.getPropertyName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, propertyNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        propertySpinner.setAdapter(dataAdapter);

        // The chosen text goes into a field rather than a local. It outlives the dialog, and a
        // later opening starts from the previous choice until a new selection arrives.
        propertySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                propertyName = adapterView.getItemAtPosition(i).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID, GLOBAL_USER_NAME, GLOBAL_USER_CONT_NO, GLOBAL_USER_EMAIL,"service_page_ok_button");
                // With no selection, OK only sends the analytics event and the dialog stays open.
                if (!propertyName.equals("") && !propertyName.isEmpty()) {
                    // The position comes from a name lookup, not from the spinner index, so with
                    // duplicate names the first match wins. For example, names ["A", "B", "A"]
                    // with the third "A" selected give position 0 and that property's ID.
                    int propertyPos = getColumnIdex(propertyNames, propertyName);
                    propertyModel = PropertyIds.get(propertyPos);
                    propertyID = propertyModel.getPropertyId();

                    if (butoon.equals("implementation")) {

                        Intent nextScreen = new Intent(ServicePageActivity.this, ImplementationStatusActivity.class);
                        nextScreen.putExtra("MobileNumber", Mobile_number);
                        nextScreen.putExtra("PropertyID", propertyID);
                        nextScreen.putExtra("PropertyName", propertyName);
                        nextScreen.putExtra("ServiceID", ServiceID);
                        // The dialog is dismissed before the next screen starts, so it is gone
                        // when the user returns.
                        dialog.dismiss();
                        startActivity(nextScreen);


                    } else if (butoon.equals("Service")) {

                        Intent nextScreen = new Intent(ServicePageActivity.this, ServiceStatusActivity.class);
                        nextScreen.putExtra("MobileNumber", Mobile_number);
                        nextScreen.putExtra("PropertyID", propertyID);
                        nextScreen.putExtra("PropertyName", propertyName);
                        nextScreen.putExtra("ServiceID", ServiceID);
                        dialog.dismiss();
                        startActivity(nextScreen);

                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Linear search that trims both sides before comparing and returns the first matching index,
     * or -1 when nothing matches. For example, col [" Flat 1", "Flat 2"] with colname "Flat 1 "
     * returns 0.
     */
    public static int getColumnIdex(List<String> col, String colname) {
        int j;
        for (j = 0; j < col.size(); j++) {
            if (col.get(j).trim().equals(colname.trim())) {
                return j;
            }
        }

        return -1;
    }

    /**
     * Not cancelable, so only its buttons close it.
     */
    public void showDialogFetch() {
        try {

            dialog1 = new Dialog(this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.fetch_customer_dialog);
            dialog1.setCancelable(false);


            RelativeLayout layou_et=(RelativeLayout) dialog1.findViewById(R.id.layou_et);

            TextInputLayout layout1 = (TextInputLayout) dialog1.findViewById(R.id.main_edtv);

            final EditText cust_mob_no = (EditText) dialog1.findViewById(R.id.et_customer_name);
            final Button cancel = (Button) dialog1.findViewById(R.id.cancel);
            final Button ok = (Button) dialog1.findViewById(R.id.ok);
            final Button try_ag = (Button) dialog1.findViewById(R.id.try_again);

            final TextView msg_tv = (TextView) dialog1.findViewById(R.id.msg_tv);

            // Only this exact message switches the dialog to its retry state, with the input and
            // OK hidden and the message and Try again shown.
            if (responseStr.equals("Customer does not exist")) {
                msg_tv.setVisibility(View.VISIBLE);
                cust_mob_no.setVisibility(View.GONE);
                ok.setVisibility(View.GONE);
                try_ag.setVisibility(View.VISIBLE);
                layou_et.setVisibility(View.GONE);
            } else {
                // Outside the error state, a non-empty ServiceID makes the method return before
                // the dialog is ever shown. The prompt appears only when ServiceID is empty.
                if (!ServiceID.equals("")) {
                    dialog1.dismiss();
                    return;
                }
            }

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the typed text in Mobile_number without checking it, and leaves the
                    // dialog open.
                    Mobile_number = cust_mob_no.getText().toString();

                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID, GLOBAL_USER_NAME, GLOBAL_USER_CONT_NO, GLOBAL_USER_EMAIL,"service_page_ok1_button");
                }
            });

            // Returns to the input state and clears the text, so a new number must be entered.
            try_ag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try_ag.setVisibility(View.GONE);
                    msg_tv.setVisibility(View.GONE);
                    cust_mob_no.setVisibility(View.VISIBLE);

                    cust_mob_no.setText("");
                    ok.setVisibility(View.VISIBLE);
                    layou_et.setVisibility(View.VISIBLE);
                }
            });


            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling closes the whole screen, not only the dialog.
                    finish();
                    dialog1.dismiss();

                }
            });
            dialog1.show();
            dialog1.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the default back handling, sets the home tab title on a MainActivity object built here
     * with new, then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainActivity mainActivity = new MainActivity();
        mainActivity.setTitle(getString(R.string.tab_home));
        finish();
    }

}
