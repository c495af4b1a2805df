/*
 * Runs a two-step booking form. First the user enters name, email, mobile, state and problem area,
 * and these are sent as a lead. Once ApicallForFreepredictionForm reports slots through
 * slotscallback, the form adds OTP, date and time fields for booking an appointment. The submit
 * button's label carries the step, and spinner listeners keep the current choices in string fields
 * that the validators check before any API call. Choosing a date rebuilds the time spinner from
 * the slots on that date, and the chosen slot object is sent with the OTP. An SMS Retriever
 * receiver is registered whenever a valid 10-digit number is typed or a resend is tapped, and it
 * fills the OTP field when the message arrives.
 */
package com.belnofen.saral.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ApicallForFreepredictionForm;
import com.belnofen.saral.activity.SMSReceiver;
import com.belnofen.saral.adapter.FreePredictionDateSlotsAdapter;
import com.belnofen.saral.adapter.FreePredictionTimeSlotsAdapter;
import com.belnofen.saral.adapter.SaralVaastuProblemFacingAdapter;
import com.belnofen.saral.adapter.SaralVaastuStateAdapter;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.model.BookingTimeSlots;
import com.belnofen.saral.model.BookingTimeSlotsDuplicate;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Results from ApicallForFreepredictionForm (slots, confirmation, failure) and from SMSReceiver
 * (OTP text, timeout, error) come back into this fragment through the callback methods below, not
 * as return values.
 */
public class FreePredictionFragment extends Fragment implements ApicallForFreepredictionForm.ApiCallFreePredCallback, SMSReceiver.OTPReceiveListener {

