/*
 * Builds and shows a cancelable, title-less, full-width confirmation dialog from the unjoin_dialog
 * layout. It reports the user's choice through InterfaceUnjoinDialog as the string "ok" or
 * "cancel".
 */
package com.belnofen.saral.model;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnofen.saral.R;

public class CommonDialog {


    public static void JoinUnjoinConfirmation1(Context mcontext, final InterfaceUnjoinDialog mInterfaceUnjoinDialog) {
        final Dialog mDialog = new Dialog(mcontext, android.R.style.Theme_DeviceDefault_Light_Dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = mDialog.getWindow();
        // MATCH_PARENT stretches the dialog across the screen width, while WRAP_CONTENT sizes its
        // height to the inflated layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // A back press dismisses the dialog without calling the listener, so neither "ok" nor
        // "cancel" is reported in that case.
        mDialog.setCancelable(true);

        mDialog.setContentView(R.layout.unjoin_dialog);

        TextView ok_btn = (TextView) mDialog.findViewById(R.id.dialog_ok);
        TextView cancel_btn = (TextView) mDialog.findViewById(R.id.dialog_cancel);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses before notifying, so the dialog is already closed when the listener
                // runs.
                mDialog.dismiss();
                mInterfaceUnjoinDialog.onSelected("ok");
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
                mInterfaceUnjoinDialog.onSelected("cancel");
            }
        });

        mDialog.show();
    }

}
