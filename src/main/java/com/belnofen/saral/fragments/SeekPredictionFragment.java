/*
 * Collects three compass readings of a door's direction and the breadwinner's details, then posts
 * them to a prediction service and opens the result screen. Each capture button copies the
 * compass's shown angle into a TextView and stores the numeric azimuth as that view's tag.
 * doSubmit reads only those tags, checks that the readings agree, and validates the breadwinner
 * fields. It takes date of birth and gender from the form or from the first stored profile row,
 * builds the JSON body and queues a Volley request. Both response listeners close the progress
 * dialog shown at submit. The compass runs only between the start and stop lifecycle callbacks.
 */
package com.belnofen.saral.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.adapter.UserProfileAdapter;
import com.belnofen.saral.customviews.Compass;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.model.seekprediction.SeekPredictionResult;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.belnofen.saral.network.GsonRequestPost;
import com.belnofen.saral.network.VolleySingleton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A tab page whose title is chosen in the constructor from the current language code.
 */
public class SeekPredictionFragment extends BaseFragment {
    UserProfileAdapter genderAdapter = null;
    /**
     * Static, so every instance shares it. Each onCreateView puts the same two keys again, which
     * replaces their labels with the current locale's strings instead of adding entries.
     */
    public static HashMap<Integer, String> gendremap = new HashMap();
    /**
     * Gender code sent at submit, compared with "200001". Empty means nothing was chosen. The
     * spinner sets it, or the stored profile overrides it when the user is the breadwinner.
     */
    String strGender = "";
    /**
     * Spinner positions are turned back into labels through this list, so it has to follow the
     * order the adapter shows.
     */
    ArrayList<String> gendreData;
    private static final String ARG_PAGE_NUMBER = "page_number";
    /**
     * When checked, the breadwinner form fields are validated and sent. Otherwise the stored
     * profile's values are used.
     */
    @BindView(R.id.bread_winner_no)
    RadioButton breadWinnerNo;
    @BindView(R.id.btn_cap1)
    Button btnCap1;
    @BindView(R.id.btn_cap2)
    Button btnCap2;
    @BindView(R.id.btn_cap3)
    Button btnCap3;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.tv_dob)
    TextInputLayout tvDob;
    @BindView(R.id.tv_cap1)
    TextView tvCap1;
    @BindView(R.id.tv_cap2)
    TextView tvCap2;
    @BindView(R.id.tv_cap3)
    TextView tvCap3;
    @BindView(R.id.ms_gender)
    MaterialSpinner msGender;
    @BindView(R.id.tv_breadwinner)
    TextInputLayout tvBreadwinner;
    private static final String TAG = "SeekPredictionFragment";
    View view;
    /**
     * Created on first use in showProgressDialog and reused after that. Both listeners dismiss it,
     * relying on doSubmit having shown it before the request can answer.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the breadwinner form fields. It is shown only while the "no" option is checked.
     */
    View llBreadwinner;
    RadioGroup isBreadwinner;
    /**
     * Rebuilt on every onCreateView. Its display views are attached only on devices reporting a
     * compass sensor.
     */
    Compass compass;
    DataController dbController;

    public SeekPredictionFragment() {
        setIcon(R.drawable.seek);
        setSelIcon(R.drawable.seek);
        // Plain string comparison on the language code. Any code not listed falls back to the
        // English title, and the title follows the language set when the fragment is constructed.
        if (Constants.Selected_lang.equals("5")) {
            setPageTitle("Prediction" );
        } else if (Constants.Selected_lang.equals("6")) {
            setPageTitle( "प्रडिक्शन");
        } else if (Constants.Selected_lang.equals("7")) {
            setPageTitle("ಭವಿಷ್ಯ   " );
        } else if (Constants.Selected_lang.equals("10")) {
            setPageTitle("प्रेडिक्शन");
        } else if (Constants.Selected_lang.equals("11")) {
            setPageTitle("પ્રેડિકશન");
        } else if (Constants.Selected_lang.equals("8")) {
            setPageTitle( "అంచనా");
        } else if (Constants.Selected_lang.equals("9")) {
            setPageTitle("கணிப்பு");
        } else {
            setPageTitle( "Prediction");
        }
        System.out.println("seek setted language :" + Constants.langValue);
    }

    /**
     * The page number goes into the arguments bundle, so it survives the fragment being recreated.
     */
    public static SeekPredictionFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        SeekPredictionFragment fragment = new SeekPredictionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seekprediction, container, false);
        // Fills every @BindView field from the inflated layout. It must run before any of those
        // fields are used below.
        ButterKnife.bind(this, view);
        dbController = DataController.getsInstance(getContext());
        boolean hasCompass = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);

        compass = new Compass(getActivity());

        if (hasCompass == true) {
            // onCreateView already runs on the main thread, where runOnUiThread runs the runnable
            // at once, so both compass views are set before this method returns.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    compass.arrowView = view.findViewById(R.id.compass_layout);
                    compass.comapssAngle = view.findViewById(R.id.comapssAngle);
                }
            });
        }

        llBreadwinner = view.findViewById(R.id.ll_breadwinner);
        // Hidden until the "no" option is picked (see onBreadWinnerClicked).
        llBreadwinner.setVisibility(View.GONE);
        isBreadwinner = view.findViewById(R.id.is_breadwinner);
        isBreadwinner.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onBreadWinnerClicked(group, checkedId);
            }
        });


        // Pressing a capture button again overwrites the earlier reading. Only the tag is used at
        // submit; the text is just for display.
        btnCap1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a compass sensor this view is never set, so captures do nothing and
                // submit stops at the first-capture toast.
                if (compass.comapssAngle == null) {
                    return;
                }
                tvCap1.setText(compass.comapssAngle.getText());
                // doSubmit casts this tag to Float.
                tvCap1.setTag(compass.getCurrectAzimuth());
                //clevertap event
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Home-Prediction_Capture_1_Click");

            }
        });

        btnCap2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compass.comapssAngle == null) {
                    return;
                }
                tvCap2.setText(compass.comapssAngle.getText());
                tvCap2.setTag(compass.getCurrectAzimuth());
                //clevertap event
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Home-Prediction_Capture_2_Click");
            }
        });

        btnCap3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compass.comapssAngle == null) {
                    return;
                }
                tvCap3.setText(compass.comapssAngle.getText());
                tvCap3.setTag(compass.getCurrectAzimuth());
                //clevertap event
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Home-Prediction_Capture_3_Click");
            }
        });

        tvDob.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // The picker opens on today. The chosen date is handled by the date listener field
                // below.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // Capping at today keeps future dates out of the picker.
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();

            }
        });

        // Labels come from string resources, so they follow the device locale. Keys 200001 and
        // 200002 are the codes the request later compares against.
        String male = getString(R.string.male);
        String female = getString(R.string.female);
        gendremap.put(200001, male );
        gendremap.put(200002, female);
        gendreData = new ArrayList<String>(gendremap.values());

        genderAdapter = new UserProfileAdapter(getActivity(), 1, gendremap);
        msGender.setAdapter(genderAdapter);
        msGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A position of -1 is ignored and leaves strGender unchanged.
                if (i != -1) {
                    if (gendreData.size() >= i) {
                        // The chosen label and the map go to Constants.getdata. Its result becomes
                        // the code that submit tests against "200001".
                        strGender = Constants.getdata(gendreData.get(i), gendremap);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //clevertap event
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"Home-Prediction_Show_Prediction_Click");
                doSubmit();
            }
        });

        return view;
    }

    /**
     * Builds the "source" object nested in the prediction request. It holds the device name, the
     * first stored profile's user id when that id is non-empty, the last known location, a fixed
     * source type, and empty IP and MAC fields.
     */
    public JsonObject getDeviceInfoHouse() {
        JsonObject reqObj = new JsonObject();
        JsonObject devinfo = new JsonObject();
        devinfo.addProperty("DeviceName", Constants.getDeviceName());
        if (dbController != null) {
            if (dbController.getAllData().size() > 0) {
                if (dbController.getAllData().get(0).getUserId() != null && !dbController.getAllData().get(0).getUserId().isEmpty()) {
                    devinfo.addProperty("UserId", dbController.getAllData().get(0).getUserId());
                }
            }
        }
        if (Constants.ctx != null) {
            devinfo.addProperty("GPSLocation", Constants.location);
        } else {
            devinfo.addProperty("GPSLocation", Constants.location);
        }
        devinfo.addProperty("GPSLocation", Constants.location);
        devinfo.addProperty("SourceType", "Mobile");
        devinfo.addProperty("IPAddress", "");
        devinfo.addProperty("MACAddress", "");
        return devinfo;
    }

    /**
     * Checks run in a fixed order: captures, then breadwinner fields (only when "no" is checked),
     * then connectivity. The first failure shows a toast and returns before any request is built.
     * The progress dialog appears only after the request is queued.
     */
    private void doSubmit() {
        String bread = tvBreadwinner.getEditText().getText().toString();
        String dob = tvDob.getEditText().getText().toString();
        int deg = 0;
        try {
            // A tag is null until its capture button has been pressed at least once.
            Float angle1 = (Float) tvCap1.getTag();
            Float angle2 = (Float) tvCap2.getTag();
            Float angle3 = (Float) tvCap3.getTag();
            if (angle1 == null) {
                Toast.makeText(getActivity(), R.string.toast_capture1, Toast.LENGTH_SHORT).show();
                return;
            }
            if (angle2 == null) {
                Toast.makeText(getActivity(), R.string.toast_capture2, Toast.LENGTH_SHORT).show();
                return;
            }
            if (angle3 == null) {
                Toast.makeText(getActivity(), R.string.toast_capture3, Toast.LENGTH_SHORT).show();
                return;
            }
            // intValue truncates toward zero, so 359.9 becomes 359.
            int deg1 = angle1.intValue();
            int deg2 = angle2.intValue();
            int deg3 = angle3.intValue();
            // Integer division truncates, and each reading was already truncated by intValue.
            // Example: 352.7, 355.2 and 358.9 become 352, 355 and 358; the spread is 6, so the
            // readings pass, and (352+355+358)/3 = 355.
            // Readings are taken relative to the first one, so captures on both sides of 0
            // degrees stay close together.
            int off2 = ((deg2 - deg1) % 360 + 540) % 360 - 180;
            int off3 = ((deg3 - deg1) % 360 + 540) % 360 - 180;
            // Wraparound trace with readings 358, 2 and 1. off2 = ((2-358)%360+540)%360-180 = 4
            // and off3 = 3. The average is (358 + 7/3) % 360 = (358+2) % 360 = 0, and the spread
            // of {0, 3, 4} is 4, so this set passes.
            int deg4 = ((deg1 + (off2 + off3) / 3) % 360 + 360) % 360;
            deg = deg4;
            // The first reading is the reference, so its offset is 0.
            int[] angles = new int[]{
                    0, off2, off3
            };
            Arrays.sort(angles);
            // the three captures must lie within 10 degrees of each other
            int difference = angles[2] - angles[0];
            // The limit is inclusive: a spread of exactly 10 passes and 11 is rejected.
            if (difference > 10) {
                Toast.makeText(getActivity(), R.string.toast_seekpredection, Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, " Unable to parse captures", e);
            Toast.makeText(getActivity(), R.string.toast_capture3, Toast.LENGTH_SHORT).show();
            return;
        }
        if (breadWinnerNo.isChecked()) {
            if (bread.isEmpty()) {
                Toast.makeText(getActivity(), R.string.toast_breadwinnner_name, Toast.LENGTH_SHORT).show();
                return;
            }
            // "Gender*" counts as no choice, just like an empty code.
            if (strGender.isEmpty() || strGender.equalsIgnoreCase("Gender*")) {
                Toast.makeText(getActivity(), R.string.toast_breadwinner_gender, Toast.LENGTH_SHORT).show();
                return;
            }
            if (dob.isEmpty()) {
                Toast.makeText(getActivity(), R.string.toast_breadwinner_dob, Toast.LENGTH_SHORT).show();
                return;
            }
            // The field holds MM/dd/yyyy text written by getFormatDate. Text that does not parse
            // leaves d null and passes here; the later conversion then also fails and the typed
            // text is sent unchanged.
            if (!dob.isEmpty()) {
                Date d = null;
                try {
                    d = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(dob);
                } catch (Exception e) {
                    d = null;
                }
                if (d != null) {
                    // Rejects dates after the current moment, even though the picker already caps
                    // its choices at today.
                    if (d.after(new Date())) {
                        Toast.makeText(getActivity(), R.string.toast_breadwinner_dob, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

        }


        // Checked after the field checks, so the user fixes the form before hearing about
        // connectivity.
        if (!Utils.isConnectedToInternet(getActivity())) {
            Toast.makeText(getActivity(), R.string.error_internet, Toast.LENGTH_LONG).show();
            return;
        }

        JsonObject object = new JsonObject();
        List<Userdata_Bean> userdata_bean;
        userdata_bean = dbController.getAllData();
        // The user is the breadwinner here, so date of birth and gender come from the first stored
        // profile row. With no rows, or a null stored date, dob keeps whatever the form field
        // holds, which may be empty.
        if (!breadWinnerNo.isChecked()) {
            try {
                if(userdata_bean!=null&&!userdata_bean.isEmpty()) {
                    userdata_bean.get(0).getUserName();
                    if (userdata_bean.get(0).getDob() != null) {
                        // Keeps the yyyy-MM-dd prefix; a stored value like 1985-04-12T00:00:00
                        // becomes 1985-04-12.
                        dob = (userdata_bean.get(0).getDob().substring(0, 10));
                    }
                    try {
                        Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dob);
                        // Turns 1985-04-12 into 19850412. If parsing fails, the 10-character
                        // prefix is sent as it is.
                        dob = getFormatDateYYYMMDD(d);
                    } catch (Exception e) {
                    }
                    // Replaces any spinner choice with the profile's gender code.
                    strGender = userdata_bean.get(0).getGender();
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Date d = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(dob);
                // Turns 04/12/1985 into 19850412, the same yyyyMMdd form used for profile dates.
                dob = getFormatDateYYYMMDD(d);
            } catch (Exception e) {
            }
        }
        object.addProperty("dob",dob);
        // True only for code "200001" (case ignored). An empty or any other code sends false.
        object.addProperty("isMale", strGender.equalsIgnoreCase("200001") ? true : false);
        // The averaged door direction, always in 0..359 once the captures have passed.
        object.addProperty("maindoorAngle", deg);
        object.add("source", getDeviceInfoHouse());
        System.out.println("json pred 0"+object);
        Log.e(" JSON for Feed you111" + "", object.toString() + "");
        // The response body is parsed into SeekPredictionResult and handed to successListener.
        // Failures go to errorListener.
        GsonRequestPost<SeekPredictionResult> request = new GsonRequestPost<>(Request.Method.POST, Constants.SEEK_SOLUTION_API_URL, SeekPredictionResult.class, null, successListener(), errorListener(), object);
        // Sets a 50-second initial timeout with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request, "createReg");

        String message = getString(R.string.progress);

        // Volley posts its callbacks to the main thread, so this dialog exists before either
        // listener can dismiss it.
        showProgressDialog(getActivity(), message);
    }

    /**
     * Opens SeekPredictionResultFragment with the response as a serialized argument, after
     * dismissing the dialog.
     */
    private Response.Listener<SeekPredictionResult> successListener() {
        return new Response.Listener<SeekPredictionResult>() {
            @Override
            public void onResponse(SeekPredictionResult response) {
                progressDialog.dismiss();
                if (response != null && (!response.equals("")) && (!response.equals("null"))) {
                    Log.d(TAG, "Created successfully");
                    Bundle data = new Bundle();
                    data.putSerializable("response", response);
                    Fragment fragment = new SeekPredictionResultFragment();
                    fragment.setArguments(data);
                    // The cast assumes the host activity is MainActivity.
                    MainActivity activity = (MainActivity) getActivity();
                    // The fragment may have been detached while the request was pending. In that
                    // case nothing is opened.
                    if (activity == null) {
                        return;
                    }
                    activity.startTransaction(fragment, "SeekPredictionResult");
                    activity.setTitle(R.string.seek_predection);
                }
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, error.toString(), error);
                handleVolleyError(getActivity(), error);
                progressDialog.dismiss();
            }
        };
    }

    /**
     * Message texts are read from fields of a newly built SplashScreen. Timeout and no-connection
     * are checked before NetworkError because Volley's NoConnectionError is a NetworkError
     * subclass. Any other error type leaves the message empty, and the toast is still shown.
     */
    private void handleVolleyError(Context context, VolleyError error) {
        SplashScreen sc = new SplashScreen();
        String errorMessage = "";
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            errorMessage = sc.timeout;
        } else if (error instanceof AuthFailureError) {
            errorMessage = sc.authfailure;
        } else if (error instanceof ServerError) {
            errorMessage = sc.authfailure1;
        } else if (error instanceof NetworkError) {
            errorMessage = sc.errornetwork;
        } else if (error instanceof ParseError) {
            errorMessage = sc.parseerror;
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog is bound to the activity passed on its first call and reused on later calls.
     */
    public void showProgressDialog(Activity ctx, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(ctx);
        }
        progressDialog.getLayoutInflater();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Shared by every pick. Only year, month and day are set on it, so the time of day stays as it
     * was when the fragment was created.
     */
    Calendar myCalendar = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String myDate = getFormatDate(myCalendar.getTime());

            // userCal is midnight of the picked day, while minAdultAge keeps the current time of
            // day. Picking the day exactly twenty years back gives a midnight earlier than
            // minAdultAge, so that day is accepted.
            GregorianCalendar userCal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            // the breadwinner has to be at least 20 years old
            Calendar minAdultAge = new GregorianCalendar();
            minAdultAge.add(Calendar.YEAR, -20);
            // A rejected date leaves the field's earlier value in place.
            if (minAdultAge.before(userCal)) {
                Toast.makeText(getActivity(), R.string.toast_breadwinner_invalid_dob, Toast.LENGTH_SHORT).show();
            } else {
                tvDob.getEditText().setText(myDate);
                Log.e("Date", " DOB tr minAdultAge " + minAdultAge);
                Log.e("Date", " DOB tr user " + userCal);
            }
        }

    };

    private String getFormatDate(Date datetimeToFormat) {
        // The format doSubmit parses back from the field.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        return formatter.format(datetimeToFormat);
    }

    private String getFormatDateYYYMMDD(Date datetimeToFormat) {
        // The compact date form sent in the request's "dob" property.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return formatter.format(datetimeToFormat);
    }

    /**
     * Called from the radio group's listener. The "yes" option hides the breadwinner fields and
     * "no" shows them. Any other id changes nothing.
     */
    public void onBreadWinnerClicked(RadioGroup view, int i) {

        try {
            Log.d(TAG, "BreadWinner Radio clicked "+i);

            switch(i){
                case R.id.bread_winner_yes:
                    llBreadwinner.setVisibility(View.GONE);
                    break;
                case R.id.bread_winner_no:
                    llBreadwinner.setVisibility(View.VISIBLE);
                    break;

            }
        }catch (Exception e){
            Log.e(TAG, "Unable to toggle breadwinner ", e);
        }
    }

    /**
     * start runs in both onStart and onResume, and stop in both onPause and onStop, so Compass
     * gets each call twice per visible cycle. Any Throwable is logged and swallowed so the
     * lifecycle call still completes.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            compass.stop();
        }catch (Throwable t){
            Log.e(TAG, t.getMessage(), t);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            compass.start();
        }catch (Throwable t){
            Log.e(TAG, t.getMessage(), t);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        try {
            compass.start();
        }catch (Throwable t){
            Log.e(TAG, t.getMessage(), t);
        }

    }
    @Override
    public void onStop() {
        super.onStop();
        try {
            compass.stop();
        }catch (Throwable t){
            Log.e(TAG, t.getMessage(), t);
        }
    }
}