    View view;
    String data = "";
    String problemPosData = "";
    String cleverTapEventString = "";
    private EditText etName, etEmail, etPreferredDate, etContact;
    MaterialSpinner input_date_slot, input_time_slot;
    LinearLayout linearLayout4;
    private Button btnSubmit;
    private TextView tvTitle, tv_resend_otp, tv_freepred, tv_freepred1, tv_confirm_slot;
    private ImageView ivBack, iv_info;
    private TextInputLayout tilName, tilEmail, tilState, tilProblem, til_iv_attachment_one, til_iv_attachment_two, tilPreferredDate, tilContact, til_otp, tilSlot, tilDate;
    private Spinner problem_facing, state;
    private SMSReceiver smsReceiver;
    int problemPos = -1;
    /**
     * Maps each numeric key to a problem label. setProblem points problemsmap at this same object,
     * so both fields read one map.
     */
    private LinkedHashMap<Integer, String> stateProblemList = new LinkedHashMap<>();
    HashMap<Integer, String> problemsmap = new HashMap<Integer, String>();
    SaralVaastuProblemFacingAdapter ProblemAdapter = null;
    ArrayList<String> ProblemData = new ArrayList<>();
    int problemPoss = 0;
    /**
     * Set by the problem listener. getValidation requires it to be non-empty before the submit
     * handler parses it as an integer key into problemsmap.
     */
    String strProb = "";
    /**
     * Maps each numeric key to a state label, including a divider row under key 1001. After
     * setState, statemap refers to this same object.
     */
    private LinkedHashMap<Integer, String> stateDataList = new LinkedHashMap<>();
    HashMap<Integer, String> statemap = new HashMap<Integer, String>();
    SaralVaastuStateAdapter stateAdapter = null;
    ArrayList<String> stateData = new ArrayList<>();
    int statePoss = 0;
    /**
     * Empty until a real state is chosen. The state listener resets it to empty for the divider
     * row, and submit parses it as an integer key into statemap.
     */
    String strState = "";
    List<Userdata_Bean> userdata;
    DataController controller;
    Userdata_Bean bean;
    /**
     * Static, so it holds the OTP field of whichever instance ran initUI last. onOTPReceived
     * writes to it and the booking call reads it.
     */
    public static EditText ettextOtp;
    /**
     * Every slot reported by slotscallback. getFreePredTimeSlotsList filters it by date.
     */
    ArrayList<BookingTimeSlots> bookingTimeSlotsList = new ArrayList<>();
    /**
     * Slot records from slotscallback. Their getDate1, getTime1 and related getters are copied
     * into BookingTimeSlots to derive the distinct dates.
     */
    ArrayList<BookingTimeSlotsDuplicate> bookingTimeSlotsListDuplicate = new ArrayList<BookingTimeSlotsDuplicate>();
    /**
     * Collects one entry per distinct date found by getFreePredDateSlotsList, before they are
     * keyed into bookingDateSlotsDataList.
     */
    private ArrayList<BookingTimeSlots> bookingDateSlots_ListUnique = new ArrayList<>();
    /**
     * Time slots for the chosen date, keyed by their index in bookingTimeSlotsList, so the keys
     * can have gaps.
     */
    private LinkedHashMap<Integer, BookingTimeSlots> bookingTimeSlotsDataList = new LinkedHashMap<>();
    /**
     * Distinct-date entries keyed 0, 1, 2 and so on, in the order getFreePredDateSlotsList found
     * them.
     */
    private LinkedHashMap<Integer, BookingTimeSlots> bookingDateSlotsDataList = new LinkedHashMap<>();
    HashMap<Integer, BookingTimeSlots> bookingTimeSlotsMap = new HashMap<Integer, BookingTimeSlots>();
    HashMap<Integer, BookingTimeSlots> bookingDateSlotsMap = new HashMap<Integer, BookingTimeSlots>();
    FreePredictionTimeSlotsAdapter bookingTimeSlotsAdapter = null;
    FreePredictionDateSlotsAdapter bookingDateSlotsAdapter = null;
    /**
     * Values of bookingTimeSlotsDataList as a list. Spinner positions index this list, not the map
     * keys.
     */
    ArrayList<BookingTimeSlots> bookingTimeSlotsData = new ArrayList<>();
    /**
     * Values of bookingDateSlotsDataList as a list, indexed by the date spinner's position.
     */
    ArrayList<BookingTimeSlots> bookingDateSlotsData = new ArrayList<>();
    int bookingTimeSlotsPoss = 0;
    int bookingDateSlotsPoss = 0;
    String strBookingTimeSlots = "";
    String strBookingDateSlots = "";
    /**
     * The slot object picked in the time spinner. The SUBMIT branch does nothing while it is null.
     */
    BookingTimeSlots bookingTimeSlots_bookOnline = null;


    ApicallForFreepredictionForm apicallForFreepredictionForm = null;

