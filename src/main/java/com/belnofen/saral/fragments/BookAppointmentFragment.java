/*
 * Shows an appointment booking form with name, email, contact, preferred date, state, problem and
 * time slot fields, and sends it through ApicallForBookAppointmentForm. onCreateView inflates the
 * layout and binds the widgets through initUI. onViewCreated then prefills name and email from the
 * first stored user record and wires the submit button, the info link and a watcher on the contact
 * field. Once the contact holds ten valid digits and the device is online, the states request is
 * sent. Its reply comes back through statesCallback, which fills three spinners. Their listeners
 * store the chosen state, problem and slot in fields that getValidation and the submit call read
 * later. The lead outcome callbacks show a dialog or a confirmation text, and some of them clear
 * part of the form.
 */
package com.belnofen.saral.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ApicallForBookAppointmentForm;
import com.belnofen.saral.adapter.ProblemsListAdapter;
import com.belnofen.saral.adapter.StateAdapter;
import com.belnofen.saral.adapter.TimeSlotsAdapter;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.model.AvailableTimeSlots;
import com.belnofen.saral.model.StatesModel;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the callback of ApicallForBookAppointmentForm, so the states reply and the lead
 * submission results come back into the overridden methods further down.
 */
public class BookAppointmentFragment extends Fragment implements ApicallForBookAppointmentForm.ApiCallBookAppointmentCallback {
    private EditText etPreferredDate;
    /**
     * Root of the inflated layout. initUI finds every widget through it, so it must be assigned
     * before initUI runs.
     */
    View view;
    private EditText etName;

    private TextView tv_resend_otp;
    LinearLayout linearLayout4;
    /**
     * Being static, this keeps pointing at the OTP field bound by the most recent initUI call,
     * whichever instance made that call.
     */
    public static EditText ettextOtp;
    private EditText etEmail;
    private EditText etContact;
    private EditText etCaptcha;
    private ImageView iv_info;
    private Button btnSubmit;
    private ImageView img_refresh;
    private ImageView img_captcha;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tv_confirm_slot;
    private TextView tv_freepred;
    private TextView tv_freepred1;
    /**
     * Stays null when the local store has no user record, and the prefill in onViewCreated is then
     * skipped.
     */
    Userdata_Bean bean;
    private TextInputLayout til_otp;
    private TextInputLayout tilName;
    private TextInputLayout tilEmail;
    private TextInputLayout tilContact;
    private TextInputLayout tilPreferredDate;
    private TextInputLayout tilState;
    private TextInputLayout tilProblem;
    private TextInputLayout tilSlot;
    private TextInputLayout tilDate;
    public static MaterialSpinner state;
    public static MaterialSpinner problem_facing;
    MaterialSpinner input_state;
    MaterialSpinner input_problem;
    MaterialSpinner input_time_slots;
    Context mBase;
    private TextInputLayout tilCaptcha;
    private TextInputLayout til_iv_attachment_one;
    private TextInputLayout til_iv_attachment_two;
    DataController controller;

    List<Userdata_Bean> userdata;
    SharedPreferences sp;
    String data = "";

    ArrayList<StatesModel> statesModelList = new ArrayList<>();
    ArrayList<AvailableTimeSlots> availableTimeSlotsList = new ArrayList<>();
    ArrayList<String> problemsList = new ArrayList<>();

    /**
     * Keyed by each item's position in the server list. Insertion order keeps iteration in the
     * same order as that list.
     */
    private LinkedHashMap<Integer, StatesModel> statesModelDataList = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> problemsDataList = new LinkedHashMap<>();
    private LinkedHashMap<Integer, AvailableTimeSlots> availableTimeSlotsDataList = new LinkedHashMap<>();

    /**
     * Assigned the very map object that getStatesList returns, so it is the same map as
     * statesModelDataList, not a second one.
     */
    HashMap<Integer, StatesModel> statesModelMap = new HashMap<>();
    HashMap<Integer, String> problemsMap = new HashMap<>();

