/*
 * Runs the free-prediction form's network calls: sending an OTP, creating a lead, fetching booking
 * time slots for a state, and confirming a chosen slot with the OTP. Each method builds an
 * org.json body, turns it into a Gson JsonObject for the Retrofit ServiceRequest, shows the shared
 * progress dialog, and enqueues the call; each response or network failure hides that dialog
 * again. Results go back through ApiCallFreePredCallback. A created or already existing lead leads
 * straight into the slot fetch, whose parsed lists go to slotscallback, and a confirmed booking
 * calls confirmSlotscallback. Lead creation also writes the user's details into the global
 * Constants fields and, when no user is stored yet, into the DataController database.
 */
package com.belnofen.saral.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.fragments.SaralVaastuHomeFrangment;
import com.belnofen.saral.model.BookingTimeSlots;
import com.belnofen.saral.model.BookingTimeSlotsDuplicate;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.myutils.AndroidUtility;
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

/**
 * Created through its constructor with the caller's context and callback. The instance itself is
 * passed to the ApiClient factories, while toasts, the progress dialog and the database lookup use
 * the stored context.
 */
public class ApicallForFreepredictionForm extends AppCompatActivity {

    /**
     * Used for the progress dialog, every toast, the failure dialog and the DataController lookup.
     */
    private Context context;
    /**
     * Reassigned on every loop pass in the slot fetch, so each list entry is its own object; the
     * field only ever holds the last one built.
     */
    private BookingTimeSlots bookingTimeSlotsModel;
    /**
     * Both lists are cleared at the start of each successful slot fetch, so the callback gets only
     * the slots of that fetch.
     */
    private ArrayList<BookingTimeSlots> bookingTimeSlotsList = new ArrayList<>();

    /**
     * Same per-element reuse as bookingTimeSlotsModel, for the parallel list of
     * BookingTimeSlotsDuplicate entries.
     */
    private BookingTimeSlotsDuplicate bookingTimeSlotsModelDuplicate;
    private ArrayList<BookingTimeSlotsDuplicate> bookingTimeSlotsListDuplicate = new ArrayList<>();

    /**
     * leadFail gets the server's message when lead creation is refused for any code but
     * LEAD_EXISTS. slotscallback gets two lists of equal length, where entry i of each is built
     * from the same response element. confirmSlotscallback fires only when the booking response
     * reports success.
     */
    public interface ApiCallFreePredCallback {
        void leadFail(String errorMessage);

        void slotscallback(ArrayList<BookingTimeSlots> bookingTimeSlots, ArrayList<BookingTimeSlotsDuplicate> bookingTimeSlotsDuplicate);

        void confirmSlotscallback();
    }

    ApiCallFreePredCallback apiCallFreePredCallback;
    AlertDialog.Builder builder;
    DataController dataController;

    public ApicallForFreepredictionForm(Context context, ApiCallFreePredCallback apiCallFreePredCallback) {
        this.context = context;
        this.apiCallFreePredCallback = apiCallFreePredCallback;
        // Fetched once here and used later by setUserData to check for and store the user.
        dataController = DataController.getsInstance(context);
    }

    /*In this Api Call Only For Otp Call*/

