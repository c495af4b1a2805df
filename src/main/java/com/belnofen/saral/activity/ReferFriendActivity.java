/*
 * Collects a friend's name, mobile number and state, and submits them as a referral lead. The
 * state spinner is filled from a Firebase Realtime Database "locations" node under
 * saralapp/<language>, keeping entries whose type id is "300002", sorted by name with a blank
 * first choice. On submit, the text fields are copied, checkdata validates them together with the
 * selected state, and SendData builds the lead JSON with the referrer's number. callSendLeadsData
 * then posts it and turns the reply message into a toast. The referrer number comes from the
 * MobileNumber extra, or from Constants.GLOBAL_USER_CONT when that extra is absent. onDestroy
 * detaches the Firebase listener.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.UserProfileAdapter;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.modelLocation.LocationModel;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.belnofen.saral.retrofit.ApiClient;
import com.belnofen.saral.retrofit.ServiceRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferFriendActivity extends AppCompatActivity {
    Button btn_submit;
    Spinner state;
    Intent intent;
    ImageView iv_back;
    UserProfileAdapter stateAdapter = null;
    EditText name_et, mobile_et;
    /**
     * Mobile_number is the referrer sent as RefererDetail; mobilNumber and namestr hold the
     * friend's entries copied on each submit click.
     */
    String Mobile_number = "", mobilNumber = "", namestr = "";
    String ServiceID = "";
    String stateStr = "";
    /**
     * Maps a location id to its state name; the spinner shows its values in iteration order.
     */
    HashMap<Integer, String> statemap = new HashMap<>();
    ArrayList<LocationModel> stateL = new ArrayList<>();
    ArrayList<String> stateData = new ArrayList<>();
    DatabaseReference db;
    private DatabaseReference firebaseDataLocation;
    private ValueEventListener locationListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_fiend);
        try {
            intent = getIntent();
            Bundle bundle = intent.getExtras();
            // With the extra present, ServiceID is also read. Otherwise the number comes from
            // Constants and ServiceID stays "".
            if(intent.hasExtra("MobileNumber")) {
                Mobile_number = bundle.getString("MobileNumber");
                ServiceID = bundle.getString("ServiceID");
            }else{
                Mobile_number = Constants.GLOBAL_USER_CONT;
            }
            btn_submit = findViewById(R.id.submit);
            name_et = findViewById(R.id.tv_list_customer_name);
            mobile_et = findViewById(R.id.tv_list_customer_mob_ed);
            state = findViewById(R.id.imp_spinner);
            iv_back = findViewById(R.id.iv_back);
            // An empty language value falls back to the "en" branch of the tree.
            if (Constants.langValue.equals("")) {
                db = Constants.getDatabase(this).getReference().child("saralapp").child("en");
            } else {
                db = Constants.getDatabase(this).getReference().child("saralapp").child(Constants.langValue);
            }

            firebaseDataLocation = db.child("locations");

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mobilNumber = mobile_et.getText().toString();
                    namestr = name_et.getText().toString();
                    if (checkdata()) {
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Refer_A_Friend-Submit_Click");
                        SendData();
                    }
                }
            });
            // addValueEventListener calls onDataChange once with the current data and again on
            // every later change, until onDestroy removes it. The reference is kept for that
            // removal.
            firebaseDataLocation.addValueEventListener(locationListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    for (DataSnapshot datas : dataSnapshot.getChildren()) {
                        LocationModel locationModel = datas.getValue(LocationModel.class);
                        if (locationModel.getType_id().equals("300002")) {
                            stateL.add(locationModel);
                        }
                    }

                    for (LocationModel data : stateL) {
                        statemap.put(Integer.valueOf(data.getId()), data.getName());

                    }

                    // state names sorted alphabetically, with an empty first entry
                    HashMap<Integer, String> sortedMap = Utils.sortByValues(statemap);
                    statemap.clear();
                    statemap = sortedMap;
                    // Spinner position i shows stateData[i], so the order here is the order the
                    // user sees.
                    stateData = new ArrayList<>(statemap.values());
                    // The blank at position 0 is selected first. The spinner reports it through
                    // onItemSelected, leaving stateStr "" until a real state is chosen, which
                    // checkdata rejects.
                    stateData.add(0, "");

                    ArrayAdapter<String> observationAdapter = new ArrayAdapter<String>(ReferFriendActivity.this, R.layout.spinner_text, stateData);
                    observationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    state.setAdapter(observationAdapter);

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The state name, not its id, is stored and later sent as "State".
                    stateStr = adapterView.getItemAtPosition(i).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. A name is
     * rejected only when exactly empty. A number shorter than 10 characters is rejected: "98765"
     * fails, while "9876543210" and anything longer pass, with no check on digits.
     */
    public boolean checkdata() {
        if (namestr.equals("")) {
            Toast.makeText(getBaseContext(), "Please enter name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mobilNumber.equals("") || mobilNumber.length() < 10) {
            Toast.makeText(getBaseContext(), "Please enter mobile number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (stateStr.equals("")) {
            Toast.makeText(getBaseContext(), "Please select state", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    public void SendData() {
        try {

            // Reads the EditTexts again; this runs in the same click as the copies, so the values
            // match. The full name goes into LastName, District and Email are sent empty, and the
            // campaign and source values are fixed.
            JSONObject surveyJson = new JSONObject();
            surveyJson.put("MobileNo", mobile_et.getText().toString());
            surveyJson.put("LastName", name_et.getText().toString());
            surveyJson.put("State", stateStr);
            surveyJson.put("District", "");
            surveyJson.put("Email", "");
            surveyJson.put("Leadsource", "Mobileapp");
            surveyJson.put("Campaign", Constants.campaignId);
            surveyJson.put("SubCampaign", "SaralApp ReferAFriend");
            surveyJson.put("RefererDetail", Mobile_number);

            JSONArray qaListArray = new JSONArray();
            JSONObject qaListJSON = new JSONObject();


            Log.i("Debug: SurveyJson", surveyJson.toString());

            callSendLeadsData(surveyJson);


        } catch (Exception e) {
            e.printStackTrace();
            Constants.hideProgressDialog();
        }

    }

    private void callSendLeadsData(JSONObject surveyJson) {
        // Offline, the lead is not sent and no message is shown; the screen stays open with its
        // entries.
        if (Utils.isConnectedToInternet(this)) {
            try {
                Constants.showProgressDialogWhileSending(this);
                ServiceRequest service = ApiClient.getClientWitHeaderForVaastuVisits(this, Constants.saralVaastuLeadsBaseUrl).create(ServiceRequest.class);
                JsonParser jsonParser = new JsonParser();
                // The org.json text is trimmed and re-parsed into the Gson JsonObject the service
                // call takes.
                Call<ResponseBody> call = service.sendCreateLeadsByReferencePostData((JsonObject) jsonParser.parse(surveyJson.toString().trim()));
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBodyResponse) {
                        Constants.hideProgressDialog();
                        try {
                            // A null body, as for non-2xx replies, gets the generic issue toast.
                            if (responseBodyResponse.body() != null) {
                                String responseModel = responseBodyResponse.body().string();
                                System.out.println(getClass().getName() + " API response - responseModel = " + responseModel);
                                JSONObject object = new JSONObject(responseModel);
                                // A reply missing Message or Success throws here, and the catch
                                // below logs it without showing a toast.
                                String message = object.getString("Message");
                                String success = object.getString("Success");

                                // "New Lead Created" is matched as a case-sensitive substring,
                                // while the two existing-record messages must equal the whole
                                // message, ignoring case. Only a new lead sends the lead analytics
                                // event and closes the screen. The other outcomes keep the form
                                // open.
                                if (message.contains("New Lead Created")){
                                    Toast.makeText(getBaseContext(), "Details submitted successfully", Toast.LENGTH_SHORT).show();
                                    ClevertapAnalytics.sendLeadInfoCleverTap(Constants.GLOBAL_USER_CONT, mobilNumber, stateStr, namestr, "Refer a friend");
                                    finish();
                                }else if(message.equalsIgnoreCase("Existing Account Found and Updated")){
                                    Toast.makeText(getBaseContext(), "The referral number provided is already our existing customer", Toast.LENGTH_SHORT).show();

                                }else if(message.equalsIgnoreCase("Existing Lead found")){
                                    Toast.makeText(getBaseContext(), "The referral number provided is already our existing customer", Toast.LENGTH_SHORT).show();

                                }else{
                                    Toast.makeText(getBaseContext(), " We have encountered an issue", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(getBaseContext(), " We have encountered an issue", Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            Constants.hideProgressDialog();
                            System.out.println(getClass().getName() + " - " + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        System.out.println(getClass().getName() + " - onFailure ");
                        System.out.println(getClass().getName() + " - " + t.getMessage());
                        Constants.hideProgressDialog();
                        Toast.makeText(getBaseContext(), "Server Error! Try again later", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
                System.out.println(getClass().getName() + " - " + e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching stops onDataChange from updating the spinner of a destroyed activity. Both
        // fields are null-checked because onCreate may have thrown before setting them.
        if (firebaseDataLocation != null && locationListener != null) {
            firebaseDataLocation.removeEventListener(locationListener);
        }
        super.onDestroy();
    }

}
