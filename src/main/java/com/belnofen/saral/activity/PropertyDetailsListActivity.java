/*
 * Shows a customer's properties as a list, filled from a customer-info service that is queried
 * with the mobile number given in the launching intent. onCreate reads the intent extras into
 * fields, binds the header views and calls Init. onResume calls Init again, so the request and the
 * click wiring repeat on every return to the screen. A successful reply overwrites the static
 * customer fields and shared Constants values, and rebuilds the static mData list, which is handed
 * to PropertyDetailsAdapter with the ButtonID extra. The help and refer icons open other screens
 * and log analytics events.
 */
package com.belnofen.saral.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.PropertyDetailsAdapter;
import com.belnofen.saral.databaseHelper.SqliteDatabasehelper;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.PropertyModel;
import com.belnofen.saral.multiLanguageHelper.LocaleHelper;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.belnofen.saral.retrofit.ApiClient;
import com.belnofen.saral.retrofit.ServiceRequest;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PropertyDetailsListActivity extends AppCompatActivity {
    Button btnSubmit;
    ImageView iv_back;
    String directionStr = "";
    String propertyid = "";
    TextView iv_refer, help;
    TextView titstr, tv_list_customer_name_name;
    Spinner dirction;
    private SqliteDatabasehelper mDatabaseHandler;
    RecyclerView recyclerposts;
    PropertyDetailsAdapter adapter;
    Intent intent;
    String propertyName = "";
    String ServiceID = "";
    PropertyModel propertyModel;
    /**
     * Replaced by a new list on each successful reply; being public static, other classes can read
     * it without this instance.
     */
    static public ArrayList<PropertyModel> mData;
    String ButtonPressed = "";
    TextView id, mob_no;
    /**
     * These three are first set from the intent extras, then overwritten by the server reply; the
     * refer click forwards whatever values they hold at that moment.
     */
    public static String CustomerID = "";
    public static String Mobile_number = "";
    public static String CustomerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details_list);
        intent = getIntent();
        // Requires the launching intent to carry extras: getExtras returns null otherwise, and the
        // getString calls below would throw with no catch around them. A missing key yields null.
        Bundle bundle = intent.getExtras();
        Mobile_number = bundle.getString("MobileNumber");
        propertyid = bundle.getString("PropertyID");
        ServiceID = bundle.getString("ServiceID");
        propertyName = bundle.getString("PropertyName");
        CustomerID = bundle.getString("CustomerID");
        ButtonPressed = bundle.getString("ButtonID");
        CustomerName = bundle.getString("CustomerName");
        titstr = findViewById(R.id.status);
        id = findViewById(R.id.tv_list_customer_name_id);
        mob_no = findViewById(R.id.tv_list_customer_mob);
        iv_refer = findViewById(R.id.iv_refer);

        help = findViewById(R.id.iv_help);
        tv_list_customer_name_name = findViewById(R.id.tv_list_customer_name_name);


        mDatabaseHandler = new SqliteDatabasehelper(this);

        LocaleHelper.setLocale(getBaseContext(), "en");

        // onResume runs right after onCreate, so the first showing of the screen runs Init twice
        // and sends two requests.
        Init();
    }

    public void Init() {
        try {

            // The request starts before recyclerposts is looked up. Retrofit delivers callbacks on
            // the main thread after this method returns, so the field is set by the time
            // onResponse uses it.
            callApiServiceValidation();
            recyclerposts = findViewById(R.id.recycler_tc);
            iv_back = findViewById(R.id.iv_back);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PropertyDetailsListActivity.this, HelpRequiredActivity.class));

                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Service_Feedback-Help_Click");

                }
            });

            iv_refer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PropertyDetailsListActivity.this, ReferFriendActivity.class);
                    intent.putExtra("MobileNumber", Mobile_number);
                    intent.putExtra("CustomerID", CustomerID);
                    intent.putExtra("ServiceID", ServiceID);
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Service_Feedback-Refer_A_Friend_Click");
                    startActivity(intent);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void callApiServiceValidation() {
        // Offline, nothing is sent and no message is shown, so the list keeps its previous
        // contents.
        if (Utils.isConnectedToInternet(this)) {
            try {
                new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("MobileNumber", Mobile_number);
                jsonObject.put("ActionName", "GetCustomerInfo");

                // The dialog opened here is closed at the start of both onResponse and onFailure.
                Constants.showProgressDialogWhileSending(PropertyDetailsListActivity.this);
                ServiceRequest service = ApiClient.getClientWitHeaderForValidateSubmit(this, Constants.SFBaseUrl).create(ServiceRequest.class);

                JsonObject object1;
                // Re-parsed into a Gson JsonObject so the device info from Constants.getDeviceInfo
                // can be attached under "source" before the body is passed to the Retrofit call.
                object1 = (JsonObject) new JsonParser().parse(jsonObject.toString());
                object1.add("source", Constants.getDeviceInfo());
                System.out.println(getClass().getName() + " API request - jsonObject = " + object1.toString());


                Call<ResponseBody> call = service.getCustomerServiceInfo(object1);

                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseModel) {
                        Constants.hideProgressDialog();
                        try {
                            // body() is null for a non-2xx reply, so this throws and the catch
                            // below shows error_auth_failure.
                            String responseData = responseModel.body().string();

                            // Matches a substring of the raw text. For an unknown customer the
                            // reply is only logged, and the header and list are left as they were.
                            if (responseData.contains("Customer does not exist")) {

                                System.out.println(getClass().getName() + " API response - jsonObject = " + responseData);

                            } else {
                                JSONObject response = new JSONObject(responseData);

                                // A fresh list and a fresh adapter on each reply, so repeated Init
                                // calls never duplicate rows.
                                mData = new ArrayList<>();
                                CustomerName = response.getString("CustomerName");
                                CustomerID = response.getString("CustomerID");
                                Mobile_number = response.getString("MobileNumber");
                                id.setText(CustomerID);
                                // Copied into shared Constants fields so code outside this
                                // activity can read the confirmed ID and number.
                                Constants.GLOBAL_Service_custID = CustomerID;
                                mob_no.setText(Mobile_number);
                                Constants.GLOBAL_USER_CONT = Mobile_number;
                                tv_list_customer_name_name.setText(CustomerName);
                                // getString and getJSONArray throw on a missing key. One property
                                // without any required key aborts the whole list and shows the
                                // error toast; State is the one optional field.
                                JSONArray jsonArr = response.getJSONArray("propData");
                                for (int k = 0; k < jsonArr.length(); k++) {
                                    JSONObject obj = jsonArr.getJSONObject(k);
                                    propertyModel = new PropertyModel();
                                    propertyModel.setPropertyName(obj.getString("PropertyName"));
                                    propertyModel.setPropertyId(obj.getString("PropertyId"));
                                    propertyModel.setAddress(obj.getString("Address"));
                                    propertyModel.setFeedBackDone(obj.getString("FeedBackDone"));
                                    propertyModel.setServiceFeedBackDone(obj.getString("ServiceFeedBackDone"));
                                    propertyModel.setImplementationDone(obj.getString("ImplementationDone"));

                                    if (obj.has("State")) {
                                        propertyModel.setState(obj.getString("State"));
                                    }

                                    propertyModel.setVisitDoneDate(obj.getString("VisitDoneDate"));
                                    propertyModel.setVisitID(obj.getString("VisitID"));
                                    propertyModel.setServiceID(obj.getString("ServiceID"));


                                    mData.add(propertyModel);
                                }
                                new SimpleDateFormat("yyyy-MM-dd_HH:mm").format(new Date());
                                // ButtonPressed is passed through unchanged from the ButtonID
                                // extra.
                                adapter = new PropertyDetailsAdapter(PropertyDetailsListActivity.this, mData, ButtonPressed);
                                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(PropertyDetailsListActivity.this);
                                recyclerposts.setLayoutManager(linearLayoutManager1);
                                recyclerposts.setItemAnimator(new DefaultItemAnimator());
                                recyclerposts.setNestedScrollingEnabled(false);
                                recyclerposts.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            System.out.println("############## Exception 111 - " + e.getMessage());
                            e.printStackTrace();
                            Constants.hideProgressDialog();
                            Toast.makeText(PropertyDetailsListActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Constants.hideProgressDialog();
                        Toast.makeText(PropertyDetailsListActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                System.out.println("############## Exception 222 - " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Init();
    }

}
