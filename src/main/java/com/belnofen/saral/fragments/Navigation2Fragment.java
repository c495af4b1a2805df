/*
 * Runs a three-page ViewPager and keeps it in step with a bottom navigation bar in both
 * directions. Tapping an item moves the pager and sends an analytics event through
 * ClevertapAnalytics; a page change selects the matching item and sets the host title through
 * MainActivity.changeTitleOfPage. onCreateView must run first: it builds the pages in initTabs,
 * wires the adapter and both listeners, and creates the page-history stack. Each page change
 * pushes the page being left onto that stack, and onBackPressed pops it to walk back, offering to
 * close the activity once the stack is empty. On first view it also acts on static flags left by
 * SplashScreen.
 */
package com.belnofen.saral.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.EditProfileActivity;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.adapter.Tabadapter;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.BottomNavigationViewHelper;
import com.belnofen.saral.myutils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;

public class Navigation2Fragment extends BaseFragment {
    View view;
    /**
     * Child pages in pager order; initTabs replaces this list with a new one, so the adapter must
     * be built after initTabs returns or it would hold the old empty list.
     */
    public ArrayList<Fragment> mPlaceHolderFragmentArray = new ArrayList<Fragment>();
    SharedPreferences.Editor editor;
    Tabadapter myadapter;
    /**
     * Positions the user has left, most recent on top; created at the end of onCreateView and
     * popped by onBackPressed.
     */
    Stack<Integer> pageHistory;
    /**
     * While false, onPageSelected does not record the page being left; onBackPressed turns it off
     * around its own move so that the backward step is not pushed again.
     */
    boolean saveToHistory;
    /**
     * Position the pager was last on; it is what gets pushed onto pageHistory when the next page
     * is selected.
     */
    int currentPage;
    private static final String ARG_PAGE_NUMBER = "page_number";
    String chapter = "";
    File file;
    String direct = "";
    String filePath = "";
    String language = "";
    static File fileDir;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    static int lastPosition;
    SharedPreferences preferences, preferencesState;

