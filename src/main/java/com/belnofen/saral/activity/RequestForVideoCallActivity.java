/*
 * Lets a user ask for either a video call or a physical visit for one property, pick a date and
 * hour, give a WhatsApp number and post the request to the server. onCreate reads the customer
 * record and ids from the intent extras and loads the saved visit for the property from SQLite. It
 * locks each input whose value is already stored. Submit runs validateDate, then either asks for
 * confirmation (physical visit) or calls callApiForsetDetailsForValidation directly; on a
 * successful reply, setDataInDB copies the screen into customerAppData, which is saved with status
 * "1" before PropertyDetailsListActivity opens. Back saves the screen as a draft with status "0"
 * when the record's submit status is "0". The date field's day-month-year text is shared state
 * that both the send path and setDataInDB split on "-".
 */
package com.belnofen.saral.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.ImplementationStatusAdapter;
import com.belnofen.saral.databaseHelper.SqliteDatabasehelper;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.CustomerAppData;
import com.belnofen.saral.model.ImplementationStatusModel;
import com.belnofen.saral.model.PropertyModel;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.belnofen.saral.retrofit.ApiClient;
import com.belnofen.saral.retrofit.ServiceRequest;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestForVideoCallActivity extends AppCompatActivity {
    Intent intent;
    TextView tv_list_customer_name_label;
    CheckBox videoCall, phyVisit;
    Button submit;
    EditText videoCall_et, time_et, whatapp_num;
    Spinner hours_spinner, mins_spinner, am_spinner, request_status;
    /**
     * Holds the day last chosen in the picker and seeds the picker on its next opening; until a
     * pick it holds the time the activity was created.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Millisecond form of the chosen date, written only when a non-empty date field is parsed;
     * while still null it is stored as the text "null".
     */
    Long videoCallDateMillis;
    ImageView iv_back;
    /**
     * hoursStr and ImpStatusStr are filled by the spinner listeners and read by validation, the
     * request body and setDataInDB; ImplementedStatusStr and requestForStr only feed the analytics
     * event sent after a successful reply.
     */
    String ImplementedStatusStr = "", NoOfProperty = "", hoursStr = "", minStr = "", amPm = "", ImpStatusStr = "";
    /**
     * Static list taken from the "mylist" extra and handed on unchanged to
     * PropertyDetailsListActivity after a successful send.
     */
    public static ArrayList<PropertyModel> mDataArray;
    private ArrayList<ImplementationStatusModel> mData, ImplementationData = new ArrayList<>();
    ImplementationStatusModel implementationStatusModel;
    String mobileNumber = "", ServiceID ="", solutionID = "", PropertyID = "", SubmitValue="",requestForStr = "";
    DatabaseReference db;
    private SqliteDatabasehelper mDatabaseHandler;
    /**
     * callModelsList is the saved record for this property and decides which inputs are locked and
     * whether schedule fields go into the request; customerAppData comes from the intent, becomes
     * the request body and is written back to the database.
     */
    CustomerAppData callModelsList, customerAppData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_for_video_call);
        // Any exception in this block is only printed, so a missing extra or record stops setup at
        // that point and the listeners after it are never attached.
        try {
            mData = new ArrayList<>();
            intent = getIntent();
            Bundle b = intent.getExtras();
            customerAppData = (CustomerAppData) b.getSerializable("AllData");
            NoOfProperty = b.getString("NumberOfProperty");

            mobileNumber = b.getString("MobileNumber");
            PropertyID = b.getString("PropertyID");
            ServiceID = b.getString("ServiceID");
            solutionID = b.getString("solutionID");
            mDataArray = (ArrayList) getIntent().getSerializableExtra("mylist");

            videoCall = findViewById(R.id.call_req);
            phyVisit = findViewById(R.id.phyvisit);
            submit = findViewById(R.id.submit);
            videoCall_et = findViewById(R.id.tv_list_customer_name);
            time_et = findViewById(R.id.tv_list_customer_mob_ed);
            whatapp_num = findViewById(R.id.tv_list_customerwhats_app_ed);
            request_status = findViewById(R.id.imp_spinner);
            hours_spinner = findViewById(R.id.hours_spinner);
            mins_spinner = findViewById(R.id.mins_spinner);
            iv_back = findViewById(R.id.iv_back);
            am_spinner = findViewById(R.id.am_spinner);
            tv_list_customer_name_label = findViewById(R.id.tv_list_customer_name_label);

            mDatabaseHandler = new SqliteDatabasehelper(RequestForVideoCallActivity.this);

            // On API 11 and later the date field takes text input and its text is made selectable;
            // older versions get no input type and are only made focusable.
            if (Build.VERSION.SDK_INT >= 11) {
                videoCall_et.setRawInputType(InputType.TYPE_CLASS_TEXT);
                videoCall_et.setTextIsSelectable(true);
            } else {
                videoCall_et.setRawInputType(InputType.TYPE_NULL);
                videoCall_et.setFocusable(true);
            }

            // Throughout onCreate a stored value counts as absent when it is null or the literal
            // text "null".
            callModelsList = mDatabaseHandler.getSelectedVisit(PropertyID);
            SubmitValue = callModelsList.getSubmitStatus();

            // mData stays an empty list unless the stored record already has implementation
            // entries.
            if (callModelsList.getImplementationData().size() != 0) {
                mData = new ArrayList<>();
                mData = callModelsList.getImplementationData();
            }

            // A stored WhatsApp number is shown and locked so it cannot be edited; with none
            // stored the field stays editable.
            if (callModelsList.getWhatsAppNumber() != null) {
                if (!callModelsList.getWhatsAppNumber().equals("null")) {
                    whatapp_num.setText(callModelsList.getWhatsAppNumber());
                    whatapp_num.setEnabled(false);
                    whatapp_num.setFocusable(false);

                } else {
                    whatapp_num.setEnabled(true);
                    whatapp_num.setFocusable(true);
                }
            } else {
                whatapp_num.setEnabled(true);
                whatapp_num.setFocusable(true);
            }

            if (callModelsList.getVideoCallDate() != null) {
                if (!callModelsList.getVideoCallDate().equals("null")) {
                    // The stored date is milliseconds; formatted as day-month-year, a day part
                    // "05" becomes 5 and a month part "03" becomes "3" before Utils.MonthInName is
                    // asked for its name.
                    String dates = DateFormat.format("dd-MM-yyyy", Long.parseLong(callModelsList.getVideoCallDate())).toString();
                    String[] datess = dates.split("-");
                    int int_date = Integer.valueOf(datess[0]);
                    String month = datess[1];
                    String year = datess[2];
                    String monthInNAme = Utils.MonthInName(String.valueOf(Integer.valueOf(month)));

                    // Keeps the three-part text joined by "-" because
                    // callApiForsetDetailsForValidation and setDataInDB split it back on that
                    // character; the locked field then takes no taps, so the picker cannot replace
                    // a stored date.
                    videoCall_et.setText(int_date + "-" + monthInNAme + "-" + year);
                    videoCall_et.setEnabled(false);
                    videoCall_et.setClickable(false);
                    videoCall_et.setFocusable(false);
                } else {
                    videoCall_et.setEnabled(true);
                    videoCall_et.setClickable(true);
                    videoCall_et.setFocusable(true);
                }
            } else {
                videoCall_et.setEnabled(true);
                videoCall_et.setClickable(true);
                videoCall_et.setFocusable(true);
            }

            // The box has already toggled when onClick runs; choosing video call clears the
            // physical-visit choice and the date picked for it.
            videoCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //push event to CleverTap
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"request_for_video_call");

                    if (phyVisit.isChecked()) {
                        phyVisit.setChecked(false);
                        tv_list_customer_name_label.setText("Video Call Date :");
                        videoCall_et.setText("");
                    } else {
                        // With physical visit unchecked, the box is forced back on so a tap can
                        // never leave video call cleared when it is the only choice.
                        videoCall.setChecked(true);
                    }
                }
            });

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            phyVisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //push event to CleverTap
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"request_for_physical_visit");
                    // A tap that checks physical visit clears video call and the date field; a tap
                    // that would clear it re-checks it and resets the label to "Date".
                    if (phyVisit.isChecked()) {
                        videoCall.setChecked(false);
                        tv_list_customer_name_label.setText("Visit Date :");
                        videoCall_et.setText("");
                    } else {
                        phyVisit.setChecked(true);
                        tv_list_customer_name_label.setText("Date");
                    }
                }
            });

            String[] ImpStatus = getResources().getStringArray(R.array.videoCallStatus);
            ArrayAdapter<String> ImpStatusAdapter = new ArrayAdapter<>(RequestForVideoCallActivity.this,
                    R.layout.spinner_text, ImpStatus);
            ImpStatusAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            request_status.setAdapter(ImpStatusAdapter);

            List<String> ImpStatuslist = new ArrayList<>(Arrays.asList(ImpStatus));
            // The status spinner is always disabled: it shows "Open" when no status is stored and
            // the stored status otherwise; a value absent from the array makes getColumnIdex
            // return -1.
            if (callModelsList.getRequestStatus().equals("null")) {
                request_status.setSelection(getColumnIdex(ImpStatuslist, "Open"));
                request_status.setEnabled(false);
            } else {
                request_status.setSelection(getColumnIdex(ImpStatuslist, callModelsList.getRequestStatus()));
                request_status.setEnabled(false);
            }

            request_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The spinner also reports its first selection once laid out, so ImpStatusStr
                    // gets the preselected status even though the user cannot change it.
                    ImpStatusStr = adapterView.getItemAtPosition(i).toString();
                }

                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            String[] hoursArray = getResources().getStringArray(R.array.hours);
            ArrayAdapter<String> hoursAdapter = new ArrayAdapter<String>(RequestForVideoCallActivity.this,
                    R.layout.spinner_text, hoursArray);
            hoursAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            hours_spinner.setAdapter(hoursAdapter);
            List<String> hoursDatalist = new ArrayList<>(Arrays.asList(hoursArray));
            // A stored hour is preselected and locked; otherwise the user picks one, and the
            // array's placeholder entry is refused by validateDate.
            if (callModelsList.getVideoCallTime() != null) {
                if (!callModelsList.getVideoCallTime().equalsIgnoreCase("null")) {
                    hours_spinner.setSelection(getColumnIdex(hoursDatalist, callModelsList.getVideoCallTime()));
                    hours_spinner.setEnabled(false);
                } else {
                    hours_spinner.setEnabled(true);
                }
            } else {
                hours_spinner.setEnabled(true);
            }

            hours_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    hoursStr = adapterView.getItemAtPosition(i).toString();

                }

                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based as Calendar expects, while the text uses the short
                    // month name in the device locale, for example day 5 shown as "5-" followed by
                    // that name and the year.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String month = myCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
                    videoCall_et.setText(dayOfMonth + "-" + month + "-" + year);
                }
            };

            videoCall_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //push event to CleverTap
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"request_for_Video");


                    DatePickerDialog datePickerDialog = new DatePickerDialog(RequestForVideoCallActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    // Setting the minimum just before the current time blocks past days while
                    // leaving today selectable.
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);
                    datePickerDialog.show();
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //push event to CleverTap
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"request_for_physical_visit");
                    if (validateDate()) {

                            // Each pass overwrites ImplementedStatusStr, so it ends as "No" or
                            // "Yes" from the last entry alone; an empty list leaves the earlier
                            // value.
                            ImplementationData = customerAppData.getImplementationData();
                            for (int i = 0; i < ImplementationData.size(); i++) {
                                implementationStatusModel = ImplementationData.get(i);

                                if (implementationStatusModel.getImplementedStatus().equals("Not Implemented")) {
                                    ImplementedStatusStr = "No";
                               } else {
                                    ImplementedStatusStr = "Yes";
                               }
                            }

                        // If both boxes were checked, the physical-visit branch runs last and
                        // decides requestForStr.
                        if (videoCall.isChecked()) {
                            requestForStr = "video Call";
                        }
                        if (phyVisit.isChecked()) {
                            requestForStr = "Physicall Visit";
                        }
                            // A physical visit goes through the confirmation dialog first; a video
                            // call is sent at once.
                            if (requestForStr.equals("Physicall Visit")) {
                                showDialog();
                            } else {
                                callApiForsetDetailsForValidation();
                            }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first index whose trimmed text equals the trimmed value, or -1 when none does,
     * so " Open" matches "Open"; a null value throws.
     */
    public static int getColumnIdex(List<String> listDataHeader, String value) {

        for (int i = 0; i < listDataHeader.size(); i++) {
            String today = listDataHeader.get(i);
            if (today.trim().equals(value.trim())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false; the number
     * check counts characters only, so "98765" fails while any ten characters pass.
     */
    public boolean validateDate() {
        if (videoCall_et.getText().toString().equals("")) {
            Toast.makeText(RequestForVideoCallActivity.this, "Please select Date", Toast.LENGTH_LONG).show();
            return false;
        } else if (hoursStr.equals("") || hoursStr.equals("Select Time") ) {
            Toast.makeText(RequestForVideoCallActivity.this, "Please select Time", Toast.LENGTH_LONG).show();
             return false;
        } else if (whatapp_num.getText().toString().equals("")){
            Toast.makeText(RequestForVideoCallActivity.this, "Please enter WhatsApp number", Toast.LENGTH_LONG).show();
           return false;
        } else if (whatapp_num.getText().toString().length() < 10) {
           Toast.makeText(RequestForVideoCallActivity.this, "Please enter valid number", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true as soon as any entry is "Not Implemented" or "Partially Implemented", and false
     * for an empty list; it also replaces the ImplementationData field with the record's current
     * list.
     */
    public boolean CheckImplStatusHasImplCleverTab() {

        boolean allImplementedStatus = false;
        ImplementationData = customerAppData.getImplementationData();
        for (int i = 0; i < ImplementationData.size(); i++) {
            if (ImplementationData.get(i).getImplementedStatus().equals("Not Implemented") || ImplementationData.get(i).getImplementedStatus().equals("Partially Implemented"))  {
                allImplementedStatus = true;
            }
        }
        return allImplementedStatus;
    }


    private void callApiForsetDetailsForValidation() {
        // Without a connection the method returns with no request and no message.
        if (Utils.isConnectedToInternet(this)) {
            try {

                Constants.showProgressDialogWhileSending(RequestForVideoCallActivity.this);

                // Only fields marked with @Expose are serialized, and the result is reopened as
                // org.json so keys can be added to it.
                String jsonObjects = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(customerAppData);
                JSONObject jsonObj2 = new JSONObject();
                JSONArray jsonArray2 = new JSONArray();

                JSONObject jsonObjj = new JSONObject(jsonObjects);

                if (videoCall.isChecked()) {
                    jsonObjj.put("videoCallRequest", true);
                }
                if (phyVisit.isChecked()) {
                    jsonObjj.put("PHYVisitRequest", true);
                }
                // The date text such as "5-Mar-yyyy" splits into day 5, a month index one less
                // than Utils.MonthInNumber returns for "Mar", and the year.
                String dates = videoCall_et.getText().toString();
                String[] datess = dates.split("-");
                int ia = Integer.valueOf(datess[0]);
                int ib = Utils.MonthInNumber(datess[1]) - 1;
                int ic = Integer.valueOf(datess[2]);

                videoCallDateMillis = Constants.Date_to_MilliSeconds(ia, ib, ic);

                jsonObjj.put("solutionID", solutionID);
                // Schedule fields are added only when the stored record's date is the text "null",
                // that is, on a first request; otherwise the body keeps whatever customerAppData
                // serialized.
                if (callModelsList.getVideoCallDate()!= null && callModelsList.getVideoCallDate().equals("null")) {
                    jsonObjj.put("VideoCallDate", String.valueOf(videoCallDateMillis));
                    jsonObjj.put("VideoCallTime", hoursStr);
                    jsonObjj.put("WhatsAppNumber", whatapp_num.getText().toString());
                    jsonObjj.put("RequestStatus", ImpStatusStr);
                }
                // AllSolutionStatus is true only when no entry is not or partially implemented,
                // including when there are no entries.
                if (CheckImplStatusHasImplCleverTab()) {
                    jsonObjj.put("AllSolutionStatus", false);
                } else {
                    jsonObjj.put("AllSolutionStatus", true);
                }

                // The body wraps the solution object under "solutionList" beside the property id,
                // service id and the "PostSolutionInfo" action name.
                jsonObj2.put("solutionList", jsonObjj);
                jsonObj2.put("PropertyID", PropertyID);
                jsonObj2.put("ServiceID", ServiceID);

                jsonObj2.put("ActionName", "PostSolutionInfo");
                ServiceRequest service = ApiClient.getClientWitHeaderForValidateSubmit(RequestForVideoCallActivity.this, Constants.SFBaseUrl).create(ServiceRequest.class);
                // The service takes a Gson JsonObject, so the org.json text is parsed again before
                // the device info is added under "source".
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonObj2.toString());
                jsonObject.add("source", Constants.getDeviceInfo());
                System.out.println(getClass().getName() + " API request - jsonObject = " + jsonObject.toString());
                Call<ResponseBody> call = service.getCustomerServiceInfo(jsonObject);

                // The request runs asynchronously and Retrofit delivers these callbacks on the
                // main thread, where toasts and activity changes are allowed.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Constants.hideProgressDialog();// disable progress indicator

                        try {
                            // Retrofit gives a null body for an unsuccessful HTTP status, so that
                            // case throws here and ends in the catch below with the auth-failure
                            // toast.
                            String responseString = response.body().string();
                            // Success is recognised only by this substring in the reply text; any
                            // other reply keeps the user on this screen.
                            if (responseString.contains("Successfully Updated ids")) {

                                Intent intent = new Intent(RequestForVideoCallActivity.this, PropertyDetailsListActivity.class);
                                Toast.makeText(RequestForVideoCallActivity.this, "Implementation feedback details were submitted successfully", Toast.LENGTH_SHORT).show();
                                intent.putExtra("MobileNumber", mobileNumber);
                                intent.putExtra("ServiceID", ServiceID);
                                intent.putExtra("mylist", mDataArray);
                                Date date = Calendar.getInstance().getTime();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String formattedDate = dateFormat.format(date);

                                ClevertapAnalytics.sendInfoImplementedStatusCleverTap(requestForStr,ImplementedStatusStr,PropertyID,ServiceID,mobileNumber,formattedDate,"Implementation Status");
                                // setDataInDB must run before the update so the saved record
                                // carries the submitted date, hour, number and status, marked as
                                // submitted with "1".
                                setDataInDB();
                                mDatabaseHandler.updateImaplDataReq(customerAppData, "1");
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(RequestForVideoCallActivity.this, "Oops, Something went wrong", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            System.out.println("############## Exception 111 - " + e.getMessage());
                            e.printStackTrace();
                            Constants.hideProgressDialog();// disable progress indicator
                            Toast.makeText(RequestForVideoCallActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Constants.hideProgressDialog();// disable progress indicator
                        Toast.makeText(RequestForVideoCallActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                System.out.println("############## Exception 222 - " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void showDialog(){
        // The dialog is cancelable by back but not by touching outside it, which is set after
        // show.
        final Dialog dialog=new Dialog(RequestForVideoCallActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//Hides the title bar
        dialog.setContentView(R.layout.phy_visit_dialog);
        dialog.setCancelable(true);

        TextView mTv = (TextView)dialog.findViewById(R.id.tv);
        Button mb1 = (Button)dialog.findViewById(R.id.no);
        // This local db hides the DatabaseReference field of the same name inside showDialog.
        Button db = (Button)dialog.findViewById(R.id.yes);

        // Yes sends the request; No only closes the dialog.
        db.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                callApiForsetDetailsForValidation();
            }
        });

        mb1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {

        if (customerAppData.getSubmitStatus() != null) {
            if (customerAppData.getSubmitStatus().equals("0")) {
                setDataInDB();
                // Implementation entries are taken from ImplementationStatusAdapter's static list,
                // so they reflect whatever that adapter last held.
                customerAppData.setImplementationData(ImplementationStatusAdapter.mData);
                mDatabaseHandler.updateImaplDataReq(customerAppData, "0");
            }
        }
        finish();
    }

    public void setDataInDB() {
        // Request flags are only ever set to true, so an unchecked box leaves any earlier true
        // value in customerAppData.
        if (videoCall.isChecked()) {
            customerAppData.setVideoCallRequest(true);
        }
        if (phyVisit.isChecked()) {
            customerAppData.setPHYVisitRequest(true);
        }
        // Expects the date field to hold a day-month-year text. With no date picked yet the date
        // stays unset and is stored as "null".
        String dates = videoCall_et.getText().toString();

        if (!dates.isEmpty()) {
            String[] datess = dates.split("-");
            int ia = Integer.valueOf(datess[0]);
            int ib = Utils.MonthInNumber(datess[1]) - 1;
            int ic = Integer.valueOf(datess[2]);

            videoCallDateMillis = Constants.Date_to_MilliSeconds(ia, ib, ic);
        }

        // hoursStr and ImpStatusStr are copied as they stand, so an untouched hour spinner stores
        // the selected entry or an empty string.
        customerAppData.setPropertyID(PropertyID);
        customerAppData.setServiceID(ServiceID);
        customerAppData.setSolutionID(solutionID);
        customerAppData.setVideoCallTime(hoursStr);
        customerAppData.setWhatsAppNumber(whatapp_num.getText().toString());
        customerAppData.setRequestStatus(ImpStatusStr);
        customerAppData.setVideoCallDate(String.valueOf(videoCallDateMillis));
    }
}
