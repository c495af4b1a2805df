package com.belnofen.saral.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belnofen.saral.R;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.fragments.Navigation2Fragment;
import com.belnofen.saral.menusettingsdialog.CustomDialogMenuSettingsClass;
import com.belnofen.saral.model.PropertyModel;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.MyCustomEvent;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a header (page title, page icon, settings icon) over one fragment container that
 * starts with Navigation2Fragment (home, booking, tips, chat). Other pages are put in the
 * container with startTransaction and leave with Back. A customer who arrives from the OTP login
 * with his properties is handed on to the customer hub (ServicePageActivity).
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    public static final String NAVIGATION_TAG = "Navigation2Fragment";

    /** Language code of the session (5 en, 6 hi, 7 kn, 8 te, 9 ta, 10 mr, 11 gu). */
    public static String SETLangu = Constants.Selected_lang;
    /** True while the stored user has a date of birth. */
    public static boolean flagDob = false;

    /** Folder of the downloaded books and charts under external storage. */
    public static File myDirectory;
    /** Folder of the English lucky chart. */
    public static File mychart;
    public static File vaastuBookEnglish;
    public static File vaastuBookHindi;
    public static File vaastuBookKannada;
    public static File vaastuBookGujrathi;
    public static File vaastuBookMarati;

    static {
        findFolders();
    }

    /** The folders under the external storage as it is now (found again at each start). */
    private static void findFolders() {
        File root = Environment.getExternalStorageDirectory();
        myDirectory = new File(root, "SaralVaastu");
        mychart = new File(root, "LuckyChart/English");
        vaastuBookEnglish = new File(myDirectory, "English");
        vaastuBookHindi = new File(myDirectory, "Hindi");
        vaastuBookKannada = new File(myDirectory, "Kannada");
        vaastuBookGujrathi = new File(myDirectory, "Gujarati");
        vaastuBookMarati = new File(myDirectory, "Marathi");
    }

    TextView tvTitle;
    ImageView ivIcon;
    ImageView ivSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tvTitle = (TextView) findViewById(R.id.tv_main_title);
        ivIcon = (ImageView) findViewById(R.id.iv_main_icon);
        ivSettings = (ImageView) findViewById(R.id.iv_main_settings);

        SETLangu = Constants.Selected_lang;
        // The launcher skips the entry screen for a stored number: the user globals are filled
        // from the stored user here, as the entry screen fills them.
        List<Userdata_Bean> users = DataController.getsInstance(this).getAllData();
        if (users.size() > 0) {
            Userdata_Bean user = users.get(0);
            Constants.GLOBAL_USER_NAME = user.getUserName();
            Constants.GLOBAL_USER_ID = user.getUserId();
            Constants.GLOBAL_USER_CONT_NO = user.getContact1();
            Constants.GLOBAL_USER_CONT = user.getContact1();
            Constants.GLOBAL_USER_EMAIL = user.getMail();
            Constants.GLOBAL_STATE = user.getState();
        }
        makeFolders();
        refreshDobFlag();

        ivSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomDialogMenuSettingsClass(MainActivity.this).show();
            }
        });

        // After a recreation the fragment manager restores the pages itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new Navigation2Fragment(), NAVIGATION_TAG)
                    .commit();
            openCustomerHub();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile may have been edited in the meantime.
        refreshDobFlag();
    }

    /**
     * A customer found by the OTP login comes with his properties and ids; the customer hub reads
     * them as "mylist", "CustomerName", "CustomerID" and "MobileNumber".
     */
    @SuppressWarnings("unchecked")
    private void openCustomerHub() {
        Intent launch = getIntent();
        if (launch == null || !launch.hasExtra("Propertylist")) {
            return;
        }
        ArrayList<PropertyModel> properties = (ArrayList<PropertyModel>) launch.getSerializableExtra("Propertylist");
        Intent intent = new Intent(this, ServicePageActivity.class);
        intent.putExtra("mylist", properties);
        intent.putExtra("CustomerName", launch.getStringExtra("CustomerName"));
        intent.putExtra("CustomerID", launch.getStringExtra("CustomerID"));
        intent.putExtra("MobileNumber", launch.getStringExtra("MobileNumber"));
        startActivity(intent);
    }

    private void makeFolders() {
        findFolders();
        File[] folders = {myDirectory, mychart, vaastuBookEnglish, vaastuBookHindi, vaastuBookKannada,
                vaastuBookGujrathi, vaastuBookMarati};
        for (File folder : folders) {
            if (!folder.exists() && !folder.mkdirs()) {
                Log.w(TAG, "Could not create " + folder);
            }
        }
    }

    private void refreshDobFlag() {
        boolean hasDob = false;
        try {
            List<Userdata_Bean> users = DataController.getsInstance(this).getAllData();
            if (users != null && users.size() > 0) {
                String dob = users.get(0).getDob();
                hasDob = dob != null && !dob.trim().isEmpty();
            }
        } catch (Exception e) {
            Log.e(TAG, "Reading the stored user failed", e);
        }
        flagDob = hasDob;
    }

    /**
     * Puts a page in the container in place of the current one; Back brings the previous page
     * again.
     */
    public void startTransaction(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** Leaves a product page for the page below it. */
    public void onbackProduct() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also called on instances that were never shown, which have no header.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** The title of the page shown in the bottom-bar pages; "" on the home page. */
    public void changeTitleOfPage(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Shows a page's icon in the header: an image address is loaded, any other value (a page name)
     * shows the app's icon.
     */
    public void setIcon(String icon) {
        if (ivIcon == null) {
            return;
        }
        if (icon != null && (icon.startsWith("http://") || icon.startsWith("https://"))) {
            Picasso.with(this).load(icon).error(R.drawable.ic_launcher).into(ivIcon);
        } else {
            ivIcon.setImageResource(R.drawable.ic_launcher);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (current instanceof Navigation2Fragment) {
            ((Navigation2Fragment) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /** Commands of the settings dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuSettingsEvent(MyCustomEvent event) {
        if (event == null || event.data == null) {
            return;
        }
        switch (event.data) {
            case "LOGIN/REGISTER":
                startActivity(new Intent(this, NewLoginActivity.class));
                break;
            case "RATE_APP_MENU_SETTINGS":
                rateApp();
                break;
            case "SHARE_APP_MENU_SETTINGS":
                shareApp();
                break;
            default:
                break;
        }
    }

    private void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl())));
        }
    }

    private void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.main_share_app_text) + " " + storeUrl());
        startActivity(Intent.createChooser(share, getString(R.string.main_share_app_chooser)));
    }

    private String storeUrl() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }
}
