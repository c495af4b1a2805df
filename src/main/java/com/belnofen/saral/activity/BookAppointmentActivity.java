/*
 * Runs an appointment-booking form. It pre-fills the user's name and email from the first locally
 * stored user record. It then asks ApicallForBookAppointmentForm for states, problems and time
 * slots, and statesCallback loads them into three spinners. Each spinner's selection listener
 * stores both a display string, which validation checks for emptiness, and the matching model
 * object, which is sent on submit. Submit runs getValidation, then callApiForCreateLead. The lead
 * callbacks show a success or failure dialog and may reset the form through getclear. The class
 * also holds a Holo date-picker dialog, helpers for geocoding the device location and reading a
 * phone-number hint, and a mapping from tags to analytics events.
 */
package com.belnofen.saral.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.belnofen.saral.R;
import com.belnofen.saral.adapter.ProblemsListAdapter;
import com.belnofen.saral.adapter.SaralVaastuProblemFacingAdapter;
import com.belnofen.saral.adapter.SaralVaastuProblemFacingFillFormAdapter;
import com.belnofen.saral.adapter.SaralVaastuStateAdapter;
import com.belnofen.saral.adapter.StateAdapter;
import com.belnofen.saral.adapter.TimeSlotsAdapter;
import com.belnofen.saral.adapter.UserProfileAdapter;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.AvailableTimeSlots;
import com.belnofen.saral.model.StatesModel;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.modelLocation.LocationModel;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.example.easywaylocation.EasyWayLocation;
import com.example.easywaylocation.Listener;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements Listener so location events from EasyWayLocation arrive in locationOn,
 * onPositionChanged and locationCancelled. Implements ApiCallBookAppointmentCallback so the form
 * API object reports loaded lists and lead outcomes back to this activity.
 */
public class BookAppointmentActivity extends AppCompatActivity implements Listener, ApicallForBookAppointmentForm.ApiCallBookAppointmentCallback {

    /**
     * Static spinner fields are shared by every instance of the activity. In initUI only state and
     * problem_facing are bound, to R.id.input_state and R.id.input_problem. The booking flow
     * itself reads input_state, input_problem and input_time_slots.
     */
    public static MaterialSpinner state, problem_facing, gender;
    private EditText etName, etEmail, etContact, addressEditField1, addressEditField2;
    private Button btnSubmit;
    private TextInputLayout tilName, tilEmail, tilContact, tilState;
    private EditText etPreferredDate;
    private TextInputLayout tilPreferredDate, tilCaptcha, tilProblem, tilTime;

    private RequestQueue rQueue;
    Dialog dialog;
    private EditText etCaptcha;
    private TextView tv_confirm_slot;

    private String personReation = "";
    private LinkedHashMap<Integer, String> stateDataList = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> dateDataList = new LinkedHashMap<>();
    CountDownTimer countDownTimer;


    public String ServiceDataResponse = "";

    ProgressDialog pd, progressDialog;
    private ImageView ivBack, iv_refresh, iv_info, iv_captcha;

    private TextView tvTitle, tv_resend_otp, tv_resendotp_timer;

    /**
     * data, problemPosData and cleverTapEventString start empty and are overwritten only by
     * getData from the launching intent's extras.
     */
    String data = "", problemPosData = "", cleverTapEventString = "";
    /**
     * problemPos starts at -1. Once getData runs with extras present, Bundle.getInt returns 0 for
     * a missing key, so -1 survives only when there are no extras at all.
     */
    int statePos, problemPos = -1, mCallFrom = 0;
    SearchView mSearchView = null;

    boolean clicked = true;
    HashMap<Integer, String> gendremap = new HashMap<>();
    HashMap<Integer, String> statemap = new HashMap<>();
    ArrayList<String> gendreData = new ArrayList<>();

    HashMap<Integer, String> langMap = new HashMap<>();
    public EditText ettextOtp;

    UserProfileAdapter genderAdapter = null;
    SaralVaastuStateAdapter stateAdapter = null;
    SaralVaastuProblemFacingAdapter ProblemAdapter = null;
    private DatabaseReference mLocationFireBaseData, firebaseDataLocation, firebaseDataGender;
    private LinearLayout llayoutclick;
    LinearLayout book_appointment;
    DatabaseReference db;
    private Double longi;
    DataController controller;
    List<Userdata_Bean> userdata;
    Userdata_Bean bean;
    RecyclerView recyclerView;
    private SaralVaastuProblemFacingFillFormAdapter adapter;

