/*
 * Fetches and lists the service logs of one property. onCreate reads the PropertyID extra, resets
 * the two static lists and calls getSFUser, which sends that id, the action name GetServiceInfo
 * and device info under "source" as JSON through Retrofit. The response is parsed by hand with
 * org.json into ServiceLogModel objects, each carrying its own ServiceStatusModel details, and the
 * adapter is built and attached only after every entry parses. A progress dialog is shown before
 * the call and hidden in both callbacks; an empty log list, a parse error or a network failure
 * each ends in a toast instead of a list.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.ServicesLogsAdapter;
import com.belnofen.saral.model.ServiceLogModel;
import com.belnofen.saral.model.ServiceStatusModel;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.retrofit.ApiClient;
import com.belnofen.saral.retrofit.ServiceRequest;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceLogsActivity extends AppCompatActivity {
    RecyclerView recyclerview;
    private ServicesLogsAdapter mAdapter;

    /**
     * Static and public, so they outlive this activity instance and are reachable from other
     * classes; onCreate replaces both with new empty lists each time, dropping earlier results.
     */
    public static ArrayList<ServiceLogModel> ServiceLogArr;
    public static ArrayList<ServiceStatusModel> ServiceLogDetails;

    /**
     * Reused while parsing; after a load it refers to the last parsed log entry.
     */
    ServiceLogModel serviceLogModel;
    /**
     * Starts as the intent's PropertyID and is overwritten by the PropertyID in the response.
     */
    String propertyId = "";
    Intent intent;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_logs);
        recyclerview=(RecyclerView)findViewById(R.id.recyclerview);
        iv_back=(ImageView)findViewById(R.id.iv_back);

        intent=getIntent();
        propertyId=intent.getExtras().getString("PropertyID");

        ServiceLogArr = new ArrayList<>();
        ServiceLogDetails = new ArrayList<>();
        // Must follow the list resets above, because the callback appends to ServiceLogArr.
        getSFUser();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getSFUser() {
        try {
            new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PropertyID", propertyId);
            jsonObject.put("ActionName", "GetServiceInfo");

            // The dialog is hidden again in onResponse and onFailure.
            Constants.showProgressDialogWhileSending(ServiceLogsActivity.this);
            ServiceRequest serverRequest = ApiClient.getClientWitHeaderForValidateSubmit(this, Constants.SFBaseUrl).create(ServiceRequest.class);
            // The Retrofit call takes a Gson JsonObject, so the org.json object is re-parsed from
            // its string form before "source" is added as a nested element.
            JsonObject gsonObject = (JsonObject) new JsonParser().parse(jsonObject.toString());

            gsonObject.add("source", Constants.getDeviceInfo());
            System.out.println(getClass().getName() + " API request - jsonObject = " + gsonObject.toString());
            Call<ResponseBody> call_getCustomerServiceInfo = serverRequest.getCustomerServiceInfo(gsonObject);
            // enqueue sends the request in the background and returns at once; Retrofit delivers
            // the callbacks on the Android main thread, so they can touch views.
            call_getCustomerServiceInfo.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Constants.hideProgressDialog();
                    try {
                        // A non-2xx response has a null body. The exception this causes is caught
                        // below, where a message is shown instead of the list.
                        String inputStr = response.body().string();
                        JSONObject jsonObjectGlobal = new JSONObject (inputStr);

                        // Expected shape: PropertyID plus serviceData.serviceLog, an array of
                        // entries with Name, startDate, endDate and logDetails; getJSONObject,
                        // getJSONArray and getString throw when a key is missing, which ends in
                        // the catch below.
                        JSONObject jsonObjectSerData = jsonObjectGlobal.getJSONObject("serviceData");
                        propertyId = jsonObjectGlobal.getString("PropertyID");
                        JSONArray jsonArraySerData = jsonObjectSerData.getJSONArray("serviceLog");


                        if(jsonArraySerData.length()>0) {
                        for (int i = 0; i<jsonArraySerData.length();i++){
                            serviceLogModel = new ServiceLogModel();
                            JSONObject object=jsonArraySerData.getJSONObject(i);

                            serviceLogModel.setEndDate(object.getString("endDate"));
                            serviceLogModel.setStartDate(object.getString("startDate"));

                            String Name=object.getString("Name");
                            // Every "Log" in the name becomes "Month", e.g. "Log 3" is shown as
                            // "Month 3".
                            serviceLogModel.setName(Name.replace("Log","Month"));

                            // A fresh list per log entry keeps each model's details separate; the
                            // static field ends up pointing at the last entry's list.
                            ServiceLogDetails = new ArrayList<>();

                            JSONArray logDetailsobject=object.getJSONArray("logDetails");
                            for (int k = 0; k<logDetailsobject.length();k++){
                                ServiceStatusModel serviceStatusModel=new ServiceStatusModel();

                                JSONObject jsonObject=logDetailsobject.getJSONObject(k);
                                serviceStatusModel.setSecondaryIssue(jsonObject.getString("SecondaryIssue"));
                                serviceStatusModel.setPrimaryIssue(jsonObject.getString("PrimaryIssue"));
                                serviceStatusModel.setPredictedIssuseId(jsonObject.getString("PredictedIssuseId"));
                                serviceStatusModel.setFamilyMemberName(jsonObject.getString("FamilyMemberName"));
                                serviceStatusModel.setFamilyMemberID(jsonObject.getString("FamilyMemberID"));
                                // Resolution, last update date and comment are read from the
                                // Customer-prefixed keys.
                                serviceStatusModel.setResolution(jsonObject.getString("CustomerResolution"));
                                serviceStatusModel.setLastUpdateDate(jsonObject.getString("CustomerLastUpdateDate"));
                                serviceStatusModel.setComments(jsonObject.getString("CustomerComment"));
                                serviceStatusModel.setAttachment(jsonObject.getString("Attachment"));

                                ServiceLogDetails.add(serviceStatusModel);
                            }

                            serviceLogModel.setLogDetails(ServiceLogDetails);

                            ServiceLogArr.add(serviceLogModel);
                        }

                        // Reached only after every entry parses; if one fails midway no adapter is
                        // set, though the entries already added stay in ServiceLogArr.
                        mAdapter = new ServicesLogsAdapter(ServiceLogsActivity.this,ServiceLogArr);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ServiceLogsActivity.this);
                        recyclerview.setLayoutManager(mLayoutManager);
                        recyclerview.setItemAnimator(new DefaultItemAnimator());
                        recyclerview.setNestedScrollingEnabled(false);
                        recyclerview.setAdapter(mAdapter);
                        }else {
                            // Reached when serviceLog is an empty array; the RecyclerView is left
                            // without an adapter.
                            Toast.makeText(ServiceLogsActivity.this, "No service logs available", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Covers a missing body, malformed JSON and any missing key alike with one
                        // message.
                        Toast.makeText(ServiceLogsActivity.this, "Unable to load service logs", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Constants.hideProgressDialog();
                    // Retrofit calls onFailure for network or conversion errors; HTTP error codes
                    // go to onResponse instead.
                    Toast.makeText(ServiceLogsActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Errors while building the request are only printed; no callback runs and no toast is
            // shown.
            System.out.println("############## Exception 222 - " + e.getMessage());
            e.printStackTrace();
        }

    }
}
