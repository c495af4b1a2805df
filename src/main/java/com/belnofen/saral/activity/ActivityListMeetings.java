/*
 * Loads a list of meetings from the server into a ListView, registers the device's push token, and
 * lets the user join a meeting. onCreate runs initview, whose GetMeetingListData callback fills
 * DetailsCategoris and the adapter, and then, when online, GetRegTokenGcm. That method starts the
 * registration service and prepares a receiver for the RegistrationSuccess and RegistrationError
 * local broadcasts. The receiver is registered only while the activity is resumed, and it forwards
 * a received token to SendRegistrationToken. Tapping a registered meeting stores its index in
 * position and reads the location through GPSTracker, then JoinToMeeting, StartToMeeting and
 * GoToJoinMeeting run in that order and open the meeting link in a browser.
 */
package com.belnofen.saral.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.MeetingListAdapter;
import com.belnofen.saral.dbadapter.DBAdapter;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.gcm.GCMRegistrationIntentService;
import com.belnofen.saral.gps.GPSTracker;
import com.belnofen.saral.model.MeetingDataArrayList;
import com.belnofen.saral.model.MeetingDetails;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Constants_Zoom;
import com.belnofen.saral.parser.ListMeetingParser;
import com.belnofen.saral.parser.MeetingStartParser;
import com.belnofen.saral.parser.SendRegistrationTokenParser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

public class ActivityListMeetings extends AppCompatActivity implements Constants_Zoom {

    /**
     * Request code checked in onActivityResult; a result with this code reads the location again
     * and continues the join flow.
     */
    static final int REQ_CODE = 1;
    private ListView _meetinglist;

    private MeetingListAdapter meetingListAdapter;
    /**
     * Backs the adapter and is replaced whole by the list callback; the click handler indexes it
     * with the row position, so it must be the same list the adapter shows.
     */
    private ArrayList<MeetingDetails> DetailsCategoris = new ArrayList<>();
    private ArrayList<MeetingDetails> LiveMeetingDetailsArr = new ArrayList<>();

