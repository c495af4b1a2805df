/*
 * Lets the user mark the implementation status of each suggested solution for a property and say
 * whether direction was followed, then either forwards the answers to RequestForVideoCallActivity
 * or posts them to the server. On start it loads the property's record from SQLite. A submitted
 * record ("1") or no status triggers a GetSolutionInfo fetch whose rows are cached back to SQLite,
 * while any other status reuses the stored rows as a draft. Two Firebase listeners feed the list:
 * one keeps the suggested-work JSON in reqJson, the other collects implemented_array values and
 * rebuilds the adapter. Validation reads the rows from ImplementationStatusAdapter.mData, and the
 * system back button saves them as a draft while the status is "0".
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImplementationStatusActivity extends AppCompatActivity {
    RecyclerView recyclerposts;
    ImplementationStatusAdapter adapter;
    Button btnSubmit;
    LinearLayout lnr_videoView;
    Intent intent;
    Spinner dirction;
    ImageView iv_back;
    String[] dirctionStatus;
    /**
     * Rows for the current property. getSFUser replaces this list rather than clearing it, so an
     * adapter built earlier keeps pointing at the old list.
     */
    public static ArrayList<ImplementationStatusModel> mData;
    /**
     * Property list received as the "mylist" extra and handed on unchanged as "mylist" to
     * whichever screen opens next.
     */
    public static ArrayList<PropertyModel> mDataArray;
    private SqliteDatabasehelper mDatabaseHandler;
    ImplementationStatusModel implementationStatusModel;
    /**
     * Most of these are filled from intent extras in onCreate. solutionID stays empty until a
     * GetSolutionInfo reply sets it, and callers then fall back to the stored record's solution
     * ID.
     */
    String Mobile_number = "", directionStr = "", propertyid = "", solutionID = "",
            directionFollStr = "", propertyName = "", userState = "",
            AllSolutionStatus = "";
    /**
     * callModelsList is the SQLite record loaded at start, and customerAppDataStoreSql is the copy
     * cached after a fetch. customerAppData is what onBackPressed saves and what a submit posts;
     * each submit attempt and each fetch replaces it.
     */
    CustomerAppData customerAppData, customerAppDataStoreSql, callModelsList;
    boolean flag = false;
    String SubmitValue = "";
    private DatabaseReference firebaseDataSuggested;
    private ValueEventListener suggestedListener, implementedListener;
    String NumberOfProperty = "";
    String ServiceID = "";
    /**
     * Points first at the language root and is then reassigned to the implemented_array node in
     * onCreate. onDestroy detaches implementedListener from that node.
     */
    DatabaseReference db;
    ArrayList<String> arrayListImplemented = new ArrayList<>();
    String propertyIDCompar = "";
    List<String> dirctionSta;
    /**
     * JSON text of the suggested_work node. Each new adapter receives its value at that moment, so
     * a later change reaches the list only when the adapter is rebuilt.
     */
    String reqJson = "";
    TextView status;
    HashMap<String, String> map = new HashMap<>();
    /**
     * StatusImp is compared with the text "true" when deciding whether feedback was already
     * submitted.
     */
    String StatusImp = "", VCDoneDate = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_implementation_status);
        recyclerposts = findViewById(R.id.recycler_tc);
        btnSubmit = findViewById(R.id.btnSubmit);
        lnr_videoView = findViewById(R.id.lnr_videoView);
        dirction = findViewById(R.id.dirct_spinner);
        status = findViewById(R.id.status);
        iv_back = findViewById(R.id.iv_back);
        lnr_videoView.setVisibility(View.GONE);
        intent = getIntent();
        Bundle extras = intent.getExtras();
        Mobile_number = extras.getString("MobileNumber");
        propertyid = extras.getString("PropertyID");
        ServiceID = extras.getString("ServiceID");
        propertyName = extras.getString("PropertyName");
        StatusImp = extras.getString("Status");
        VCDoneDate = extras.getString("VCDate");
        mDataArray = (ArrayList<PropertyModel>) getIntent().getSerializableExtra("mylist");
        callModelsList = new CustomerAppData();
        mData = new ArrayList<>();
        mDatabaseHandler = new SqliteDatabasehelper(this);
        db = Constants.getDatabase(this).getReference().child("saralapp").child("en");
        firebaseDataSuggested = db.child("suggested_solutions").child("suggested_work");
        // Every snapshot of suggested_work overwrites reqJson. If the conversion throws, the
        // previous value is kept.
        firebaseDataSuggested.addValueEventListener(suggestedListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    Gson gson = new Gson();
                    reqJson = gson.toJson(dataSnapshot.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // A SubmitStatus of "1" or no status means the server copy is fetched again. Any other
        // status is treated as a local draft, and its stored rows are reused if there are any.
        callModelsList = mDatabaseHandler.getSelectedVisit(propertyid);
        SubmitValue = callModelsList.getSubmitStatus();
        directionFollStr = callModelsList.getDirectionFollowed();
        if (callModelsList.getSubmitStatus() != null) {
            customerAppData = new CustomerAppData();
            customerAppData = callModelsList;
            if (callModelsList.getSubmitStatus().equals("1")) {
                getSFUser();
            } else {
                // An empty stored list leaves mData as the fresh empty list created above.
                if (callModelsList.getImplementationData().size() != 0) {
                    mData = new ArrayList<>();
                    mData = callModelsList.getImplementationData();
                }
            }
        } else {
            getSFUser();
        }
        //fetch Implementationarray data
        db = Constants.getDatabase(this).getReference().child("saralapp").child("en").child("implemented_array");
        db.addValueEventListener(implementedListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each change clears and refills the same list object, so an adapter built by
                // getSFUser also sees the new values. The adapter is still rebuilt here from the
                // current mData, reqJson and status.
                arrayListImplemented.clear();
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    String url = dataSnapshot1.child("value").getValue() + "";
                    arrayListImplemented.add(url);
                }
                adapter = new ImplementationStatusAdapter(ImplementationStatusActivity.this, mData, lnr_videoView, arrayListImplemented, StatusImp, reqJson, VCDoneDate);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ImplementationStatusActivity.this);
                recyclerposts.setLayoutManager(mLayoutManager);
                recyclerposts.setItemAnimator(new DefaultItemAnimator());
                recyclerposts.setNestedScrollingEnabled(false);
                recyclerposts.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        dirctionStatus = getResources().getStringArray(R.array.tv_shooting);
        dirctionSta = new ArrayList<String>(Arrays.asList(dirctionStatus));
        ArrayAdapter<String> dataAdapterBalance1 = new ArrayAdapter<String>(ImplementationStatusActivity.this, R.layout.spinner_text, dirctionStatus);
        dataAdapterBalance1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dirction.setAdapter(dataAdapterBalance1);
        try {
            // The stored answer preselects the spinner, and a stored "Yes" locks it so it cannot
            // be changed. The text "null" is treated like no value.
            if (directionFollStr != null && !directionFollStr.equals("null")) {
                dirction.setSelection(getColumnIdex(dirctionSta, directionFollStr));
                if(directionFollStr.equals("Yes")){
                    dirction.setEnabled(false);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dirction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // directionStr is the value getDirectionValidate checks and the value saved on
                // back press or sent on submit.
                directionStr = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back icon finishes directly, so unlike the system back button it
                // does not save a draft.
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClevertapAnalytics.sendInfoCleverTap(
                        Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL, "Status_Activity_Button_Submit");
                // Checks run in this order: already fully implemented and marked done, then every
                // row given a status, then a direction chosen. Only after all three does the path
                // split on whether any row is "Implemented".
                if (CheckAllImplStatusHasImpl()) {
                    Toast.makeText(ImplementationStatusActivity.this, "Your implementation feedback was already submitted  "
                            , Toast.LENGTH_SHORT).show();
                } else {
                    if (CheckImplStatus()) {
                        if (getDirectionValidate()) {
                            if (CheckImplStatusHasImpl()) {
                                // At least one row is "Implemented", so the rows and direction go
                                // to RequestForVideoCallActivity instead of being posted here.
                                Intent intent = new Intent(ImplementationStatusActivity.this, RequestForVideoCallActivity.class);
                                customerAppData = new CustomerAppData();
                                customerAppData.setImplementationData(ImplementationStatusAdapter.mData);
                                customerAppData.setDirectionFollowed(directionStr);
                                intent.putExtra("AllData", customerAppData);
                                intent.putExtra("NumberOfProperty", NumberOfProperty);
                                intent.putExtra("MobileNumber", Mobile_number);
                                intent.putExtra("ServiceID", ServiceID);
                                // solutionID is set only after a server fetch. For a local draft,
                                // the stored record's ID is used instead.
                                if (!solutionID.equals("")) {
                                    intent.putExtra("solutionID", solutionID);
                                } else {
                                    intent.putExtra("solutionID", callModelsList.getSolutionID());
                                }
                                intent.putExtra("PropertyID", propertyid);
                                intent.putExtra("mylist", mDataArray);
                                startActivity(intent);
                            } else {
                                // No row is "Implemented", so the feedback is posted right away
                                // with no video-call or visit request.
                                customerAppData = new CustomerAppData();
                                customerAppData.setImplementationData(ImplementationStatusAdapter.mData);
                                customerAppData.setDirectionFollowed(directionStr);
                                if (!solutionID.equals("")) {
                                    customerAppData.setSolutionID(solutionID);
                                } else {
                                    customerAppData.setSolutionID(callModelsList.getSolutionID());
                                }
                                callApiForsetDetailsForValidation();
                            }
                        }
                    } else {
                        Toast.makeText(ImplementationStatusActivity.this, "Please select all implemented status", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Rejects only the exact text "Select". An empty directionStr, which it holds until the
     * spinner reports a selection, passes.
     */
    private boolean getDirectionValidate() {
        boolean val = true;
        if (directionStr.equals("Select")) {
            Toast.makeText(getApplicationContext(), "Please select direction followed option", Toast.LENGTH_SHORT).show();
            val = false;
        }
        return val;
    }

    /**
     * True when every adapter row has isSpinnerSelected set. An empty list also returns true.
     */
    public boolean CheckImplStatus() {
        boolean flag = true;
        for (int i = 0; i < ImplementationStatusAdapter.mData.size(); i++) {
            if (!ImplementationStatusAdapter.mData.get(i).isSpinnerSelected) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Counts rows marked "Implemented" only while StatusImp is "true", and returns true once the
     * count reaches the row count. Example: three "Implemented" rows with StatusImp "true" reach 3
     * on the last row and return true. With StatusImp "false" the count stays 0 and the result is
     * false. An empty list returns false because the loop never runs.
     */
    public boolean CheckAllImplStatusHasImpl() {
        boolean flag = false;
        int sum = 0;
        for (int i = 0; i < ImplementationStatusAdapter.mData.size(); i++) {
            if (ImplementationStatusAdapter.mData.get(i).getImplementedStatus().equals("Implemented") && StatusImp.equals("true")) {
                sum = sum + 1;
            }
            if (sum == ImplementationStatusAdapter.mData.size()) {
                flag = true;
            }
        }
        return flag;
    }

    // Check Implemented All List as Not Implemented
    public boolean CheckAllImplStatusHasNotImpl() {
        // Counts the same way as CheckAllImplStatusHasImpl, but for "Not Implemented" and without
        // the StatusImp condition. An empty list gives false.
        boolean flag = false;
        int sum = 0;
        for (int i = 0; i < ImplementationStatusAdapter.mData.size(); i++) {
            if (ImplementationStatusAdapter.mData.get(i).getImplementedStatus().equals("Not Implemented")) {
                sum = sum + 1;
            }
            if (sum == ImplementationStatusAdapter.mData.size()) {
                flag = true;
            }
        }
        return flag;
    }

    // Check Implemented All List Has Any One Implemented
    public boolean CheckImplStatusHasImpl() {
        // A single "Implemented" row is enough to make it true. Rows with an empty status count as
        // nothing.
        boolean flag = false;
        for (int i = 0; i < ImplementationStatusAdapter.mData.size(); i++) {
            if (ImplementationStatusAdapter.mData.get(i).getImplementedStatus().equals("Implemented")) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * True when any row is "Not Implemented" or "Partially Implemented". Rows that are
     * "Implemented" or have an empty status do not count. Its negation becomes AllSolutionStatus
     * and the Yes/No analytics value. Example: [Implemented, Partially Implemented] gives true, so
     * AllSolutionStatus is false and "No" is sent.
     */
    public boolean CheckImplStatusHasImplCleverTab() {
        boolean flag = false;
        for (int i = 0; i < ImplementationStatusAdapter.mData.size(); i++) {
            if (ImplementationStatusAdapter.mData.get(i).getImplementedStatus().equals("Not Implemented") ||
                    ImplementationStatusAdapter.mData.get(i).getImplementedStatus().equals("Partially Implemented")) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Posts customerAppData as a PostSolutionInfo action. Only fields carrying Gson's Expose
     * annotation are serialized. The fixed request fields are then added to that object before it
     * is wrapped with the property and service IDs.
     */
    private void callApiForsetDetailsForValidation() {
        if (Utils.isConnectedToInternet(this)) {
            try {
                Constants.showProgressDialogWhileSending(this);
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create();
                String jsonObject = gson.toJson(customerAppData);
                JSONObject object = new JSONObject();
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                // These fixed values mark the request as open, with no video call and no physical
                // visit.
                jsonObject1.put("videoCallRequest", false);
                jsonObject1.put("PHYVisitRequest", false);
                jsonObject1.put("solutionID", customerAppData.getSolutionID());
                jsonObject1.put("VideoCallDate", "");
                jsonObject1.put("VideoCallTime", "");
                jsonObject1.put("WhatsAppNumber", "");
                jsonObject1.put("RequestStatus", "Open");
                //status for All solutions has implemented Status...
                if (CheckImplStatusHasImplCleverTab()) {
                    jsonObject1.put("AllSolutionStatus", false);
                } else {
                    jsonObject1.put("AllSolutionStatus", true);
                }
                object.put("solutionList", jsonObject1);
                object.put("PropertyID", propertyid);
                object.put("ServiceID", ServiceID);
                object.put("ActionName", "PostSolutionInfo");
                ServiceRequest request = ApiClient.getClientWitHeaderForValidateSubmit(ImplementationStatusActivity.this, Constants.SFBaseUrl).create(ServiceRequest.class);
                // The org.json object is reparsed into a Gson JsonObject so that the Gson element
                // from Constants.getDeviceInfo can be added as "source".
                JsonParser parser = new JsonParser();
                JsonObject jsonObject12 = (JsonObject) parser.parse(object.toString());
                jsonObject12.add("source", Constants.getDeviceInfo());
                System.out.println(getClass().getName() + " API request - jsonObject = " + jsonObject12.toString());
                Call<ResponseBody> tos = request.getCustomerServiceInfo(jsonObject12);
                tos.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Constants.hideProgressDialog();
                        try {
                            // Success is recognised only by this substring in the body. Any other
                            // body shows a generic error and leaves the screen open for another
                            // try.
                            if (response.body().string().contains("Successfully Updated ids")) {
                                Intent intent1 = new Intent(ImplementationStatusActivity.this, PropertyDetailsListActivity.class);
                                intent1.putExtra("MobileNumber", Mobile_number);
                                intent1.putExtra("ServiceID", ServiceID);
                                intent1.putExtra("mylist", mDataArray);
                                Date c = Calendar.getInstance().getTime();
                                // Timestamp for the analytics event, formatted in the device's
                                // default time zone.
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String formattedDate = df.format(c);
                                ClevertapAnalytics.sendInfoImplementedStatusCleverTap(" ",
                                        CheckImplStatusHasImplCleverTab() ? "No" : "Yes",
                                        propertyid, ServiceID, Mobile_number, formattedDate, "Implementation Status");
                                Toast.makeText(ImplementationStatusActivity.this, "Implementation feedback details were submitted successfully", Toast.LENGTH_SHORT).show();
                                // Saving with status "1" means the next visit to this screen
                                // fetches the rows from the server again instead of reusing a
                                // draft.
                                String SubmitStatus = "1";
                                mDatabaseHandler.updateImaplDataReq(customerAppData, SubmitStatus);
                                startActivity(intent1);
                                finish();
                            } else {
                                Toast.makeText(ImplementationStatusActivity.this, "Oops, Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            System.out.println("############## Exception 111 - " + ex.getMessage());
                            ex.printStackTrace();
                            Constants.hideProgressDialog();
                            Toast.makeText(ImplementationStatusActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Constants.hideProgressDialog();
                        Toast.makeText(ImplementationStatusActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                System.out.println("############## Exception 222 - " + ex.getMessage());
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(ImplementationStatusActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the property's solutions with a GetSolutionInfo action and rebuilds mData from the
     * reply. It caches the result to SQLite, marks customerAppData as a "0" draft, restores the
     * direction spinner and rebuilds the list.
     */
    private void getSFUser() {
        try {
            JSONObject object = new JSONObject();
            object.put("PropertyID", propertyid);
            object.put("ActionName", "GetSolutionInfo");
            Constants.showProgressDialogWhileSending(ImplementationStatusActivity.this);
            ServiceRequest request = ApiClient.getClientWitHeaderForValidateSubmit(ImplementationStatusActivity.this, Constants.SFBaseUrl).create(ServiceRequest.class);
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = (JsonObject) parser.parse(object.toString());
            jsonObject.add("source", Constants.getDeviceInfo());
            System.out.println(getClass().getName() + " API request - jsonObject = " + jsonObject.toString());
            Call<ResponseBody> tos = request.getCustomerServiceInfo(jsonObject);
            tos.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Constants.hideProgressDialog();
                    try {
                        // mData and both CustomerAppData objects are replaced before the body is
                        // checked. A "Solution Doesnot Exist" reply therefore leaves mData as an
                        // empty list.
                        mData = new ArrayList<>();
                        customerAppDataStoreSql = new CustomerAppData();
                        customerAppData = new CustomerAppData();
                        String jsonRes = response.body().string();
                        // Only the reply text is shown in this case; no fields, cache or list are
                        // updated.
                        if (jsonRes.contains("Solution Doesnot Exist")) {
                            Toast.makeText(ImplementationStatusActivity.this, jsonRes, Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject json = new JSONObject(jsonRes);
                            // The outer solutionList object holds the request fields and a nested
                            // array, also named solutionList, with one entry per solution.
                            JSONObject object = json.getJSONObject("solutionList");
                            solutionID = object.getString("solutionID");
                            propertyid = json.getString("PropertyID");
                            directionFollStr = object.getString("DirectionFollowed");
                            customerAppDataStoreSql.setDirectionFollowed(directionFollStr);
                            customerAppDataStoreSql.setSolutionID(solutionID);
                            customerAppDataStoreSql.setRequestStatus(object.getString("RequestStatus"));
                            customerAppDataStoreSql.setPropertyID(propertyid);
                            customerAppDataStoreSql.setVideoCallDate(object.getString("VideoCallDate"));
                            customerAppDataStoreSql.setVideoCallTime(object.getString("VideoCallTime"));
                            // videoCallRequest is read as text. Boolean.valueOf gives true only
                            // for "true" in any letter case and false for anything else.
                            customerAppDataStoreSql.setVideoCallRequest(Boolean.valueOf(object.getString("videoCallRequest")));
                            customerAppDataStoreSql.setWhatsAppNumber(object.getString("WhatsAppNumber"));
                            // The physical visit fields are reset rather than read from the reply.
                            customerAppDataStoreSql.setPHYVisitRequest(false);
                            customerAppDataStoreSql.setPHYVisitDate("");
                            customerAppDataStoreSql.setPHYVisitTime("");
                            JSONArray jsonArray = object.getJSONArray("solutionList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                ImplementationStatusModel model = new ImplementationStatusModel();
                                // The text "null" for a missing date becomes an empty string.
                                if (!jsonObject1.getString("implementedDate").equals("null")) {
                                    model.setImplementationDate(jsonObject1.getString("implementedDate"));
                                } else {
                                    model.setImplementationDate("");
                                }
                                model.setSuggestedWork(jsonObject1.getString("solutionName"));
                                // Either comparison gives the row an empty status.
                                // Otherwise the server value is copied as it is.
                                if (jsonObject1.getString("Implemented").equals("null") || jsonObject1.getString("Implemented") == null) {
                                    flag = false;
                                    model.setImplementedStatus("");
                                } else {
                                    flag = true;
                                    model.setImplementedStatus(jsonObject1.getString("Implemented"));
                                }
                                mData.add(model);
                            }
                            // The SQL copy carries the reply's request fields plus the rows, while
                            // customerAppData gets only the rows and status.
                            customerAppDataStoreSql.setImplementationData(mData);
                            customerAppData.setImplementationData(mData);
                            // Status "0" marks this data as a draft. onBackPressed saves only when
                            // it sees this value, and onCreate reuses such a record instead of
                            // calling the server.
                            customerAppData.setSubmitStatus("0");
                            mDatabaseHandler.addImplementationData(customerAppDataStoreSql);
                            try {
                                if (directionFollStr != null && !directionFollStr.equals("null")) {
                                    dirction.setSelection(getColumnIdex(dirctionSta, directionFollStr));
                                    if(directionFollStr.equals("Yes")){
                                        dirction.setEnabled(false);
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            // Replaces any adapter built by the implemented_array listener, which
                            // may hold the list that mData pointed to before this reply.
                            adapter = new ImplementationStatusAdapter(ImplementationStatusActivity.this, mData, lnr_videoView, arrayListImplemented,
                                    StatusImp, reqJson, VCDoneDate);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(ImplementationStatusActivity.this);
                            recyclerposts.setLayoutManager(mLayoutManager);
                            recyclerposts.setItemAnimator(new DefaultItemAnimator());
                            recyclerposts.setNestedScrollingEnabled(false);
                            recyclerposts.setAdapter(adapter);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(ImplementationStatusActivity.this, "Oops, Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Constants.hideProgressDialog();
                    Toast.makeText(ImplementationStatusActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            System.out.println("############## Exception 222 - " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // A draft is saved only when the current data has status "0". It stores the adapter's
        // current rows, the spinner text and the property ID. solutionID is overwritten only when
        // a fetch has set it; otherwise the record's own ID is kept.
        if (customerAppData != null && customerAppData.getSubmitStatus() != null && customerAppData.getSubmitStatus().equals("0")) {
            customerAppData.setImplementationData(ImplementationStatusAdapter.mData);
            customerAppData.setDirectionFollowed(directionStr);
            customerAppData.setPropertyID(propertyid);
            if (!solutionID.equals("")) {
                customerAppData.setSolutionID(solutionID);
            }
            mDatabaseHandler.updateImaplData(customerAppData);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are detached from the nodes they were added to, so later Firebase updates
        // no longer rebuild the list.
        firebaseDataSuggested.removeEventListener(suggestedListener);
        db.removeEventListener(implementedListener);
    }

    /**
     * Returns the first position whose trimmed text equals the trimmed item, or -1 if none
     * matches. Example: for values ["Select", "Yes", "No"] and item "Yes " it returns 1. Callers
     * check that item is neither null nor the text "null" before calling.
     */
    public static int getColumnIdex(List<String> values, String item) {
        int index = -1;
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).trim().equals(item.trim())) {
                index = i;
                break;
            }
        }
        return index;
    }
}