    Context mBase;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_free_vastu_form_fill_up, container, false);
        // Must run after inflate, because it looks every view up inside view, and before
        // onViewCreated, which uses those fields.
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both spinners are filled first. The submit handler later looks up labels in the maps
        // these calls build.
        setProblem();
        setState();

        controller = DataController.getsInstance(getContext());
        userdata = controller.getAllData();
        // Only the first stored user record is used for prefilling. With none stored, bean stays
        // null and name and email stay empty.
        if (userdata != null && userdata.size() > 0) {
            bean = userdata.get(0);
        } else {
            Log.e("Edit Profile ", "bean null");
        }

        if (bean != null) {
            String userfname = bean.getUserFName();
            if (userfname != null && !userfname.isEmpty()) {
                etName.setText(userfname);
            }
            String mail = bean.getMail();
            if (mail != null && !mail.isEmpty()) {
                etEmail.setText(mail);
            }
        }

        // Created once per view. Both button steps and the OTP resend go through this one
        // instance.
        apicallForFreepredictionForm = new ApicallForFreepredictionForm(getContext(), this);
        //onclick listeners
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label selects the step. Because && short-circuits, getValidation runs
                // only when the label is Continue, so parseInt below runs only after strState and
                // strProb are confirmed non-empty.
                if (btnSubmit.getText().toString().trim().equalsIgnoreCase("Continue") && getValidation()) {
                    if (Utils.isConnectedToInternet(getContext())) {
                        // Sends the state and problem labels looked up by key, not the keys. The
                        // argument order here is name, email, contact, while the booking call
                        // below takes name, contact, email.
                        apicallForFreepredictionForm.callApiForCreateLead(etName.getText().toString().trim(), etEmail.getText().toString().trim(), etContact.getText().toString().trim(), statemap.get(Integer.parseInt(strState)).trim(), problemsmap.get(Integer.parseInt(strProb)).trim());
                    } else {
                        AndroidUtility.showLeadFailDialog(getContext(), "Please connect internet", false);
                    }
                } else if (btnSubmit.getText().toString().trim().equalsIgnoreCase("SUBMIT") && getValidation() && getValidationTimeSlot() && getValidationDateSlot()) {
                    // Reached only when all three validators pass, checked in order. If
                    // getValidation fails, the slot checks are skipped and their errors are not
                    // refreshed. A null slot or no connection ends the click with no toast.
                    if (bookingTimeSlots_bookOnline != null) {
                        if (Utils.isConnectedToInternet(getContext())) {
                            // The OTP is trimmed, which removes the spaces onOTPReceived leaves
                            // around the digits.
                            apicallForFreepredictionForm.callApiForBookAppointment(etName.getText().toString().trim(), etContact.getText().toString().trim(), etEmail.getText().toString().trim(), statemap.get(Integer.parseInt(strState)).trim(), bookingTimeSlots_bookOnline, problemsmap.get(Integer.parseInt(strProb)).trim(), ettextOtp.getText().toString().trim());
                            // Runs right after the call is made. The form values were already read
                            // into the call's arguments.
                            getclear();
                        }
                    }
                } else {
                    // Shown when the label matches neither step or when the current step's
                    // validation failed. The field errors have been set by that point.
                    Toast.makeText(getContext(), "Fill Details!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks only for 10 characters, not for a valid number. The old receiver is
                // dropped and startSMSListener runs before the OTP request, so listening is in
                // place before the message can arrive.
                if (etContact.getText().length() == 10) {
                    if (Utils.isConnectedToInternet(getContext())) {
                        if (smsReceiver != null) {
                            unregisterReceiver(smsReceiver);
                            smsReceiver = null;
                        }
                        startSMSListener();
                        apicallForFreepredictionForm.callApiForOtp(etContact.getText().toString().trim());
                    }
                }
            }
        });
        // Disabled with a gray hint until the contact field is first edited. afterTextChanged then
        // enables it and turns the hint dark red.
        tv_resend_otp.setEnabled(false);
        tv_resend_otp.setHintTextColor(getResources().getColor(R.color.gray));

        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled after any edit, even one that leaves an invalid number.
                tv_resend_otp.setEnabled(true);
                tv_resend_otp.setHintTextColor(getResources().getColor(R.color.dark_red));
                // Every edit that leaves 10 valid digits calls startSMSListener again, e.g.
                // replacing one digit. Each call replaces the receiver with a fresh one.
                if (etContact.getText().length() == 10) {
                    // getvalidationcontact also sets or clears the contact field's error text as a
                    // side effect.
                    if (getvalidationcontact()) {
                        if (Utils.isConnectedToInternet(getContext())) {
                            startSMSListener();
                        }
                    }
                }
            }
        });

        linearLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the information dialog when this layout is tapped.
                showInfoPredictionDialog(FreePredictionFragment.this);

            }
        });

    }

    /**
     * Registers a fresh SMSReceiver on the activity, then starts the Play services SMS Retriever,
     * which delivers a matching message as an SMS_RETRIEVED_ACTION broadcast. setOTPListener
     * routes the results to onOTPReceived and the related callbacks here.
     */
    private void startSMSListener() {
        try {
            // Unregistering first means repeated calls replace the receiver instead of stacking
            // new ones.
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Registered through getActivity(), which matches the private unregisterReceiver
            // below.
            getActivity().registerReceiver(smsReceiver, intentFilter);

            // The receiver is registered before the retriever starts, so it is in place before any
            // retrieved message is broadcast.
            Task<Void> task = SmsRetriever.getClient(getContext()).startSmsRetriever();

            // Both task listeners are empty, so success or failure in starting the retriever is
            // ignored.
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
            // Any exception is printed and swallowed, so callers cannot tell whether listening
            // started.
            e.printStackTrace();
        }
    }

    private void showInfoPredictionDialog(FreePredictionFragment freePredictionFragment) {
        // Uses the Holo light dialog theme with the title bar removed. The close button dismisses
        // it.
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Holo_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.prediction_info_dialog);
        Button btn_close = dialog.findViewById(R.id.btn_dialog_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the state map with numeric keys. LinkedHashMap keeps insertion order: four states,
     * then a dashed divider under key 1001, then the rest. It clears and refills stateDataList
     * itself and returns that same object.
     */
    private HashMap<Integer, String> getStateList() {
        stateDataList.clear();
        stateDataList.put(10, getResources().getString(R.string.txt_delhi));
        stateDataList.put(12, getResources().getString(R.string.txt_gujarat));
        stateDataList.put(17, getResources().getString(R.string.txt_karnataka));
        stateDataList.put(21, getResources().getString(R.string.txt_maharashtra));
        stateDataList.put(1001, "-----------------------------------------");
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

        // The return value of sortByValues is not kept, so only changes it makes to stateDataList
        // directly can affect the result.
        Utils.sortByValues(stateDataList);
        return stateDataList;
    }

    /**
     * Same pattern as getStateList for seven problem areas keyed 111 to 117, with no divider. It
     * refills and returns stateProblemList itself.
     */
    private HashMap<Integer, String> getProblemList() {
        stateProblemList.clear();
        stateProblemList.put(111, getResources().getString(R.string.txt_Health));
        stateProblemList.put(112, getResources().getString(R.string.txt_Wealth));
        stateProblemList.put(113, getResources().getString(R.string.txt_Marriage));
        stateProblemList.put(114, getResources().getString(R.string.txt_Relationship));
        stateProblemList.put(115, getResources().getString(R.string.txt_Carrer));
        stateProblemList.put(116, getResources().getString(R.string.txt_Education));
        stateProblemList.put(117, getResources().getString(R.string.txt_Business));
        Utils.sortByValues(stateProblemList);
        return stateProblemList;
    }

    /**
     * Fills the state spinner and installs the listener that keeps strState and statePoss current.
     */
    private void setState() {
        stateDataList.clear();
        // statemap becomes the same object as stateDataList, so stateData, the adapter and the
        // submit lookup all read one map.
        statemap = getStateList();
        // Spinner positions index this list, which is built from the map's values in iteration
        // order.
        stateData = new ArrayList<>(stateDataList.values());
        stateAdapter = new SaralVaastuStateAdapter(getActivity(), 1, stateDataList);
        state.setAdapter(stateAdapter);
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.d("nothing", arg2 + "nothing");
                if (arg2 != -1) {
                    if (stateData.size() >= arg2) {
                        // Constants.getdata maps the chosen label back through stateDataList. The
                        // divider check below replaces that result with empty, so validation
                        // reports Fill State.
                        strState = Constants.getdata(stateData.get(arg2), stateDataList);
                        if (stateData.get(arg2).equals(stateDataList.get(1001))) {
                            strState = "";
                        }
                        statePoss = arg2;
                        // In insertion order, index 4 is the divider row. Choosing it reapplies
                        // position 4 through setSelectionWithoutDispatch.
                        if (arg2 == 4) {
                            setSelectionWithoutDispatch(state, arg2);
                        }
                    } else {
                        strState = "";
                        Log.e("onItemSelected", "return  mt");
                    }
                } else {
                    strState = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // strState starts empty regardless of this call, so no state counts as chosen until the
        // user picks one.
        state.setSelection(-1);
    }

    /**
     * Calls the two-argument setSelection, whose false argument turns off animation. The position
     * still changes.
     */
    private void setSelectionWithoutDispatch(Spinner spinr, int position) {
        spinr.setSelection(position, false);
    }

    /**
     * Same flow as setState for the problem spinner, keeping strProb and problemPoss current.
     * There is no divider, so every position keeps the value from Constants.getdata.
     */
    private void setProblem() {
        stateProblemList.clear();
        problemsmap = getProblemList();
        ProblemData = new ArrayList<>(stateProblemList.values());
        ProblemAdapter = new SaralVaastuProblemFacingAdapter(getActivity(), 1, stateProblemList);
        problem_facing.setAdapter(ProblemAdapter);
        problem_facing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.d("nothing", arg2 + "nothing");
                if (arg2 != -1) {

                    if (ProblemData.size() >= arg2) {
                        strProb = Constants.getdata(ProblemData.get(arg2), stateProblemList);
                        problemPoss = arg2;


                    } else {
                        strProb = "";
                        Log.e("onItemSelected", "return  mt");
                    }
                } else {
                    strProb = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        problem_facing.setSelection(-1);
    }

    /**
     * Only looks views up. Listeners are attached later in onViewCreated, so any field used there
     * must be assigned here.
     */
    private void initUI() {
        // references to UI
        tilName = view.findViewById(R.id.til_name_free_vastu_frag);
        etName = view.findViewById(R.id.input_name_free_vastu_frag);

        tv_resend_otp = view.findViewById(R.id.tv_otp_resend_free_vastu_frag);

        linearLayout4 = view.findViewById(R.id.llayout_click);

        til_otp = view.findViewById(R.id.til_otp_free_vastu_frag);
        tilContact = view.findViewById(R.id.til_contact_free_vastu_frag);
        etContact = view.findViewById(R.id.input_contact_free_vastu_frag);
        problem_facing = view.findViewById(R.id.input_problems_free_vastu_frag);
        etEmail = view.findViewById(R.id.input_email_free_vastu_frag);
        tilEmail = view.findViewById(R.id.til_email_free_vastu_frag);
        // Assigns the static ettextOtp, replacing any value set by an earlier instance.
        ettextOtp = view.findViewById(R.id.input_otp_free_vastu_frag);
        tilState = view.findViewById(R.id.til_state_free_vastu_frag);
        state = view.findViewById(R.id.input_state_free_vastu_frag);
        tilProblem = view.findViewById(R.id.til_problems_free_vastu_frag);

        tilSlot = view.findViewById(R.id.til_slot_free_vastu_frag);
        tilDate = view.findViewById(R.id.til_date_free_vastu_frag);
        input_date_slot = view.findViewById(R.id.input_date_free_vastu_frag);
        input_time_slot = view.findViewById(R.id.input_slot_free_vastu_frag);

        btnSubmit = view.findViewById(R.id.btn_submit_free_vastu_frag);
        tv_confirm_slot = view.findViewById(R.id.tv_free_vastu_pred_confirm_slot);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title_page);
        tv_freepred = view.findViewById(R.id.tv_free_vastu_pred_booked_slot1);
        tv_freepred1 = view.findViewById(R.id.tv_free_vastu_pred_booked_slot);


    }

    /**
     * Resets the form after a booking call. Clearing etContact fires the contact TextWatcher,
     * which re-enables resend but starts no listener because the text is not 10 characters long.
     * The spinners are moved to position 0, not emptied.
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


    /**
     * Checks all five lead fields without stopping at the first failure, so every invalid field
     * shows its error at once. A field that passes has its error cleared.
     */
    private boolean getValidation() {

        boolean isValid = true;
        String name = etName.getText().toString(), phone = etContact.getText().toString();
        String email = etEmail.getText().toString();

        //name validation
        if (name.isEmpty()) {
            tilName.setError("Name should not be empty");
            isValid = false;
        } else {
            // Needs at least two characters, using only letters and spaces: "Al" passes, while "A"
            // and "Al1" fail.
            if (name.length() > 1 && name.matches("[a-zA-Z ]+")) {
                tilName.setError(null);
            } else {
                tilName.setError("Name is not valid .");
                isValid = false;
            }
        }
        //contact validation
        if (phone.isEmpty()) {
            tilContact.setError("Mobile number should not be empty.");
            isValid = false;
        } else {
            // With exactly 10 characters the optional (0/91) prefix cannot fit, so this accepts a
            // first digit from 6 to 9 followed by nine digits. 9875463211 passes and 5875463211
            // fails.
            if (phone.length() == 10 && phone.matches("(0/91)?[6-9][0-9]{9}")) {
                tilContact.setError(null);
            } else {
                tilContact.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
                isValid = false;
            }
        }
        //validate Email
        if (email.isEmpty()) {
            tilEmail.setError("Email should not be empty");
            isValid = false;
        } else {
            if (email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                tilEmail.setError(null);
            } else {
                tilEmail.setError("Email is not valid");
                isValid = false;
            }
        }
        // State
        if (strState.isEmpty()) {
            tilState.setError("Fill State");
            isValid = false;
        } else {
            tilState.setError(null);
        }
        //problems
        if (strProb.isEmpty()) {
            tilProblem.setError(getResources().getString(R.string.txt_prob_should_be_selected));
            isValid = false;
        } else {
            tilProblem.setError(null);
        }
        return isValid;

    }

    /**
     * Phone-only version of the check in getValidation, used by the TextWatcher. It starts false,
     * so only the valid case returns true, and it never touches the other fields.
     */
    private boolean getvalidationcontact() {

        boolean isValid = false;
        String phone = etContact.getText().toString();
        //contact validation
        if (phone.isEmpty()) {
            tilContact.setError("Mobile number should not be empty");
        } else {
            if (phone.length() == 10 && phone.matches("(0/91)?[6-9][0-9]{9}")) {
                tilContact.setError(null);
                isValid = true;
            } else {
                tilContact.setError("Mobile Number (Format: 9875463211) should be 10 digit long and must start with 9 or 8 or 7 or 6.");
            }
        }

        return isValid;

    }

    /**
     * Only checks that the time spinner's listener has stored a non-empty value.
     */
    private boolean getValidationTimeSlot() {
        boolean isValid = true;
        if (strBookingTimeSlots.isEmpty()) {
            tilSlot.setError("Fill Time Slot");
            isValid = false;
        } else {
            tilSlot.setError(null);
        }
        return isValid;
    }

    /**
     * Only checks that the date spinner's listener has stored a non-empty value.
     */
    private boolean getValidationDateSlot() {
        boolean isValid = true;
        if (strBookingDateSlots.isEmpty()) {
            tilDate.setError("Fill Date Slot");
            isValid = false;
        } else {
            tilDate.setError(null);
        }
        return isValid;
    }

    /**
     * Entry point for the second step. It stores the slot lists, shows the OTP, resend and date
     * fields, and relabels the button so the next click takes the SUBMIT branch. The time field
     * stays hidden until a date is chosen.
     */
    @Override
    public void slotscallback(ArrayList<BookingTimeSlots> bookingTimeSlotsList, ArrayList<BookingTimeSlotsDuplicate> bookingTimeSlotsListDuplicate) {
        this.bookingTimeSlotsList = bookingTimeSlotsList;
        this.bookingTimeSlotsListDuplicate = bookingTimeSlotsListDuplicate;
        til_otp.setVisibility(View.VISIBLE);
        tv_resend_otp.setVisibility(View.VISIBLE);
        tilDate.setVisibility(View.VISIBLE);
        btnSubmit.setText("SUBMIT");
        // Must come after the lists are stored, because the date list is derived from
        // bookingTimeSlotsListDuplicate.
        setDateForFreePred();
    }

    @Override
    public void confirmSlotscallback() {
        // Only shows a confirmation text. The form was already cleared when the booking call was
        // made.
        tv_confirm_slot.setVisibility(View.VISIBLE);
        tv_confirm_slot.setText("Appointment Confirmed Successfully");
    }


    @Override
    public void leadFail(String msg) {
        // Passes the message unchanged to the shared failure dialog.
        AndroidUtility.showLeadFailDialog(getContext(), msg, false);
    }

    /**
     * Picks the slots whose date equals the argument, ignoring case, keyed by their index in
     * bookingTimeSlotsList. For slots A(D1), B(D2), C(D1) and date D1, the map is {0:A, 2:C}.
     * Unlike the date list, dates are not trimmed here.
     */
    private HashMap<Integer, BookingTimeSlots> getFreePredTimeSlotsList(String Date) {
        bookingTimeSlotsDataList.clear();
        for (int i = 0; i < bookingTimeSlotsList.size(); i++) {
            if (Date.equalsIgnoreCase(bookingTimeSlotsList.get(i).getDate())) {
                bookingTimeSlotsDataList.put(i, bookingTimeSlotsList.get(i));
            }
        }

        return bookingTimeSlotsDataList;
    }

    /**
     * Rebuilds the time spinner for one date, with a new adapter and listener on each call.
     */
    private void setTimeSlots(String Date) {
        bookingTimeSlotsDataList.clear();
        bookingTimeSlotsMap = getFreePredTimeSlotsList(Date);
        // In the example above, spinner positions 0 and 1 map to A and C through this list, not to
        // keys 0 and 1.
        bookingTimeSlotsData = new ArrayList<>(bookingTimeSlotsDataList.values());
        bookingTimeSlotsAdapter = new FreePredictionTimeSlotsAdapter(getContext(), 1, bookingTimeSlotsDataList);
        input_time_slot.setAdapter(bookingTimeSlotsAdapter);
        input_time_slot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.d("nothing", arg2 + "nothing");
                if (arg2 != -1) {
                    if (bookingTimeSlotsData.size() >= arg2) {
                        strBookingTimeSlots = Constants.getdataFreePred(bookingTimeSlotsData.get(arg2).getTime(), bookingTimeSlotsDataList);
                        bookingTimeSlotsPoss = arg2;
                        // This object is what the SUBMIT branch sends to
                        // callApiForBookAppointment.
                        bookingTimeSlots_bookOnline = bookingTimeSlotsData.get(arg2);
                    } else {
                        strBookingTimeSlots = "";
                        Log.e("onItemSelected", "return  mt");
                    }
                } else {
                    strBookingTimeSlots = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        input_time_slot.setSelection(-1);
    }

    /**
     * Derives one entry per distinct date. For dates D1, D1, D2 the blanking pass leaves "", D1,
     * D2, so the second and third records are kept, keyed 0 and 1. Records whose date was already
     * empty are dropped as well.
     */
    private HashMap<Integer, BookingTimeSlots> getFreePredDateSlotsList() {
        bookingDateSlotsDataList.clear();
        ArrayList<BookingTimeSlots> combine_booking1 = new ArrayList<>();
        for (int i = 0; i < bookingTimeSlotsListDuplicate.size(); i++) {
            // Copies each record into a fresh BookingTimeSlots, so the blanking below edits these
            // copies, not the records in bookingTimeSlotsListDuplicate.
            BookingTimeSlots bookingTimeSlots = new BookingTimeSlots();
            bookingTimeSlots.setTime(bookingTimeSlotsListDuplicate.get(i).getTime1());
            bookingTimeSlots.setDate(bookingTimeSlotsListDuplicate.get(i).getDate1());
            bookingTimeSlots.setSlot(bookingTimeSlotsListDuplicate.get(i).getSlot1());
            bookingTimeSlots.setBookingSlotId(bookingTimeSlotsListDuplicate.get(i).getBookingSlotId1());
            bookingTimeSlots.setBookingId(bookingTimeSlotsListDuplicate.get(i).getBookingId1());
            combine_booking1.add(bookingTimeSlots);
        }

        // blank out every date that appears again later, so only the last occurrence remains
        for (int i = 0; i < combine_booking1.size(); i++) {
            if (!combine_booking1.get(i).getDate().equalsIgnoreCase("")) {
                for (int j = i + 1; j < combine_booking1.size(); j++) {
                    // The comparison trims and ignores case, so " D1" and "d1" count as the same
                    // date.
                    if (combine_booking1.get(i).getDate().trim().equalsIgnoreCase(combine_booking1.get(j).getDate().trim())) {
                        combine_booking1.get(i).setDate("");
                    }

                }
            }
        }
        // Each kept entry carries the time and ids of the last record for its date. The date
        // spinner uses only its date.
        for (int i = 0; i < combine_booking1.size(); i++) {
            if (!combine_booking1.get(i).getDate().equalsIgnoreCase("")) {
                bookingDateSlots_ListUnique.add(combine_booking1.get(i));
            }
        }

        // Keys run consecutively from 0 in the unique list's order.
        for (int i = 0; i < bookingDateSlots_ListUnique.size(); i++) {
            bookingDateSlotsDataList.put(i, bookingDateSlots_ListUnique.get(i));
        }

        return bookingDateSlotsDataList;
    }


    /**
     * Fills the date spinner. Choosing a date shows the time field and rebuilds the time spinner
     * for that date through setTimeSlots.
     */
    private void setDateForFreePred() {
        bookingDateSlotsDataList.clear();
        // Returns bookingDateSlotsDataList itself, so bookingDateSlotsMap and that field are one
        // object.
        bookingDateSlotsMap = getFreePredDateSlotsList();
        bookingDateSlotsData = new ArrayList<>(bookingDateSlotsDataList.values());
        bookingDateSlotsAdapter = new FreePredictionDateSlotsAdapter(getContext(), 1, bookingDateSlotsDataList);
        input_date_slot.setAdapter(bookingDateSlotsAdapter);
        input_date_slot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.d("nothing", arg2 + "nothing");
                if (arg2 != -1) {
                    if (bookingDateSlotsData.size() >= arg2) {
                        // Constants.getDateFreePred resolves the picked date through the map. The
                        // result only needs to be non-empty to pass getValidationDateSlot.
                        strBookingDateSlots = Constants.getDateFreePred(bookingDateSlotsData.get(arg2).getDate(), bookingDateSlotsDataList);
                        Log.i("Booking ", strBookingDateSlots + ": Date :" + bookingDateSlotsData.get(arg2).getDate());
                        bookingDateSlotsPoss = arg2;
                        tilSlot.setVisibility(View.VISIBLE);
                        // The raw date string is passed, so time slots are filtered by it as
                        // stored, without the trimming used when deduplicating dates.
                        setTimeSlots(bookingDateSlotsData.get(arg2).getDate());
                    } else {
                        strBookingDateSlots = "";
                        Log.e("onItemSelected", "return  mt");
                    }
                } else {
                    strBookingDateSlots = "";
                    Log.e("onItemSelected", "return  mt");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        input_date_slot.setSelection(-1);
    }

    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return mBase.registerReceiver(receiver, filter);
    }

    @Override
    public void onOTPReceived(String otp) {
        String str = otp.replaceAll("[^0-9]+", " ");
        ettextOtp.setText(str);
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
        // Shows the receiver's error text as a short toast.
        showToast(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unregisters from the activity. Exceptions, such as the one thrown for a receiver that is not
     * registered, are printed and swallowed, so callers can call this without checking first.
     */
    private void unregisterReceiver(SMSReceiver smsReceiver) {
        try {
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
