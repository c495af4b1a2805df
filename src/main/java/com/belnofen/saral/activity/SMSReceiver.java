/*
 * Turns an SMS Retriever broadcast into a single call on the registered listener. onReceive first
 * ignores any other action, missing extras or a missing status, then branches on the status code:
 * success delivers the message text, a time-out calls onOTPTimeOut, and every other outcome calls
 * onOTPReceivedError with a short reason.
 */
package com.belnofen.saral.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast (SmsRetriever.SMS_RETRIEVED_ACTION) and hands the message
 * text, the time-out or the error to the listener set with setOTPListener.
 */
public class SMSReceiver extends BroadcastReceiver {

    private static final String TAG = "SMSReceiver";

    public interface OTPReceiveListener {
        /** The full text of the retrieved SMS; the listener picks the OTP digits out of it. */
        void onOTPReceived(String otp);

        /** No SMS came within the retriever's waiting time (5 minutes). */
        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }

    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            Log.e(TAG, "SMS retrieved broadcast without status");
            return;
        }
        // A broadcast that arrives before setOTPListener has been called is only logged. It is not
        // kept for later, so the listener has to be set before the retriever can answer.
        if (otpListener == null) {
            Log.e(TAG, "no listener for the retrieved SMS");
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                // A success status without any message text is reported as an error, so the
                // listener never receives null.
                if (message != null) {
                    otpListener.onOTPReceived(message);
                } else {
                    otpListener.onOTPReceivedError("Empty message");
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                otpListener.onOTPTimeOut();
                break;
            case CommonStatusCodes.API_NOT_CONNECTED:
                otpListener.onOTPReceivedError("API not connected");
                break;
            case CommonStatusCodes.NETWORK_ERROR:
                otpListener.onOTPReceivedError("Network error");
                break;
            default:
                // Any status code not listed above is passed on with its number in the error text,
                // for example "SMS retrieval failed (status 13)".
                otpListener.onOTPReceivedError("SMS retrieval failed (status " + status.getStatusCode() + ")");
                break;
        }
    }
}
