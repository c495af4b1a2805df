/*
 * Runs a ViewPager whose page set depends on the device, two pages always plus a compass page and
 * a prediction page when a compass sensor is present, and keeps a bottom navigation bar in step
 * with it in both directions. onCreateView builds the pages in initTabs, wires the adapter and
 * listeners, and creates the page-history stack that onPageSelected pushes to and onBackPressed
 * pops. Once the stack is empty, a back press offers to close the activity. On first view it also
 * acts on static flags left by SplashScreen.
 */
package com.belnofen.saral.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import com.belnofen.saral.myutils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;

public class NavigationFragment extends BaseFragment {
    View view;
    /**
     * Pages in pager order: 0 YouFragment, 1 SaralVaastuChart, then 2 CompassFragment and 3
     * SeekPredictionFragment only on a device with a compass sensor.
     */
    public ArrayList<Fragment> mPlaceHolderFragmentArray = new ArrayList<Fragment>();
    SharedPreferences.Editor editor;
    Tabadapter myadapter;
    Stack<Integer> pageHistory;
    boolean saveToHistory;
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

    public static NavigationFragment newInstance(int pageNumber) {

        NavigationFragment fragment = new NavigationFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_PAGE_NUMBER, pageNumber);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.fragment_navigation, container, false);
            ButterKnife.bind(this, view);

            // initTabs must come before the adapter and before preferences.edit(), because it
            // replaces mPlaceHolderFragmentArray and assigns preferences.
            initTabs();
            myadapter = new Tabadapter(getChildFragmentManager(), mPlaceHolderFragmentArray);
            viewPager.setAdapter(myadapter);
            viewPager.addOnPageChangeListener(onPageChangeListener);
            editor = preferences.edit();
            setRetainInstance(true);
            setBottomNavigationView(bottomNavigationView);
            PackageManager manager = getActivity().getPackageManager();
            Boolean hasCompass = manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);

            System.out.println("flag of tabs :" + SplashScreen.showflag);
            // The static one-shot flag is cleared at once; the profile editor opens only when
            // MainActivity.flagDob is false.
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

            // History starts empty, so the first back press before any page change shows the exit
            // dialog.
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
     * Opens both preference files and builds two pages, or four when the compass sensor is
     * present, in which case it also sets Constants.postFargData to true.
     */
    protected void initTabs() {
        preferencesState = getActivity().getSharedPreferences("state", Context.MODE_PRIVATE);

        PackageManager manager = getActivity().getPackageManager();
        Boolean hasCompass = manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        manager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);

        Locale current = getResources().getConfiguration().locale;
        current.toString();
        System.out.println("get locale " + current);

        preferences = getActivity().getSharedPreferences("PREF", Context.MODE_PRIVATE);
        mPlaceHolderFragmentArray = new ArrayList<>();
        mPlaceHolderFragmentArray.add(YouFragment.newInstance(0));
        mPlaceHolderFragmentArray.add(SaralVaastuChart.newInstance(1));

        if (Constants.langValue.equals("en")) {
            fileDir = MainActivity.mychart;
            language = "English";
            direct = "English";
            filePath = "/LuckyChart/English/";
        }

        // Compass and prediction tabs are only shown on devices with a compass sensor
        int nextIndex = 2;
        if (hasCompass) {
            Constants.postFargData = true;
            mPlaceHolderFragmentArray.add(CompassFragment.newInstance(2));
            nextIndex = 3;
        }
        if (hasCompass) {
            Constants.postFargData = true;
            mPlaceHolderFragmentArray.add(SeekPredictionFragment.newInstance(nextIndex));
        }
    }

    /**
     * Returns to the last page on the history stack, or with an empty stack shows a non-cancelable
     * dialog whose Yes finishes the activity and whose No only closes it.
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
                // setCurrentItem calls onPageSelected before it returns, so history stays off
                // during the move and the backward step is not pushed.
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
     * Routes item taps from the given bar to mOnNavigationItemSelectedListener.
     */
    public void setBottomNavigationView(BottomNavigationView bottomNavigationView) {
        this.bottomNavigationView = bottomNavigationView;
        this.bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }


    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int i, float v, int i1) {
        }

        // Pushes the old page when history is on, then selects the bar item for positions 0, 1 and
        // 3. Position 2, the compass page, has no case, so the bar keeps whatever item it had.
        public void onPageSelected(int i) {
            if (saveToHistory)
                pageHistory.push(currentPage);
            currentPage = i;
            switch (i) {
                case 0:
                    bottomNavigationView.setSelectedItemId(R.id.navigation_home);
                    break;
                case 1:
                    bottomNavigationView.setSelectedItemId(R.id.navigation_vc);
                    break;
                case 3:
                    bottomNavigationView.setSelectedItemId(R.id.navigation_prediction);
                    break;
                default: {
                }
            }
        }

        public void onPageScrollStateChanged(int i) {
        }
    };

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Maps home to 0, vc to 1 and prediction to 3. Prediction needs more than three pages:
        // without a compass there are two, so it returns false and the bar does not mark the item
        // selected.
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_vc:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_prediction:
                    if (mPlaceHolderFragmentArray.size() <= 3)
                        return false;
                    viewPager.setCurrentItem(3);
                    return true;
            }
            return false;
        }
    };

}