    HashMap<Integer, AvailableTimeSlots> availableTimeSlotsMap = new HashMap<>();
    StateAdapter stateModelAdapter = null;
    ProblemsListAdapter problemListAdapter = null;
    TimeSlotsAdapter timeSlotsAdapter = null;
    /**
     * Copies of the map values in position order. The spinner listeners index into these lists
     * with the selected position.
     */
    ArrayList<StatesModel> statesModelData = new ArrayList<>();
    ArrayList<String> problemsData = new ArrayList<>();
    ArrayList<AvailableTimeSlots> availableTimeSlotsData = new ArrayList<>();
    /**
     * Holds the last state picked in the spinner. The submit call sends its getValue(), so a
     * submit before any pick sends the value of this default instance.
     */
    StatesModel statesModel = new StatesModel();
    /**
     * Text of the last picked problem, passed as-is to callApiForCreateLead.
     */
    String problem = "";
    AvailableTimeSlots availableTimeSlots = new AvailableTimeSlots();
    int stateModelPoss = 0, problemsPoss = 0, timeSlotsPoss = 0;
    /**
     * strStateModel, strProblem and strTime get values looked up through Constants and are only
     * logged here. strState and strProb are the fields getValidation checks.
     */
    String strStateModel = "";
    String strProblem = "";
    String strTime = "";
    String strProb = "";
    String strState = "";
    /**
     * Read only by getValidationTimeSlot.
     */
    String strBookingTimeSlots = "";