    public void callApiForOtp(String phoneNumber) {
        try {
            // The request body is {"contact": phoneNumber}; the number is sent untrimmed, unlike
            // in the other calls.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("contact", phoneNumber);

            // Shown before the call is built; every path of the callback below hides it.
            Constants.showProgressDialogWhileSending(context);

            ServiceRequest apiService = ApiClient.getOtpServices(ApicallForFreepredictionForm.this, Constants.FREEPREDICTION_BASEURL).create(ServiceRequest.class);
            // Serialising the org.json object and reparsing it with Gson yields the JsonObject
            // type that the ServiceRequest methods take.
            JsonObject gsonObject = (JsonObject) new JsonParser().parse(jsonObject.toString());
            System.out.println(ApicallForFreepredictionForm.class.getName() + " API request - jsonObject = " + gsonObject.toString());
            Call<ResponseBody> call = apiService.otpresendservice(gsonObject);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Constants.hideProgressDialog();
                    try {
                        // Retrofit gives a null body for a non-2xx status, so an HTTP error throws
                        // here and ends in the auth-failure toast rather than the connection-error
                        // toast.
                        String jsonStringJSS = response.body().string();
                        Log.i("Response", "Model = " + jsonStringJSS);
                        JSONObject responseJSONObj = new JSONObject(jsonStringJSS);
                        // Only a missing or false success flag produces a visible result, the OTP
                        // error toast.
                        if (responseJSONObj.has("success") && responseJSONObj.getBoolean("success") == true) {
                        } else {
                            Constants.hideProgressDialog();
                            Toast.makeText(context, R.string.error_OTP, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        System.out.println("############## Exception 111 - " + ex.getMessage());
                        ex.printStackTrace();
                        Constants.hideProgressDialog();
                        Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure hides the dialog and shows the connection error.
                    Constants.hideProgressDialog();
                    Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Failures while building or enqueuing the request are only printed; no toast or
            // callback follows.
            e.printStackTrace();
        }
    }

    /*Creates the lead; if it succeeds or the lead already exists, the time slots are fetched, otherwise the failure message goes to the callback*/

    public void callApiForCreateLead(String name, String email, String phoneNumber, String state, String selectedName) {

        try {
            JSONObject jsonObject = new JSONObject();
            // A null name, phone number or email throws here, before the dialog is shown, and the
            // outer catch only prints it.
            jsonObject.put("name", name.trim());
            jsonObject.put("phone_number", phoneNumber.trim());
            jsonObject.put("email_address", email.trim());
            jsonObject.put("state", state);
            jsonObject.put("problem", selectedName);
            Constants.showProgressDialogWhileSending(context);
            // Uses a different client factory from the OTP call, with the same base URL.
            ServiceRequest apiService = ApiClient.getcreatelead(ApicallForFreepredictionForm.this, Constants.FREEPREDICTION_BASEURL).create(ServiceRequest.class);
            JsonObject gsonObject = (JsonObject) new JsonParser().parse(jsonObject.toString());
            System.out.println(ApicallForFreepredictionForm.class.getName() + " API request - jsonObject = " + gsonObject.toString());
            Call<ResponseBody> call = apiService.createlead(gsonObject);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Constants.hideProgressDialog();
                    try {
                        String jsonStringJSS = response.body().string();
                        Log.i("Response", "Model = " + jsonStringJSS);
                        // Runs before the body is parsed, so the user's details are stored for any
                        // 2xx response, including a refused lead. The untrimmed arguments are
                        // passed, and only the database copy is trimmed.
                        setUserData(name, email, phoneNumber, state, selectedName);
                        JSONObject responseJSONObj = new JSONObject(jsonStringJSS);
                        if (responseJSONObj.has("success") && responseJSONObj.getBoolean("success") == true) {
                            // Uses the same state that went into the lead, so the slots fetched
                            // match it. That call shows its own dialog after this one was hidden
                            // above.
                            callApiForLeadsTimeSlot(state);
                        } else {
                            // A failure body must carry data.code and data.message as strings; if
                            // either is missing, a JSONException sends this to the auth-failure
                            // toast.
                            JSONObject jsonObjectData = responseJSONObj.getJSONObject("data");
                            String code = jsonObjectData.getString("code");
                            String messgae = jsonObjectData.getString("message");

                            // The comparison ignores case, so
                            // {"success":false,"data":{"code":"lead_exists"}} still goes on to the
                            // slot fetch just like a success.
                            if (code.equalsIgnoreCase("LEAD_EXISTS")) {
                                callApiForLeadsTimeSlot(state);
                            } else {

                                // No toast here; showing the server's message is left to the
                                // callback.
                                apiCallFreePredCallback.leadFail(messgae);
                            }
                        }

                    } catch (Exception ex) {
                        System.out.println("############## Exception 111 - " + ex.getMessage());
                        ex.printStackTrace();
                        Constants.hideProgressDialog();
                        Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Constants.hideProgressDialog();
                    Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            System.out.println("############## Exception 222 - " + e.getMessage());
            e.printStackTrace();
        }
    }

    /*Fetches the time slots for the state and, on success, hands them to the callback*/

    public void callApiForLeadsTimeSlot(String state) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("state", state);

            Constants.showProgressDialogWhileSending(context);

            // This header-carrying client is also used for booking confirmation, but not for the
            // OTP or lead calls.
            ServiceRequest apiService = ApiClient.getClientWitHeaderForValidateSubmit(ApicallForFreepredictionForm.this, Constants.FREEPREDICTION_BASEURL).create(ServiceRequest.class);
            JsonObject gsonObject = (JsonObject) new JsonParser().parse(jsonObject.toString());
            System.out.println(ApicallForFreepredictionForm.class.getName() + " API request - jsonObject = " + gsonObject.toString());
            Call<ResponseBody> call = apiService.getTimeSlots(gsonObject);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Constants.hideProgressDialog();
                    try {
                        SaralVaastuHomeFrangment fragment = new SaralVaastuHomeFrangment();
                        String jsonString = response.body().string();
                        Log.i("Response", "Model = " + jsonString);
                        JSONObject responseJSONObj = new JSONObject(jsonString);
                        if (responseJSONObj.has("success") && responseJSONObj.getBoolean("success") == true) {
                            // data must be a JSON array. Each element needs string values for
                            // time, date, Slot, BookingSlotId and BookingId, or getString throws
                            // and the fetch ends in the auth-failure toast without calling back.
                            JSONArray jsonArray = responseJSONObj.getJSONArray("data");
                            // Both lists are cleared and refilled, and the same two list objects
                            // are passed on every fetch, so a receiver that kept the previous
                            // lists sees them change. If a key is missing partway through, the
                            // lists are left partly filled.
                            bookingTimeSlotsList.clear();
                            bookingTimeSlotsListDuplicate.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // For example, an element with time "10:00" and Slot "A" gives one
                                // BookingTimeSlots here and one BookingTimeSlotsDuplicate below,
                                // both carrying those same five values.
                                bookingTimeSlotsModel = new BookingTimeSlots();
                                bookingTimeSlotsModel.setTime(jsonObject1.getString("time"));
                                bookingTimeSlotsModel.setDate(jsonObject1.getString("date"));
                                bookingTimeSlotsModel.setSlot(jsonObject1.getString("Slot"));
                                bookingTimeSlotsModel.setBookingSlotId(jsonObject1.getString("BookingSlotId"));
                                bookingTimeSlotsModel.setBookingId(jsonObject1.getString("BookingId"));
                                bookingTimeSlotsList.add(bookingTimeSlotsModel);

                                //for duplication

                                bookingTimeSlotsModelDuplicate = new BookingTimeSlotsDuplicate();
                                bookingTimeSlotsModelDuplicate.setTime1(jsonObject1.getString("time"));
                                bookingTimeSlotsModelDuplicate.setDate1(jsonObject1.getString("date"));
                                bookingTimeSlotsModelDuplicate.setSlot1(jsonObject1.getString("Slot"));
                                bookingTimeSlotsModelDuplicate.setBookingSlotId1(jsonObject1.getString("BookingSlotId"));
                                bookingTimeSlotsModelDuplicate.setBookingId1(jsonObject1.getString("BookingId"));
                                bookingTimeSlotsListDuplicate.add(bookingTimeSlotsModelDuplicate);

                            }
                            // This is only reached when success is true; a false or missing flag
                            // shows the time-slot error instead. An empty data array still
                            // calls back, with empty lists.
                            apiCallFreePredCallback.slotscallback(bookingTimeSlotsList, bookingTimeSlotsListDuplicate);
                        } else {
                            // No callback on this path, so the caller keeps whatever slot lists it
                            // had before.
                            Toast.makeText(context, R.string.error_timeslots, Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception ex) {
                        System.out.println("############## Exception 111 - " + ex.getMessage());
                        ex.printStackTrace();
                        Constants.hideProgressDialog();
                        Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Constants.hideProgressDialog();
                    Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            System.out.println("############## Exception 222 - " + e.getMessage());
            e.printStackTrace();
        }
    }

    /*Confirms the selected time slot with the OTP; on success the callback is told, an OTP failure shows a dialog, any other failure a toast*/

    public void callApiForBookAppointment(String name, String email, String phoneNumber, String state, BookingTimeSlots bookingTimeSlotsModel, String selectName, String otp) {
        try {
            // Field names differ from the lead body: "phone" and "email" here, "phone_number" and
            // "email_address" there. The OTP goes in as "userOtp".
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject.put("name", name.trim());
            jsonObject.put("phone", phoneNumber.trim());
            jsonObject.put("email", email.trim());
            jsonObject.put("state", state);
            jsonObject.put("problem", selectName);
            // A null otp, name, phone or email throws here, before the dialog shows, and the outer
            // catch only prints it.
            jsonObject.put("userOtp", otp.trim());

            //child object
            jsonObject.put("timeSlot", jsonObject1);
            jsonObject1.put("Slot", bookingTimeSlotsModel.getSlot());
            jsonObject1.put("BookingSlotId", bookingTimeSlotsModel.getBookingSlotId());
            jsonObject1.put("BookingId", bookingTimeSlotsModel.getBookingId());

            Constants.showProgressDialogWhileSending(context);

            ServiceRequest apiService = ApiClient.getClientWitHeaderForValidateSubmit(ApicallForFreepredictionForm.this, Constants.FREEPREDICTION_BASEURL).create(ServiceRequest.class);
            JsonObject gsonObject = (JsonObject) new JsonParser().parse(jsonObject.toString());
            // The outgoing shape is
            // {"name","phone","email","state","problem","userOtp","timeSlot":{"Slot","BookingSlotId","BookingId"}}.
            Call<ResponseBody> call = apiService.confirmTimeSlots(gsonObject);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Constants.hideProgressDialog();
                    try {
                        String jsonString = response.body().string();
                        Log.i("Response", "Model = " + jsonString);
                        JSONObject responseJSONObj = new JSONObject(jsonString);
                        if (responseJSONObj.has("success") && responseJSONObj.getBoolean("success") == true) {
                            apiCallFreePredCallback.confirmSlotscallback();
                        } else {
                            JSONObject jsonObjectData = responseJSONObj.getJSONObject("data");
                            String code = jsonObjectData.getString("code");
                            String messgae = jsonObjectData.getString("message");

                            // Matched ignoring case; a wrong OTP shows the server's message in a
                            // dialog instead of a toast, and the callback is not called.
                            if (code.equalsIgnoreCase("OTP_VERIFICATION_FAILED")) {

                                AndroidUtility.showLeadFailDialog(context, messgae, false);


                            } else {

                                // Any other refusal code reuses the time-slot error text.
                                Toast.makeText(context, R.string.error_timeslots, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception ex) {
                        System.out.println("############## Exception 111 - " + ex.getMessage());
                        ex.printStackTrace();
                        Constants.hideProgressDialog();
                        Toast.makeText(context, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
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
     * Both branches set the same six globals from the untrimmed arguments, with the phone number
     * filling the ID and both contact fields. Only when no user exists yet is a trimmed
     * Userdata_Bean built and saved, with state copied into both state and state_name. If the save
     * throws, the globals in that branch are not set and the exception is only printed.
     */
    private void setUserData(String username, String email, String mobilenumber, String state, String selectedName) {
        try {
            boolean isExistUser = dataController.isUserExist();
            if (isExistUser) {
                Constants.GLOBAL_USER_NAME = username;
                Constants.GLOBAL_USER_ID = mobilenumber;
                Constants.GLOBAL_USER_CONT_NO = mobilenumber;
                Constants.GLOBAL_USER_CONT = mobilenumber;
                Constants.GLOBAL_USER_EMAIL = email;
                Constants.GLOBAL_STATE = state;
            }
            else if (!isExistUser) {
                Userdata_Bean userdata_bean = new Userdata_Bean();
                userdata_bean.setUserFName(username.trim());
                userdata_bean.setContact1(mobilenumber.trim());
                userdata_bean.setMail(email.trim());
                userdata_bean.setState(state);
                userdata_bean.setState_name(state);

                // Saved before the globals are set, so a save failure leaves the globals as they
                // were.
                dataController.doprocessData(userdata_bean);
                Constants.GLOBAL_USER_NAME = username;
                Constants.GLOBAL_USER_ID = mobilenumber;
                Constants.GLOBAL_USER_CONT_NO = mobilenumber;
                Constants.GLOBAL_USER_CONT = mobilenumber;
                Constants.GLOBAL_USER_EMAIL = email;
                Constants.GLOBAL_STATE = state;
            }


        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the shared progress dialog whenever this activity pauses.
        Constants.hideProgressDialog();
    }
}
