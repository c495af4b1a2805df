/*
 * Loads the option lists for an appointment booking form and submits the filled form as a lead to
 * a remote service, reporting results through a listener interface. Loading is a chain of three
 * asynchronous Retrofit calls: states, then problems, then time slots. Each step starts the next
 * only when its JSON reply parses and reports success, and only the last step passes all three
 * accumulated lists to the listener. Submitting first records the user's details in the local data
 * store and in global fields on Constants, then posts a JSON body and maps the server's reply to
 * the listener's success, exists or failure methods. Other failures are shown as toasts, and a
 * shared progress dialog is shown before each request and hidden before a result is reported.
 */
package com.belnofen.saral.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.model.AvailableTimeSlots;
import com.belnofen.saral.model.StatesModel;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.retrofit.ApiClient;
import com.belnofen.saral.retrofit.ServiceRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApicallForBookAppointmentForm extends AppCompatActivity {

    /**
     * Context used for toasts, the progress dialog, the "UserContact" preferences and the
     * DataController lookup.
     */
    private Context context;
    SharedPreferences sp;
    /**
     * Receives every result this class produces; loading failures never reach it and are shown
     * only as toasts.
     */
    ApiCallBookAppointmentCallback apiCallBookAppointmentCallback;
    AlertDialog.Builder builder;
    /**
     * These list objects are reused across loads and are the same instances handed to
     * statesCallback, so a later reload clears and refills the lists the listener already holds.
     */
    private ArrayList<StatesModel> statesModelsList = new ArrayList<>();
    private ArrayList<AvailableTimeSlots> availableTimeSlotsList = new ArrayList<>();
    private ArrayList<String> problemsList = new ArrayList<>();

    DataController dataController;

    /**
     * The DataController is looked up once here and used only by setUserData when a lead is
     * submitted.
     */
    public ApicallForBookAppointmentForm(Context context, ApiCallBookAppointmentCallback apiCallBookAppointmentCallback) {
        this.context = context;
        this.apiCallBookAppointmentCallback = apiCallBookAppointmentCallback;
        dataController = DataController.getsInstance(context);
    }

    /**
     * Listener for both the form-loading chain and the lead submission; only one of leadsuccess,
     * leadExist or leadFail is called per server reply.
     */
    public interface ApiCallBookAppointmentCallback {
        void confirmLeadsCallback();

        void leadsuccess(String message);

        void leadFail(String message);

        void leadExist(String message);

        /**
         * Called once per successful chain, after states and problems have also filled their
         * lists.
         */
        void statesCallback(ArrayList<StatesModel> statesModelsList, ArrayList<AvailableTimeSlots> availableTimeSlotsList, ArrayList<String> problemsList);
    }

    // Loads states, then problems, then time slots, and finally hands all three lists to the callback.
    public void callApiForStates() {
        // The dialog shown here is hidden on success before callApiForProblems shows it again, so
        // it briefly closes and reopens between steps.
        try {
            Constants.showProgressDialogWhileSending(context);
            ServiceRequest service = ApiClient.getcreatelead(ApicallForBookAppointmentForm.this, Constants.FREEPREDICTION_BASEURL).create(ServiceRequest.class);

            Call<ResponseBody> call = service.getStates();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Retrofit gives a null body for non-2xx HTTP replies, so such a reply
                        // throws here and ends in the catch below with the auth-failure toast.
                        String responseString = response.body().string();

                        Log.i("Response", "Model = " + responseString);
                        JSONObject response_obj = new JSONObject(responseString);

                        // A missing or false "success" stops the chain here, so statesCallback is
                        // never called; the time-slot error text is reused for this step.
                        if (!response_obj.has("success") || !response_obj.getBoolean("success")) {
                            Constants.hideProgressDialog();
                            Toast.makeText(context, R.string.error_timeslots, Toast.LENGTH_SHORT).show();
                        } else {
                            Constants.hideProgressDialog();
                            // Cleared only on a successful reply, so a failed reload keeps the
                            // previous states.
                            statesModelsList.clear();
                            // Each entry must be an object with string "label" and "value" keys;
                            // one entry lacking either makes getString throw and aborts the whole
                            // load.
                            JSONArray dataArray = response_obj.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObj = dataArray.getJSONObject(i);
                                StatesModel statesModel = new StatesModel();
                                String value = dataObj.getString("value");
                                statesModel.setLabel(dataObj.getString("label"));
                                statesModel.setValue(value);
                                statesModelsList.add(statesModel);
                            }
                            // The next step is started only from this branch, which is what keeps
                            // the three requests in order.
                            callApiForProblems();
                        }
                    } catch (Exception e) {
                        System.out.println("############## Exception 111 - " + e.getMessage());
                        e.printStackTrace();
                        Constants.hideProgressDialog();
                        Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable arg1) {
                    Constants.hideProgressDialog();
                    Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Catches only failures while building or enqueuing the request; reply handling has
            // its own catch inside the callback.
            System.out.println("############## Exception 222 - " + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Last step of the loading chain, reached from callApiForProblems once problems have loaded.
     */
    public void callApiForTimes() {
        try {
            Constants.showProgressDialogWhileSending(context);
            ServiceRequest service = ApiClient.getcreatelead(ApicallForBookAppointmentForm.this, Constants.FREEPREDICTION_BASEURL).create(ServiceRequest.class);

            Call<ResponseBody> call = service.getTimes();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String responseString = response.body().string();

                        Log.i("Response", "Model = " + responseString);
                        // Unlike the states step, this list is cleared before the success check,
                        // so a failed reply leaves it empty.
                        availableTimeSlotsList.clear();
                        JSONObject response_obj = new JSONObject(responseString);

                        if (!response_obj.has("success") || !response_obj.getBoolean("success")) {
                            Constants.hideProgressDialog();
                            Toast.makeText(context, R.string.error_timeslots, Toast.LENGTH_SHORT).show();
                        } else {
                            Constants.hideProgressDialog();

                            JSONArray dataArray = response_obj.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObj = dataArray.getJSONObject(i);
                                AvailableTimeSlots availableTimeSlots = new AvailableTimeSlots();
                                String value = dataObj.getString("value");
                                // Each slot object needs string "key" and "value" fields, for
                                // example {"key":"k1","value":"v1"} becomes one AvailableTimeSlots
                                // with those two strings.
                                availableTimeSlots.setKey(dataObj.getString("key"));
                                availableTimeSlots.setValue(value);
                                availableTimeSlotsList.add(availableTimeSlots);
                            }
                            // Only point where the listener gets the lists; states and problems
                            // were filled by the earlier steps and are passed as they stand.
                            apiCallBookAppointmentCallback.statesCallback(statesModelsList, availableTimeSlotsList, problemsList);
                        }
                    } catch (Exception e) {
                        System.out.println("############## Exception 111 - " + e.getMessage());
                        e.printStackTrace();
                        Constants.hideProgressDialog();
                        Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable arg1) {
                    Constants.hideProgressDialog();
                    Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            System.out.println("############## Exception 222 - " + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Middle step of the chain, started from the states reply and starting callApiForTimes when it
     * succeeds.
     */
    public void callApiForProblems() {
        try {
            Constants.showProgressDialogWhileSending(context);
            ServiceRequest service = ApiClient.getcreatelead(ApicallForBookAppointmentForm.this, Constants.FREEPREDICTION_BASEURL).create(ServiceRequest.class);

            Call<ResponseBody> call = service.getProblems();
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String responseString = response.body().string();

                        Log.i("Response", "Model = " + responseString);
                        // Cleared before the success check, as in callApiForTimes.
                        problemsList.clear();
                        JSONObject response_obj = new JSONObject(responseString);

                        if (!response_obj.has("success") || !response_obj.getBoolean("success")) {
                            Constants.hideProgressDialog();
                            Toast.makeText(context, R.string.error_timeslots, Toast.LENGTH_SHORT).show();
                        } else {
                            Constants.hideProgressDialog();

                            JSONArray dataArray = response_obj.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Here "data" is a plain array of problem strings rather than
                                // objects, so each element is added directly.
                                String problem = dataArray.getString(i);
                                problemsList.add(problem);
                            }
                            // Chains to the time-slot request, which makes the final callback.
                            callApiForTimes();
                        }
                    } catch (Exception e) {
                        System.out.println("############## Exception 111 - " + e.getMessage());
                        e.printStackTrace();
                        Constants.hideProgressDialog();
                        Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable arg1) {
                    Constants.hideProgressDialog();
                    Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            System.out.println("############## Exception 222 - " + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Name, email, phone and date are trimmed before sending, while state, problem and time are
     * sent unchanged; a null name, email, phone or date throws here and lands in the outer catch.
     */
    public void callApiForCreateLead(String name, String email, String phoneNo, String statesStr, String problemStr, String dateStr, String timeStr) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name.trim());
            jsonObject.put("email_address", email.trim());
            jsonObject.put("phone_number", phoneNo.trim());
            jsonObject.put("state", statesStr);
            jsonObject.put("problem", problemStr);
            jsonObject.put("date", dateStr.trim());
            jsonObject.put("time", timeStr);
            // Runs before the request, so the local record and global fields are updated even when
            // the server later rejects the lead or the connection fails.
            setUserData(name, email, phoneNo, statesStr, problemStr);

            Constants.showProgressDialogWhileSending(context);
            ServiceRequest service = ApiClient.getcreatelead(ApicallForBookAppointmentForm.this, Constants.FREEPREDICTION_BASEURL).create(ServiceRequest.class);
            // The body is built with org.json and then reparsed into a Gson JsonObject, which is
            // the type passed to createlead.
            JsonObject gsonObject = (JsonObject) new JsonParser().parse(jsonObject.toString());
            // Holds the submitted phone number under "mobileNo", written after a confirmed booking
            // and after LEAD_EXISTS or ACCOUNT_EXISTS replies, but not after validation or other
            // failures.
            final SharedPreferences sp = context.getSharedPreferences("UserContact", MODE_PRIVATE);
            System.out.println(getClass().getName() + " API request - jsonObject = " + gsonObject.toString());
            Call<ResponseBody> call = service.createlead(gsonObject);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    SharedPreferences.Editor editor;
                    try {
                        String responseString = response.body().string();

                        Log.i("Response", "Model = " + responseString);
                        JSONObject response_obj = new JSONObject(responseString);

                        // Failure replies must carry a "data" object with a "code" string; if
                        // either is missing, getJSONObject or getString throws and the catch shows
                        // a toast without calling the listener.
                        if (!response_obj.has("success") || !response_obj.getBoolean("success")) {
                            JSONObject errorMsgObj = response_obj.getJSONObject("data");
                            String errMsg = errorMsgObj.getString("code");

                            String newErrorMsg = "";
                            // LEAD_EXISTS is reported through leadsuccess with a pending-review
                            // message, but confirmLeadsCallback is not called for it.
                            if (errMsg.equalsIgnoreCase("LEAD_EXISTS")) {
                                editor = sp.edit();
                                editor.putString("mobileNo", phoneNo.trim());
                                editor.apply();
                                apiCallBookAppointmentCallback.leadsuccess("Thanks for Your Interest.\nYou will receive confirmation message\nonce our team reviews your appointment timings.");
                                Constants.hideProgressDialog();
                                return;
                            } else if (errMsg.equalsIgnoreCase("ACCOUNT_EXISTS")) {
                                editor = sp.edit();
                                editor.putString("mobileNo", phoneNo.trim());
                                editor.apply();
                                apiCallBookAppointmentCallback.leadExist("You have already booked a Slot with us.\nContact us at 555-010-0100");
                                Constants.hideProgressDialog();
                                return;
                            } else if (errMsg.equalsIgnoreCase("VALIDATION_FAILED")) {
                                JSONObject errorObj = errorMsgObj.getJSONObject("errors");
                                if (errorObj.has("phone_number")) {
                                    newErrorMsg = newErrorMsg + errorObj.optString("phone_number");
                                }
                                if (errorObj.has("email_address")) {
                                    newErrorMsg = newErrorMsg + errorObj.optString("email_address");
                                }
                                if (errorObj.has("state")) {
                                    newErrorMsg = newErrorMsg + errorObj.optString("state");
                                }
                                if (errorObj.has("name")) {
                                    newErrorMsg = newErrorMsg + errorObj.optString("name");
                                }
                                if (errorObj.has("problem")) {
                                    newErrorMsg = newErrorMsg + errorObj.optString("problem");
                                }
                                if (errorObj.has("p_date")) {
                                    newErrorMsg = newErrorMsg + errorObj.optString("p_date");
                                }
                                if (errorObj.has("p_time")) {
                                    newErrorMsg = newErrorMsg + errorObj.optString("p_time");
                                }
                                apiCallBookAppointmentCallback.leadFail(newErrorMsg);
                                Constants.hideProgressDialog();
                                return;
                            }
                            // Any other code, including a missing one read as an empty string,
                            // falls through to this generic message.
                            apiCallBookAppointmentCallback.leadFail("Processing error, Please try again.");
                            Constants.hideProgressDialog();
                            return;
                        } else {

                            // On success leadsuccess is called before confirmLeadsCallback, so the
                            // listener can show the message before any follow-up step.
                            Constants.hideProgressDialog();
                            editor = sp.edit();
                            editor.putString("mobileNo", phoneNo.trim());
                            editor.apply();
                            apiCallBookAppointmentCallback.leadsuccess("Appointment Confirmed \nSuccessfully ");
                            apiCallBookAppointmentCallback.confirmLeadsCallback();
                        }
                    } catch (Exception e) {
                        // A malformed reply reaches no listener method; the user sees only the
                        // auth-failure toast.
                        System.out.println("############## Exception 111 - " + e.getMessage());
                        e.printStackTrace();
                        Constants.hideProgressDialog();
                        Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable arg1) {
                    Constants.hideProgressDialog();
                    Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            System.out.println("############## Exception 222 - " + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Hides any progress dialog still showing when this activity pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        Constants.hideProgressDialog();
    }

    /**
     * Updates the global user fields from the form, and when no local user exists also creates the
     * local user record first.
     */
    private void setUserData(String name, String email, String phoneNo, String state, String problem) {
        try {
            // When a user already exists, only the global fields change and the stored record is
            // left as it was.
            boolean isExist = dataController.isUserExist();
            if (isExist) {
                Constants.GLOBAL_USER_NAME = name;
                // The same phone number fills the user id and both contact fields.
                Constants.GLOBAL_USER_ID = phoneNo;
                Constants.GLOBAL_USER_CONT_NO = phoneNo;
                Constants.GLOBAL_USER_CONT = phoneNo;
                Constants.GLOBAL_USER_EMAIL = email;
                Constants.GLOBAL_STATE = state;
            } else if (!isExist) {
                // The bean gets trimmed values, and the state value is stored both as state and as
                // state name.
                Userdata_Bean bean = new Userdata_Bean();
                bean.setUserFName(name.trim());
                bean.setContact1(phoneNo.trim());
                bean.setMail(email.trim());
                bean.setState(state);
                bean.setState_name(state);

                // The new record is handed to DataController before the global fields are set, so
                // a throw here skips the global updates below.
                dataController.doprocessData(bean);

                // Global fields take the untrimmed form values, unlike the bean built above.
                Constants.GLOBAL_USER_NAME = name;
                Constants.GLOBAL_USER_ID = phoneNo;
                Constants.GLOBAL_USER_CONT_NO = phoneNo;
                Constants.GLOBAL_USER_CONT = phoneNo;
                Constants.GLOBAL_USER_EMAIL = email;
                Constants.GLOBAL_STATE = state;
            }
        } catch (Exception e) {
            // Errors are only printed, so callApiForCreateLead goes on to send the request whether
            // or not the local update worked.
            e.printStackTrace();
        }

    }
}