    GoogleApiClient mGoogleApiClient;
    private ArrayList<HashMap<String, String>> arraylist;
    SharedPreferences preferences;
    SharedPreferences.Editor genedit;
    String strState = "";
    ArrayList<LocationModel> stateL = new ArrayList<>();
    ArrayList<String> stateData = new ArrayList<>();
    int statePoss = 0;
    private String responseString = "";
    String strGender;
    EasyWayLocation easyWayLocation;
    /**
     * isOtherProblem, otherProblemDetails, isSelf and selfDeatils are likewise filled from intent
     * extras in getData. A missing string key there yields null, not the empty default.
     */
    private Boolean isOtherProblem = false;
    private String otherProblemDetails = "";
    private Boolean isSelf = false;
    private String selfDeatils = "";
    private SMSReceiver smsReceiver;

    private HashMap<Integer, String> serviceDataList = new HashMap<>();
    private HashMap<Integer, String> slotDataList = new HashMap<>();
    ArrayList<String> problemData = new ArrayList<>();
    HashMap<Integer, String> problemsmap = new HashMap<>();
    ArrayList<String> ProblemData = new ArrayList<>();
    private LinkedHashMap<Integer, String> stateProblemList = new LinkedHashMap<>();
    ArrayList<String> serviceData = new ArrayList<>();
    ArrayList<String> slotData = new ArrayList<>();
    private String strservice = "";
    private String strslot = "";
    int problemPoss = 0, servicePoss = 0, slotPoss = 0;
    private String upload_URL = Constants.URL_UPLOAD_IMAGES;

    private String setOnwhichImageView = "";
    private boolean businessButtonStatus = false;
    /**
     * stateAddress1 and stateAddress2 decide which address field getAddress writes into. Each flag
     * is cleared once its field is filled, so a later location update does not overwrite that
     * field again.
     */
    private boolean stateAddress1, stateAddress2;
    private boolean againComeToUpload = true;
    private Bitmap bitmap1 = null, bitmap2 = null;


    /**
     * Each LinkedHashMap maps a spinner position (0, 1, 2 and so on) to the item at that index of
     * the server list. Insertion order is kept, so values() returns the items in server order.
     */
    private LinkedHashMap<Integer, StatesModel> statesModelDataList = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> problemsDataList = new LinkedHashMap<>();
    private LinkedHashMap<Integer, AvailableTimeSlots> availableTimeSlotsDataList = new LinkedHashMap<>();

    /**
     * The getXList helpers return the same map instance they fill, so these fields end up aliasing
     * the matching ...DataList maps rather than holding copies.
     */
    HashMap<Integer, StatesModel> statesModelMap = new HashMap<>();
    HashMap<Integer, String> problemsMap = new HashMap<>();
    HashMap<Integer, AvailableTimeSlots> availableTimeSlotsMap = new HashMap<>();

    StateAdapter stateModelAdapter = null;
    ProblemsListAdapter problemListAdapter = null;
    TimeSlotsAdapter timeSlotsAdapter = null;

    /**
     * These lists are rebuilt from the maps' values() each time a spinner is set up. The selection
     * listeners index into them by spinner position to find the chosen item.
     */
    ArrayList<StatesModel> statesModelData = new ArrayList<>();
    ArrayList<String> problemsData = new ArrayList<>();
    ArrayList<AvailableTimeSlots> availableTimeSlotsData = new ArrayList<>();

    /**
     * Index of the last chosen state, problem and time slot. Each is used to fetch the matching
     * object from the raw server lists.
     */
    int stateModelPoss = 0, problemsPoss = 0, timeSlotsPoss = 0;

    /**
     * A non-empty string here means the user picked something in that spinner. getValidation
     * treats an empty string as "not selected", and the listeners reset it to empty when the
     * position check fails.
     */
    String strStateModel = "", strProblem = "", strTime = "";

    /**
     * Raw lists delivered by statesCallback. The spinner maps, snapshots and selected objects are
     * all derived from these by index.
     */
    ArrayList<StatesModel> statesModelList = new ArrayList<>();
    ArrayList<AvailableTimeSlots> availableTimeSlotsList = new ArrayList<>();
    ArrayList<String> problemsList = new ArrayList<>();

