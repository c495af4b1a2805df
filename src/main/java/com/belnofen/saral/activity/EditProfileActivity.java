/*
 * Fills the form from the first user DataController returns, lets the date of birth be chosen in a
 * picker, and on save checks the fields and writes the user back through doprocessData. The fields
 * bean and dob are shared between these steps: onCreate sets both from storage, pickDob reads and
 * replaces dob, and save reads both. A successful save also updates the name and e-mail globals in
 * Constants and MainActivity.flagDob before closing the screen.
 */
package com.belnofen.saral.activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.myutils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Edits the stored user: name, e-mail and date of birth. The date is kept as yyyy-MM-dd, the form
 * the other screens read back. The other stored values (number, gender, state) stay as they are.
 */
public class EditProfileActivity extends AppCompatActivity {

    private static final String DOB_FORMAT = "yyyy-MM-dd";

    ImageView ivBack;
    EditText etName;
    EditText etEmail;
    TextView tvDob;
    Button btnSave;

    DataController controller;
    Userdata_Bean bean;
    /**
     * An empty string means no date has been chosen yet, and save refuses to store the user until
     * one is.
     */
    String dob = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        ivBack = (ImageView) findViewById(R.id.iv_edit_profile_back);
        etName = (EditText) findViewById(R.id.et_edit_profile_name);
        etEmail = (EditText) findViewById(R.id.et_edit_profile_email);
        tvDob = (TextView) findViewById(R.id.tv_edit_profile_dob);
        btnSave = (Button) findViewById(R.id.btn_edit_profile_save);

        controller = DataController.getsInstance(this);
        List<Userdata_Bean> users = controller.getAllData();
        if (users != null && !users.isEmpty()) {
            bean = users.get(0);
            String name = bean.getUserFName();
            // An empty or missing first name falls back to the user name, so a user stored with
            // only the user name still shows a name.
            if (name == null || name.isEmpty()) {
                name = bean.getUserName();
            }
            etName.setText(name == null ? "" : name);
            etEmail.setText(bean.getMail() == null ? "" : bean.getMail());
            // The stored value is cut to the pattern's ten characters, so "1990-05-17 00:00:00"
            // becomes "1990-05-17". A shorter value is ignored and leaves dob empty, so the user
            // must pick a date before saving.
            if (bean.getDob() != null && bean.getDob().length() >= DOB_FORMAT.length()) {
                dob = bean.getDob().substring(0, DOB_FORMAT.length());
                tvDob.setText(dob);
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDob();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /** A date picker on the stored date (or 25 years ago), no later than today. */
    private void pickDob() {
        Calendar shown = Calendar.getInstance();
        // The default is today minus 25 years. It is used when no date is stored or when the
        // stored one fails to parse.
        shown.add(Calendar.YEAR, -25);
        if (!dob.isEmpty()) {
            try {
                shown.setTime(new SimpleDateFormat(DOB_FORMAT, Locale.ENGLISH).parse(dob));
            } catch (ParseException e) {
                // Keeps the default date.
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // Clearing first drops the current time of day and any leftover fields, so only
                // the picked year, month and day reach the formatter. The picker's zero-based
                // month matches Calendar's month numbering.
                picked.clear();
                picked.set(year, month, day);
                dob = new SimpleDateFormat(DOB_FORMAT, Locale.ENGLISH).format(picked.getTime());
                tvDob.setText(dob);
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        // Limits the picker to today, so a date of birth can never lie in the future.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();

        if (name.isEmpty()) {
            Toast.makeText(this, R.string.edit_profile_enter_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // E-mail is optional: an empty field passes, and only a non-empty one must match the
        // platform e-mail pattern.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, R.string.edit_profile_enter_valid_email, Toast.LENGTH_SHORT).show();
            return;
        }
        if (dob.isEmpty()) {
            Toast.makeText(this, R.string.edit_profile_enter_dob, Toast.LENGTH_SHORT).show();
            return;
        }

        // bean is still null when onCreate found no stored user.
        if (bean == null) {
            // No stored user yet: the number stored at login or booking identifies him.
            bean = new Userdata_Bean();
            SharedPreferences sp = getSharedPreferences("UserContact", MODE_PRIVATE);
            bean.setContact1(sp.getString("mobileNo", ""));
        }
        bean.setUserFName(name);
        // The name goes into both fields because onCreate reads the first name and MainActivity
        // reads the user name.
        bean.setUserName(name);
        bean.setMail(email);
        bean.setDob(dob);
        controller.doprocessData(bean);

        Constants.GLOBAL_USER_NAME = name;
        Constants.GLOBAL_USER_EMAIL = email;
        MainActivity.flagDob = true;

        Toast.makeText(this, R.string.edit_profile_saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
