/*
 * Sends a register or unregister request for a meeting and reports the server's Message and
 * Success strings to an OnRegisterMeetingParser listener. The apiname given to parse picks both
 * the endpoint and the result key the task reads. The worker step stores MESSAGE and SUCCESS.
 * onPostExecute, on the UI thread, passes them on, or passes "Error" for both when either is null.
 */
package com.belnofen.saral.parser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.belnofen.saral.R;
import com.belnofen.saral.model.MeetingDataArrayList;
import com.belnofen.saral.myutils.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingRegisterParser {


    private MeetingDataArrayList mMeetingDataArraylist;
    private Context mContext;
    private String Url;
    private String postData;
    /**
     * Set by the worker thread and read in onPostExecute; a parse failure leaves their earlier
     * values in place.
     */
    private String MESSAGE;
    private String SUCCESS;
    private String apiname;

    /**
     * apiname is a resource string value; only text equal to R.string.meeting_register_api reads
     * the registration result, and any other value reads the unregistration result.
     */
    public void parse(Context context, String postData, String apiname) {
        this.mContext = context;
        this.postData = postData;
        this.apiname = apiname;
        Url = BaseRequest.getFinalURL(mContext, apiname);
        ListMeetingParserAsync asyncTask = new ListMeetingParserAsync();
        if (Build.VERSION.SDK_INT >= 11) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncTask.execute();
        }
    }

    private class ListMeetingParserAsync extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog;
        private Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            Log.e("url", Url);
            Log.e("postdate", postData);

            // No reply returns early with both fields untouched, so a fresh parser ends in the
            // "Error" callback.
            String respStr = BaseRequest.getHTTPResponseByJonData(Url, postData);
            if (respStr == null) {
                Log.e("Error", "Error");
                return null;
            }

            Log.e("response", respStr);
            Log.e("==============", "=============");

            try {

                JSONObject jsonObject = new JSONObject(respStr);

                JSONObject responseJsonObject;

                // The result key depends on whether this is a register or unregister call
                if (apiname.equals(mContext.getResources().getString(R.string.meeting_register_api))) {
                    responseJsonObject = jsonObject.getJSONObject("UserMeetingRegistrationResult");
                } else {
                    responseJsonObject = jsonObject.getJSONObject("UserMeetingUnregistrationResult");
                }

                MESSAGE = responseJsonObject.getString("Message");
                // Message is read first, so a reply lacking Success leaves MESSAGE set and SUCCESS
                // null, which onPostExecute reports as "Error".
                SUCCESS = responseJsonObject.getString("Success");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            try {
                // The non-short-circuit & gives the same result here as &&, since both sides are
                // plain null checks.
                if (MESSAGE != null & SUCCESS != null) {
                    onRegisterMeetingParser.success(MESSAGE, SUCCESS);

                } else {
                    // The listener is not null-checked; if none is set, the call throws and the
                    // empty catch drops it, so nothing is reported.
                    onRegisterMeetingParser.success("Error", "Error");
                }
            } catch (Exception e) {
            }
        }
    }


    public OnRegisterMeetingParser getListMeetingParser() {
        return onRegisterMeetingParser;
    }

    public void setREgisterMeetingParser(OnRegisterMeetingParser onRegisterMeetingParser) {
        this.onRegisterMeetingParser = onRegisterMeetingParser;
    }

    public OnRegisterMeetingParser onRegisterMeetingParser;


    public interface OnRegisterMeetingParser {
        void success(String MESSAGE, String SUCCESS);
    }

    /*********************** Request body as JSON *************************************************/
    public String GetParamBodyJson(String cMeetingID, String cMeetingName, String cuserId) {

        // For ("7", "Standup", "42") the body is
        // {"content":{"MeetingID":"7","MeetingName":"Standup","userid":"42"}}; a null argument
        // drops its key.
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("MeetingID", cMeetingID);
            jsonbody.put("MeetingName", cMeetingName);
            jsonbody.put("userid", cuserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonMainbody = new JSONObject();
        try {
            jsonMainbody.put("content", jsonbody);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonMainbody + "";
    }
}