    /**
     * Request code passed with the fine-location permission request in getLocationPermission.
     */
    private int REQUEST_LOCATION = 606;
    private Double lati;
    /**
     * statesModel, problem and availableTimeSlots hold the current selections sent to
     * callApiForCreateLead. Until a spinner fires its listener they are a blank StatesModel, an
     * empty string and a blank AvailableTimeSlots.
     */
    StatesModel statesModel = new StatesModel();
    String problem = "";
    AvailableTimeSlots availableTimeSlots = new AvailableTimeSlots();

    MaterialSpinner input_state, input_problem, input_time_slots;


    /**
     * Order matters here. initUI must bind the views before listeners are attached to btnSubmit
     * and llayoutclick. The API helper must exist before a submit click can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointment);
        initUI();


        book_appointment = findViewById(R.id.book_appointment_btn);
        // The book_appointment_btn layout is hidden as soon as the screen opens.
        book_appointment.setVisibility(View.GONE);



        // The activity is passed in both constructor arguments, because it is both the Activity
        // and the ApiCallBookAppointmentCallback. callApiForStates then starts loading the spinner
        // data, which arrives later in statesCallback.
        apicallForBookAppointmentForm = new ApicallForBookAppointmentForm(BookAppointmentActivity.this,BookAppointmentActivity.this);
        apicallForBookAppointmentForm.callApiForStates();


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getValidation marks each bad field with its own error. When it returns false, no
                // analytics event is sent and no lead request is made.
                if (getValidation()) {
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Freevastuform_button_Submit");
                    // The lead carries the typed name, email and contact, the chosen state's
                    // getValue(), the chosen problem string, the preferred date as shown in the
                    // field (dd-MM-yyyy from the picker) and the chosen slot's getKey().
                    apicallForBookAppointmentForm.callApiForCreateLead(etName.getText().toString(), etEmail.getText().toString(),etContact.getText().toString(),statesModel.getValue(),problem,etPreferredDate.getText().toString(),availableTimeSlots.getKey());
                }

            }
        });


        // Tapping the llayout_click area opens the bookappointment_info dialog.
        llayoutclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoPredictionDialog(BookAppointmentActivity.this);
            }
        });

        tv_confirm_slot = (TextView) findViewById(R.id.tv_free_vastu_pred_confirm_slot);

        etContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }

    /**
     * Shows the bookappointment_info_dialog layout in an untitled Holo light dialog. Its close
     * button dismisses it.
     */
    private void showInfoPredictionDialog(BookAppointmentActivity bookAppointmentActivity) {
        final Dialog dialog = new Dialog(BookAppointmentActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bookappointment_info_dialog);
        Button btn_dialog_close = (Button) dialog.findViewById(R.id.btn_dialog_close);
        btn_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Null until onCreate assigns it. Every API call in this class goes through this single
     * instance.
     */
    ApicallForBookAppointmentForm apicallForBookAppointmentForm = null;
    /**
     * The three lists arrive together. The spinners are rebuilt in a fixed order: states, then
     * problems, then time slots. Each setter reads its list from the fields assigned just above,
     * so the assignments must come first.
     */
    @Override
    public void statesCallback(ArrayList<StatesModel> statesModelList,ArrayList<AvailableTimeSlots> availableTimeSlotsList, ArrayList<String> problemsList) {
            this.statesModelList = statesModelList;
            this.problemsList = problemsList;
            this.availableTimeSlotsList = availableTimeSlotsList;

            setStatesModel();
            setProblemList();
            setTimeSlots();
    }

    @Override
    public void confirmLeadsCallback() {

        // The boolean extra "VastuFreePredictionYesnoActivity" only changes the third argument to
        // showBookSuccessDialog. The message text is the same in both branches, and a missing
        // intent or extras counts as false.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("VastuFreePredictionYesnoActivity")){
            AndroidUtility.showBookSuccessDialog(BookAppointmentActivity.this,"Appointment Confirmed Successfully!",true);
        }else {
            AndroidUtility.showBookSuccessDialog(BookAppointmentActivity.this,"Appointment Confirmed Successfully!",false);
        }

    }

    @Override
    public void leadExist(String message) {
        AndroidUtility.showLeadFailDialog(BookAppointmentActivity.this,message,false);
        getclear();
    }

    @Override
    public void leadFail(String message) {
        AndroidUtility.showLeadFailDialog(BookAppointmentActivity.this,message,false);
    }