    private Context mContext;
    private Toolbar toolbar;
    /**
     * Index of the last tapped meeting, set before GetCurrentLocation and read by StartToMeeting.
     */
    private Integer position;
    private Boolean chklive = false;
    /**
     * A value of 0.0 means there is no location fix; JoinToMeeting tests longitude against it.
     */
    private Double longitude, latitude;
    private String token = null, tokenSendessage = null;
    private Boolean check_meeting_start_end = chklive;
    /**
     * Created once in GetRegTokenGcm, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DBAdapter.init(this);
        setContentView(R.layout.activity_listmeeting);
        mContext = ActivityListMeetings.this;
        initilizetoolbar();

        // Both start at 0.0, so until a fix arrives the join flow treats the location as missing.
        latitude = longitude = 0.0;

        initview();

        // The token is registered only when online; initview has already checked connectivity
        // separately.
        if (!AndroidUtility.isOnline(mContext)) {
            AndroidUtility.showToast(mContext, mContext.getResources().getString(R.string.no_connetion));
        } else {
            GetRegTokenGcm();
        }

    }

    private void initilizetoolbar() {
        TextView tvTitle = (TextView) findViewById(R.id.txt_title);
        tvTitle.setText("List Meeting");

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        // The back icon closes the activity instead of using the action bar's up button.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void GetRegTokenGcm() {

        // The null check keeps a single receiver, so the retry below reuses the instance that
        // onResume registered.
        if (mRegistrationBroadcastReceiver == null) mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("RegistrationSuccess")) {

                    token = intent.getStringExtra("token");

                    // A null token restarts the registration service through GetRegTokenGcm, which
                    // again checks Play services.
                    if (token != null) {
                        SendRegistrationToken(token);
                    } else {
                        GetRegTokenGcm();
                    }
                } else if (intent.getAction().equals("RegistrationError")) {
                    // gcm registration error
                    AndroidUtility.showToast(mContext, getResources().getString(R.string.gcm_registration_error));
                } else {
                    // unexpected action
                    AndroidUtility.showToast(mContext, getResources().getString(R.string.gcm_error));

                }


            }
        };

        // Play services must be available before the service starts; user-recoverable errors get a
        // toast and a system notification, other errors only a "device not supported" toast.
        int isPlayServiceAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (isPlayServiceAvailable != ConnectionResult.SUCCESS) {

            if (GooglePlayServicesUtil.isUserRecoverableError(isPlayServiceAvailable)) {
                AndroidUtility.showToast(mContext, getResources().getString(R.string.gcm_googleplay_not_install));
                GooglePlayServicesUtil.showErrorNotification(isPlayServiceAvailable, getApplicationContext());
            } else {
                AndroidUtility.showToast(mContext, getResources().getString(R.string.gcm_device_not_support));
            }

        } else {

            // The service's result is not returned here; it arrives through the local broadcasts
            // handled by the receiver above.
            Intent intent = new Intent(this, GCMRegistrationIntentService.class);
            startService(intent);
        }
    }


    private void SendRegistrationToken(final String token) {

        final SendRegistrationTokenParser sendRegistrationTokenParser = new SendRegistrationTokenParser();

        // Passes the same fixed first argument as the list and start-meeting requests.
        final String body = sendRegistrationTokenParser.GetParamBodyJson("974", token);

        sendRegistrationTokenParser.setOnSendRegistrationTokenParser(new SendRegistrationTokenParser.OnSendRegistrationTokenParser() {
            @Override
            public void success(String tokenResponse) {
                // A non-null response is kept and shown. A null response resends the same token
                // and shows an error, and this repeats for each null callback.
                if (tokenResponse != null) {
                    ActivityListMeetings.this.tokenSendessage = tokenResponse;
                    AndroidUtility.showToast(mContext, tokenResponse);
                } else {
                    SendRegistrationToken(token);
                    AndroidUtility.showToast(mContext, getResources().getString(R.string.error));
                }

            }
        });

        // Sends the request; the listener set above handles the reply.
        sendRegistrationTokenParser.parse(mContext, body);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("ActivityListMeeting", "onResume");

        // register GCM registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationSuccess"));

        // register GCM registration error receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationError"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("ActivityListMeeting", "onPause");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    private void initview() {
        _meetinglist = (ListView) findViewById(R.id.listmeeting_list);

        // When offline, the method returns before the click listener is attached, so the list has
        // no data and no click handling for the life of this activity.
        if (!AndroidUtility.isOnline(mContext)) {
            AndroidUtility.showToast(mContext, mContext.getResources().getString(R.string.no_connetion));
            return;
        } else {
            GetMeetingListData();
        }

        _meetinglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (AndroidUtility.isOnline(mContext)) {

                    // Only meetings whose user status is exactly "registered" continue to the
                    // location step; the rest get a validation toast.
                    if (DetailsCategoris.get(i).getUserstatus().equals("registered")) {
                        position = i;
                        GetCurrentLocation();
                    } else {
                        AndroidUtility.showToast(mContext, getResources().getString(R.string.meeting_start_validation));
                    }

                } else {
                    AndroidUtility.showToast(mContext, getResources().getString(R.string.no_connetion));
                    return;
                }

                // The analytics event is sent for every online click, registered or not; the
                // offline branch returns before it.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Perform-meetingclick");
            }
        });
    }

    private void GetCurrentLocation() {
        // With no location provider, the settings alert is shown and the flow stops here;
        // onActivityResult with REQ_CODE can pick it up again.
        GPSTracker gps = new GPSTracker(ActivityListMeetings.this);
        if (!gps.canGetLocation()) {
            gps.showSettingsAlert();
        } else {
            gps.getLocation();
            longitude = gps.getLongitude();
            latitude = gps.getLatitude();

            JoinToMeeting();
        }
    }

    private void JoinToMeeting() {
        // A longitude of exactly 0.0 counts as no fix. The start request is still sent, but after
        // a toast and with both coordinates reset, so latitude 12.9 with longitude 0.0 is sent as
        // 0.0, 0.0.
        if (longitude != null && !longitude.equals(0.0)) {
            StartToMeeting();
        } else {
            AndroidUtility.showToast(mContext, getResources().getString(R.string.no_location));
            longitude = latitude = 0.0;
            StartToMeeting();
        }
    }

    private void StartToMeeting() {

        final String currentTime = AndroidUtility.GetCurrenTtime();
        // The meeting id comes from the row stored in position by the click handler.
        final String meetingid = DetailsCategoris.get(position).getMeetingid();

        MeetingStartParser meetingStartParser = new MeetingStartParser();
        // The body carries the current time, both coordinates and the fixed platform label, after
        // the same leading argument as the other requests.
        final String body = meetingStartParser.GetParamBodyJson("974", meetingid, currentTime, longitude, latitude, "Android");


        Log.e("join meeting body==>", body);


        meetingStartParser.setOnStartMeetingParser(new MeetingStartParser.OnStartMeetingParser() {
            @Override
            public void success(String msg, String s) {

                Log.e("Message", msg);
                Log.e("Success", s);


                // Only the exact string "true" opens the meeting; any other value shows a generic
                // error.
                if (s.equals("true")) {
                    GoToJoinMeeting(meetingid);
                } else {
                    AndroidUtility.showToast(mContext, getResources().getString(R.string.error));
                }
            }
        });

        meetingStartParser.parse(mContext, body);
    }

    private void GoToJoinMeeting(String meetingId) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + WEB_DOMAIN + "/j/" + meetingId)));
    }

    private void GetMeetingListData() {
        String body;
        ListMeetingParser listMeetingParser = new ListMeetingParser();
        body = listMeetingParser.GetParamBodyJson("974");
        Log.e("body", body);
        listMeetingParser.setListMeetingParser(new ListMeetingParser.OnListMeetingParser() {
            @Override
            public void success(MeetingDataArrayList meetingDataArrayList, String Message) {
                // Each callback replaces the list and creates a new adapter rather than updating
                // the existing one.
                DetailsCategoris = meetingDataArrayList.getDetailsCategoris();

                meetingListAdapter = new MeetingListAdapter(ActivityListMeetings.this, DetailsCategoris);
                _meetinglist.setAdapter(meetingListAdapter);

            }
        });
        listMeetingParser.parse(ActivityListMeetings.this, body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only REQ_CODE is handled and resultCode is ignored; if the location is still
        // unavailable, nothing further happens.
        if (requestCode == REQ_CODE) {
            GPSTracker gps = new GPSTracker(ActivityListMeetings.this);
            if (gps.canGetLocation()) {
                gps.getLocation();
                longitude = gps.getLongitude();
                latitude = gps.getLatitude();

                JoinToMeeting();

            }
        }
    }

}
