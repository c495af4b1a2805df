/*
 * Collects a visitor's name, mobile number, email, state and problem, then books a free
 * appointment slot in two steps through ApicallForFreepredictionForm. The submit button's label
 * picks the step: while it reads Continue, a valid form is sent as a lead. The slotscallback reply
 * stores the slot lists, reveals the OTP and date fields and relabels the button SUBMIT; after
 * that, a chosen date fills the time spinner and a chosen time is booked together with the OTP.
 * Spinner listeners keep the chosen values in strState, strproblem, strBookingDateSlots and
 * strBookingTimeSlots, and the validation methods read them. An SMSReceiver fills the OTP field,
 * while location, photo and phone-hint flows fill other fields through the permission and
 * activity-result callbacks.
 */
package com.belnofen.saral.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.belnofen.saral.R;
import com.belnofen.saral.adapter.FreePredictionDateSlotsAdapter;
import com.belnofen.saral.adapter.FreePredictionTimeSlotsAdapter;
import com.belnofen.saral.adapter.SaralVaastuProblemFacingAdapter;
import com.belnofen.saral.adapter.SaralVaastuProblemFacingFillFormAdapter;
import com.belnofen.saral.adapter.SaralVaastuStateAdapter;
import com.belnofen.saral.adapter.UserProfileAdapter;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.BookingTimeSlots;
import com.belnofen.saral.model.BookingTimeSlotsDuplicate;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.modelLocation.LocationModel;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class FreeVastuFormFillUpActivity extends AppCompatActivity implements Listener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SMSReceiver.OTPReceiveListener, ApicallForFreepredictionForm.ApiCallFreePredCallback {
    /**
     * state and problem_facing are bound in initUI and reset by getclear. Being static, these
     * spinner references are shared by every instance of this activity.
     */
    public static MaterialSpinner gender,state,problem_facing;
    Userdata_Bean bean;
    DataController controller;
    List<Userdata_Bean> userdata;
    DatabaseReference db;
    private DatabaseReference firebaseDataGender, firebaseDataLocation;
    private DatabaseReference mLocationFireBaseData;
    private ArrayList<HashMap<String, String>> arraylist;
    private RequestQueue rQueue;
    MaterialSpinner problem,service,input_time_slot,input_date_slot;
    LinearLayout book_appointment;
    TextInputLayout address1,address2;
    /**
     * Filled from the launching intent's extras in getData. A key that is missing from those
     * extras leaves null here, not the empty default.
     */
    String data = "", problemPosData = "",cleverTapEventString="";
    /**
     * Stays -1 only when the launching intent carries no extras at all. Bundle.getInt returns 0
     * for a missing key.
     */
    int problemPos = -1;
    int mCallFrom = 0;
    SearchView mSearchView = null;
    boolean clicked = true;
    HashMap<Integer, String> gendremap = new HashMap<>();
    HashMap<Integer, String>statemap = new HashMap<>();
    ArrayList<String> gendreData = new ArrayList<>();
    HashMap<Integer,String> langMap = new HashMap<>();
    UserProfileAdapter genderAdapter = null;
    SaralVaastuStateAdapter stateAdapter = null;
    SaralVaastuProblemFacingAdapter ProblemAdapter = null;
    int statePos;
    /**
     * strState and strproblem start empty and are set by the spinner listeners. getValidation
     * treats an empty value as nothing selected, and the submit handler parses them as Integer
     * keys into statemap and problemDataList.
     */
    String strState = "", strGender, strproblem = "";
    ArrayList<LocationModel> stateL = new ArrayList<>();
    ArrayList<String> stateData = new ArrayList<>();
    int statePoss=0;
    /**
     * Copied from intent extras in getData. A missing key replaces the "" initialiser with null.
     */
    private String personReation = "", otherProblemDetails = "", selfDeatils = "",responseString="";
    private Boolean isOtherProblem = false, isSelf = false;
    private HashMap<Integer, String> problemDataList =new HashMap<>();
    private HashMap<Integer, String> serviceDataList = new HashMap<>();
    private HashMap<Integer, String> slotDataList = new HashMap<>();
    ArrayList<String> problemData = new ArrayList<>();
    HashMap<Integer, String> problemsmap = new HashMap<>();
    ArrayList<String> ProblemData = new ArrayList<>();
    private LinkedHashMap<Integer, String> stateProblemList = new LinkedHashMap<>();
    ArrayList<String> serviceData = new ArrayList<>();
    ArrayList<String> slotData = new ArrayList<>();
    private String strservice = "", strslot = "";
    int problemPoss = 0,servicePoss=0,slotPoss=0;
    private TextView tv_confirm_slot, llAttachmentOneTitle, llAttachmentTwoTitle,tv_resend_otp,tv_resendotp_timer;
    private ImageView iv_info;
    public EditText ettextOtp;
    private LinearLayout llayoutclick;
    private EditText addressEditField1,addressEditField2;
    private EditText etName, etContact, etEmail, etPreferredDate;
    private ImageView ivBack, img_info,ivGetLocation1,ivGetLocation2;
    private TextView tvTitle;
    private TextInputLayout tilName, tilContact, tilEmail, tilPreferredDate, tilService, tilProblem,tilState,til_otp,tilSlot,tilDate;
    private Button btnSubmit;
    private String upload_URL = Constants.URL_UPLOAD_IMAGES;
    private TextInputLayout til_iv_attachment_one, til_iv_attachment_two;
    private LinearLayout llAttachOne, llAttachTwo;
    private ImageView ivAttachmentOne, ivAttachmentTwo;
    private String setOnwhichImageView = "";
    /**
     * Read from the intent in getData before initUI runs; initUI uses it to decide whether the
     * second attachment and the second address are shown.
     */
    private boolean businessButtonStatus = false;
    /**
     * Set in onActivityResult from the camera file or the gallery stream. bitmap1 goes with the
     * first attachment view, bitmap2 with the second.
     */
    private Bitmap bitmap1=null, bitmap2=null;
    Dialog dialog;
    private LinkedHashMap<Integer, String> stateDataList = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> dateDataList = new LinkedHashMap<>();
    /**
     * Mark which address field should receive the geocoded address. The location icons set them,
     * getAddress clears each one after writing, and a denied permission clears both.
     */
    private boolean stateAddress1,stateAddress2;
    EasyWayLocation easyWayLocation;
    /**
     * Read from EasyWayLocation in locationOn and passed straight to getAddress.
     */
    private Double lati, longi;
    private boolean againComeToUpload = true;
    ProgressDialog pd;
    /**
     * Request code for the fine-location permission; onRequestPermissionsResult matches it to
     * start location once access is granted.
     */
    private int REQUEST_LOCATION = 606;

    /**
     * bookingTimeSlotsDataList holds the slots of the chosen date, keyed by their index in
     * bookingTimeSlotsList. bookingDateSlotsDataList holds one slot per distinct date, keyed 0 to
     * n-1.
     */
    private LinkedHashMap<Integer, BookingTimeSlots> bookingTimeSlotsDataList = new LinkedHashMap<>();
    private LinkedHashMap<Integer, BookingTimeSlots> bookingDateSlotsDataList = new LinkedHashMap<>();
    HashMap<Integer, BookingTimeSlots> bookingTimeSlotsMap = new HashMap<>();
    HashMap<Integer, BookingTimeSlots> bookingDateSlotsMap = new HashMap<>();
    FreePredictionTimeSlotsAdapter bookingTimeSlotsAdapter=null;
    FreePredictionDateSlotsAdapter bookingDateSlotsAdapter=null;
    ArrayList<BookingTimeSlots> bookingTimeSlotsData = new ArrayList<>();
    ArrayList<BookingTimeSlots> bookingDateSlotsData = new ArrayList<>();
    int bookingTimeSlotsPoss = 0, bookingDateSlotsPoss = 0;
    String strBookingTimeSlots = "", strBookingDateSlots = "";
    /**
     * The slot last picked in the time spinner. The SUBMIT branch books only when this is
     * non-null.
     */
    BookingTimeSlots bookingTimeSlots_bookOnline = null;
    public String ServiceDataResponse = "";

    SharedPreferences.Editor genedit;
    SharedPreferences preferences;

    GoogleApiClient mGoogleApiClient;
    private SMSReceiver smsReceiver;
    /**
     * Both lists are replaced wholesale by slotscallback. The duplicate-model list feeds the date
     * spinner, and the plain list feeds the time spinner.
     */
    ArrayList<BookingTimeSlots> bookingTimeSlotsList = new ArrayList<>();
    ArrayList<BookingTimeSlotsDuplicate> bookingTimeSlotsListDuplicate = new ArrayList<>();
    /**
     * Slots with a distinct date, gathered by getFreePredDateSlotsList, which appends to this
     * list.
     */
    private ArrayList<BookingTimeSlots> bookingDateSlots_ListUnique = new ArrayList<>();
    ArrayList<String> dateList = new ArrayList<>();

    CountDownTimer countDownTimer;

    RecyclerView recyclerView;

    private int RESOLVE_HINT = 3; // 1 and 2 are the camera and the gallery
    private SaralVaastuProblemFacingFillFormAdapter adapter;

    /**
     * Created in onCreate with this activity as both context and callback, so the lead, slot and
     * confirmation replies arrive in the overrides below.
     */
    ApicallForFreepredictionForm apicallForFreepredictionForm=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_vastu_form_fill_up);
        // Must run before initUI, because initUI reads businessButtonStatus to choose between the
        // one-attachment and two-attachment layouts.
        getData();
        // Binds every view that setSpinner, setState and the click handlers below use, so it has
        // to come before them.
        initUI();
        // Also stores the problem adapter in the adapter field. The contact TextWatcher registered
        // later calls adapter.getFilter(), so the field must be set before typing can begin.
        setSpinner();
        setState();
        book_appointment = findViewById(R.id.book_appointment_btn);
        book_appointment.setVisibility(View.GONE);
        apicallForFreepredictionForm = new ApicallForFreepredictionForm(this, this);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && short-circuits, so getValidation runs here only while the label reads
                // Continue. If the label is Continue but validation fails, the SUBMIT test also
                // fails, and the tap ends in the Fill Details toast.
                if (btnSubmit.getText().toString().trim().equalsIgnoreCase("Continue") && getValidation()){
                    if (Utils.isConnectedToInternet(FreeVastuFormFillUpActivity.this)){
                        // getValidation has already ensured strState and strproblem are non-empty.
                        // They hold map keys, which are parsed back here to look up the state and
                        // problem names.
                        apicallForFreepredictionForm.callApiForCreateLead(etName.getText().toString().trim(),etEmail.getText().toString().trim(),etContact.getText().toString().trim(),statemap.get(Integer.parseInt(strState)),problemDataList.get(Integer.parseInt(strproblem)));
                    }else {
                        // Shown when the form is valid but there is no connection; no lead request
                        // is made.
                        AndroidUtility.showLeadFailDialog(FreeVastuFormFillUpActivity.this, "Please connect internet", false);
                    }
                }else if (btnSubmit.getText().toString().trim().equalsIgnoreCase("SUBMIT")
                        && getValidation() && getValidationTimeSlot() && getValidationDateSlot()){
                    // The three checks before this run left to right and stop at the first false
                    // one, so slot errors appear only once name, contact, email, state and problem
                    // pass. If no time slot object was stored, or the device is offline, the tap
                    // does nothing beyond the analytics event.
                    if (bookingTimeSlots_bookOnline != null) {
                        if (Utils.isConnectedToInternet(FreeVastuFormFillUpActivity.this)){
                            // Sends the trimmed state and problem names, the whole chosen slot
                            // object and the OTP typed or filled by onOTPReceived.
                            apicallForFreepredictionForm.callApiForBookAppointment(etName.getText().toString().trim(),etEmail.getText().toString().trim(),etContact.getText().toString().trim(),statemap.get(Integer.parseInt(strState)).trim(),bookingTimeSlots_bookOnline,problemDataList.get(Integer.parseInt(strproblem)).trim(),ettextOtp.getText().toString().trim());
                        }
                    }
                }else {
                    // Reached when validation fails under either label.
                    Toast.makeText(FreeVastuFormFillUpActivity.this, "Fill Details!!!", Toast.LENGTH_SHORT).show();
                }
                // Sent on every tap, whichever branch ran.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Freevastuform_button_Submit");
            }
        });
        // Opens the prediction info dialog.
        llayoutclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoPredictionDialog(FreeVastuFormFillUpActivity.this);
            }
        });
        tv_confirm_slot = findViewById(R.id.tv_free_vastu_pred_confirm_slot);
        etContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The resend link starts disabled and gray. afterTextChanged enables it after any edit of
        // the contact field.
        tv_resend_otp.setEnabled(false);
        tv_resend_otp.setTextColor(getResources().getColor(R.color.gray));
        tv_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend needs exactly ten characters in the contact field. It drops the current
                // receiver, starts a fresh listener and then asks the server for a new OTP.
                if (etContact.getText().length() == 10) {
                    if (Utils.isConnectedToInternet(FreeVastuFormFillUpActivity.this)) {
                        if (smsReceiver != null) {
                            // Resolves to the private overload, which unregisters from the
                            // application context and prints an IllegalArgumentException instead
                            // of throwing it.
                            unregisterReceiver(smsReceiver);
                            smsReceiver = null;
                        }
                        startSMSListener();
                        apicallForFreepredictionForm.callApiForOtp(etContact.getText().toString().trim());
                    }
                }
            }
        });

        tv_resend_otp.setEnabled(false);
        tv_resend_otp.setHintTextColor(getResources().getColor(R.color.gray));
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change to the contact text is handed to the problem adapter's filter.
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, even deleting a character, enables the resend link and turns its hint
                // dark red.
                tv_resend_otp.setEnabled(true);
                tv_resend_otp.setHintTextColor(getResources().getColor(R.color.dark_red));
                // At ten characters that pass getvalidationcontact and with a connection, the SMS
                // listener starts and an analytics event is sent. This path makes no callApiForOtp
                // call itself.
                if (etContact.getText().length() == 10) {
                    if (getvalidationcontact()) {
                        if (Utils.isConnectedToInternet(FreeVastuFormFillUpActivity.this)){
                            startSMSListener();
                            ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                                    Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Freevastuform_button_OTP");
                        }
                    }
                }
            }
        });

        // Provides the credentials API that getHintPhoneNumber uses to build the phone-number hint
        // picker. Its connection callbacks in this activity are empty.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    /**
     * Called after a confirmed booking. Emptying etContact also fires the contact TextWatcher,
     * which re-enables the resend link.
     */
    private void getclear() {
        etName.setText("");
        etContact.setText("");
        etEmail.setText("");
        ettextOtp.setText("");
        state.setSelection(0);
        problem_facing.setSelection(0);
        input_time_slot.setSelection(0);
        input_date_slot.setSelection(0);
    }

    //DIALOG TO DISPLAY BOOKING INFO WITH CLOSE BUTTON
    private void getInfoDialogForBook(){
        // Shown from iv_info. Only the close button dismisses it from code.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.book_info_dialog);
        Button button = (Button) dialog.findViewById(R.id.btn_dialog_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showInfoPredictionDialog(FreeVastuFormFillUpActivity activity) {
        // Same pattern as getInfoDialogForBook, but with the prediction_info_dialog layout; it is
        // opened from llayoutclick.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.prediction_info_dialog);
        Button button = (Button) dialog.findViewById(R.id.btn_dialog_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each call releases any previous receiver, then creates a new one, registers it and replaces
     * smsReceiver. Any exception here is only printed, and a failure to start the retriever is
     * ignored.
     */
    private void startSMSListener() {
        try {
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Registered on the application context, which is why the private unregisterReceiver
            // also unregisters through the application context.
            getApplicationContext().registerReceiver(smsReceiver, intentFilter);

            SmsRetrieverClient client = SmsRetriever.getClient(this);

            // The success and failure listeners are empty, so the outcome of starting the
            // retriever has no effect here.
            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // API successfully started
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Fail to start API
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    // request for get mobile Number Automatically from user select
    public void getHintPhoneNumber() {
        // Asks the credentials API for a picker that lists phone numbers. The chosen number
        // returns to onActivityResult under RESOLVE_HINT.
        HintRequest hintRequest =
                new HintRequest.Builder()
                        .setPhoneNumberIdentifierSupported(true)
                        .build();

        PendingIntent mIntent = Auth.CredentialsApi.getHintPickerIntent(
                mGoogleApiClient, hintRequest);
        try {
            // If the picker cannot be launched, the exception is printed and nothing else happens.
            startIntentSenderForResult(mIntent.getIntentSender(), RESOLVE_HINT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    //Initialize UI
    private void initUI() {
        iv_info = findViewById(R.id.iv_info);
        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInfoDialogForBook();
            }
        });

        // Each location icon requests location and marks its own address field. getAddress reads
        // the mark when a fix arrives, so tapping both icons fills both fields with the same
        // address.
        ivGetLocation1 = findViewById(R.id.iv_get_location1);
        ivGetLocation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLocationPermission();
                stateAddress1=true;
            }
        });

        ivGetLocation2 = findViewById(R.id.iv_get_location2);
        ivGetLocation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLocationPermission();
                stateAddress2=true;
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Freevastuform_getlocation");
            }
        });
        tv_resend_otp = findViewById(R.id.tv_resendotp);
        addressEditField1 = findViewById(R.id.et_address1);
        addressEditField2 =  findViewById(R.id.et_address2);
        address1 = findViewById(R.id.tv_addressE1);
        address2 =  findViewById(R.id.tv_addressE2);

        tilState = findViewById(R.id.til_state);
        state = findViewById(R.id.input_state);

        llAttachOne = findViewById(R.id.ll_attach_one);
        llAttachTwo = findViewById(R.id.ll_attach_two);
        llAttachmentOneTitle = findViewById(R.id.tv_attachment_one_title);
        llAttachmentTwoTitle = findViewById(R.id.tv_attachment_two_title);

        ivAttachmentOne = findViewById(R.id.iv_attachment_one);
        ivAttachmentTwo = findViewById(R.id.iv_attachment_two);
        til_iv_attachment_one = findViewById(R.id.til_iv_attachment_one);
        til_iv_attachment_two = findViewById(R.id.til_iv_attachment_two);

        llayoutclick = findViewById(R.id.llayout_click);

        // Business mode shows a second attachment row and a second address field. Both image
        // previews stay hidden until onActivityResult puts a photo in them.
        if (businessButtonStatus) {
            llAttachTwo.setVisibility(View.VISIBLE);
            ivAttachmentOne.setVisibility(View.GONE);
            ivAttachmentTwo.setVisibility(View.GONE);
            address2.setVisibility(View.VISIBLE);
            llAttachmentOneTitle.setText("Attach your business house plan*");
            llAttachmentTwoTitle.setText("Attach your business office plan*");
        } else {
            address2.setVisibility(View.GONE);
            llAttachTwo.setVisibility(View.GONE);
            ivAttachmentOne.setVisibility(View.GONE);
            ivAttachmentTwo.setVisibility(View.GONE);
            llAttachmentOneTitle.setText("Attach your house plan*");
        }

        // The chooser dialog is asynchronous, so the target tag is set before the user picks.
        // onActivityResult reads it to decide which preview receives the photo.
        llAttachOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
                setOnwhichImageView = "first_image_view";
            }
        });

        llAttachTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
                setOnwhichImageView = "second_image_view";
            }
        });

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);

        etName = findViewById(R.id.input_name);
        etContact = findViewById(R.id.input_contact);
        etEmail = findViewById(R.id.input_email);
        ettextOtp = findViewById(R.id.input_otp);
        // Prefills name and email from the first stored profile row, skipping null or empty
        // values.
        controller = DataController.getsInstance(this);
        userdata = controller.getAllData();
        // With no stored rows, bean stays null and both fields are left blank.
        if (userdata != null && userdata.size() > 0) {
            bean = userdata.get(0);
        } else {
            Log.e("Edit Profile ", "bean null");
        }
        if (bean != null) {
            String fName = bean.getUserFName();
            if (fName != null && !fName.isEmpty()) {
                etName.setText(fName);
            }
            String Email = bean.getMail();
            if (Email != null && !Email.isEmpty()) {
                etEmail.setText(Email);
            }
        }
        etPreferredDate = findViewById(R.id.input_preferred_date);

        btnSubmit = findViewById(R.id.btn_submit_1);
        problem_facing = findViewById(R.id.input_problem);
        service = findViewById(R.id.input_service);
        input_time_slot = findViewById(R.id.input_slot_free_vastu_activity);
        input_date_slot = findViewById(R.id.input_date_free_vastu_activity);
        tilName = findViewById(R.id.til_name);
        tilContact = findViewById(R.id.til_contact);
        til_otp= findViewById(R.id.til_otp);
        tilEmail = findViewById(R.id.til_email);
        tilPreferredDate = findViewById(R.id.til_preferred_date);
        tilService = findViewById(R.id.til_service);
        tilProblem = findViewById(R.id.til_problem);
        tilSlot = findViewById(R.id.til_slot_free_vastu_activity);
        tilDate = findViewById(R.id.til_date_free_vastu_activity);

        // The header call logo starts a call to customer care.
        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtility.getCallToCustomerCare(FreeVastuFormFillUpActivity.this);
            }
        });

        tvTitle.setText("Book Your Appointment");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void setSpinner() {
        // Rebuilds problemDataList and takes its values, in iteration order, as the
        // position-to-name list that the listener indexes.
        problemDataList = getProblemList();

        problemData = new ArrayList<>(problemDataList.values());

        // Kept in the adapter field as well, so the contact TextWatcher can reach the adapter's
        // filter.
        SaralVaastuProblemFacingFillFormAdapter adapter = this.adapter = new SaralVaastuProblemFacingFillFormAdapter(this, 1, problemDataList);
        problem_facing.setAdapter(adapter);

        problem_facing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, final View view, final int i, long l) {
                // Turns the selected position into the problem's text, then into its key string
                // with Constants.getdata, looking it up in a freshly rebuilt problem map.
                if (i != -1 && problemData.size() >= i) {
                    strproblem = Constants.getdata(problemData.get(i), getProblemList());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    problemPoss = i;
                } else {
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * With no extras at all, every field keeps its initial value. With extras, a missing string
     * key gives null and a missing boolean gives false.
     */
    private void getData() {
        if (getIntent().getExtras() != null) {
            cleverTapEventString = getIntent().getExtras().getString("cleverTapEventString");
            data = getIntent().getExtras().getString("data");
            problemPosData = getIntent().getExtras().getString("problemPosData");
            problemPos = getIntent().getExtras().getInt("problemPos");
            personReation = getIntent().getExtras().getString("personRelation");
            isOtherProblem = getIntent().getExtras().getBoolean("isOtherProblem");
            otherProblemDetails = getIntent().getExtras().getString("otherProblemDetails");
            isSelf = getIntent().getExtras().getBoolean("isSelf");
            selfDeatils = getIntent().getExtras().getString("selfDeatils");
            businessButtonStatus = getIntent().getExtras().getBoolean("business_button_status");
        }
    }

    /**
     * Every check runs without an early return, so all invalid fields show their errors at once;
     * the result is true only when none failed. The name must be two or more letters and spaces:
     * "ab" passes, "a" and "ab1" fail.
     */
    private boolean getValidation() {
        String name = etName.getText().toString();
        String contact = etContact.getText().toString();
        String email = etEmail.getText().toString();

        boolean bol = true;

        if (name.isEmpty()) {
            tilName.setError("Name should not be empty");
            bol = false;
        } else if (name.length() > 1 && name.matches("[a-zA-Z ]+")) {
            tilName.setError(null);
        } else {
            tilName.setError("Name is not valid .");
            bol = false;
        }
        if (contact.isEmpty()) {
            tilContact.setError("Mobile number should not be empty.");
            bol = false;
        } else if (contact.length() == 10 && contact.matches("(0/91)?[6-9][0-9]{9}")) {
            tilContact.setError(null);
        } else {
            tilContact.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
            bol = false;
        }

        if (email.isEmpty()) {
            tilEmail.setError("Email should not be empty");
            bol = false;
        } else if (email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")) {
            tilEmail.setError(null);
        } else {
            tilEmail.setError("Email is not valid.");
            bol = false;
        }

        // strState and strproblem are empty until a spinner selection sets them, and the state
        // listener empties strState again for the divider position.
        if (strState.isEmpty()){
            tilState.setError(getResources().getString(R.string.txt_state_should_be_selected));
            bol = false;
        }else {
            tilState.setError(null);
        }
        if (strproblem.isEmpty()) {
            tilProblem.setError(getResources().getString(R.string.txt_prob_should_be_selected));
            bol = false;
        } else {
            tilProblem.setError(null);
        }

        return bol;
    }

    /**
     * Same phone rule as getValidation, but the result starts false and only a matching number
     * makes it true. Only the contact error is touched.
     */
    private boolean getvalidationcontact() {
        String contact = etContact.getText().toString();

        boolean bol = false;

        if (contact.isEmpty()) {
            tilContact.setError("Mobile should not be empty");
        } else if (contact.length() == 10 && contact.matches("(0/91)?[6-9][0-9]{9}")) {
            tilContact.setError(null);
            bol = true;
        } else {
            tilContact.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
        }

        return bol;
    }

    /**
     * Empty until a time is picked in the time spinner, which is shown only after a date is
     * chosen.
     */
    private boolean getValidationTimeSlot() {
        boolean bol = true;

        if (strBookingTimeSlots.isEmpty()) {
            tilSlot.setError("Fill Time Slot");
            bol = false;
        } else {
            tilSlot.setError(null);
        }
        return bol;
    }

    private boolean getValidationDateSlot() {
        boolean bol = true;

        if (strBookingDateSlots.isEmpty()) {
            tilDate.setError("Fill Date Slot");
            bol = false;
        } else {
            tilDate.setError(null);
        }
        return bol;
    }

    /**
     * The same time of day tomorrow. Calendar is lenient by default, so day 32 of January rolls
     * over to February 1.
     */
    private long getMaxDate() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + 1);
        return c.getTimeInMillis();
    }

    /**
     * Sets today's date on the current instant, so the result is the current time.
     */
    private long getMinDate() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes its photo to temp.jpg in the external storage root.
                    // onActivityResult reads that same path for request code 1.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                    startActivityForResult(intent, 1);
                } else if (options[item].equals("Choose from Gallery")) {
                    // Request code 2 returns the picked image's content Uri in the result data.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so the previous bitmaps and previews stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            // The phone-number hint, or a photo for the attachment tapped last.
            if (requestCode == RESOLVE_HINT && data != null) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                String phoneNumber = credential.getId();
                // Strips the country prefix: "+919876543210" becomes "9876543210". Setting the
                // text also runs the contact TextWatcher before the OTP request is sent.
                etContact.setText(phoneNumber.replace("+91", ""));
                apicallForFreepredictionForm.callApiForOtp(etContact.getText().toString().trim());
            } else if (requestCode == 1 || (requestCode == 2 && data != null)) {
                // The camera wrote temp.jpg (see selectImage); the gallery hands back the photo's Uri.
                try {
                    Bitmap bitmap = requestCode == 1
                            ? BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath())
                            : BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                    // Any tag other than first_image_view, including the empty initial tag, sends
                    // the photo to the second preview.
                    if (setOnwhichImageView.equals("first_image_view")) {
                        bitmap1 = bitmap;
                        ivAttachmentOne.setImageBitmap(bitmap1);
                        ivAttachmentOne.setVisibility(View.VISIBLE);
                    } else {
                        bitmap2 = bitmap;
                        ivAttachmentTwo.setImageBitmap(bitmap2);
                        ivAttachmentTwo.setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        // Each run of non-digits becomes one space. "Your OTP is 1234." becomes " 1234 ", and that
        // padded text goes into the field.
        otp = otp.replaceAll("[^0-9]+", " ");
        ettextOtp.setText(otp);
        // The receiver is one-shot: after a code arrives it is unregistered and dropped, and a new
        // one is made only by startSMSListener.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters any receiver still held. The private overload absorbs the exception thrown
        // when it is already unregistered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    /**
     * Its parameter type is SMSReceiver, so calls that pass smsReceiver pick this overload over
     * Context.unregisterReceiver(BroadcastReceiver).
     */
    private void unregisterReceiver(SMSReceiver smsReceiver) {
        try {
            getApplicationContext().unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOTPTimeOut() {

    }

    @Override
    public void onOTPReceivedError(String error) {
        // Shows the receiver's error text as a short toast.
        showToast(error);
    }

    private void showToast(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears and refills the stateDataList field itself with fixed integer codes, then returns
     * that same object. Key 1001 is a dashed divider placed after the first four entries in
     * insertion order.
     */
    private HashMap<Integer, String> getStateList() {
        stateDataList.clear();
        stateDataList.put(10, getResources().getString(R.string.txt_delhi));
        stateDataList.put(12, getResources().getString(R.string.txt_gujarat));
        stateDataList.put(17, getResources().getString(R.string.txt_karnataka));
        stateDataList.put(21, getResources().getString(R.string.txt_maharashtra));
        stateDataList.put(1001, "--------------------------------------------------");
        stateDataList.put(2, getResources().getString(R.string.txt_andhra_pradesh));
        stateDataList.put(3, getResources().getString(R.string.txt_arunachal_pradesh));
        stateDataList.put(4, getResources().getString(R.string.txt_assam));
        stateDataList.put(5, getResources().getString(R.string.txt_bihar));
        stateDataList.put(6, getResources().getString(R.string.txt_chandigarh));
        stateDataList.put(7, getResources().getString(R.string.txt_chhattisgarh));
        stateDataList.put(11, getResources().getString(R.string.txt_goa));
        stateDataList.put(13, getResources().getString(R.string.txt_haryana));
        stateDataList.put(14, getResources().getString(R.string.txt_himachal_pradesh));
        stateDataList.put(15, getResources().getString(R.string.txt_jammu_and_kashmir));
        stateDataList.put(16, getResources().getString(R.string.txt_jharkhand));
        stateDataList.put(18, getResources().getString(R.string.txt_kerala));
        stateDataList.put(20, getResources().getString(R.string.txt_madhya_pradesh));
        stateDataList.put(23, getResources().getString(R.string.txt_meghalaya));
        stateDataList.put(26, getResources().getString(R.string.txt_odisha));
        stateDataList.put(28, getResources().getString(R.string.txt_punjab));
        stateDataList.put(29, getResources().getString(R.string.txt_rajasthan));
        stateDataList.put(31, getResources().getString(R.string.txt_tamil_nadu));
        stateDataList.put(32, getResources().getString(R.string.txt_telangana));
        stateDataList.put(33, getResources().getString(R.string.txt_tripura));
        stateDataList.put(34, getResources().getString(R.string.txt_uttar_pradesh));
        stateDataList.put(35, getResources().getString(R.string.txt_uttarakhand));
        stateDataList.put(36, getResources().getString(R.string.txt_west_bengal));
        Utils.sortByValues(stateDataList);
        return stateDataList;
    }

    private void setState(){
        stateDataList.clear();
        // After this, statemap and stateDataList refer to the same map, so the submit handler's
        // statemap lookups see the state keys.
        statemap = getStateList();
        stateData = new ArrayList<>(stateDataList.values());
        stateAdapter =  new SaralVaastuStateAdapter(this, 1, stateDataList);
        state.setAdapter(stateAdapter);
        // When MainActivity.flagDob is set, the initial selection is statePos + 1; otherwise it is
        // 0.
        if (MainActivity.flagDob) {
            state.setSelection(statePos + 1);
        } else {
            state.setSelection(0);
        }
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, final View view, final int i, long l) {
                Log.d("nothing", i + "nothing");
                if (i != -1 && stateData.size() >= i) {
                    // Maps the selected name back to its key string through Constants.getdata and
                    // stores it in strState.
                    strState = Constants.getdata(stateData.get(i), stateDataList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    statePoss = i;
                    // Position 4 is treated as not selectable. In getStateList's insertion order
                    // it holds the divider keyed 1001, and clearing strState makes getValidation
                    // report that no state is selected.
                    if (i==4){
                        strState = "";
                        setSelectionWithoutDispatch(state, i);
                    }
                } else {
                    strState = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        state.setSelection(-1);
    }

    @Override
    public void locationOn() {
        Log.d("Location ON", "Location ON");
        easyWayLocation.beginUpdates();
        lati = easyWayLocation.getLatitude();
        longi = easyWayLocation.getLongitude();

        getAddress(lati, longi);
    }

    @Override
    public void locationCancelled() {
    }

    private void getAddress(double lat, double lng) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // Asks for at most one address. The first address line is used, and an empty result
            // leaves the builder empty.
            List<Address> list = geocoder.getFromLocation(lat, lng, 1);
            if (list.size() > 0) {
                stringBuilder.append(list.get(0).getAddressLine(0));
            }
            // Each marked field receives the text and its mark is cleared, so a later fix writes
            // nothing until an icon is tapped again.
            if (stateAddress1){
                addressEditField1.setText(stringBuilder);
                stateAddress1=false;
            }
            if (stateAddress2){
                addressEditField2.setText(stringBuilder);
                stateAddress2=false;
            }
        } catch (IOException e) {
            // On IOException the marks are not cleared, so the next fix still writes to the marked
            // fields.
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Location starts here only when the permission is already held at tap time. Otherwise the
     * permission is requested with REQUEST_LOCATION and the method returns.
     */
    private void getLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Below API 23 no request is made, because location access is granted at install time
            // there.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            }
            return;
        } else {
            getLocationInstance();
        }
    }

    private void getLocationInstance() {
        // The location flow continues in the Listener callbacks, locationOn and locationCancelled.
        easyWayLocation = new EasyWayLocation(this);
        easyWayLocation.setListener(this);
    }

    @Override
    public void onPositionChanged() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 504 leads to the customer-care call; REQUEST_LOCATION starts location once granted.
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(this);
        } else if (requestCode == REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocationInstance();
            } else {
                // A denial clears both marks, so no address field stays waiting for a fix.
                stateAddress1 = false;
                stateAddress2 = false;
            }
        }
    }

    private void setSelectionWithoutDispatch(Spinner spinner, int pos) {
        // Spinner.setSelection(int, boolean): the second argument turns off animation.
        spinner.setSelection(pos, false);
    }

    @Override
    public void confirmSlotscallback() {
        // Clears the form before the success dialog. The dialog's boolean is true only when the
        // launching intent set the VastuFreePredictionYesnoActivity extra to true.
        getclear();
        if (getIntent()!=null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("VastuFreePredictionYesnoActivity")){
            AndroidUtility.showBookSuccessDialog(FreeVastuFormFillUpActivity.this,
                    "Appointment Confirmed Successfully!",true);
        }else {
            AndroidUtility.showBookSuccessDialog(FreeVastuFormFillUpActivity.this,
                    "Appointment Confirmed Successfully!",false);
        }
    }

    public void showBookSuccessDialog() {
        // Full-screen light dialog; tapping its layout dismisses it and finishes the activity.
        final Dialog dialog = new Dialog(FreeVastuFormFillUpActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.book_succcess_dialog);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.book_success);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    @Override
    public void leadFail(String msg) {
        // Shows the server's message in the shared lead-failure dialog.
        AndroidUtility.showLeadFailDialog(FreeVastuFormFillUpActivity.this, msg, false);
    }

    @Override
    public void slotscallback(ArrayList<BookingTimeSlots> bookingTimeSlotsList, ArrayList<BookingTimeSlotsDuplicate> bookingTimeSlotsListDuplicate) {
        this.bookingTimeSlotsList = bookingTimeSlotsList;
        this.bookingTimeSlotsListDuplicate = bookingTimeSlotsListDuplicate;
        til_otp.setVisibility(View.VISIBLE);
        tv_resend_otp.setVisibility(View.VISIBLE);
        tilDate.setVisibility(View.VISIBLE);
        btnSubmit.setText("SUBMIT");
        setDateForFreePred();
    }

    /**
     * Keys are positions in bookingTimeSlotsList, so they can have gaps. For dates [d1, d2, d1],
     * picking d1 gives keys 0 and 2; dates match case-insensitively.
     */
    private HashMap<Integer, BookingTimeSlots> getFreePredTimeSlotsList(String date) {
        bookingTimeSlotsDataList.clear();
        for (int i=0; i<bookingTimeSlotsList.size(); i++){
            if (date.equalsIgnoreCase(bookingTimeSlotsList.get(i).getDate())){
                bookingTimeSlotsDataList.put(i, bookingTimeSlotsList.get(i));
            }
        }
        return bookingTimeSlotsDataList;
    }

    private void setTimeSlots(String date){
        bookingTimeSlotsDataList.clear();
        bookingTimeSlotsMap = getFreePredTimeSlotsList(date);
        // Positions in this list are the time spinner's positions, so the listener turns a spinner
        // index into a slot by indexing it.
        bookingTimeSlotsData = new ArrayList<>(bookingTimeSlotsDataList.values());
        bookingTimeSlotsAdapter =  new FreePredictionTimeSlotsAdapter(this, 1, bookingTimeSlotsDataList);
        input_time_slot.setAdapter(bookingTimeSlotsAdapter);
        input_time_slot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, final View view, final int i, long l) {
                Log.d("nothing", i + "nothing");
                if (i != -1 && bookingTimeSlotsData.size() >= i) {

                    // Looks up the chosen slot's time in the date's map with
                    // Constants.getdataFreePred.
                    strBookingTimeSlots = Constants.getdataFreePred(bookingTimeSlotsData.get(i).getTime(), bookingTimeSlotsDataList);

                    bookingTimeSlotsPoss = i;

                    // The whole slot object is kept for callApiForBookAppointment in the SUBMIT
                    // branch.
                    bookingTimeSlots_bookOnline = bookingTimeSlotsData.get(i);

                } else {
                    strBookingTimeSlots = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        input_time_slot.setSelection(-1);
    }

    private HashMap<Integer, BookingTimeSlots> getFreePredDateSlotsList() {
        bookingDateSlotsDataList.clear();
        ArrayList<BookingTimeSlots> bookingTimeSlotsList_1 = new ArrayList<>();

        // Copies each duplicate-model entry into a fresh BookingTimeSlots, so the blanking below
        // does not touch bookingTimeSlotsListDuplicate.
        for (int i=0; i<bookingTimeSlotsListDuplicate.size(); i++){
            BookingTimeSlots bookingTimeSlots = new BookingTimeSlots();
            bookingTimeSlots.setTime(bookingTimeSlotsListDuplicate.get(i).getTime1());
            bookingTimeSlots.setDate(bookingTimeSlotsListDuplicate.get(i).getDate1());
            bookingTimeSlots.setSlot(bookingTimeSlotsListDuplicate.get(i).getSlot1());
            bookingTimeSlots.setBookingSlotId(bookingTimeSlotsListDuplicate.get(i).getBookingSlotId1());
            bookingTimeSlots.setBookingId(bookingTimeSlotsListDuplicate.get(i).getBookingId1());
            bookingTimeSlotsList_1.add(bookingTimeSlots);
        }

        // Blanks an entry's date whenever a later entry has the same trimmed date, ignoring case,
        // so only the last slot of each date keeps it. For dates [A, B, A], index 0 is blanked and
        // [B, A] remain.
        for (int i = 0; i < bookingTimeSlotsList_1.size(); i++) {
            if (!bookingTimeSlotsList_1.get(i).getDate().equalsIgnoreCase("")) {
                for (int j = i + 1; j < bookingTimeSlotsList_1.size(); j++) {
                    if (bookingTimeSlotsList_1.get(i).getDate().trim().equalsIgnoreCase(bookingTimeSlotsList_1.get(j).getDate().trim())) {
                        bookingTimeSlotsList_1.get(i).setDate("");
                    }
                }
            }
        }

        // Keeps only the entries whose date survived, which also drops entries whose date was
        // empty to begin with.
        for (int i = 0; i < bookingTimeSlotsList_1.size(); i++) {
            if (!bookingTimeSlotsList_1.get(i).getDate().equalsIgnoreCase("")) {
                bookingDateSlots_ListUnique.add(bookingTimeSlotsList_1.get(i));
            }
        }

        // Keys are 0 to n-1 over the unique list, matching spinner positions.
        for (int i=0; i<bookingDateSlots_ListUnique.size(); i++){
            bookingDateSlotsDataList.put(i, bookingDateSlots_ListUnique.get(i));
        }
        return bookingDateSlotsDataList;
    }

    /**
     * Runs from slotscallback. It builds the date spinner, and each date picked there rebuilds the
     * time spinner for that date.
     */
    private void setDateForFreePred() {
        bookingDateSlotsDataList.clear();
        bookingDateSlotsMap = getFreePredDateSlotsList();
        bookingDateSlotsData = new ArrayList<>(bookingDateSlotsDataList.values());
        bookingDateSlotsAdapter =  new FreePredictionDateSlotsAdapter(this, 1, bookingDateSlotsDataList);
        input_date_slot.setAdapter(bookingDateSlotsAdapter);
        input_date_slot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, final View view, final int i, long l) {
                Log.d("nothing", i + "nothing");
                if (i != -1 && bookingDateSlotsData.size() >= i) {

                    // Constants.getDateFreePred maps the chosen date back to its entry in the date
                    // map; the result is stored in strBookingDateSlots.
                    strBookingDateSlots = Constants.getDateFreePred(bookingDateSlotsData.get(i).getDate(), bookingDateSlotsDataList);
                    Log.i("Booking ", strBookingDateSlots+": Date :"+bookingDateSlotsData.get(i).getDate());

                    bookingDateSlotsPoss = i;

                    // The time spinner appears only after a date is chosen, and each new date
                    // replaces its adapter and listener.
                    tilSlot.setVisibility(View.VISIBLE);
                    setTimeSlots(bookingDateSlotsData.get(i).getDate());

                } else {
                    strBookingDateSlots = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        input_date_slot.setSelection(-1);
    }
    /**
     * PROGRESS DIALOG
     */
    ProgressDialog progressDialog;

    //SHOW PROGRESS DIALOG
    public void showProgressDialog(Activity activity, String message) {
        // One ProgressDialog is created lazily and reused; each call replaces its message and
        // shows it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }

        progressDialog.getLayoutInflater();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    //DISMISS PROGRESS DIALOG
    public void dismissDialog() {
        // Expects showProgressDialog to have run first, since that is where progressDialog is
        // created.
        progressDialog.dismiss();
    }

    private HashMap<Integer, String> getProblemList() {
        // Clears and refills the problemDataList field rather than a new map, with the same seven
        // fixed keys, 0 to 6, on every call.
        problemDataList.clear();
        problemDataList.put(0, "Health");
        problemDataList.put(1, "Wealth");
        problemDataList.put(2, "Marriage");
        problemDataList.put(3, "Relationship");
        problemDataList.put(4, "Career");
        problemDataList.put(5, "Education");
        problemDataList.put(6, "Business");
        Utils.sortByValues(problemDataList);


        return problemDataList;
    }

    /**
     * Maps a source label to a CleverTap event name and logs the label. A label matching no case
     * sends nothing.
     */
    public void getCleverTapEventOnCallNowButton(String data) {

        switch (data) {
            case "burger":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_home_burger");
                Log.e("clevertap_submit", data);
                break;

            case "home":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit-vastu-for-house");
                Log.e("clevertap_submit", data);
                break;

            case "business":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit-vastu-for-business");
                Log.e("clevertap_submit", data);
                break;

            case "about":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home_submit_aboutus");
                Log.e("clevertap_submit", data);
                break;

            case "New House or Office Plan":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_NewHouse");
                Log.e("clevertap_submit", data);
                break;

            case "Get Your Main Direction":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_maindoordirection");
                Log.e("clevertap_submit", data);
                break;

            case "Personalised Guidance":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_PersonalisedGuidance");
                Log.e("clevertap_submit", data);
                break;

            case "No Structural Changes":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_NoStructuralChange");
                Log.e("clevertap_submit", data);
                break;

            case "Health":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_health");
                Log.e("clevertap_submit", data);
                break;

            case "Adopt once, benefit for lifetime":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_AdoptOnce");
                Log.e("clevertap_submit", data);
                break;

            case "Education":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_edu");
                Log.e("clevertap_submit", data);
                break;

            case "Wealth":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_wealth");
                Log.e("clevertap_submit", data);
                break;

            case "Corporates":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_corporates");
                Log.e("clevertap_submit", data);
                break;

            case "Relationship":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_relation");
                Log.e("clevertap_submit", data);
                break;

            case "Small Business":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_smallbusiness");
                Log.e("clevertap_submit", data);
                break;

            case "Implement in any property type":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_PropertyType");
                Log.e("clevertap_submit", data);
                break;

            case "Marriage":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_marriage");
                Log.e("clevertap_submit", data);
                break;

            case "Experience happiness":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_ExpHappiness");
                Log.e("clevertap_submit", data);
                break;

            case "Jobs & Career":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_career");
                Log.e("clevertap_submit", data);
                break;

            // The numeric labels "0", "1" and "2" map to the wealth, health and small-business
            // events.
            case "0":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_wealth");
                Log.e("clevertap_submit", data);
                break;

            case "1":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_health");
                Log.e("clevertap_submit", data);
                break;

            case "2":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-submit_smallbusiness");
                Log.e("clevertap_submit", data);
                break;
        }
    }

}
