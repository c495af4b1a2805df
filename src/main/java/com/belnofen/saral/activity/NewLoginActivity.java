/*
 * Drives a phone-number login that confirms the number with a one-time code before it loads the
 * customer's record. The mobile field is validated and a code is requested from the OTP service.
 * The code, typed in or filled from an SMS, is then verified, and only a successful check starts a
 * customer lookup against a second service. The lookup result is written to shared preferences,
 * the local database and the global user fields in Constants, and then MainActivity opens and this
 * screen finishes. Every step reads the number straight from the mobile field, so editing it
 * between steps sends a different number to the later calls.
 */
package com.belnofen.saral.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.databaseHelper.SqliteDatabasehelper;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.PropertyModel;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.belnofen.saral.retrofit.ApiClient;
import com.belnofen.saral.retrofit.ServiceRequest;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the Google API client callbacks and SMSReceiver.OTPReceiveListener, so both the
 * credentials client and the SMS receiver report back to this activity.
 */
public class NewLoginActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, SMSReceiver.OTPReceiveListener {
    LinearLayout book_appointment;
    public static final String TAG = MainActivity.class.getSimpleName();
    private EditText et_enter_mob;
    private EditText et_otp;
    private Button btn_get_otp;
    private Button btn_login;
    private TextView resend_otp_for_login;
    private ImageView ivBack;
    private TextView tvTitle;
    SharedPreferences sp;
    private int RESOLVE_HINT = 2;
    GoogleApiClient mGoogleApiClient;
    PropertyModel propertyModel;
    private SqliteDatabasehelper mDatabaseHandler;
    DataController dataController;
    SharedPreferences preferencesState;
    /**
     * Holds the raw lookup body, but only on the branch where the service says the customer does
     * not exist.
     */
    public String ServiceDataResponse = "";
    /**
     * CustomerID, CustomerName and MobileNumber are filled from a successful lookup response and
     * then forwarded to MainActivity as intent extras.
     */
    String CustomerID = "";
    String CustomerName = "";
    String MobileNumber = "";
    /**
     * Replaced with a new list on each successful lookup, so properties from an earlier response
     * never carry over.
     */
    ArrayList<PropertyModel> PropertyArr = new ArrayList<>();
    private SMSReceiver smsReceiver;
    /**
     * Becomes true once any property in a lookup reports FeedBackDone as true, and nothing in this
     * class sets it back to false.
     */
    Boolean FeedBackDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title_page);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_login = findViewById(R.id.btn_submit_otp);
        et_enter_mob = findViewById(R.id.et_enter_mob);
        et_otp = findViewById(R.id.et_enter_otp);
        btn_get_otp = (Button) findViewById(R.id.btn_get_otp);
        resend_otp_for_login = (TextView) findViewById(R.id.resend_otp_for_login);
        book_appointment = (LinearLayout) findViewById(R.id.book_appointment_btn);
        book_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewLoginActivity.this.finish();
                Intent intent = new Intent(NewLoginActivity.this, BookAppointmentActivity.class);
                startActivity(intent);
            }
        });


        // Builds the client with the Credentials API and registers this activity as its connection
        // listener; the connection callbacks further down have empty bodies.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API).build();
        et_enter_mob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_enter_mob.getInputType();
            }
        });
        // Resend starts disabled and grayed out. It is turned on only after a Get OTP tap with a
        // valid number.
        resend_otp_for_login.setEnabled(false);
        resend_otp_for_login.setTextColor
                (getResources().getColor(R.color.gray));
        btn_get_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event fires before validation, so a tap with an invalid number is
                // recorded too.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"button_get_otp");
                boolean validprofile = getvalidationcontact();
                if (validprofile) {
                    // The request is asynchronous, so the Get OTP button is hidden and Resend is
                    // enabled at once, whatever the server answers. After a failed send, Resend is
                    // the only way to request a code again.
                    callApiForOtp();
                    btn_get_otp.setVisibility(View.GONE);
                    resend_otp_for_login.setEnabled(true);
                    resend_otp_for_login.setTextColor
                            (getResources().getColor(R.color.dark_red));

                }


            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty code is rejected here; its length and value are left to the
                // verification service.
                if (et_otp.getText().toString().isEmpty()) {
                    et_otp.setError("otp should not be empty");
                } else {
                    callApiForOtpVerification();
                }


            }
        });
        resend_otp_for_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"button_resend_get_otp");
                // The resend path checks only that the number has ten characters, not the
                // leading-digit rule in getvalidationcontact. Its second isEmpty test can never be
                // true, because the first branch already handles an empty field.
                if (et_enter_mob.getText().toString().isEmpty()) {
                    et_enter_mob.setError("enter mobile number");
                } else if (et_enter_mob.getText().length() != 10 || et_enter_mob.getText().toString().isEmpty()) {
                    et_enter_mob.setError("enter valid mobile number");
                } else {

                    callApiForResendOtp();


                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A successful lookup finishes the activity without hiding the progress dialog, so it is
        // hidden here when the activity is torn down.
        Constants.hideProgressDialog();
    }

    /**
     * Returns true only when the field holds exactly ten characters that match the pattern. As a
     * side effect it sets or clears the field's error, so the user sees why a number was refused.
     */
    private boolean getvalidationcontact() {
        boolean justify;
        String cont = et_enter_mob.getText().toString();
        if (cont.isEmpty()) {
            et_enter_mob.setError("Mobile should not be empty");
            justify = false;
        } else if (cont.length() == 10 && cont.matches("(0/91)?[6-9][0-9]{9}")) {
            et_enter_mob.setError(null);
            justify = true;
        } else {
            et_enter_mob.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
            justify = false;
        }
        return justify;

    }

    /**
     * Sends the contact and the typed code to the verification endpoint. On success it chains
     * straight into callApiServiceValidation and leaves the progress dialog open for that call. On
     * a rejection it shows the message the server returned.
     */
    private void callApiForOtpVerification() {
        boolean isnet = Utils.isConnectedToInternet(this);
        if (isnet) {
            try {
                JSONObject mainObject = new JSONObject();
                mainObject.put("contact", et_enter_mob.getText().toString().trim());
                mainObject.put("otp", et_otp.getText().toString().trim());

                // The dialog opened here is closed in every error path, or by the customer lookup
                // that follows a success.
                Constants.showProgressDialogWhileSending(this);
                final ServiceRequest serviceRequest =
                        ApiClient.getOtpServices(this, Constants.FREEPREDICTION_BASEURL).
                                create(ServiceRequest.class);

                JsonParser jsonParser = new JsonParser();
                // Converts the org.json object to a Gson JsonObject because the Retrofit service
                // methods take that type as the request body.
                JsonObject jsonObject = (JsonObject) jsonParser.parse(mainObject.toString());
                System.out.println(getClass().getName() + " API request - otp verification");

                Call<ResponseBody> responsebodyCall = serviceRequest.otpverifyservice(jsonObject);
                responsebodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                        try {
                            // Retrofit returns a null body for a non-2xx reply. The
                            // NullPointerException that follows lands in the catch below and shows
                            // the generic authentication-failure toast.
                            String lead = response.body().string();
                            Log.i("Response", "Model = " + lead);
                            JSONObject jobj = new JSONObject(lead);
                            // A reply without a "success" key counts as failure. The failure
                            // branch then needs data.code and data.message; if either is missing,
                            // the JSONException goes to the catch and the generic toast.
                            boolean success = jobj.has("success") && jobj.getBoolean("success");
                            if (success) {
                                callApiServiceValidation();
                            } else {
                                Constants.hideProgressDialog();
                                JSONObject jsonObject = jobj.getJSONObject("data");
                                String error_code = jsonObject.getString("code");
                                String message = jsonObject.getString("message");
                                AndroidUtility.showLeadFailDialog(NewLoginActivity.this, message, false);

                            }
                        } catch (Exception e) {
                            System.out.println("############## Exception 111 - " + e.getMessage());
                            e.printStackTrace();
                            Constants.hideProgressDialog();
                            Toast.makeText(NewLoginActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only closes the dialog; the user gets no message on
                        // this path.
                        Constants.hideProgressDialog();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        } else {
            // When offline, no request is sent and no progress dialog is opened.
            AndroidUtility.showLeadFailDialog(NewLoginActivity.this, "Please connect internet", false);
        }
    }

    /**
     * Asks the OTP service to send a code to the number in the mobile field. Only a reply with
     * "success" true reveals the login button.
     */
    private void callApiForOtp() {
        boolean isnet = Utils.isConnectedToInternet(this);
        if (isnet) {
            try {
                JSONObject mainObject = new JSONObject();
                mainObject.put("contact", et_enter_mob.getText().toString().trim());

                Constants.showProgressDialogWhileSending(this);
                final ServiceRequest serviceRequest =
                        ApiClient.getOtpServices(this, Constants.FREEPREDICTION_BASEURL).
                                create(ServiceRequest.class);

                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = (JsonObject) jsonParser.parse(mainObject.toString());
                System.out.println(getClass().getName() + " API request - jsonObject = " + jsonObject.toString());

                Call<ResponseBody> responsebodyCall = serviceRequest.otpsendservice(jsonObject);
                responsebodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                        try {
                            String lead = response.body().string();
                            Log.i("Response", "Model = " + lead);
                            JSONObject jobj = new JSONObject(lead);
                            boolean success = jobj.has("success") && jobj.getBoolean("success");
                            if (success) {
                                // Showing the login button here is what lets the user submit the
                                // code after a successful send.
                                btn_login.setVisibility(View.VISIBLE);
                                Constants.hideProgressDialog();
                            } else {
                                Constants.hideProgressDialog();
                                JSONObject jsonObject = jobj.getJSONObject("data");
                                String error_code = jsonObject.getString("code");
                                String message = jsonObject.getString("message");
                                // A rejected send leaves the login button as it was and shows the
                                // server's message in a dialog.
                                AndroidUtility.showLeadFailDialog(NewLoginActivity.this, message, false);
                            }
                        } catch (Exception e) {
                            System.out.println("############## Exception 111 - " + e.getMessage());
                            e.printStackTrace();
                            Constants.hideProgressDialog();
                            Toast.makeText(NewLoginActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure closes the dialog silently, and the login button stays
                        // as it was.
                        Constants.hideProgressDialog();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        } else {
            // When offline, the user is told to connect and no dialog is opened.
            AndroidUtility.showLeadFailDialog(NewLoginActivity.this, "Please connect internet", false);
        }
    }

    /**
     * Works like callApiForOtp but calls the resend endpoint. Its success, rejection and failure
     * handling is the same, so a successful resend also reveals the login button.
     */
    private void callApiForResendOtp() {
        boolean isnet = Utils.isConnectedToInternet(this);
        if (isnet) {
            try {
                JSONObject mainObject = new JSONObject();
                mainObject.put("contact", et_enter_mob.getText().toString().trim());

                Constants.showProgressDialogWhileSending(this);
                final ServiceRequest serviceRequest =
                        ApiClient.getOtpServices(this, Constants.FREEPREDICTION_BASEURL).
                                create(ServiceRequest.class);

                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = (JsonObject) jsonParser.parse(mainObject.toString());
                System.out.println(getClass().getName() + " API request - jsonObject = " + jsonObject.toString());

                Call<ResponseBody> responsebodyCall = serviceRequest.otpresendservice(jsonObject);
                responsebodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                        try {
                            String lead = response.body().string();
                            Log.i("Response", "Model = " + lead);
                            JSONObject jobj = new JSONObject(lead);
                            boolean success = jobj.has("success") && jobj.getBoolean("success");
                            if (success) {
                                // A resend can reveal the login button even when the first send
                                // failed.
                                btn_login.setVisibility(View.VISIBLE);
                                Constants.hideProgressDialog();
                            } else {
                                Constants.hideProgressDialog();
                                JSONObject jsonObject = jobj.getJSONObject("data");
                                String error_code = jsonObject.getString("code");
                                String message = jsonObject.getString("message");
                                AndroidUtility.showLeadFailDialog(NewLoginActivity.this, message, false);
                            }
                        } catch (Exception e) {
                            System.out.println("############## Exception 111 - " + e.getMessage());
                            e.printStackTrace();
                            Constants.hideProgressDialog();
                            Toast.makeText(NewLoginActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Constants.hideProgressDialog();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        } else {
            AndroidUtility.showLeadFailDialog(NewLoginActivity.this, "Please connect internet", false);
        }
    }


    @Override
    public void onConnected(Bundle bundle) {


    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    /**
     * Registers an SMSReceiver for SMS_RETRIEVED_ACTION with this activity as its listener, then
     * starts the SMS Retriever client. The receiver stays registered until onOTPReceived removes
     * it. Any exception is printed and swallowed, which leaves the user typing the code by hand.
     */
    private void startSMSListener() {
        try {
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            this.registerReceiver(smsReceiver, intentFilter);

            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }
            });


            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        // The OTP is the first six digits found in the message
        String s = otp;
        // Removes every non-digit and keeps the first six digits that remain. For example, "Code
        // 482-913 valid 10 min" gives "48291310" and then "482913". The message must contain at
        // least six digits for substring to succeed.
        String number = s.replaceAll("[^0-9]","");
        String neworp = number.substring(0,6);
        et_otp.setText(neworp);
        // Unregisters after the first code so that later messages cannot overwrite the field.
        // Setting the field to null stops a second unregister, which Android rejects with an
        // IllegalArgumentException for a receiver that is no longer registered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

    }

    @Override
    public void onOTPTimeOut() {

    }

    @Override
    public void onOTPReceivedError(String error) {
        // The receiver's error text is passed to showToast.
        showToast(error);
    }

    /**
     * Looks up the verified number with the customer-info service and routes on the result. An
     * unknown customer goes to MainActivity with no extras. A known customer is parsed into
     * properties, saved locally and in Constants, and passed to MainActivity as extras.
     */
    private void callApiServiceValidation() {
        preferencesState = getSharedPreferences("state", 0);
        // dataController must be assigned here because setUserData calls it later, inside the
        // response callback.
        dataController = DataController.getsInstance(this);
        boolean isnet = Utils.isConnectedToInternet(this);
        if (isnet) {
            try {
                final Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create();
                JSONObject mainObject = new JSONObject();
                mainObject.put("MobileNumber", et_enter_mob.getText().toString().trim());
                mainObject.put("ActionName", "GetCustomerInfo");

                // Uses a different base URL and a client with headers, separate from the OTP
                // service client used in the earlier steps.
                final ServiceRequest serviceRequest =
                        ApiClient.getClientWitHeaderForValidateSubmit(this, Constants.SFBaseUrl).
                                create(ServiceRequest.class);

                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = (JsonObject) jsonParser.parse(mainObject.toString());
                // "source" is added to the Gson object after parsing, using the element from
                // Constants.getDeviceInfo, so it never passes through the org.json object.
                jsonObject.add("source", Constants.getDeviceInfo());
                System.out.println(getClass().getName() + " API request - jsonObject = " + jsonObject.toString());

                Call<ResponseBody> call = serviceRequest.getCustomerServiceInfo(jsonObject);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String lead = response.body().string();
                            Log.i("Response", "Model = " + lead);

                            // A plain substring test on the raw body, made before any parsing, so
                            // a reply that contains this text anywhere takes this branch. The
                            // number is still saved under UserContact before MainActivity opens.
                            if (lead.contains("Customer does not exist")) {
                                sp = getSharedPreferences("UserContact", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("mobileNo", et_enter_mob.getText().toString());
                                editor.apply();
                                ServiceDataResponse = lead;
                                System.out.println(getClass().getName() + " API response - jsonObject = " + ServiceDataResponse);
                                Intent intent = new Intent(NewLoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                NewLoginActivity.this.finish();
                            }
                            else {
                                sp = getSharedPreferences("UserContact", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("mobileNo", et_enter_mob.getText().toString());
                                editor.apply();
                                // Ends up holding the State of the last property entry that has
                                // one, or "" when none do. For entries with State "A", no State,
                                // then "B", the result is "B", and it becomes the user's state in
                                // setUserData.
                                String newlist = "";
                                JSONObject jsonObject = new JSONObject(lead);
                                PropertyArr = new ArrayList<>();
                                CustomerName = jsonObject.getString("CustomerName");
                                CustomerID = jsonObject.getString("CustomerID");
                                MobileNumber = jsonObject.getString("MobileNumber");

                                // propData and each entry's PropertyName, PropertyId, Address,
                                // FeedBackDone, VisitDoneDate, VisitID and ServiceID are required.
                                // Any missing key throws into the catch, after the mobile number
                                // has already been written to preferences, and no navigation
                                // happens.
                                JSONArray jsonArray = jsonObject.getJSONArray("propData");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    propertyModel = new PropertyModel();
                                    propertyModel.setPropertyName(jsonObject1.getString("PropertyName"));
                                    propertyModel.setPropertyId(jsonObject1.getString("PropertyId"));
                                    propertyModel.setAddress(jsonObject1.getString("Address"));
                                    propertyModel.setFeedBackDone(jsonObject1.getString("FeedBackDone"));
                                    if (jsonObject1.has("State")) {
                                        propertyModel.setState(jsonObject1.getString("State"));
                                        newlist = jsonObject1.getString("State");
                                    }
                                    // FeedBackDone is stored on the model as a string and read
                                    // here as a boolean. org.json's getBoolean also accepts the
                                    // strings "true" and "false", so either form works.
                                    if (jsonObject1.getBoolean("FeedBackDone")) {
                                        FeedBackDone = true;
                                        System.out.println("true: : :" + FeedBackDone);
                                    }
                                    propertyModel.setVisitDoneDate(jsonObject1.getString("VisitDoneDate"));
                                    propertyModel.setVisitID(jsonObject1.getString("VisitID"));
                                    propertyModel.setServiceID(jsonObject1.getString("ServiceID"));
                                    PropertyArr.add(propertyModel);
                                }

                                // Passes the trimmed text from the field as the phone, not the
                                // MobileNumber taken from the response.
                                setUserData(CustomerName, et_enter_mob.getText().toString().trim(), newlist);

                                // Records the save time to the minute with the pattern shown, and
                                // passes it with the response's MobileNumber and the whole
                                // response object to the local database.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH:mm");
                                String date = df.format(new Date());
                                mDatabaseHandler = new SqliteDatabasehelper(NewLoginActivity.this);
                                mDatabaseHandler.addCustomerInfoData(MobileNumber, date, jsonObject);
                                String st = preferencesState.getString("state", "");
                                String al = preferencesState.getString("language", "");


                                Intent intent = new Intent(NewLoginActivity.this, MainActivity.class);
                                // The property list goes to MainActivity as an extra, together
                                // with the three customer fields.
                                intent.putExtra("Propertylist", PropertyArr);
                                intent.putExtra("CustomerName", CustomerName);
                                intent.putExtra("CustomerID", CustomerID);
                                intent.putExtra("MobileNumber", MobileNumber);
                                startActivity(intent);
                                NewLoginActivity.this.finish();
                            }
                        } catch (Exception e) {
                            System.out.println("############## Exception 111 - " + e.getMessage());
                            e.printStackTrace();
                            // Closes the dialog that the verification step left open and shows the
                            // generic authentication-failure toast. This also covers parse errors
                            // in a reply that was otherwise received.
                            Constants.hideProgressDialog();
                            Toast.makeText(NewLoginActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Constants.hideProgressDialog();
                        // Unlike the OTP calls, a network failure here also shows a
                        // connection-error toast.
                        Toast.makeText(NewLoginActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                System.out.println("############## Exception 222 - " + ex.getMessage());
                ex.printStackTrace();
            }
        } else {
            // Closes the dialog opened during verification, because this method never opens its
            // own.
            Constants.hideProgressDialog();
            AndroidUtility.showLeadFailDialog(NewLoginActivity.this, "Please connect internet", false);
        }

    }

    /**
     * Both branches set the same five global fields, with the phone used as the user ID and as
     * both contact fields. Only a user who does not yet exist locally is saved through
     * doprocessData. If isUserExist or doprocessData throws, the exception is printed and the
     * global fields stay unchanged.
     */
    private void setUserData(String name, String phone, String state) {
        try {
            boolean res = dataController.isUserExist();

            if (res == true) {
                Constants.GLOBAL_USER_NAME = name;
                Constants.GLOBAL_USER_ID = phone;
                Constants.GLOBAL_USER_CONT_NO = phone;
                Constants.GLOBAL_USER_CONT = phone;
                Constants.GLOBAL_STATE = state;

            } else if (res == false) {

                // The new user record holds only the trimmed name, the trimmed contact and the
                // state, and the same state value goes into both state fields.
                Userdata_Bean userdataBean = new Userdata_Bean();
                userdataBean.setUserFName(name.trim());
                userdataBean.setContact1(phone.trim());

                userdataBean.setState(state);
                userdataBean.setState_name(state);

                dataController.doprocessData(userdataBean);

                Constants.GLOBAL_USER_NAME = name;
                Constants.GLOBAL_USER_ID = phone;
                Constants.GLOBAL_USER_CONT_NO = phone;
                Constants.GLOBAL_USER_CONT = phone;
                Constants.GLOBAL_STATE = state;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showToast(String msg) {

    }
}
