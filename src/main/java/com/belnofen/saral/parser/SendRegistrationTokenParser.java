/*
 * Posts a user ID and registration token to the send_registration_token endpoint and hands the
 * server's SendRegistrationTokenResult string to an OnSendRegistrationTokenParser listener. parse
 * builds the URL and runs the task on the thread pool with no progress dialog. The worker step
 * stores the result in MESSAGE, which onPostExecute reads on the UI thread.
 */
package com.belnofen.saral.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.belnofen.saral.R;
import com.belnofen.saral.model.MeetingDataArrayList;
import com.belnofen.saral.myutils.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SendRegistrationTokenParser {


    private MeetingDataArrayList mMeetingDataArraylist;
    private Context mContext;
    private String Url;
    private String postData;
    /**
     * MESSAGE is the only one of these fields the task writes, and it keeps its value across parse
     * calls on the same instance.
     */
    private String MESSAGE;
    private String SUCCESS;

    public void parse(Context context, String postData) {
        this.mContext = context;
        this.postData = postData;
        Url = BaseRequest.getFinalURL(mContext, context.getResources().getString(R.string.send_registration_token));
        SendRegistrationTokenParserAsync asyncTask = new SendRegistrationTokenParserAsync();
        // On API 11 and later the pool lets this run alongside other AsyncTasks rather than
        // waiting behind them.
        if (Build.VERSION.SDK_INT >= 11) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncTask.execute();
        }
    }

    private class SendRegistrationTokenParserAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            // The request runs before the logging, so the URL and body are logged only once the
            // reply or failure is in.
            String respStr = BaseRequest.getHTTPResponseByJonData(Url, postData);

            Log.e("Url==>", Url);
            Log.e("post data==>", postData);

            // No reply leaves MESSAGE as it was, which is null on a fresh parser.
            if (respStr == null) {
                Log.e("Error", "error");
                return null;
            }
            Log.e("Send Registration res=>", respStr);

            try {

                JSONObject jsonObject = new JSONObject(respStr);

                // getString returns any value under this key as text, so a number or object result
                // also arrives as a string; a missing key throws and leaves MESSAGE unchanged.
                MESSAGE = jsonObject.getString("SendRegistrationTokenResult");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                // After no response or a parse failure, MESSAGE is null when it is passed on. With
                // no listener, the else call throws and the catch logs it.
                if (onSendRegistrationTokenParser != null) {
                    onSendRegistrationTokenParser.success(MESSAGE);
                }
                else {
                    onSendRegistrationTokenParser.success(null);
                }

            } catch (Exception e) {
                Log.e("SendRegistrationToken", "Listener callback failed", e);
            }
        }
    }


    public OnSendRegistrationTokenParser getStartMeetingParser() {
        return onSendRegistrationTokenParser;
    }

    /**
     * The listener is read only in onPostExecute, so it must be set before the task ends.
     */
    public void setOnSendRegistrationTokenParser(OnSendRegistrationTokenParser onSendRegistrationTokenParser) {
        this.onSendRegistrationTokenParser = onSendRegistrationTokenParser;
    }

    public OnSendRegistrationTokenParser onSendRegistrationTokenParser;


    public interface OnSendRegistrationTokenParser {
        void success(String MESSAGE);
    }


    /**
     * Builds pairs with PerPage under page_size and pageNo under page_number, added after
     * data_type and host_id.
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
    public String GetParamBodyJson(String userId, String registrationToken) {

        // Unlike the other request bodies here, this one has no content wrapper: ("42", "abc")
        // gives {"UserId":"42","Registrationtoken":"abc"}.
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("UserId", userId);
            jsonbody.put("Registrationtoken", registrationToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonbody + "";
    }
}
