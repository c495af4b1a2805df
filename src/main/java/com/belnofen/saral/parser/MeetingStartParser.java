/*
 * Sends a meeting-join request carrying the user, meeting, join time, GPS position and device
 * name, and reports the server's Message and Success to an OnStartMeetingParser listener. parse
 * builds the join endpoint URL and runs JoinMeetingParserAsync on the thread pool behind a
 * progress dialog. The worker step fills MESSAGE and SUCCESS from UserMeetingJoiningResult.
 * onPostExecute dismisses the dialog and then reads them on the UI thread. GetParamBodyJson builds
 * the postData that parse sends.
 */
package com.belnofen.saral.parser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.belnofen.saral.R;
import com.belnofen.saral.model.MeetingDataArrayList;
import com.belnofen.saral.myutils.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingStartParser {


    private MeetingDataArrayList mMeetingDataArraylist;
    private Context mContext;
    private String Url;
    private String postData;
    private String MESSAGE;
    /**
     * Shared between the worker step and onPostExecute and kept across calls on the same instance,
     * so a failed later call can report an earlier reply's values.
     */
    private String SUCCESS;

    /**
     * mContext must be able to show the ProgressDialog created in onPreExecute.
     */
    public void parse(Context context, String postData) {
        this.mContext = context;
        this.postData = postData;
        Url = BaseRequest.getFinalURL(mContext, context.getResources().getString(R.string.meeting_join_api));
        JoinMeetingParserAsync asyncTask = new JoinMeetingParserAsync();
        if (Build.VERSION.SDK_INT >= 11) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncTask.execute();
        }
    }

    private class JoinMeetingParserAsync extends AsyncTask<Void, Void, Void> {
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

            String respStr = BaseRequest.getHTTPResponseByJonData(Url, postData);
            // No reply returns early without touching MESSAGE or SUCCESS.
            if (respStr == null) {
                return null;
            }

            try {

                JSONObject jsonObject = new JSONObject(respStr);

                JSONObject responseJsonObject = jsonObject.getJSONObject("UserMeetingJoiningResult");

                MESSAGE = responseJsonObject.getString("Message");
                // Success is read after Message, so a reply lacking it leaves SUCCESS null and
                // onPostExecute takes the "Error" branch.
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
                // After no response or a parse failure, "Error" is passed for both values.
                if (onStratMeetingParser != null && MESSAGE != null && SUCCESS != null)  {
                    onStratMeetingParser.success(MESSAGE, SUCCESS);
                }
                else if (onStratMeetingParser != null) {
                    onStratMeetingParser.success("Error", "Error");
                }

            } catch (Exception e) {
            }
        }
    }


    public OnStartMeetingParser getStartMeetingParser() {
        return onStratMeetingParser;
    }

    public void setOnStartMeetingParser(OnStartMeetingParser onStratMeetingParser) {
        this.onStratMeetingParser = onStratMeetingParser;
    }

    public OnStartMeetingParser onStratMeetingParser;


    public interface OnStartMeetingParser {
        void success(String MESSAGE, String SUCCESS);
    }


    /**
     * Pairs are added in the order api_key, api_secret, data_type, host_id, page_size,
     * page_number, with PerPage and pageNo swapped relative to the arguments.
     */
    public List<NameValuePair> getparamBody(String API_key, String Api_sercat, String HostID, String DataType, String pageNo, String PerPage) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("api_key", API_key));
        nameValuePairs.add(new BasicNameValuePair("api_secret", Api_sercat));
        nameValuePairs.add(new BasicNameValuePair("data_type", DataType));
        nameValuePairs.add(new BasicNameValuePair("host_id", HostID));
        nameValuePairs.add(new BasicNameValuePair("page_size", PerPage));
        nameValuePairs.add(new BasicNameValuePair("page_number", pageNo));
        return nameValuePairs;
    }

    /*********************** Request body as JSON *************************************************/
    public String GetParamBodyJson(String userId, String meetingId, String jointime,Double Long,Double lat,String Devicename) {

        // Note the parameter order: Long comes before lat. For lat 12.5 and Long 77.25 the GPS
        // part is {"Lat":12.5,"Long":77.25}; a null Double drops that key.
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("userid", userId);
            jsonbody.put("meetingid", meetingId);
            jsonbody.put("Jointime", jointime);
            JSONObject jsonGPSbody = new JSONObject();
            // JSONObject.put throws for NaN or infinite doubles; the catch then skips the rest, so
            // GPSLocation and DeviceName are left out while userid, meetingid and Jointime remain.
            jsonGPSbody.put("Lat",lat );
            jsonGPSbody.put("Long", Long);
            jsonbody.put("GPSLocation", jsonGPSbody);
            jsonbody.put("DeviceName", Devicename);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonMainbody = new JSONObject();
        try {
            // The wrap under content happens even after the earlier catch, so a partly filled
            // inner object is still sent.
            jsonMainbody.put("content", jsonbody);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonMainbody + "";
    }

}
