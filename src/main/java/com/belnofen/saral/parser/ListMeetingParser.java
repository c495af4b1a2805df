/*
 * Posts a JSON body to the meeting-list endpoint on a background task, turns the reply's Data
 * array into MeetingDetails items and reports them, with the server's Success string, to an
 * OnListMeetingParser listener. parse stores the context and body, builds the URL and starts
 * ListMeetingParserAsync. Its worker step writes mMeetingDataArraylist and SUCCESS, and
 * onPostExecute reads them on the UI thread. The listener is read only in onPostExecute, so it
 * must be set before the task finishes. GetParamBodyJson builds the body that parse expects.
 */
package com.belnofen.saral.parser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.belnofen.saral.R;
import com.belnofen.saral.model.MeetingDataArrayList;
import com.belnofen.saral.model.MeetingDetails;
import com.belnofen.saral.myutils.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListMeetingParser {

    private MeetingDataArrayList mMeetingDataArraylist;
    private Context mContext;
    private String Url;
    private String postData;
    /**
     * MESSAGE and SUCCESS are written by the worker thread and read after it ends, and they keep
     * their values across parse calls on the same instance.
     */
    private String MESSAGE;
    private String SUCCESS;

    /**
     * mContext later backs a ProgressDialog, so it needs a context that can show a window, such as
     * an Activity.
     */
    public void parse(Context context, String postData) {
        this.mContext = context;
        this.postData = postData;
        Url = BaseRequest.getFinalURL(mContext, context.getResources().getString(R.string.meeting_list_api));
        ListMeetingParserAsync asyncTask = new ListMeetingParserAsync();
        // From API 11 plain execute runs tasks one at a time on a shared thread; the thread pool
        // lets this request run alongside other tasks.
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

            String respStr = BaseRequest.getHTTPResponseByJonData(Url, postData);
            // With no reply the fields keep their earlier values, so a fresh parser reports null
            // for both the list and SUCCESS.
            if (respStr == null) {
                return null;
            }

            Log.e("response", respStr);
            Log.e("==============", "=============");

            try {

                JSONObject jsonObject = new JSONObject(respStr);

                JSONObject responseJsonObject = jsonObject.getJSONObject("GetallmeetingsdataByUserResult");

                MESSAGE = responseJsonObject.getString("Message");
                SUCCESS = responseJsonObject.getString("Success");

                // Both strings must match exactly; otherwise SUCCESS keeps the server's value,
                // such as "false", and the list keeps its earlier value.
                if (SUCCESS.equals("true") && MESSAGE.equals("Success")) {
                    mMeetingDataArraylist = new MeetingDataArrayList();
                    // Data is fetched as text and parsed again; getString turns a nested array
                    // into its JSON text, so this accepts either an array or a string holding one.
                    JSONArray dataJsonArray = new JSONArray(responseJsonObject.getString("Data"));
                    ArrayList<MeetingDetails> meetingDetailsArrayList = new ArrayList<MeetingDetails>();
                    for (int i = 0; i < dataJsonArray.length(); i++) {

                        MeetingDetails fileDetails = new MeetingDetails();
                        JSONObject fileJsonObject = dataJsonArray.getJSONObject(i);

                        // A missing key in any entry throws JSONException and the loop stops.
                        // The catch below then clears mMeetingDataArraylist and SUCCESS.
                        fileDetails.setMeetingid(fileJsonObject.getString("MeetingId"));
                        fileDetails.setMeetingtopic(fileJsonObject.getString("MeetingName"));
                        fileDetails.setStartdate(fileJsonObject.getString("Meetingtime"));
                        fileDetails.setDuration(fileJsonObject.getString("Duration"));
                        fileDetails.setStatus(fileJsonObject.getString("Status"));
                        fileDetails.setUserstatus(fileJsonObject.getString("UserStatus"));

                        meetingDetailsArrayList.add(fileDetails);
                    }
                    // The list is attached only after every entry has parsed; an empty Data array
                    // yields a holder with an empty list.
                    mMeetingDataArraylist.setDetailsCategoris(meetingDetailsArrayList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mMeetingDataArraylist = null;
                SUCCESS = null;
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
                // Anything the listener throws is caught and dropped by the empty catch below.
                if (onListMeetingParser != null)
                    onListMeetingParser.success(mMeetingDataArraylist, SUCCESS);
            } catch (Exception e) {
            }
        }
    }


    public OnListMeetingParser getListMeetingParser() {
        return onListMeetingParser;
    }

    public void setListMeetingParser(OnListMeetingParser onListMeetingParser) {
        this.onListMeetingParser = onListMeetingParser;
    }

    public OnListMeetingParser onListMeetingParser;


    public interface OnListMeetingParser {
        void success(MeetingDataArrayList meetingDataArrayList, String SUCCESS);
    }


    /**
     * Builds form-style pairs in the order api_key, api_secret, data_type, host_id, page_size,
     * page_number; PerPage fills page_size and pageNo fills page_number, the reverse of the
     * argument order.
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
    public String GetParamBodyJson(String userId) {

        // For userId "42" the result is {"content":{"userid":"42"}}; a null userId leaves the key
        // out, giving {"content":{}}, because put with a null value removes the mapping.
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("userid", userId);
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
