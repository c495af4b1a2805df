/*
 * Collects a person's name, date of birth, gender and state as the second step of a
 * problem-details flow, then asks a server for a favourable direction and opens step three.
 * onCreate reads the intent extras and the first stored user record, builds the views, and fills
 * the gender and state spinners. The spinner listeners write strGender and strState, which
 * getValidation and the Next handler then read. Next posts name, dob and gender as JSON through
 * Volley. The response field that is kept depends on the problem title, and an analytics event is
 * pushed before the next screen starts.
 */
package com.belnofen.saral.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belnofen.saral.R;
import com.belnofen.saral.SaralApplication;
import com.belnofen.saral.adapter.UserProfileAdapter;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.modelLocation.LocationModel;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemDetailsStepTwoActivity extends AppCompatActivity {

    /**
     * data is the problem title from the extras. It is shown as the page title and also picks
     * which response field sendInfo keeps. problemPosData is only forwarded.
     */
    String data = "", problemPosData = "";
    private EditText etName, etDOB;
    private TextInputLayout tilName, tilDOB, tilGender, tilState;
    private TextView tvTitle, tvStepTwo;
    MaterialSpinner gender, state;
    private Button btnNext;
    String cleverTapEventHelperString = "";
    private ImageView ivBack;
    /**
     * Stays -1 when no extras arrive. The value 100 hides the step label in initUI.
     */
    int problemPos = -1;
    private String personReation = "";
    private String otherProblemDetails = "";
    private String selfDeatils = "";
    /**
     * getBoolean returns false for a missing key, so both flags end up false when the extras lack
     * them.
     */
    private Boolean isOtherProblem = false, isSelf = false;
    private String responseString = "";
    private DatabaseReference mLocationFireBaseData;

    SharedPreferences preferences;
    SharedPreferences.Editor genedit, stateedit;
    /**
     * A LinkedHashMap keeps insertion order, so the spinner order starts as the order of the puts
     * in getStateList. getGenderList and getStateList clear and refill the same instance on each
     * call.
     */
    private LinkedHashMap<Integer, String> stateDataList = new LinkedHashMap<>();
    private HashMap<Integer, String> genderDataList = new HashMap<>();
    private DatabaseReference firebaseDataGender, firebaseDataLocation;
    DatabaseReference db;
    int mCallFrom = 0;
    SearchView mSearchView = null;
    boolean clicked = true;
    HashMap<Integer, String> gendremap = new HashMap<>(), statemap = new HashMap<>();
    ArrayList<String> gendreData = new ArrayList<String>();
    HashMap<Integer, String> langMap = new HashMap<Integer, String>();
    UserProfileAdapter genderAdapter = null, stateAdapter = null;
    ArrayList<LocationModel> stateL = new ArrayList<>();

    /**
     * strGender and strState hold the id strings that Constants.getdata returns for the chosen
     * label. Null means no selection event has happened yet, and empty means an invalid position
     * was reported. getValidation rejects both cases.
     */
    String strGender, strStateName, strState;
    /**
     * The saved state position, read in recievePrefrences. It is 0 unless MainActivity.flagDob is
     * set.
     */
    int statePos;
    ArrayList<String> stateData = new ArrayList<String>();
    int statePoss = 0;
    /**
     * The first row from DataController, or an empty bean when none is stored. Its getContact1
     * feeds the analytics event.
     */
    Userdata_Bean bean;
    List<Userdata_Bean> userdata;
    DataController controller;
    RecyclerView recyclerView;
    Dialog dialog;
    ProgressDialog pd;

    /**
     * Created lazily by showProgressDialog and reused for every request. dismissDialog assumes it
     * already exists.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_details_step_two);
        // An empty language value falls back to the "en" branch. Both Firebase child references
        // below hang off this node.
        if(Constants.langValue.equals("")){
            db = Constants.getDatabase(this).getReference().child("saralapp").child("en");
        }else{
            db = Constants.getDatabase(this).getReference().child("saralapp").child(Constants.langValue);
        }

        firebaseDataGender = db.child("gender");
        firebaseDataLocation = db.child("locations");

        // Both editors come from the same "PREF" file. genedit stores the gender position under
        // "gen", and "st" is read back in recievePrefrences.
        preferences = getSharedPreferences("PREF", MODE_PRIVATE);
        stateedit = preferences.edit();
        genedit = preferences.edit();

        recievePrefrences();
        controller = DataController.getsInstance(this);

        userdata = controller.getAllData();
        if (userdata == null || userdata.isEmpty()) {
            Log.e("Edit Profile ", "bean null");
            bean = new Userdata_Bean();
        } else {
            bean = userdata.get(0);
        }

        getData();
        initUI();
        variableInit();
    }

    /**
     * Binds the views, sets the title and step-label visibility, and wires the back, call, Next
     * and date-of-birth handlers.
     */
    private void initUI() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title_page);
        etName = findViewById(R.id.input_name);
        etDOB = findViewById(R.id.input_dob);
        state = findViewById(R.id.input_state);
        gender = findViewById(R.id.input_gender);
        btnNext = findViewById(R.id.btn_next);
        tilName = findViewById(R.id.til_name);
        tilDOB = findViewById(R.id.til_dob);
        tilGender = findViewById(R.id.til_gender);
        tilState = findViewById(R.id.til_state);
        tvStepTwo = findViewById(R.id.tv_step_two);
        // INVISIBLE hides the step label for problemPos 100 but keeps its layout space.
        if(problemPos == 100){
            tvStepTwo.setVisibility(View.INVISIBLE);
        }else{
            tvStepTwo.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.call_logo).setOnClickListener(view -> AndroidUtility.getCallToCustomerCare(ProblemDetailsStepTwoActivity.this));
        // getString yields null for a missing "data" extra, so the layout's default title is kept
        // in that case.
        if (data != null && !data.isEmpty()) {
            tvTitle.setText(data);
        }
        ivBack.setOnClickListener(v -> onBackPressed());

        btnNext.setOnClickListener(v -> {
            // Gender id "200002" maps to "female"; any other valid id sends "male". The title is
            // passed as data so the response field can be chosen by problem area.
            if (getValidation()) {
                String value = "male";
                if (strGender.equalsIgnoreCase("200002")) {
                    value = "female";
                }
                sendInfo(tvTitle.getText().toString(), etName.getText().toString(), etDOB.getText().toString(), value);
            }
        });
        // Opens the picker on ACTION_DOWN only, so one tap shows one dialog. Returning false lets
        // the EditText still handle the touch itself.
        etDOB.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        String strDay, strMonth, dayOfMonth;

                        // DatePicker months are zero-based. For example, day 5 with selectedMonth
                        // 2 in year 2000 gives month 3 and the text "05/03/2000". Both day and
                        // month are padded to two digits.
                        int month = selectedMonth + 1;
                        if (selectedDay < 10) {
                            strDay = "0" + selectedDay;

                        } else {
                            strDay = "" + selectedDay;
                        }

                        if (month < 10) {
                            strMonth = "0" + month;

                        } else {
                            strMonth = "" + month;
                        }
                        dayOfMonth = strDay + "/" + strMonth + "/" + selectedYear;
                        tilDOB.getEditText().setText("" + dayOfMonth);
                    }
                };

                // The Holo light dialog theme wrapper gives the spinner-style picker.
                // FixedHoloDatePickerDialog forces that style on API 24.
                final ContextThemeWrapper ctx = new ContextThemeWrapper(ProblemDetailsStepTwoActivity.this, android.R.style.Theme_Holo_Light_Dialog);
                // The picker opens at today. Time.month is zero-based, just like the month
                // argument DatePickerDialog expects.
                Time today = new Time();
                today.setToNow();
                DatePickerDialog datePickerDialog = new FixedHoloDatePickerDialog(ctx, date1, today.year,
                        today.month, today.monthDay);
                // Limits choices to the range from the same day 100 years ago up to now.
                datePickerDialog.getDatePicker().setMinDate(getMinDate());
                datePickerDialog.getDatePicker().setMaxDate(getMaxDate());

                datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePickerDialog.show();
            }
            return false;
        });
    }

    /**
     * Each field is filled only when a bundle exists; otherwise the defaults above stay. The
     * relation is read under "personRelation" and forwarded under "personReation".
     */
    private void getData() {
        if (getIntent().getExtras() != null) {
            cleverTapEventHelperString = getIntent().getExtras().getString("cleverTapEventHelperString");
            data = getIntent().getExtras().getString("data");
            problemPosData = getIntent().getExtras().getString("problemPosData");
            problemPos = getIntent().getExtras().getInt("problemPos");
            personReation = getIntent().getExtras().getString("personRelation");
            isOtherProblem = getIntent().getExtras().getBoolean("isOtherProblem");
            otherProblemDetails = getIntent().getExtras().getString("otherProblemDetails");
            isSelf = getIntent().getExtras().getBoolean("isSelf");
            selfDeatils = getIntent().getExtras().getString("selfDeatils");

        }
    }

    /**
     * Every check runs without stopping early, so all four errors show or clear at once. The
     * result is true only when the name, date, gender and state are all present.
     */
    private boolean getValidation() {
        boolean valid = true;

        String name = etName.getText().toString();
        String dob = etDOB.getText().toString();

        if (name.isEmpty()) {
            tilName.setError(getResources().getString(R.string.txt_name_should_not_be_empty));
            valid = false;
        } else {
            tilName.setError(null);
        }
        if (dob.isEmpty()) {
            tilDOB.setError(getResources().getString(R.string.txt_dob_should_not_be_empty));
            valid = false;
        } else {
            tilDOB.setError(null);
        }
        // A null strGender means the gender spinner never fired onItemSelected.
        if(this.strGender != null) {
            if (this.strGender.isEmpty()) {
                tilGender.setError(getResources().getString(R.string.txt_gender_should_be_selected));
                valid = false;
            } else {
                tilGender.setError(null);
            }
        }else {
            tilGender.setError(getResources().getString(R.string.txt_gender_should_be_selected));
            valid = false;
        }
        if(this.strState != null) {
            if (this.strState.isEmpty()) {
                tilState.setError(getResources().getString(R.string.txt_state_should_be_selected));
                valid = false;
            } else {
                tilState.setError(null);
            }
        }else {
            tilState.setError(getResources().getString(R.string.txt_state_should_be_selected));
            valid = false;
        }
        return valid;


    }

    /**
     * Setting the year, month and day to today's values leaves the time of day as is, so the
     * maximum is the current moment.
     */
    private long getMaxDate() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    /**
     * Same day and month, with the year lowered by 100. For a current year Y, the earliest
     * selectable date is in year Y minus 100.
     */
    private long getMinDate() {
        Calendar c = Calendar.getInstance();
        c.set((c.get(Calendar.YEAR) - 100), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis();
    }

    /**
     * gendreData is built from the same map the adapter gets, so a spinner position indexes the
     * matching label.
     */
    public void variableInit() {
        gendreData = new ArrayList<>(getGenderList().values());

        genderAdapter = new UserProfileAdapter(this, 1, getGenderList());
        gender.setAdapter(genderAdapter);
        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label at the reported position is turned back into its id by
                // Constants.getdata. Any -1 position clears strGender.
                if (position != -1 && gendreData.size() >= position) {
                    strGender = Constants.getdata(gendreData.get(position), getGenderList());
                    // commit writes synchronously, so the saved gender position is on disk before
                    // the listener returns.
                    genedit.putInt("gen", position);
                    genedit.commit();
                    Log.e("onItemSelected", "Gender position " + position);
                } else {
                    strGender = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // stateData is built from the refilled map's values, so list positions line up with the
        // adapter's rows.
        stateDataList.clear();
        statemap = getStateList();
        stateData = new ArrayList<String>(stateDataList.values());

        stateAdapter = new UserProfileAdapter(this, 1, stateDataList);
        state.setAdapter(stateAdapter);
        // When flagDob is set, the saved state position is restored one row past its stored value;
        // otherwise the first row is selected.
        if (MainActivity.flagDob) {
            state.setSelection(statePos + 1);
        } else {
            state.setSelection(0);
        }
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the gender listener. The chosen label's id becomes strState, which is
                // later parsed as an int for the analytics state name.
                if (position != -1 && stateData.size() >= position) {
                    strState = Constants.getdata(stateData.get(position), stateDataList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    statePoss = position;
                    // Position 4 is re-selected with animation off.
                    if (position == 4) {
                        state.setSelection(position, false);
                    }
                } else {
                    strState = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Must run before variableInit, because statePos decides the state spinner's initial
     * selection.
     */
    public void recievePrefrences() {

        if (MainActivity.flagDob) {
            statePos = preferences.getInt("st", 0);
        } else {
            statePos = 0;
        }
        Log.e("Position ", " State pos " + statePos);
    }

    /**
     * Shows the progress dialog and posts the details on a new request queue. Both callbacks stop
     * that queue after one response.
     */
    private void sendInfo(String data, final String name, final String dob, final String gender) {
        showProgressDialog(ProblemDetailsStepTwoActivity.this, "Please wait..");
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        String URL = Constants.URL_GET_FAVOURABLE_DIRECTION;
        // With name "A", dob "05/03/2000" and gender "female", the body is that three-key JSON
        // object.
        Map<String, String> detailsKeyValue = new HashMap<>();
        detailsKeyValue.put("name", name);
        detailsKeyValue.put("dob", dob);
        detailsKeyValue.put("gender", gender);

        JSONObject jsonObject = new JSONObject(detailsKeyValue);

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestQueue.stop();
                if (response != null) {
                    try {
                        dismissDialog();
                        // Education's localized title keeps the fourth direction field, the
                        // literals "Marriage" or "Relationship" keep the third, and health's
                        // localized title keeps the second. Any other title keeps the first. A
                        // missing key leaves responseString at its previous value.
                        if (data.equalsIgnoreCase(getResources().getString(R.string.txt_eduction))) {
                            if (response.has("fourth_favourable_direction")) {
                                responseString = response.getString("fourth_favourable_direction");
                            }
                        } else if (data.equalsIgnoreCase("Marriage") || data.equalsIgnoreCase("Relationship")) {
                            if (response.has("third_favourable_direction")) {
                                responseString = response.getString("third_favourable_direction");
                            }
                        } else if (data.equalsIgnoreCase(getResources().getString(R.string.txt_health))) {
                            if (response.has("second_favourable_direction")) {
                                responseString = response.getString("second_favourable_direction");
                            }
                        } else if (response.has("first_favourable_direction")) {
                            responseString = response.getString("first_favourable_direction");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // strState is passed as the state id, and setUpdateCleverTabProfilefull parses
                    // it as an int.
                    setUpdateCleverTabProfilefull(name, bean.getContact1(), gender, dob, strState, responseString, selfDeatils);

                    // finish removes this step from the back stack, so Back from step three skips
                    // it.
                    Intent intent = new Intent(ProblemDetailsStepTwoActivity.this, ProblemDetailsStepThreeActivity.class);
                    intent.putExtra("data", ProblemDetailsStepTwoActivity.this.data);
                    intent.putExtra("cleverTapEventHelperString", cleverTapEventHelperString);
                    intent.putExtra("problemPosData", problemPosData);
                    intent.putExtra("problemPos", problemPos);
                    intent.putExtra("personReation", personReation);
                    intent.putExtra("responseString", responseString);
                    startActivity(intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the dialog is dismissed, a toast is shown and the button text changes
                // to RETRY. The Next listener stays the same, so the next tap validates and sends
                // again.
                requestQueue.stop();
                dismissDialog();
                handleVolleyError(error);
                retryReq();
                VolleyLog.e("Error: ", error.getMessage());
            }
        }) {
            // Declares the body as UTF-8 JSON for the POST.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // Caching is turned off, so each tap goes to the network.
        objectRequest.setShouldCache(false);
        requestQueue.add(objectRequest);
    }

    private void retryReq() {
        btnNext.setText("RETRY");
    }

    /**
     * The message is picked by error subclass. TimeoutError and NoConnectionError are tested
     * before NetworkError because Volley's NoConnectionError extends NetworkError. An unmatched
     * type shows an empty toast.
     */
    private void handleVolleyError(VolleyError error) {
        String errorMessage = "";
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            errorMessage = getString(R.string.error_timeout);
        } else if (error instanceof AuthFailureError) {
            errorMessage = getString(R.string.error_auth_failure);
        } else if (error instanceof ServerError) {
            errorMessage = getString(R.string.error_auth_failure);
        } else if (error instanceof NetworkError) {
            errorMessage = getString(R.string.error_network);
        } else if (error instanceof ParseError) {
            errorMessage = getString(R.string.error_parser);
        }
        Toast.makeText(ProblemDetailsStepTwoActivity.this, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Reuses a single dialog across calls and only updates its message before showing it.
     */
    public void showProgressDialog(Activity context, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.getLayoutInflater();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissDialog() {
        progressDialog.dismiss();
    }

    /**
     * Builds the "direction_submit" event map. The mobile value is read from bean rather than from
     * the parameter. The state name is looked up in a freshly rebuilt state map; for example,
     * stateId "17" gives the Karnataka label. A non-empty selfDetail is stored as both key and
     * value; otherwise the key "self" holds the empty string.
     */
    public void setUpdateCleverTabProfilefull(String name, String mobile, String gender, String dob, String stateId, String direction, String selfDetail) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", bean.getContact1());
        map.put("gender", gender);
        map.put("dob", dob);
        map.put("state", getStateList().get(Integer.parseInt(stateId)));
        map.put("direction", direction);
        map.put("problem area", data);
        map.put("problem details", problemPosData);
        map.put("isOtherProblem", isOtherProblem);
        map.put("otherProblemDetails", otherProblemDetails);
        if(!selfDetail.isEmpty()) {
            map.put(selfDetail, selfDetail);
        }else {
            map.put("self", selfDetail);
        }
        SaralApplication.cleverTap.pushEvent("direction_submit", map);

    }

    /**
     * The ids are 200001 for male and 200002 for female. The map instance is cleared and refilled
     * on each call, and both the adapter and the selection lookup share it.
     */
    private HashMap<Integer, String> getGenderList() {
        genderDataList.clear();
        genderDataList.put(200001, getResources().getString(R.string.txt_male));
        genderDataList.put(200002, getResources().getString(R.string.txt_female));
        Utils.sortByValues(genderDataList);
        return this.genderDataList;
    }

    private HashMap<Integer, String> getStateList() {
        stateDataList.clear();
        /* pushing popular states to top of list. */
        stateDataList.put(17, getResources().getString(R.string.txt_karnataka));
        stateDataList.put(21, getResources().getString(R.string.txt_maharashtra));

        stateDataList.put(12, getResources().getString(R.string.txt_gujarat));
        stateDataList.put(10, getResources().getString(R.string.txt_delhi));
        // A divider row stored under key 1001 sits between the four states listed first and the
        // rest.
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

    /**
     * Request code 504 triggers AndroidUtility.callCustomerCare whatever the grant results are.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 504) {
            AndroidUtility.callCustomerCare(this);
        }
    }

    /**
     * Parses DateString using currentFormat with the English locale, then formats the result using
     * requiredFormat with the device's default locale.
     */
    private String changeDateFormat(String currentFormat, String requiredFormat, String DateString) {
        String result = "";
        DateFormat formatter = new SimpleDateFormat(currentFormat, Locale.ENGLISH);

        Date date = null;
        try {
            date = formatter.parse(DateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat dateFormat = new SimpleDateFormat(requiredFormat);
        result = dateFormat.format(date);
        return result;
    }

    /**
     * A static nested class, so it holds no reference to the activity.
     */
    private static final class FixedHoloDatePickerDialog extends DatePickerDialog {

        private FixedHoloDatePickerDialog(
                Context context,

                OnDateSetListener listener,
                int year,
                int monthOfYear,
                int dayOfMonth) {
            super(context, listener, year, monthOfYear, dayOfMonth);


            // On API 24, swaps the picker's delegate for the spinner delegate via reflection.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {


                // Any reflection failure is swallowed, including a null field from findField, and
                // the dialog keeps its default picker.
                try {
                    Field datePickerFiled = findField(DatePickerDialog.class, DatePicker.class, "mDatePicker");
                    DatePicker datePicker = (DatePicker) datePickerFiled.get(this);
                    Field delegateField = findField(DatePicker.class, Class.forName("android.widget.DatePicker$DatePickerDelegate"), "mDelegate");
                    Object delegate = delegateField.get(datePicker);
                    Class<?> spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");

                    // Runs only when the delegate is not already the spinner one. The old delegate
                    // is cleared and its views removed before the spinner delegate builds its own
                    // views inside the picker.
                    if (delegate.getClass() != spinnerDelegateClass) {
                        delegateField.set(datePicker, null);
                        datePicker.removeAllViews();
                        Constructor spinnerDelegateConstructor = spinnerDelegateClass.getDeclaredConstructor(DatePicker.class, Context.class, AttributeSet.class, int.class, int.class);
                        spinnerDelegateConstructor.setAccessible(true);

                        Object spinnerDelegate = spinnerDelegateConstructor.newInstance(datePicker, context, null, android.R.attr.datePickerStyle, 0);
                        delegateField.set(datePicker, spinnerDelegate);
                        // init re-applies the starting date and registers the dialog itself as the
                        // change listener on the new delegate. The last two calls show spinners
                        // only.
                        datePicker.init(year, monthOfYear, dayOfMonth, this);
                        datePicker.setCalendarViewShown(false);
                        datePicker.setSpinnersShown(true);
                    }
                } catch (Exception ex) {
                }
            }
        }

        /**
         * Looks the field up by name first. If that fails, it takes the first declared field whose
         * type equals fieldClass exactly, and returns null when neither search finds one.
         */
        private Field findField(Class objectClass, Class fieldClass, String expectedName) {
            try {
                Field field = objectClass.getDeclaredField(expectedName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
            }
            for (Field field : objectClass.getDeclaredFields()) {
                if (field.getType() == fieldClass) {
                    field.setAccessible(true);
                    return field;
                }
            }
            return null;
        }
    }




}