    @Override
    public void leadsuccess(String message) {
        AndroidUtility.showBookSuccessDialog(BookAppointmentActivity.this,message,false);
        getclear();
    }

    /**
     * Binds every view used later, pre-fills name and email, and wires the info, call, back and
     * date-picker handlers. It must run before any code that reads these fields.
     */
    private void initUI() {

        iv_info = findViewById(R.id.iv_info);

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInfoDialogForBook();
            }
        });

        tv_resend_otp = findViewById(R.id.tv_resendotp);
        addressEditField1 = findViewById(R.id.et_address1);
        addressEditField2 = findViewById(R.id.et_address2);

        tilState = findViewById(R.id.til_state);
        state = findViewById(R.id.input_state);
        llayoutclick = findViewById(R.id.llayout_click);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        etName = findViewById(R.id.input_name);
        etContact = findViewById(R.id.input_contact);
        etEmail = findViewById(R.id.input_email);
        etCaptcha = findViewById(R.id.input_captcha_bookApt_activity);
        // Only the first record returned by the local store is used. With no records, bean stays
        // null and the fields are left blank.
        controller = DataController.getsInstance(BookAppointmentActivity.this);
        userdata = controller.getAllData();
        if (userdata != null && userdata.size() > 0) {
            bean = userdata.get(0);
        } else {
            Log.e("Edit Profile ", "bean null");
        }
        // Each stored value overwrites its field only when it is non-null and non-empty, so an
        // empty stored email leaves whatever the layout shows.
        if (bean != null) {
            String Name = bean.getUserFName();
            if (Name != null && !Name.isEmpty()) {
                etName.setText(Name);
            }
            String email = bean.getMail();
            if (email != null && !email.isEmpty()) {
                etEmail.setText(email);
            }
        }
        etPreferredDate = findViewById(R.id.input_preferred_date_bookApt);
        btnSubmit = findViewById(R.id.btn_submit_1);

        problem_facing = findViewById(R.id.input_problem);

        input_state = findViewById(R.id.input_state_bookApt);
        input_problem = findViewById(R.id.input_problem_bookApt);
        input_time_slots = findViewById(R.id.input_slot_bookApt_activity);

        tilName = findViewById(R.id.til_name);
        tilContact = findViewById(R.id.til_contact);
        tilEmail = findViewById(R.id.til_email);


        tilPreferredDate = findViewById(R.id.til_preferred_date_bookApt_activity);

        tilCaptcha = findViewById(R.id.til_captcha_bookApt_activity);
        tilProblem = findViewById(R.id.til_problem);
        tilTime = findViewById(R.id.til_slot_bookApt_vastu_activity);

        findViewById(R.id.call_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtility.getCallToCustomerCare(BookAppointmentActivity.this);
            }
        });
        tvTitle.setText("Book Your Appointment");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The picker opens on ACTION_DOWN. Returning false lets the EditText continue handling the
        // touch as usual.
        etPreferredDate.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Locale.setDefault changes the JVM-wide default locale, not only this picker.
                    // Later Locale.getDefault() calls, such as the Geocoder in getAddress, see
                    // English too.
                    Locale.setDefault(new Locale("en"));
                    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int selectedYear,
                                              int selectedMonth, int selectedDay) {

                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            // DatePicker months are zero-based, so one is added. Day and month are
                            // zero-padded to two digits. For example, selectedDay 5 and
                            // selectedMonth 2 become "05-03-" followed by the year.
                            selectedMonth = selectedMonth + 1;
                            String date = selectedDay < 10 ? "0" + selectedDay : selectedDay + "";

                            String month = selectedMonth < 10 ? "0" + selectedMonth : "" + selectedMonth;
                            date = date + "-" + month + "-" + selectedYear;

                            tilPreferredDate.getEditText().setText("" + date);
                        }
                    };

                    // Wraps the activity in the Holo light dialog theme so the picker uses that
                    // style.
                    ContextThemeWrapper themeWrapper = new ContextThemeWrapper(BookAppointmentActivity.this, android.R.style.Theme_Holo_Light_Dialog);
                    Time time = new Time();
                    // The initial year, month and day come from this Time object's fields. The
                    // dialog constructor then adds one to the day.
                    DatePickerDialog datePicker = new FixedHoloDatePickerDialog(themeWrapper, datePickerListener, time.year, time.month, time.monthDay);
                    // getMinDate returns tomorrow, so the picker blocks today and any earlier
                    // date.
                    datePicker.getDatePicker().setMinDate(getMinDate());
                    datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    datePicker.show();
                }
                return false;
            }
        });

    }

    private void getclear() {
        etContact.setText("");
        input_problem.setSelection(0);
        etPreferredDate.setText("");
        input_state.setSelection(0);
        input_time_slots.setSelection(0);
    }

    /**
     * A DatePickerDialog that always opens one day after the date it is given. On one platform
     * release it also swaps the picker's internal delegate for the spinner delegate.
     */
    private static final class FixedHoloDatePickerDialog extends DatePickerDialog {
        private FixedHoloDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {

            // The day is shifted by one here. The reflective path below repeats the same +1 when
            // it re-initialises the picker, so both paths show the same date.
            super(context, callBack, year, monthOfYear, dayOfMonth + 1);

            // On API 24, replace a non-spinner delegate with the spinner delegate via reflection
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                // It looks up the dialog's DatePicker and that picker's delegate field by
                // reflection. The swap happens only when the current delegate is not the spinner
                // delegate. In that case it clears the field, removes the old views, builds a
                // spinner delegate with the default datePickerStyle and sets it. It then
                // re-initialises the date with this dialog as listener and shows spinners instead
                // of the calendar. Any exception, including a null field from findField, is
                // swallowed, leaving the dialog as the platform built it.
                try {
                    DatePicker datePicker = (DatePicker) findField(DatePickerDialog.class, DatePicker.class, "mDatePicker").get(this);
                    Field delegateField = findField(DatePicker.class, Class.forName("android.widget.DatePicker$DatePickerDelegate"), "mDelegate");
                    Object delegate = delegateField.get(datePicker);
                    Class<?> spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");
                    if (delegate.getClass() != spinnerDelegateClass) {
                        delegateField.set(datePicker, null);
                        datePicker.removeAllViews();
                        Constructor spinnerDelegateConstructor = spinnerDelegateClass.getDeclaredConstructor(DatePicker.class, Context.class, AttributeSet.class, int.class, int.class);
                        spinnerDelegateConstructor.setAccessible(true);
                        Object spinnerDelegate = spinnerDelegateConstructor.newInstance(datePicker, context, null, android.R.attr.datePickerStyle, 0);
                        delegateField.set(datePicker, spinnerDelegate);
                        datePicker.init(year, monthOfYear, dayOfMonth + 1, this);
                        datePicker.setCalendarViewShown(false);
                        datePicker.setSpinnersShown(true);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Looks up the field by its expected name first. If that name is absent, it returns the
         * first declared field whose type is exactly fieldClass. It returns null when neither
         * matches, and every returned field has already been made accessible.
         */
        private Field findField(Class objectClass, Class fieldClass, String expectedName) {
            try {
                Field field = objectClass.getDeclaredField(expectedName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            } // ignore

            // search for it if it wasn't found under the expected ivar name
            for (Field searchField : objectClass.getDeclaredFields()) {
                if (searchField.getType() == fieldClass) {
                    searchField.setAccessible(true);
                    return searchField;
                }
            }
            return null;
        }
    }

    /**
     * Shows the book_info_dialog layout when iv_info is tapped, in the same untitled Holo light
     * style as the prediction info dialog.
     */
    private void getInfoDialogForBook() {
        final Dialog dialog = new Dialog(BookAppointmentActivity.this, android.R.style.Theme_Holo_Light_Dialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.book_info_dialog);
        Button btn_dialog_close = (Button) dialog.findViewById(R.id.btn_dialog_close);
        btn_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getData() {
        // Every field is read only when extras exist. Without extras, the fields keep their
        // declared defaults.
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

    /* ========== Validations ========= */

    private boolean getValidation() {

        // Each field is checked in turn without stopping at the first failure, so every invalid
        // field shows its error at once. A passing field has its earlier error cleared with
        // setError(null).
        String name = etName.getText().toString();
        String contact = etContact.getText().toString();
        String email = etEmail.getText().toString();
        String date = etPreferredDate.getText().toString();
        String captcha = etCaptcha.getText().toString();
        boolean is_valid = true;


        // A name must be at least two characters of letters and spaces only. "Al" passes, while
        // "A" and "Anu2" are rejected as not valid.
        if (name.isEmpty()) {
            tilName.setError("Name should not be empty");
            is_valid = false;
        } else if (name.length() > 1 && name.matches("[a-zA-Z ]+")) {
            tilName.setError(null);
        } else {
            tilName.setError("Name is not valid .");
            is_valid = false;
        }


        if (contact.isEmpty()) {
            tilContact.setError("Mobile number should not be empty.");
            is_valid = false;
        } else if (contact.length() == 10 && contact.matches("(0/91)?[6-9][0-9]{9}")) {
            tilContact.setError(null);
        } else {
            tilContact.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
            is_valid = false;
        }

        if (email.isEmpty()) {
            tilEmail.setError("Email should not be empty");
            is_valid = false;
        } else if (email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")) {
            tilEmail.setError(null);
        } else {
            tilEmail.setError("Email is not valid.");
            is_valid = false;
        }


        // State, problem and time are judged only by the strings the spinner listeners stored. A
        // spinner that never fired its listener leaves its string empty and fails here.
        if (strStateModel.isEmpty()) {
            tilState.setError(getResources().getString(R.string.txt_state_should_be_selected));
            is_valid = false;
        } else tilState.setError(null);

        if (strProblem.isEmpty()) {
            tilProblem.setError(getResources().getString(R.string.txt_prob_should_be_selected));
            is_valid = false;
        } else tilProblem.setError(null);

        if (date.isEmpty()) {
            tilPreferredDate.setError(getResources().getString(R.string.txt_pref_date_should_be_selected));
            is_valid = false;
        } else tilPreferredDate.setError(null);

        if (strTime.isEmpty()) {
            tilTime.setError(getResources().getString(R.string.txt_pref_time_should_be_selected));
            is_valid = false;
        } else tilTime.setError(null);

        return is_valid;

    }

    /**
     * Builds tomorrow at the current time of day. Calendar is lenient by default, so day-of-month
     * plus one rolls over a month end; day 31 of a 31-day month becomes the 1st of the next month.
     */
    private long getMaxDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) + 1);
        return cal.getTimeInMillis();
    }

    /**
     * Same calculation as getMaxDate: tomorrow at the current time of day, with month and year
     * rollover handled by the lenient Calendar.
     */
    private long getMinDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) + 1);
        return cal.getTimeInMillis();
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
    public void onPositionChanged() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void locationCancelled() {
    }

    /**
     * Clears the shared map and refills it with keys 0 to n-1 in list order. It then returns that
     * same map instance. An empty list leaves an empty map.
     */
    private HashMap<Integer, AvailableTimeSlots> getTimesSlotList() {
        availableTimeSlotsDataList.clear();
        for (int i = 0; i < availableTimeSlotsList.size(); i++) {
            availableTimeSlotsDataList.put(i, availableTimeSlotsList.get(i));
        }
        return availableTimeSlotsDataList;
    }

    /**
     * Same indexing as getTimesSlotList, applied to the states list. Position i maps to
     * statesModelList.get(i).
     */
    private HashMap<Integer, StatesModel> getStatesList() {
        statesModelDataList.clear();
        for (int i = 0; i < statesModelList.size(); i++) {
            statesModelDataList.put(i, statesModelList.get(i));
        }
        return statesModelDataList;
    }

    /**
     * Same indexing for the problem strings. Position i maps to problemsList.get(i).
     */
    private HashMap<Integer, String> getProblemsList() {
        problemsDataList.clear();
        for (int i = 0; i < problemsList.size(); i++) {
            problemsDataList.put(i, problemsList.get(i));
        }
        return problemsDataList;
    }

    /**
     * Rebuilds the slot map and its ordered snapshot, then binds a new TimeSlotsAdapter over the
     * map. The snapshot and the raw list share one index order, so a spinner position picks the
     * same slot from either.
     */
    private void setTimeSlots() {
        availableTimeSlotsDataList.clear();
        availableTimeSlotsMap = getTimesSlotList();
        availableTimeSlotsData = new ArrayList<>(availableTimeSlotsDataList.values());

        timeSlotsAdapter = new TimeSlotsAdapter(BookAppointmentActivity.this, 1, availableTimeSlotsDataList);
        input_time_slots.setAdapter(timeSlotsAdapter);

        input_time_slots.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                Log.d("nothing", i + "nothing");
                // For a passing position, strTime is resolved through Constants.getTime from the
                // slot's value and the map. timeSlotsPoss records the position, and
                // availableTimeSlots takes the raw list's element at that index, whose key is
                // later sent with the lead. Otherwise strTime is emptied, which fails validation.
                if (i != -1 && availableTimeSlotsData.size() >= i) {
                    strTime = Constants.getTime(availableTimeSlotsData.get(i).getValue(), availableTimeSlotsDataList);
                    Log.i("Booking ", strTime + ": Time :" + availableTimeSlotsData.get(i).getValue());
                    timeSlotsPoss = i;
                    availableTimeSlots = availableTimeSlotsList.get(timeSlotsPoss);
                } else {
                    strTime = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        input_time_slots.setSelection(-1);

    }

    /**
     * Rebuilds the problem map and snapshot in server order and binds a ProblemsListAdapter to the
     * problem spinner.
     */
    private void setProblemList() {
        problemsDataList.clear();
        problemsMap = getProblemsList();
        problemsData = new ArrayList<>(problemsDataList.values());

        problemListAdapter = new ProblemsListAdapter(BookAppointmentActivity.this, problemsDataList);
        input_problem.setAdapter(problemListAdapter);

        input_problem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                Log.d("nothing", i + "nothing");
                // strProblem is resolved through Constants.getValue for validation. problem takes
                // the raw string at the same index, and that string is what callApiForCreateLead
                // receives.
                if (i != -1 && problemsData.size() >= i) {
                    strProblem = Constants.getValue(problemsData.get(i), problemsDataList);
                    Log.i("Booking ", strProblem + ": Problems :" + problemsData.get(i));
                    problemsPoss = i;
                    problem = problemsList.get(problemsPoss);
                } else {
                    strProblem = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        input_problem.setSelection(-1);

    }

    /**
     * Rebuilds the state map and snapshot in server order and binds a StateAdapter to the state
     * spinner.
     */
    private void setStatesModel() {
        statesModelDataList.clear();
        statesModelMap = getStatesList();
        statesModelData = new ArrayList<>(statesModelDataList.values());

        stateModelAdapter = new StateAdapter(BookAppointmentActivity.this, 1, statesModelDataList);
        input_state.setAdapter(stateModelAdapter);

        input_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                Log.d("nothing", i + "nothing");
                // strStateModel is resolved through Constants.getStateModel from the chosen label,
                // for validation. statesModel takes the raw list's element at the same index, and
                // its getValue() is sent with the lead.
                if (i != -1 && statesModelData.size() >= i) {
                    strStateModel = Constants.getStateModel(statesModelData.get(i).getLabel(), statesModelDataList);
                    Log.i("Booking ", strStateModel + ": State :" + statesModelData.get(i).getLabel());
                    stateModelPoss = i;
                    statesModel = statesModelList.get(stateModelPoss);
                } else {
                    strStateModel = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        input_state.setSelection(-1);

    }

    private void showToast(String msg) {
        Toast.makeText(BookAppointmentActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The ProgressDialog is created on first use and reused afterwards. Each call only replaces
     * the message and shows it again.
     */
    public void showProgressDialog(Activity context, String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.getLayoutInflater();
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Assumes showProgressDialog has already created the dialog. Called before that,
     * progressDialog is null and dismiss throws.
     */
    public void dismissDialog() {
        progressDialog.dismiss();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 504 calls AndroidUtility.callCustomerCare whatever grantResults contains.
        // Other request codes only reach the superclass.
        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(BookAppointmentActivity.this);
        }
    }

    /**
     * A full-screen light dialog that can be cancelled. Tapping book_success both dismisses it and
     * finishes this activity.
     */
    public void showBookSuccessDialog() {
        final Dialog dialog = new Dialog(BookAppointmentActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.book_succcess_dialog);
        LinearLayout book_success = dialog.findViewById(R.id.book_success);

        book_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }

    /* ======   Image selection ===========*/

    private void selectImage() {
        // Offers camera, gallery or cancel. The camera branch replaces the VM policy with a
        // freshly built default one before putting a file Uri for temp.jpg in external storage
        // into the capture intent. The camera uses request code 1 and the gallery uses request
        // code 2.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(BookAppointmentActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                    startActivityForResult(intent, 1);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are read. A RESOLVE_HINT result with data gives a Credential
        // whose id is taken as the phone number.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESOLVE_HINT && data != null) {
                Credential credential = data.getParcelableExtra(com.google.android.gms.auth.api.credentials.Credential.EXTRA_KEY);
                String roughNumber = credential.getId();
                // The "+91" prefix is stripped so the number fits the 10-digit rule in
                // getValidation. For example, "+919875463211" becomes "9875463211".
                etContact.setText(roughNumber.replace("+91", ""));
            }
        }

    }


    /**
     * Asks the Geocoder for one address at the given coordinates and keeps its first address line.
     * If nothing is found, result stays empty and the flagged field is set to an empty string. An
     * IOException from the lookup is only logged, and no field changes.
     */
    private void getAddress(double lat, double lng) {
        StringBuilder result = new StringBuilder();
        try {

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                result.append(address.getAddressLine(0));
            }
            if (stateAddress1) {
                addressEditField1.setText(result);
                stateAddress1 = false;
            }
            if (stateAddress2) {
                addressEditField2.setText(result);
                stateAddress2 = false;
            }
        } catch (IOException ex) {
            Log.e("tag", ex.getMessage());
        }
    }

    /**
     * With fine location already granted, it creates the EasyWayLocation instance directly.
     * Otherwise it requests the permission with REQUEST_LOCATION, and only on API 23 and above.
     */
    private void getLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_LOCATION);
            }
        } else {
            getLocationInstance();
        }
    }

    /**
     * Registers this activity as the listener, so location events come back to locationOn,
     * onPositionChanged and locationCancelled.
     */
    private void getLocationInstance() {
        easyWayLocation = new EasyWayLocation(BookAppointmentActivity.this);
        easyWayLocation.setListener(this);
    }


    /**
     * Sets the spinner position with the animate argument false.
     */
    private void setSelectionWithoutDispatch(Spinner spinner, int position) {
        spinner.setSelection(position, false);
    }


    /**
     * Request code that onActivityResult matches to read a phone-number credential.
     */
    private int RESOLVE_HINT = 2;


    /**
     * Maps a tag to one analytics event name, sent through ClevertapAnalytics.sendInfoCleverTap
     * with the global user fields and logged. "0", "1" and "2" send the same events as "Wealth",
     * "Health" and "Small Business". Any tag not listed sends nothing. Matching is by exact,
     * case-sensitive string.
     */
    public void getCleverTapEventOnCallNowButton(String sendTag) {
        switch (sendTag) {
            case "Get Your Main Direction":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_maindoordirection");
                Log.e("clevertap_submit", sendTag);
                break;

            case "1":
            case "Health":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_health");
                Log.e("clevertap_submit", sendTag);
                break;

            case "2":
            case "Small Business":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_smallbusiness");
                Log.e("clevertap_submit", sendTag);
                break;

            case "Corporates":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_corporates");
                Log.e("clevertap_submit", sendTag);
                break;

            case "New House or Office Plan":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_NewHouse");
                Log.e("clevertap_submit", sendTag);
                break;

            case "No Structural Changes":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_NoStructuralChange");
                Log.e("clevertap_submit", sendTag);
                break;

            case "Personalised Guidance":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_PersonalisedGuidance");
                Log.e("clevertap_submit", sendTag);
                break;

            case "Jobs & Career":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_career");
                Log.e("clevertap_submit", sendTag);
                break;

            case "Experience happiness":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_ExpHappiness");
                Log.e("clevertap_submit", sendTag);
                break;

            case "Implement in any property type":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_PropertyType");
                Log.e("clevertap_submit", sendTag);
                break;

            case "Adopt once, benefit for lifetime":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_AdoptOnce");
                Log.e("clevertap_submit", sendTag);
                break;

            case "0":
            case "Wealth":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_wealth");
                Log.e("clevertap_submit", sendTag);
                break;

            case "Marriage":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_marriage");
                Log.e("clevertap_submit", sendTag);
                break;

            case "burger":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_home_burger");
                Log.e("clevertap_submit", sendTag);
                break;

            case "business":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit-vastu-for-business");
                Log.e("clevertap_submit", sendTag);
                break;

            case "home":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit-vastu-for-house");
                Log.e("clevertap_submit", sendTag);
                break;

            case "Education":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_edu");
                Log.e("clevertap_submit", sendTag);
                break;

            case "Relationship":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home-submit_relation");
                Log.e("clevertap_submit", sendTag);
                break;

            case "about":
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Home_submit_aboutus");
                Log.e("clevertap_submit", sendTag);
                break;

        }
    }


}
