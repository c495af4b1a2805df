/*
 * Static helpers for one Android app: input checks, keyboard hiding, view bounds, date-string
 * conversion between a few fixed patterns, connectivity, meeting alarms sent to
 * NotificationBroadcast through AlarmManager, HTML dialogs, EXIF rotation and SharedPreferences
 * values. The booking path runs getBookNowName, which posts the stored mobile number, saves
 * days_since_booked with setBookNowStatusDate and relabels a Button through
 * changeNameBookNowChildhelper; getBook then reads that label to choose between a dialog and
 * BookAppointmentActivity. The label logic shares the static BUTTONSTRING and one preferences file
 * named after the app_name string. Most SimpleDateFormat instances here take the device's default
 * locale and time zone.
 */
package com.belnofen.saral.myutils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belnofen.saral.R;
import com.belnofen.saral.activity.BookAppointmentActivity;
import com.belnofen.saral.activity.VastuFreePredictionYesNoActivity;
import com.belnofen.saral.broadcast.NotificationBroadcast;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.network.VolleySingleton;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AndroidUtility {
    /**
     * 4 * 60 * 1000 = 240000, four minutes when read as milliseconds; IDLE_TIME below works out
     * the same way to 300000, five minutes.
     */
    public static int connection_timeout = 4 *60 * 1000;
    public static int splashTime = 2000;
    public static int IDLE_TIME = 5 * 60 * 1000;
    public static TextView popup_text;
    /**
     * Holds "" until changeNameBookNowChildhelper sets it, which it does with txt_book_now on both
     * of its labelling branches.
     */
    public static String BUTTONSTRING="";
    VastuFreePredictionYesNoActivity vastuFreePredictionYesNoActivity = new VastuFreePredictionYesNoActivity();

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts trimmed characters of any kind and accepts lengths 10 through 13 inclusive, so ten
     * digits or a "+" and country code plus ten digits pass, and 9 or 14 do not. A null phone
     * throws NullPointerException.
     */
    public static boolean isValidMobile(String phone) {

        if (phone.trim().length() < 10) {
            return false;
        } else if(phone.trim().length() > 13){
            return false;
        }else{
            return true;
        }
    }


    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED; the other overload
     * passes 0 instead.
     */
    public static void hideSoftKeyboard(Context mActivity, View view) {
        InputMethodManager imm =
                (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static boolean isValidEmail(String emailid) {
        return Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$")
                .matcher(emailid).matches();
    }

    /**
     * Returns window coordinates, not screen coordinates. A view at window position (40, 100) that
     * is 200 wide and 50 tall gives left 40, top 100, right 240, bottom 150. Returns null for a
     * null view or when reading the location throws NullPointerException.
     */
    public static Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null)
            return null;
        try {
            v.getLocationInWindow(loc_int);
        } catch (NullPointerException npe) {
            //Happens when the view doesn't exist on screen anymore.
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    /**
     * Returns true when the given date falls strictly before the date exactly userage years ago
     * today, month being 1-based. With userage 18, a birth date on today's day and month 18 years
     * back returns false, and the day before it returns true.
     */
    public static boolean dateDifference(int year, int month, int day, int userage) {
        Date date1 = null;
        Calendar currentCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd,MM,yyyy", Locale.ENGLISH);

        try {
            // Today's day and month are kept and only the year is moved back; "dd,MM,yyyy" parses
            // the single-digit parts such as "5,6," as well.
            date1 = sdf.parse(currentCal.get(Calendar.DATE) + "," + (currentCal.get(Calendar.MONTH) + 1) + "," + (currentCal.get(Calendar.YEAR) - userage));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date2 = null;

        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 31 in month 2
            // rolls over into the next month instead of failing.
            date2 = sdf.parse(day + "," + month + "," + year);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("dd/mm/yy", sdf.format(date2) + "//" + sdf.format(date1));

        if (date2.before(date1)) {
            return true;
        } else {
            return false;
        }
    }

    //set listener to hide keyboard when touched outside of edittext or focused layout
    public static void setupUI(View view, final Activity activity) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            // Every non-EditText view, ViewGroups included, gets this listener, replacing any
            // OnTouchListener it already had. Returning false leaves the touch to the view's own
            // handling, so clicks and scrolling still work after the keyboard hides.
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Recurses through the whole tree as it exists now; views added later get no listener
            // unless setupUI is called on them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, activity);
            }
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing is hidden.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * month is compared as month + 1 against Calendar.MONTH + 1, so it is taken 0-based like
     * Calendar.MONTH. Returns false with a toast for three cases: a day before today in the
     * current month and year, a month after the current one in this year, and any later year.
     * Everything else returns true, including earlier months this year and later days of this
     * month; with today on day 15, day 10 of this month fails and day 20 passes.
     */
    public static boolean validatePastDate(Context context, int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();

        int mYear = calendar.get(Calendar.YEAR);

        int mMonth = calendar.get(Calendar.MONTH) + 1;


        if (day < calendar.get(Calendar.DAY_OF_MONTH) && year == mYear && (month + 1) == mMonth) {
            Toast.makeText(context, "Please select valid date", Toast.LENGTH_LONG).show();
            return false;
        } else if ((month + 1) > mMonth && year == mYear) {
            Toast.makeText(context, "Please select valid month", Toast.LENGTH_LONG).show();
            return false;
        } else if (year > mYear) {
            Toast.makeText(context, "Please select valid year", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }

    }


    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    public static boolean isExpire(String time) {
        // An empty or blank string returns false without parsing; a null string throws
        // NullPointerException.
        if (!time.isEmpty() && !time.trim().equals("")) {

            // Three spaces separate date and time; the string must match this pattern exactly, as
            // produced by AddDurationWithDate and FormateDate, or parsing fails and the method
            // returns false.
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy   hh:mm aa");


            // Now is formatted and parsed back with the same pattern, which drops seconds so both
            // sides compare at minute precision.
            String todayDate = getToday("dd-MMM-yyyy   hh:mm aa"); // Current time

            try {
                Date startDate = format.parse(time);
                Date endDate = format.parse(todayDate);
                // True once the current minute equals or passes the given one: for a time of 10:30
                // AM, the result is true at 10:30 AM and after, and false at 10:29 AM.
                if (endDate.compareTo(startDate) >= 0) {

                    if (startDate.compareTo(endDate) == 0) {

                        if (startDate.getTime() < endDate.getTime()) {
                            return false;
                        }

                    }
                    return true;


                } else {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Adds strDate2, read as a whole number of minutes, to strDate1 in the three-space pattern.
     * 10:30 AM plus "45" gives 11:15 AM, and "1500" carries over into the next day at 11:30 AM. A
     * non-numeric strDate2 throws NumberFormatException.
     */
    public static String AddDurationWithDate(String strDate1, String strDate2) {
        DateFormat formatter = null;
        Date dateServer = null;
        formatter = new SimpleDateFormat("dd-MMM-yyyy   hh:mm aa");
        try {
            dateServer = formatter.parse(strDate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateServer);
        calendar.add(Calendar.MINUTE, Integer.parseInt(strDate2));

        return formatter.format(calendar.getTime());

    }

  /**
   * Reads an ISO-8601 UTC timestamp and returns it in the three-space display pattern in the
   * device's time zone, so 10:00:00Z shows as 03:30 PM on a device at UTC+5:30.
   */
  public static String FormateDate(String date) {
      DateFormat formatter = null;
      Date dateServer = null;

      formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
      formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
      try {
          // The quoted pattern is exactly 20 characters long, so only the first 20 of the input
          // are parsed; a shorter string throws StringIndexOutOfBoundsException.
          dateServer = formatter.parse(date.substring(0, 20));


      } catch (ParseException e) {
          e.printStackTrace();

      }

      // This second formatter has no time zone set, so it formats in the device default, which is
      // what converts from UTC.
      formatter = new SimpleDateFormat("dd-MMM-yyyy   hh:mm aa");

      return formatter.format(dateServer);
  }



    public static String getToday(String format) {
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }


    /**
     * A null context gives false. Returns true as soon as any listed network reports connected,
     * whatever its type.
     */
    public static boolean isOnline(Context context) {
        boolean ismobileNwAvailable = false;

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            for (NetworkInfo netInfo : networkInfo) {
                if (netInfo != null && netInfo.isConnected()) {
                    ismobileNwAvailable = true;
                    break;
                }
            }
        }

        return ismobileNwAvailable;
    }

    /**
     * True only when serverTime, in "MM/dd/yyyy hh:mm:ss aa", lies after the current second. Now
     * is formatted and parsed back so both sides drop milliseconds. If either parse fails diff
     * stays 0 and the result is false.
     */
    public static Boolean setAlertTest(Context context, String serverTime) {
        Boolean aBoolean;

        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy hh:mm:ss aa");

        Calendar time = Calendar.getInstance();
        String Todaytime = dateFormat.format(time.getTime());
        long diff = 0;
        try {
            Date date1 = dateFormat.parse(Todaytime);
            Date date2 = dateFormat.parse(serverTime);
            long changetomili = date2.getTime();
            diff = date2.getTime() - date1.getTime();


        } catch (Exception e) {

        }

        Log.e("diffrencetime", "" + diff);

        if (diff > 0) {
            aBoolean = true;
        } else {
            aBoolean = false;
        }


        return aBoolean;
    }

    /**
     * Bundle keys under which startAlert hands the meeting details to NotificationBroadcast.
     */
    public static final String KEY_MEETING_ID = "meeting_id";
    public static final String KEY_MEETING__NAME = "meeting_name";
    public static final String KEY_MEETING_TIME = "meeting_time";
    public static final String COOKIE = "Cookie";

    /**
     * Schedules a broadcast to NotificationBroadcast five minutes before alertTime, given in
     * "MM/dd/yyyy hh:mm:ss aa", with the meeting's id, name and time as extras. Nothing is
     * scheduled when alertTime has passed or cannot be parsed.
     */
    public static void startAlert(Context context, String replyId, String meetingname, String alertTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy hh:mm:ss aa");


        String currentDate = dateFormat.format(calendar.getTime());

        long timeMetingInMilliSec = 0;
        long diff;
        try {
            Date presenttime = dateFormat.parse(currentDate);
            Date meetingTime = dateFormat.parse(alertTime);

            // the alarm fires five minutes before the meeting
            timeMetingInMilliSec = meetingTime.getTime() - 5 * 60 * 1000;

            // diff is measured to the meeting, not to the alarm, so a meeting three minutes away
            // still schedules an alarm time two minutes in the past, which AlarmManager delivers
            // at once.
            diff = meetingTime.getTime() - presenttime.getTime();
        } catch (Exception e) {
            diff = 0;
        }
        Log.e("diffrencetime", "" + diff);


        // replyId must be a decimal integer, or NumberFormatException aborts before anything is
        // scheduled. The number serves both as the id extra and as the PendingIntent request code.
        int mid = Integer.parseInt(replyId);

        if (diff > 0) {
            Intent intent = new Intent(context,
                    NotificationBroadcast.class);
            Bundle bundle = new Bundle();

            bundle.putString(KEY_MEETING_ID, "" + mid);
            bundle.putString(KEY_MEETING__NAME, "" + meetingname);
            bundle.putString(KEY_MEETING_TIME, "" + alertTime);
            // Put key-value to bundle
            intent.putExtras(bundle);

            PendingIntent pendingIntent = null;
            // From API 31 a PendingIntent must declare mutability, or creating it throws
            // IllegalArgumentException. FLAG_UPDATE_CURRENT replaces the extras of an alarm
            // already set for this id, on both branches below.
            if (Build.VERSION.SDK_INT >= 31) {
                // The request code mid makes one alarm per meeting id; CancelAlert rebuilds an
                // intent with the same class and code to find it.
                pendingIntent = PendingIntent.getBroadcast(
                        context, mid, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                        context, mid, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) context
                    .getSystemService(context.ALARM_SERVICE);
            // From API 19, set() is inexact, so the system may deliver the broadcast somewhat
            // after the requested time.
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    timeMetingInMilliSec, pendingIntent);
            Log.e("set alarm", "time");
        } else {
            Log.e("wrong input", "" + timeMetingInMilliSec);

        }
    }

    /**
     * PendingIntent matching ignores extras, so this bare intent with the same target class and
     * request code matches the one startAlert scheduled. replyId must parse as an integer, as in
     * startAlert.
     */
    public static void CancelAlert(Context context, String replyId) {
        int mid = Integer.parseInt(replyId);

        Intent intent = new Intent(context, NotificationBroadcast.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getBroadcast(
                    context, mid, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(
                    context, mid, intent,
                    0);
        }
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Converts "MM/dd/yyyy hh:mm:ss aa" to "dd-MMM-yyyy  hh:mm aa" with two spaces and no seconds,
     * so 02:05:09 PM becomes 02:05 PM and the month shows by name. FormateGCMDate does the same
     * conversion. An unparsable input throws NullPointerException from format.
     */
    public static String FormateNotiDate(String strDate) {
        DateFormat formatter = null;
        Date libraryDate = null;
        formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
        try {
            libraryDate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formatter = new SimpleDateFormat("dd-MMM-yyyy  hh:mm aa");

        return formatter.format(libraryDate);
    }

    public static String FormateGCMDate(String strDate) {
        DateFormat formatter = null;
        Date libraryDate = null;
        formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
        try {
            libraryDate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formatter = new SimpleDateFormat("dd-MMM-yyyy  hh:mm aa");

        return formatter.format(libraryDate);
    }

    /**
     * Produces the same "MM/dd/yyyy hh:mm:ss aa" pattern that startAlert, setAlertTest and the
     * Formate*Date readers parse.
     */
    public static String GetCurrenTtime() {
        String currentDate;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM/dd/yyyy hh:mm:ss aa");

        currentDate = dateFormat.format(calendar.getTime());

        return currentDate;

    }



    /**
     * Same input pattern as FormateNotiDate, but the output keeps a numeric month separated by
     * dots, as in "dd.MM.yyyy hh:mm aa".
     */
    public static String FormateListDate(String strDate) {
        DateFormat formatter = null;
        Date vastuDate = null;

        formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");

        try {
            vastuDate = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        formatter = new SimpleDateFormat("dd.MM.yyyy hh:mm aa");


        return formatter.format(vastuDate);


    }
    /**
     * context must be an Activity, or the casts throw ClassCastException. Both branches ask for
     * CALL_PHONE with request code 504, so the activity's onRequestPermissionsResult must handle
     * 504 to follow up; only an already-granted permission opens the dialer here.
     */
    public static void getCallToCustomerCare(Context context){

        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.CALL_PHONE)) {


                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.CALL_PHONE},
                        504);


            } else {

                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.CALL_PHONE},
                        504);


            }
        } else {

            AndroidUtility.callCustomerCare(context);


        }
    }


    public static void callCustomerCare(Context context){
        // ACTION_DIAL opens the dialer with this number filled in and leaves placing the call to
        // the user.
        Uri uri=Uri.parse("tel:+91 00000 00000");
        Intent   intent=new Intent(Intent.ACTION_DIAL,uri);
        context.startActivity(intent);

    }
    /**
     * The choice rests only on the Button's current text: if it equals the Booking_Pending string,
     * ignoring case, a cancelable HTML dialog is shown that does not finish the activity;
     * otherwise BookAppointmentActivity starts with datefrom under "cleverTapEventString".
     */
    public static void getBook(Context context, Button Profile_book,boolean VastuBook,String datefrom) {
        if (Profile_book.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.Booking_Pending))){
            showBookSuccessDialog(context, "<pre><span style=\"font-size: 14pt;\"><strong><span style=\"color: #8c0505;\">" +
                    "Already Booking Request Raised!!!</span></strong></span><br />" +
                    "We thank you for your interest. We will revert back to you shortly.</pre>", false);
        }else {
            Intent intent = new Intent(context, BookAppointmentActivity.class);
            intent.putExtra("cleverTapEventString",datefrom);
            context.startActivity(intent);
        }
    }


    /**
     * Posts {"mobile": ...} on the app's one RequestQueue, leaving the key out when
     * GLOBAL_USER_CONT_NO is null. Volley delivers both callbacks on the main thread, which lets
     * them change the Button.
     */
    public static void getBookNowName(Context context, Button Profile_book) {


        RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();

        String url = Constants.URL_VALIDATE_USER;
        Map<String, String> params = new HashMap<String, String>();
        if(Constants.GLOBAL_USER_CONT_NO!=null){
            params.put("mobile", Constants.GLOBAL_USER_CONT_NO);
        }

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // If the response lacks success true or days_since_booked, nothing happens
                        // and the button keeps its current label.
                        int date=0;
                        try {
                            if (response!=null && response.has("success")&&
                                    response.getBoolean("success")&&
                                    response.has("days_since_booked")){

                                date=response.getInt("days_since_booked");
                                Log.e("TagValidDate",""+date);
                                Log.e("TagValidClass",""+context.getClass());
                                // Stored before relabelling, so a later failed request can fall
                                // back to this value through getBookNowStatusDate.
                                setBookNowStatusDate(context, date);

                                 changeNameBookNowChildhelper(date,context,Profile_book);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A JSON error falls back to the last stored value; -1 there triggers
                            // a fresh getValidateUser fetch.
                            changeNameBookNowChildhelper(getBookNowStatusDate(context),context,Profile_book);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                handleVolleyError(error,context);

                // The error path relabels from the stored value as well, so the button reflects
                // the last known state while offline.
                changeNameBookNowChildhelper(getBookNowStatusDate(context),context,Profile_book);
                VolleyLog.e("Error: ", error.getMessage());
            }

        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // With caching off every call reaches the server instead of reusing an earlier response.
        jsonRequest.setShouldCache(false);

        requestQueue.add(jsonRequest);
    }
    /**
     * Maps days_since_booked to the stored button name. -1 means nothing is stored yet, so the
     * value is fetched again through getValidateUser, which only stores it and leaves this button
     * as it is. 1 to 15, and any other negative value such as -2, take the pending branch, which
     * labels the button Booking_Pending so that getBook shows the "already booked" dialog; 0 and
     * 16 or more take the other, labelled txt_book_now. BUTTONSTRING becomes txt_book_now in both.
     */
    private static void changeNameBookNowChildhelper(int date1, Context context,Button Profile_book) {
        if (date1==-1){
            Profile_book.setEnabled(true);
            // No request is made when the number is null or empty, and the button text stays
            // unchanged.
            if (Constants.GLOBAL_USER_CONT_NO!=null && !Constants.GLOBAL_USER_CONT_NO.isEmpty()){
                getValidateUser(context,Constants.GLOBAL_USER_CONT_NO);
            }
        }else {
            Profile_book.setEnabled(true);
            if (date1<16&&date1!=0) {
                setPredictionButtonName(context,context.getResources().getString(R.string.Booking_Pending));

                BUTTONSTRING = context.getResources().getString(R.string.txt_book_now);
                Profile_book.setText(context.getResources().getString(R.string.Booking_Pending));
                Log.e("TagValidUser",""+false);
                // The analytics event is sent each time the pending label is applied, not only on
                // a click.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME,
                        Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "prediction_pending-click");
            }else if (date1==0||date1>=16){

                setPredictionButtonName(context,context.getResources().getString(R.string.txt_book_now));

                BUTTONSTRING = context.getResources().getString(R.string.txt_book_now);
                Profile_book.setText(context.getResources().getString(R.string.txt_book_now));
                Log.e("TagValidUser",""+true);
            }

        }
    }

    /**
     * Same request as getBookNowName, but the response only updates the stored days_since_booked;
     * no view changes. On error the stored value stays as it was.
     */
    public static void getValidateUser(Context context, String mobile){
        RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();

        String url = Constants.URL_VALIDATE_USER;
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        int date=0;
                        try {
                            if (response!=null && response.has("success")&&
                                    response.getBoolean("success")&&
                                    response.has("days_since_booked")){

                                date=response.getInt("days_since_booked");
                                Log.e("TagValidDate",""+date);
                                Log.e("TagValidClass",""+context.getClass());
                                setBookNowStatusDate(context,date);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                handleVolleyError(error,context);

                VolleyLog.e("Error: ", error.getMessage());
            }

        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        jsonRequest.setShouldCache(false);

        requestQueue.add(jsonRequest);
    }

    /**
     * commit writes synchronously, so getBookNowStatusDate sees the value as soon as this returns.
     */
    public static void setBookNowStatusDate(Context context,int date){
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("bookStatusDate", date);
        editor.commit();
    }

    public static int getBookNowStatusDate(Context context){

        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // -1 stands for never stored, which changeNameBookNowChildhelper turns into a fresh fetch.
        int bookStatusDate = preferences.getInt("bookStatusDate",-1);
        return bookStatusDate;
    }



    public static void handleVolleyError(VolleyError error,Context context) {

        // In Volley NoConnectionError is a subclass of NetworkError, so this check has to come
        // before the NetworkError one to group it with timeouts.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            String message = context.getString(R.string.error_timeout);
        }

        else if (error instanceof AuthFailureError) {
            String message = context.getString(R.string.error_auth_failure);
        }

        else if (error instanceof ServerError) {
            // ServerError picks the same string as AuthFailureError.
            String message = context.getString(R.string.error_auth_failure);
        }

        else if (error instanceof NetworkError) {
            String message = context.getString(R.string.error_network);
        }

        else if (error instanceof ParseError) {
            String message = context.getString(R.string.error_parser);
        }
    }



    public static long CONNECTION_TIMEOUT = 40000;
    public static long SO_TIMEOUT = 40000;

    /**
     * message is rendered as HTML. When isActivityToFinish is true the dialog cannot be cancelled
     * with back or an outside tap, and a tap on the book_success layout dismisses it and finishes
     * the activity, so context must then be an Activity; the close button only dismisses, in both
     * modes.
     */
    public static void showBookSuccessDialog(final Context context, String message, boolean isActivityToFinish) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isActivityToFinish){
            dialog.setCancelable(false);
        }else {
            dialog.setCancelable(true);
        }
        // The layout must contain tv_dialog_title, btn_dialog_close and book_success, or
        // findViewById returns null and the calls below throw.
        dialog.setContentView(R.layout.book_succcess_dialog);

        TextView tv_alert_message = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        final TextView btn_ok = (Button) dialog.findViewById(R.id.btn_dialog_close);
        btn_ok.setVisibility(View.VISIBLE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_alert_message.setText(Html.fromHtml(message));

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.book_success);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isActivityToFinish){
                    ((Activity)context).finish();
                }
            }
        });

        dialog.show();
    }
    /**
     * Same behaviour as showBookSuccessDialog, built on the captcha_error_dialog layout, which
     * must use the same three view ids.
     */
    public static void showcaptchdialogerror(final Context context, String message, boolean isActivityToFinish) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isActivityToFinish){
            dialog.setCancelable(false);
        }else {
            dialog.setCancelable(true);
        }
        dialog.setContentView(R.layout.captcha_error_dialog);

        TextView tv_alert_message = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        final TextView btn_ok = (Button) dialog.findViewById(R.id.btn_dialog_close);
        btn_ok.setVisibility(View.VISIBLE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_alert_message.setText(Html.fromHtml(message));

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.book_success);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isActivityToFinish){
                    ((Activity)context).finish();
                }
            }
        });

        dialog.show();
    }
    /**
     * Same behaviour as showBookSuccessDialog, built on the lead_fail_dialog layout, which must
     * use the same three view ids.
     */
    public static void showLeadFailDialog(final Context context, String message, boolean isActivityToFinish) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isActivityToFinish){
            dialog.setCancelable(false);
        }else {
            dialog.setCancelable(true);
        }
        dialog.setContentView(R.layout.lead_fail_dialog);

        TextView tv_alert_message = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        final TextView btn_ok = (Button) dialog.findViewById(R.id.btn_dialog_close);
        btn_ok.setVisibility(View.VISIBLE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_alert_message.setText(Html.fromHtml(message));

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.book_success);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isActivityToFinish){
                    ((Activity)context).finish();
                }
            }
        });

        dialog.show();
    }
    /**
     * Returns the clockwise rotation in degrees that the EXIF orientation tag asks for: ROTATE_90
     * gives 90, ROTATE_180 180, ROTATE_270 270. A missing tag, any mirrored or transposed value,
     * or an IOException while reading the file gives 0.
     */
    public static int getCameraPhotoOrientation(final String imagePath) {
        int rotate = 0;
        try {

            ExifInterface exif;
            exif = new ExifInterface(imagePath);


            String orientString = exif
                    .getAttribute(ExifInterface.TAG_ORIENTATION);
            Log.d("exifOrientation", "" + orientString);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;


            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotate;
    }

    /**
     * Stored as a string in the shared app_name preferences; getfromwhichButton returns null until
     * this has been called once.
     */
    public static void setfromwhichButton(Context context,String statusOfVastu){
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fromwhichButton", statusOfVastu);
        editor.commit();

    }
    public static String getfromwhichButton(Context context){

        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        String lastSeenStatus = preferences.getString("fromwhichButton",null);


        return lastSeenStatus;
    }
    /**
     * getLastName returns null until this has been called once.
     */
    public static void setLastName(Context context,String lastName){
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SaralVaastuLastName", lastName);
        editor.commit();

    }
    public static String getLastName(Context context){

        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        String lastSeenStatus = preferences.getString("SaralVaastuLastName",null);


        return lastSeenStatus;
    }
    /**
     * Called from changeNameBookNowChildhelper with the label just applied, so the stored name
     * follows the latest validation result; getPredictionButtonName returns null before the first
     * one.
     */
    public static void setPredictionButtonName(Context context,String buttonName){
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("BUTTONSTRING", buttonName);
        editor.commit();

    }
    public static String getPredictionButtonName(Context context){

        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        String lastSeenStatus = preferences.getString("BUTTONSTRING",null);


        return lastSeenStatus;
    }
}