    /**
     * Puts pageNumber into the arguments bundle, which the framework keeps and restores when it
     * recreates the fragment.
     */
    public static Navigation2Fragment newInstance(int pageNumber) {

        Navigation2Fragment fragment = new Navigation2Fragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_PAGE_NUMBER, pageNumber);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.fragment_navigation2, container, false);
            ButterKnife.bind(this, view);

            // initTabs has to come before the adapter and before preferences.edit(), because it
            // fills mPlaceHolderFragmentArray and assigns preferences.
            initTabs();
            myadapter = new Tabadapter(getChildFragmentManager(), mPlaceHolderFragmentArray);
            viewPager.setAdapter(myadapter);
            viewPager.addOnPageChangeListener(onPageChangeListener);
            editor = preferences.edit();
            // Keeps this same instance, and with it pageHistory and currentPage, when the host
            // activity is recreated for a configuration change.
            setRetainInstance(true);
            // A null tint list makes the bar draw its menu icons in their own colours instead of
            // tinting them.
            bottomNavigationView.setItemIconTintList(null);
            setBottomNavigationView(bottomNavigationView);
            PackageManager manager = getActivity().getPackageManager();
            Boolean hasCompass = manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);

            System.out.println("flag of tabs :" + SplashScreen.showflag);
            // SplashScreen.showflag is a static one-shot flag: it is cleared here so the check
            // runs once per setting, and the profile editor opens only when MainActivity.flagDob
            // is false.
            if (SplashScreen.showflag) {
                SplashScreen.showflag = false;

                if (!MainActivity.flagDob) {
                    MainActivity data1 = (MainActivity) getActivity();
                    Constants.vasstuChartFlag = true;
                    Intent i = new Intent(data1, EditProfileActivity.class);
                    startActivity(i);
                }
            } else if (SplashScreen.data != null) {
                if (SplashScreen.data.toString().equals("http://com.belnofen.saral/compass")) {
                    if (hasCompass) {
                        SplashScreen.showflag = false;
                        setPageTitle("COMPASS");
                    }
                } else if (SplashScreen.data.toString().equals("http://com.belnofen.saral/prediction")) {
                    if (hasCompass) {
                        if (Constants.Selected_lang.equals("7"))
                            SplashScreen.showflag = false;
                        else
                            SplashScreen.showflag = false;
                    }
                }
            }

            // History starts empty, so a back press before any page change goes straight to the
            // exit dialog.
            pageHistory = new Stack<Integer>();
            saveToHistory = true;
        } catch (Throwable T) {
            Log.e("TabsFragment", T.getMessage(), T);
        }
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens the "state" and "PREF" preference files and builds the pages in order: 0
     * SaralVaastuHomeFrangment, 1 BookAppointmentFragment, 2 GuideFragmentVastuTips. When
     * Constants.langValue is "en", it also points fileDir at MainActivity.mychart and sets the
     * English language, directory and path fields; for other values those fields keep what they
     * held.
     */
    protected void initTabs() {
        preferencesState = getActivity().getSharedPreferences("state", Context.MODE_PRIVATE);

        PackageManager manager = getActivity().getPackageManager();
        manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);

        Locale current = getResources().getConfiguration().locale;
        current.toString();
        System.out.println("get locale " + current);

        preferences = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        mPlaceHolderFragmentArray = new ArrayList<>();
        mPlaceHolderFragmentArray.add(new SaralVaastuHomeFrangment());

        if (Constants.langValue.equals("en")) {
            fileDir = MainActivity.mychart;
            language = "English";
            direct = "English";
            filePath = "/LuckyChart/English/";
        }

        mPlaceHolderFragmentArray.add(new BookAppointmentFragment());
        mPlaceHolderFragmentArray.add(new GuideFragmentVastuTips());
    }


    /**
     * Goes back one page, or with an empty history shows a non-cancelable exit dialog whose Yes
     * finishes the activity and whose No only closes it. Example: moving 0 to 2 to 1 leaves
     * history [0, 2]; one back press pops 2, shows page 2 and leaves [0]; two more presses reach
     * page 0 and then the dialog.
     */
    public void onBackPressed() {
        try {
            Log.e("View Pager ", "onBackPressed");
            if (pageHistory.empty()) {
                Log.e("View Pager ", "onBackPressed --> pageHistory Empty");
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            getActivity().finish();
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure to Exit now?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).setCancelable(false).setTitle("Exit Saral Vastu").show();
            } else {
                // ViewPager calls onPageSelected from inside setCurrentItem, so the flag must be
                // off around that call or the page being left would go straight back onto the
                // stack.
                saveToHistory = false;
                Integer last = pageHistory.pop();
                if (last != null)
                    viewPager.setCurrentItem(last);
                saveToHistory = true;
                Log.e("View Pager ", "onBackPressed --> saveToHistory" + saveToHistory + " " + pageHistory.size());
            }
        } catch (Throwable T) {
            Log.e("TabsFragment", T.getMessage(), T);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Stores the bar and routes its item taps to mOnNavigationItemSelectedListener; onCreateView
     * passes the bar that ButterKnife bound.
     */
    public void setBottomNavigationView(BottomNavigationView bottomNavigationView) {
        this.bottomNavigationView = bottomNavigationView;
        BottomNavigationViewHelper.removeShiftMode(this.bottomNavigationView);
        this.bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }


    /**
     * Fires on swipes and on setCurrentItem calls alike, so both paths update the bar and title
     * the same way.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int i, float v, int i1) {
        }
        // Pushes the old page when history is on, then selects the bar item and title for the new
        // position. The host must be a MainActivity, since the title goes through a cast. With and
        // without a compass the titles differ at position 2 (tab_vtips or txt_guide) and at 3
        // (chat_now or txt_videos); other positions change nothing.
        public void onPageSelected(int position) {
            if (saveToHistory)
                pageHistory.push(currentPage);
            currentPage = position;
            PackageManager manager = getActivity().getPackageManager();
            Boolean hasCompass = manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
            if (hasCompass) {
                switch (position) {
                    case 0:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_vaastu_home);
                        ((MainActivity) getActivity()).changeTitleOfPage("");
                        break;
                    case 1:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_prediction);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.txt_book));

                        break;
                    case 2:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_tips);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.tab_vtips));

                        break;
                    case 3:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_chat);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.chat_now));
                        break;

                    default: {
                    }
                }
            } else {
                switch (position) {
                    case 0:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_vaastu_home);
                        ((MainActivity) getActivity()).changeTitleOfPage("");
                        break;
                    case 1:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_prediction);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.txt_book));
                        break;
                    case 2:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_tips);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.txt_guide));
                        break;
                    case 3:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_chat);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.txt_videos));
                        break;

                    default: {
                    }
                }
            }


        }

        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Maps bar items to pager positions, home 0, prediction 1 and tips 2, sets the title where
     * given and sends an analytics event named for the item. Returning true lets the bar show the
     * tapped item as selected; an id with no case falls through to false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            PackageManager manager = getActivity().getPackageManager();
            Boolean hasCompass = manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
            if (hasCompass) {
                switch (item.getItemId()) {

                    case R.id.navigation_vaastu_home: {
                        viewPager.setCurrentItem(0);
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                Constants.GLOBAL_USER_EMAIL, "Footer-Home");

                        return true;
                    }
                    case R.id.navigation_tips: {
                        viewPager.setCurrentItem(2);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.tab_vtips));
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                Constants.GLOBAL_USER_EMAIL, "Footer-tips");
                        return true;
                    }
                    case R.id.navigation_prediction: {
                        viewPager.setCurrentItem(1);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.txt_book));
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                Constants.GLOBAL_USER_EMAIL, "Footer-Free_Vastu_Prediction");
                        return true;
                    }
                    case R.id.navigation_chat: {
                        // The pager moves to position 3 only if the adapter holds more than three
                        // pages; with the three built by initTabs it stays put, and the tap
                        // instead sets the chat title and opens a chat through an ACTION_VIEW
                        // intent.
                        if (myadapter.getCount() > 3)
                            viewPager.setCurrentItem(3);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.chat_now));

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // Setting a package limits the intent to that one app, so the system
                        // neither offers a chooser nor falls back to a browser.
                        i.setPackage("com.whatsapp");
                        i.setData(Uri.parse("https://wa.me/910000000000?text=Hello"));
                        startActivity(i);
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                Constants.GLOBAL_USER_EMAIL, "Footer-Chat");
                        return true;
                    }


                }
            } else {
                switch (item.getItemId()) {

                    case R.id.navigation_vaastu_home: {
                        viewPager.setCurrentItem(0);
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                Constants.GLOBAL_USER_EMAIL, "Footer-Home");
                        return true;
                    }
                    case R.id.navigation_tips: {
                        viewPager.setCurrentItem(2);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.tab_vtips));
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                Constants.GLOBAL_USER_EMAIL, "Footer-tips");
                        return true;
                    }
                    case R.id.navigation_prediction: {
                        viewPager.setCurrentItem(1);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.txt_book));
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                Constants.GLOBAL_USER_EMAIL, "Footer-Free_Vastu_Prediction");
                        return true;
                    }
                    case R.id.navigation_chat: {
                        if (myadapter.getCount() > 3)
                            viewPager.setCurrentItem(3);
                        ((MainActivity) getActivity()).changeTitleOfPage(getResources().getString(R.string.chat_now));
                        // Same chat intent as in the compass branch; setData and setPackage may be
                        // called in either order before startActivity.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://wa.me/910000000000?text=Hello"));
                        i.setPackage("com.whatsapp");
                        startActivity(i);
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                Constants.GLOBAL_USER_EMAIL, "Footer-Chat");
                        return true;
                    }
                }
            }
            return false;
        }
    };

}