    /**
     * Read only by getValidationDateSlot.
     */
    String strBookingDateSlots = "";
    ApicallForBookAppointmentForm apicallForBookAppointmentForm = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_book_appointment, container, false);
        // Must come after the inflate above, because initUI resolves all widgets through view.
        initUI();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches the shared DataController and loads every stored user record. Only the first
        // record is used for prefilling.
        controller = DataController.getsInstance(getContext());
        userdata = controller.getAllData();

        // Guards against both a null and an empty result. In either case bean stays null and only
        // a log line is written.
        if (userdata != null && userdata.size() > 0) {
            bean = userdata.get(0);
        } else {
            Log.e("Edit Profile ", "bean null");
        }
        if (bean != null) {
            String strName = bean.getUserFName();
            String strEmail = bean.getMail();
            // Only non-empty stored values are copied, so blank profile data never overwrites the
            // fields with empty text.
            if (strName != null && !strName.isEmpty()) {
                etName.setText(strName);
            }
            if (strEmail != null && !strEmail.isEmpty()) {
                etEmail.setText(strEmail);
            }
        }
        // Created once the views exist, with this fragment as the callback. The submit listener
        // and the contact watcher both use this one instance.
        apicallForBookAppointmentForm = new ApicallForBookAppointmentForm(getContext(), this);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the fields pass getValidation, sends the current field texts plus the last
                // state, problem and slot chosen in the spinners. A slot not yet chosen is sent as
                // the initial AvailableTimeSlots.
                if (getValidation()) {
                    apicallForBookAppointmentForm.callApiForCreateLead(etName.getText().toString(), etEmail.getText().toString(), etContact.getText().toString(), statesModel.getValue(), problem, etPreferredDate.getText().toString(), availableTimeSlots.getKey());
                }
            }
        });

        linearLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoPredictionDialog(BookAppointmentFragment.this);
            }
        });
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the states request is sent each time the text reaches
                // exactly ten characters and passes getvalidationcontact. For example, typing the
                // tenth digit of 9876543210 sends it. Deleting a digit and typing it again sends
                // it a second time.
                if (etContact.getText().length() == 10) {
                    // getvalidationcontact also sets or clears the error on tilContact, so the
                    // user sees the format message as soon as ten characters are typed.
                    boolean isValidateContact = getvalidationcontact();
                    if (isValidateContact) {
                        // When offline, no request is made and no message is shown, so the
                        // spinners stay empty until a later edit passes this check.
                        if (Utils.isConnectedToInternet(getContext())) {
                            apicallForBookAppointmentForm.callApiForStates();
                        }
                    }
                }
            }
        });
    }


    /**
     * Opens a Holo light dialog without a title bar, built from bookappointment_info_dialog. Its
     * close button only dismisses the dialog.
     */
    private void showInfoPredictionDialog(BookAppointmentFragment activity) {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Holo_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bookappointment_info_dialog);

        Button btnDialogClose = dialog.findViewById(R.id.btn_dialog_close);
        btnDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Called after a lead exists or succeeds. It empties the contact and date fields and moves the
     * three spinners to position 0. Name and email keep their text. strState, strProb and the
     * stored selection objects are not changed here; only the spinner listeners change them.
     */
    private void getclear() {
        etContact.setText("");
        input_problem.setSelection(0);
        etPreferredDate.setText("");
        input_state.setSelection(0);
        input_time_slots.setSelection(0);
    }


    private void setSelectionWithoutDispatch(Spinner spinner, int position) {
        spinner.setSelection(position, false);
    }


    /**
     * Binds the widgets from view and makes the preferred-date field open a date picker when
     * touched.
     */
    private void initUI() {


        tilName = view.findViewById(R.id.til_name_free_vastu_frag);
        etName = view.findViewById(R.id.input_name_free_vastu_frag);
        tv_resend_otp = view.findViewById(R.id.tv_otp_resend_free_vastu_frag);

        linearLayout4 = view.findViewById(R.id.llayout_click);
        til_otp = view.findViewById(R.id.til_otp_free_vastu_frag);
        tilContact = view.findViewById(R.id.til_contact_free_vastu_frag);
        etContact = view.findViewById(R.id.input_contact_free_vastu_frag);
        etEmail = view.findViewById(R.id.input_email_free_vastu_frag);
        tilEmail = view.findViewById(R.id.til_email_free_vastu_frag);

        ettextOtp = view.findViewById(R.id.input_otp_free_vastu_frag);

        tilState = view.findViewById(R.id.til_state_free_vastu_frag);
        tilProblem = view.findViewById(R.id.til_problems_free_vastu_frag);
        tilSlot = view.findViewById(R.id.til_slot_free_vastu_frag);
        tilDate = view.findViewById(R.id.til_date_free_vastu_frag);

        input_time_slots = view.findViewById(R.id.input_slot_free_vastu_frag);
        input_problem = view.findViewById(R.id.input_problems_free_vastu_frag);
        input_state = view.findViewById(R.id.input_state_free_vastu_frag);
        btnSubmit = view.findViewById(R.id.btn_submit_free_vastu_frag);
        tv_confirm_slot = view.findViewById(R.id.tv_free_vastu_pred_confirm_slot);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title_page);
        tv_freepred = view.findViewById(R.id.tv_free_vastu_pred_booked_slot1);
        tv_freepred1 = view.findViewById(R.id.tv_free_vastu_pred_booked_slot);


        etPreferredDate = view.findViewById(R.id.input_preferred_date_bookApt_fragment);
        tilPreferredDate = view.findViewById(R.id.til_preferred_date_bookApt_fragment);
        etPreferredDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_DOWN, so one tap opens one dialog instead of one for each
                // move or up event in the gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Locale.setDefault changes the default locale for the whole process, so this
                    // affects all later locale-dependent formatting, not only this picker.
                    Locale.setDefault(new Locale("en"));
                    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int selectedYear,
                                              int selectedMonth, int selectedDay) {
                            // Keeps the soft keyboard hidden after a date is picked, since the
                            // field is filled only by the picker.
                            getActivity().getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            // DatePicker months start at zero, so one is added. For example,
                            // selectedDay 7 and selectedMonth 2 become 7 and 3, and after zero
                            // padding the text starts with 07-03- followed by the year.
                            selectedMonth = selectedMonth + 1;
                            String day = "", month = "";
                            day = selectedDay < 10 ? "0" + selectedDay : "" + selectedDay;
                            month = selectedMonth < 10 ? "0" + selectedMonth : "" + selectedMonth;
                            // The dd-MM-yyyy text is sent unchanged as the preferred date in
                            // callApiForCreateLead.
                            String date = day + "-" + month + "-" + selectedYear;
                            tilPreferredDate.getEditText().setText("" + date);
                        }

                    };

                    // Wraps the activity in a Holo light dialog theme so the picker uses that
                    // style. On API 24, FixedHoloDatePickerDialog additionally forces the spinner
                    // layout.
                    Context context1 = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
                    Time today = new Time();

                    DatePickerDialog datePickerDialog = new FixedHoloDatePickerDialog(context1,
                            datePickerListener, today.year,
                            today.month,
                            today.monthDay);
                    // Days up to and including today cannot be chosen; the earliest allowed pick
                    // is one day from now, as computed by getMinDate.
                    datePickerDialog.getDatePicker().setMinDate(getMinDate());

                    // Makes the dialog window background transparent, so only the themed picker
                    // content is drawn.
                    datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));

                    datePickerDialog.show();

                }
                // Returning false lets the EditText process the touch as well, in addition to
                // opening the dialog.
                return false;

            }
        });
    }

    /**
     * Builds the date one day from now. Calendar is lenient by default, so a day past the end of
     * the month rolls over; for example, day 31 of a 31-day month plus one becomes the 1st of the
     * next month. set(year, month, day) leaves the hour, minute and second unchanged, so the
     * result keeps the current time of day.
     */
    private long getMinDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH) + 1;
        c.set(year, month, day);
        return c.getTimeInMillis();
    }

    /**
     * Runs every check even after one fails, setting or clearing each TextInputLayout error so
     * that all problems show at once. It returns true only when all six checks pass. State and
     * problem are judged by strState and strProb, which the spinner listeners set, not by the
     * spinners' current positions.
     */
    private boolean getValidation() {
        String strname = etName.getText().toString();
        String strTMobileNumber = etContact.getText().toString();
        String strEmail = etEmail.getText().toString();
        String strPreferredDate = etPreferredDate.getText().toString();
        boolean validationstate = false;
        boolean validationproblem = false;
        boolean validation = false;
        boolean validationcontact = false;
        boolean validationemail = false;
        boolean validationdate = false;

        // An empty name only sets the error; validation stays false from its initial value.
        if (strname.isEmpty()) {
            tilName.setError("Name should not be empty");
        } else {
            // A name must have at least two characters, using only ASCII letters and spaces. For
            // example, "Al" passes, while "A" and "Anne-Marie" fail.
            if (strname.length() > 1) {
                if (strname.matches("[a-zA-Z ]+")) {
                    validation = true;
                    tilName.setError(null);
                } else {
                    validation = false;
                    tilName.setError("Name is not valid .");
                }
            } else {
                validation = false;
                tilName.setError("Name is not valid .");
            }

        }

        if (strTMobileNumber.isEmpty()) {
            tilContact.setError("Mobile number should not be empty.");
        } else {
            if (strTMobileNumber.length() == 10) {
                // The length is already fixed at ten, and [6-9][0-9]{9} alone is ten characters,
                // so the optional group cannot take part here. In effect the number must be ten
                // digits with a first digit from 6 to 9. For example, 9876543210 passes and
                // 5876543210 fails.
                if (strTMobileNumber.matches("(0/91)?[6-9][0-9]{9}")) {
                    validationcontact = true;
                    tilContact.setError(null);
                } else {
                    validationcontact = false;
                    tilContact.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
                }
            } else {
                validationcontact = false;
                tilContact.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
            }
        }

        if (strEmail.isEmpty()) {
            tilEmail.setError("Email should not be empty");
        } else {
            if (strEmail.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                validationemail = true;
                tilEmail.setError(null);
            } else {
                validationemail = false;
                tilEmail.setError("Email is not valid");
            }

        }
        // Only checks that the field is not empty. The format and the earliest date come from the
        // picker, which is the only code shown writing this field.
        if (strPreferredDate.isEmpty()) {
            tilPreferredDate.setError("Preferred Date should be selected");
        } else {
            validationdate = true;
            tilPreferredDate.setError(null);
        }

        // strState stays empty until the state spinner listener records a pick.
        if (strState.isEmpty()) {
            tilState.setError("Fill State");
        } else {
            validationstate = true;
            tilState.setError(null);
        }
        // strProb is set in the problem spinner listener together with problem.
        if (strProb.isEmpty()) {

            tilProblem.setError(getResources().getString(R.string.txt_prob_should_be_selected));
        } else {
            validationproblem = true;
            tilProblem.setError(null);
        }
        if (validation && validationcontact && validationemail && validationdate
                && validationstate && validationproblem) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies the same contact rules as getValidation and sets tilContact the same way. The
     * TextWatcher uses it to decide whether to request the states.
     */
    private boolean getvalidationcontact() {
        boolean validationcontact = false;
        String strTMobileNumber = etContact.getText().toString();
        if (strTMobileNumber.isEmpty()) {
            tilContact.setError("Mobile number should not be empty");
        } else {
            if (strTMobileNumber.length() == 10) {
                if (strTMobileNumber.matches("(0/91)?[6-9][0-9]{9}")) {
                    validationcontact = true;
                    tilContact.setError(null);
                } else {
                    validationcontact = false;
                    tilContact.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
                }
            } else {
                validationcontact = false;
                tilContact.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
            }
        }
        return validationcontact;
    }

    /**
     * Checks only that strBookingTimeSlots is non-empty and sets or clears the error on tilSlot to
     * match.
     */
    private boolean getValidationTimeSlot() {
        boolean validationslot = false;
        if (strBookingTimeSlots.isEmpty()) {
            tilSlot.setError("Fill Time Slot");
        } else {
            validationslot = true;
            tilSlot.setError(null);
        }
        return validationslot;
    }

    /**
     * Checks only that strBookingDateSlots is non-empty and sets or clears the error on tilDate to
     * match.
     */
    private boolean getValidationDateSlot() {
        boolean validationslot = false;
        if (strBookingDateSlots.isEmpty()) {
            tilDate.setError("Fill Date Slot");
        } else {
            validationslot = true;
            tilDate.setError(null);
        }
        return validationslot;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void statesCallback(ArrayList<StatesModel> statesModelList, ArrayList<AvailableTimeSlots> availableTimeSlotsList, ArrayList<String> problemsList) {
        // The lists are assigned before the setters run, because each setter rebuilds its map from
        // the matching list field.
        this.statesModelList = statesModelList;
        this.problemsList = problemsList;
        this.availableTimeSlotsList = availableTimeSlotsList;
        setStatesModel();
        setProblemList();
        setTimeSlots();
    }

    @Override
    public void confirmLeadsCallback() {
        // Makes the hidden confirmation text visible. The form fields are not changed here.
        tv_confirm_slot.setVisibility(View.VISIBLE);
        tv_confirm_slot.setText("Appointment Confirmed Successfully");
    }

    @Override
    public void leadExist(String message) {
        // Shows the failure dialog and then clears the form, unlike leadFail, which leaves the
        // input in place so it can be sent again.
        AndroidUtility.showLeadFailDialog(getActivity(), message, false);
        getclear();
    }

    @Override
    public void leadFail(String message) {
        AndroidUtility.showLeadFailDialog(getActivity(), message, false);
    }

    @Override
    public void leadsuccess(String message) {
        // Shows the success dialog, then resets contact, date and the spinners for another
        // booking.
        AndroidUtility.showBookSuccessDialog(getActivity(), message, false);
        getclear();

    }

    /**
     * Refills statesModelDataList so that keys 0 to n-1 map to the server list items in order, and
     * returns that same map. For example, a list of three states gives keys 0, 1 and 2.
     */
    private HashMap<Integer, StatesModel> getStatesList() {
        statesModelDataList.clear();
        for (int count = 0; count < statesModelList.size(); count++) {

            StatesModel model = statesModelList.get(count);
            statesModelDataList.put(count, model);
        }
        return statesModelDataList;
    }

    private void setStatesModel() {
        statesModelDataList.clear();
        statesModelMap = getStatesList();
        // Built only after the map is refilled, so index i here is the same item as key i in the
        // map and index i in statesModelList.
        statesModelData = new ArrayList<>(statesModelDataList.values());
        stateModelAdapter = new StateAdapter(getContext(), 1, statesModelDataList);
        input_state.setAdapter(stateModelAdapter);
        input_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("nothing", position + "nothing");
                // When the position is -1 or fails the size check, strStateModel is emptied, but
                // strState and statesModel keep the earlier pick.
                if (position != -1) {
                    if (statesModelData.size() >= position) {
                        // Constants.getStateModel looks the label up in the position map. Here its
                        // result is only logged.
                        strStateModel = Constants.getStateModel(statesModelData.get(position).getLabel(), statesModelDataList);
                        Log.i("Booking ", strStateModel + ": State :" + statesModelData.get(position).getLabel());
                        stateModelPoss = position;
                        statesModel = statesModelList.get(stateModelPoss);
                        strState = String.valueOf(statesModel.getValue());
                    } else {
                        strStateModel = "";
                        Log.e("onItemSelected", "return  mt");
                    }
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

    /**
     * Same refill as getStatesList, mapping each problem's position to its text.
     */
    private HashMap<Integer, String> getProblemsList() {
        problemsDataList.clear();
        for (int count = 0; count < problemsList.size(); count++) {

            String problem = problemsList.get(count);
            problemsDataList.put(count, problem);
        }
        return problemsDataList;
    }

    private void setProblemList() {
        problemsDataList.clear();
        problemsMap = getProblemsList();
        // Kept in the same order as problemsList, so both can be indexed with the same spinner
        // position.
        problemsData = new ArrayList<>(problemsDataList.values());
        problemListAdapter = new ProblemsListAdapter(getContext(), problemsDataList);
        input_problem.setAdapter(problemListAdapter);
        input_problem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("nothing", position + "nothing");
                if (position != -1) {
                    if (problemsData.size() >= position) {
                        strProblem = Constants.getValue(problemsData.get(position), problemsDataList);
                        Log.i("Booking ", strProblem + ": Problems :" + problemsData.get(position));
                        problemsPoss = position;
                        // problem is what gets submitted, and strProb is what getValidation
                        // checks. Both are set to the same text on each accepted pick.
                        problem = problemsList.get(problemsPoss);
                        strProb = problem;
                    } else {
                        strProblem = "";
                        Log.e("onItemSelected", "return  mt");
                    }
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
     * Same refill as getStatesList, mapping each slot's position to its AvailableTimeSlots object.
     */
    private HashMap<Integer, AvailableTimeSlots> getTimesSlotList() {
        availableTimeSlotsDataList.clear();
        for (int count = 0; count < availableTimeSlotsList.size(); count++) {

            AvailableTimeSlots availableTimeSlots = availableTimeSlotsList.get(count);
            availableTimeSlotsDataList.put(count, availableTimeSlots);
        }
        return availableTimeSlotsDataList;
    }

    private void setTimeSlots() {
        availableTimeSlotsDataList.clear();
        availableTimeSlotsMap = getTimesSlotList();
        // Kept in the same order as availableTimeSlotsList, so the listener below can read either
        // list with the same position.
        availableTimeSlotsData = new ArrayList<>(availableTimeSlotsDataList.values());
        timeSlotsAdapter = new TimeSlotsAdapter(getContext(), 1, availableTimeSlotsDataList);
        input_time_slots.setAdapter(timeSlotsAdapter);
        input_time_slots.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("nothing", position + "nothing");
                if (position != -1) {
                    // An accepted pick only replaces availableTimeSlots, whose getKey() is
                    // submitted. No field that getValidation checks is set by this listener.
                    if (availableTimeSlotsData.size() >= position) {
                        // Constants.getTime looks the slot value up in the position map. The
                        // result is only logged.
                        strTime = Constants.getTime(availableTimeSlotsData.get(position).getValue(), availableTimeSlotsDataList);
                        Log.i("Booking ", strTime + ": Time :" + availableTimeSlotsData.get(position).getValue());
                        timeSlotsPoss = position;
                        availableTimeSlots = availableTimeSlotsList.get(timeSlotsPoss);
                    } else {
                        strTime = "";
                        Log.e("onItemSelected", "return  mt");
                    }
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

    // On API 24, swaps the date picker's delegate for the spinner delegate via reflection.
    private static final class FixedHoloDatePickerDialog extends DatePickerDialog {
        /**
         * The swap runs only when SDK_INT equals N exactly, and only if the current delegate is
         * not already the spinner delegate. Any exception from the reflection is swallowed, which
         * leaves the stock picker as the superclass built it.
         */
        private FixedHoloDatePickerDialog(Context context, OnDateSetListener callBack,
                                          int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                try {
                    // If findField returns null, the get call throws, and the catch below absorbs
                    // that.
                    DatePicker datePicker = (DatePicker) findField(DatePickerDialog.class, DatePicker.class, "mDatePicker").get(this);
                    Field mDelegateField = findField(DatePicker.class, Class.forName("android.widget.DatePicker$DatePickerDelegate"), "mDelegate");
                    Object delegate = mDelegateField.get(datePicker);
                    // Loaded by name because the class is hidden from the public SDK. A missing
                    // class throws and ends the swap through the catch.
                    Class<?> spinnerDelegateClass = Class.forName("android.widget.DatePickerSpinnerDelegate");

                    if (delegate.getClass() != spinnerDelegateClass) {
                        mDelegateField.set(datePicker, null); // throw out the current delegate.
                        datePicker.removeAllViews(); // remove the current delegate's views.
                        // Looks up the constructor taking DatePicker, Context, AttributeSet and
                        // two int style arguments. setAccessible is needed because it is not
                        // public.
                        Constructor spinnerDelegateConstructor = spinnerDelegateClass.getDeclaredConstructor(DatePicker.class,
                                Context.class, AttributeSet.class, int.class, int.class);
                        spinnerDelegateConstructor.setAccessible(true);

                        // Instantiate a DatePickerSpinnerDelegate and set the DatePicker.mDelegate to it.
                        mDelegateField.set(datePicker, spinnerDelegateConstructor
                                .newInstance(datePicker, context, null, android.R.attr.datePickerStyle, 0));
                        // Init the datePicker with real functionality.
                        datePicker.init(year, monthOfYear, dayOfMonth, this);
                        // Hides the calendar view and shows the day, month and year spinners on
                        // the new delegate.
                        datePicker.setCalendarViewShown(false);
                        datePicker.setSpinnersShown(true);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        /**
         * Tries the exact field name first. Failing that, it returns the first declared field
         * whose type is exactly fieldClass, or null if there is none. setAccessible lets the
         * caller read and write private framework fields.
         */
        private Field findField(Class objectClass, Class fieldClass, String expectedName) {
            try {
                Field field = objectClass.getDeclaredField(expectedName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) { } // Failed to find the field by given name, scan all of them instead.

            // Search for it if it wasn't found under the expectedName.
            for (Field field : objectClass.getDeclaredFields()) {
                // The match is on the exact declared type, so a field declared as a supertype or
                // subtype of fieldClass is not matched.
                if (field.getType() == fieldClass) {
                    field.setAccessible(true);
                    return field;
                }
            }
            return null;
        }
    }
}
