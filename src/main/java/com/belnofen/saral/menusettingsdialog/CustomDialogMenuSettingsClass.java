/*
 * Shows a title-less dialog with three buttons, and turns each button press into a MyCustomEvent
 * posted on the default EventBus before the dialog closes itself. The Activity passed to the
 * constructor becomes the dialog's context. onCreate inflates the layout and wires this class as
 * the click listener for every button. onClick then maps the pressed view id to an event string,
 * which subscribers elsewhere act on.
 */
package com.belnofen.saral.menusettingsdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.belnofen.saral.R;
import com.belnofen.saral.myutils.MyCustomEvent;

import org.greenrobot.eventbus.EventBus;

public class CustomDialogMenuSettingsClass extends Dialog implements
        android.view.View.OnClickListener {

    public Activity activity;
    public Dialog dialog;
    public Button login, rate_app, share_app;

    public CustomDialogMenuSettingsClass(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_menu_settings);
        login = (Button) findViewById(R.id.btn_login_register_menu_settings);
        rate_app = (Button) findViewById(R.id.btn_rate_app_menu_settings);
        share_app = (Button) findViewById(R.id.btn_share_app_menu_settings);
        login.setOnClickListener(this);
        rate_app.setOnClickListener(this);
        share_app.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_register_menu_settings:
                EventBus.getDefault().post(new MyCustomEvent("LOGIN/REGISTER"));
                dismiss();
                break;
            case R.id.btn_rate_app_menu_settings:
                EventBus.getDefault().post(new MyCustomEvent("RATE_APP_MENU_SETTINGS"));
                dismiss();
                break;
            case R.id.btn_share_app_menu_settings:
                EventBus.getDefault().post(new MyCustomEvent("SHARE_APP_MENU_SETTINGS"));
                dismiss();
                break;


            default:
                break;
        }


        // Runs after every branch, so even a click on an unrecognised view id closes the dialog.
        dismiss();
    }
}
