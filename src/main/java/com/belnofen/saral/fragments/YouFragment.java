/*
 * Builds the app's home screen: it chooses Firebase branches by the current language, inflates the
 * layout, wires navigation buttons and video thumbnails, and requests two server feeds.
 * onCreateView sets the language, binds views and calls initView, which calls getFeed,
 * getFooterFeed and DeepLinkingFunction and registers Firebase value listeners. It keeps those
 * listener handles so removeVideoListeners can detach them before re-registering and in onDestroy.
 * getFeed and getFooterFeed post JSON with Volley, cache each parsed result in shared preferences
 * for offline starts, and hand it to populateData or populateFooterFeedData. Much state is static
 * and shared with other classes, such as Constants.Selected_lang, Constants.langValue, the
 * Utils.GLOBAL_SETTINGS values and SplashScreen.data.
 */
package com.belnofen.saral.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belnofen.saral.R;
import com.belnofen.saral.activity.EditProfileActivity;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.activity.PushNotificationActivity;
import com.belnofen.saral.activity.SolutionsActivityWebview;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.activity.VaastuBook;
import com.belnofen.saral.adapter.VideoAdapter;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.ContentDetail;
import com.belnofen.saral.model.Datum;
import com.belnofen.saral.model.FilteredFeedData;
import com.belnofen.saral.model.GetHomePageDetailsResult;
import com.belnofen.saral.model.HomePageData;
import com.belnofen.saral.model.HomePageResult;
import com.belnofen.saral.model.UserData;
import com.belnofen.saral.modelGender.YoutubeModel;
import com.belnofen.saral.modelOurSolutions.OurSolutionsModel;
import com.belnofen.saral.modelOurSolutions.VideoSolutionsModel;
import com.belnofen.saral.multiLanguageHelper.LocaleHelper;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.ObjectSerializerHelper;
import com.belnofen.saral.myutils.SharedPreferenceManager;
import com.belnofen.saral.myutils.Utils;
import com.belnofen.saral.network.GsonRequestPost;
import com.belnofen.saral.network.PicassoSingleton;
import com.belnofen.saral.network.VolleySingleton;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class YouFragment extends BaseFragment {
    /**
     * Argument key that newInstance writes the page number under; onCreateView reads only the
     * "isMessage" flag from the arguments, not this value.
     */
    private static final String ARG_PAGE_NUMBER = "page_number";
    private static final String TAG = "YouFragment";
    /**
     * Tag shared by the home-page and footer requests, so the single cancelAll in onDestroy drops
     * both kinds of pending request at once.
     */
    private final String VOLLEY_TAG = "getFeeds";
    /**
     * Shared-preferences key for the serialized HomePageData; successListener writes it and
     * getFeed reads it back when there is no network.
     */
    private final String HOME_PAGE_DATA = "HomePageData";
    /**
     * Static, so the values are shared by every instance and outlive this fragment; within this
     * class CustId is only read, as the footer request's fallback user id and in analytics calls.
     */
    public static String CustId = "";
    public static String CustName = "";
    public static String CustMob = "";
    public static String CustEmail = "";
    boolean youflag = false;
    /**
     * Receives the current time formatted by gettim as "hh:mm a".
     */
    String localTime = "";
    String Url = "";
    String hindi = "Hindi";
    String kannada = "Kannada";

    TableLayout buttlayout;
    TextView tip, l_numText, l_days;
    RelativeLayout footerLay;
    ImageView banner, d_imag, favcol;
    ImageView footer, aboutSaralVaastu, aboutGuruli, eventImag, corporate, sm_video;
    Button directions, invite, booknow, floorplan, seekPre, favcolor, sj_btn, sh_btn,
            btn_prediction, callBack, saralMarriage, chatnow, social_buzz;

    TextView tiptext1, tiptext2, Luckno, tv_title, eventMsg, event1;

    /**
     * The "MY_PREF" file, assigned only inside the getAllData branch of onCreateView; getFeed
     * reads "u_id" from it, so getFeed relies on that branch having run first.
     */
    SharedPreferences preferences;
    /**
     * The "state" file, assigned in onCreateView before setlang runs; its "User_ID" entry, when
     * non-empty, takes priority as the user id in both feed requests.
     */
    SharedPreferences preferencesState;
    FragmentManager fragmentManager;

    ImageButton buttonPreview, aboutbuttonPreview, gurujibuttonPreview, corporatePreBtn,
            smPrebtn;
    TextView postTitle, postDescription;
    LinearLayout llFooter;
    private RecyclerView recycler_view_videos;

    DataController dbController;


    View view;
    /**
     * Screen size in pixels from the display metrics; width drives widthFactor and the layout
     * widths in resizeImages.
     */
    int width, height;
    boolean directionflag = false, colorFlag = false;

    // Creating a ProgressBar Object.
    private ProgressBar progBar;

    // Creating a Boolean Variable.
    boolean isMessage = false;
    // Creating Strings.
    String messg = "";
    /**
     * Both filters are reset to empty on every onCreateView.
     */
    String langFilter = "";
    String catFilter = "";
    /**
     * Media path of the first footer item, used as the video id by the footer image and preview
     * button handlers; it stays null until populateFooterFeedData has run with a non-empty list.
     */
    String youTubeUrl;
    // Creating a ProgressDialog Object.
    ProgressDialog progressDialog;

    /**
     * Pull-to-refresh container; its listener, set in initView, rebuilds the screen's data.
     */
    SwipeRefreshLayout mySwipeRefreshLayout;

    /**
     * Horizontal layout manager for the video list, replaced with a new one each time the video
     * snapshot changes.
     */
    private RecyclerView.LayoutManager mLayoutManager2;


    /**
     * Factory that stores the page number in a new arguments Bundle; any failure is logged and the
     * fragment is returned anyway, possibly without arguments.
     */
    public static YouFragment newInstance(int pageNumber) {

        YouFragment openTab = new YouFragment();
        try {
            Bundle arguments = new Bundle();

            arguments.putInt(ARG_PAGE_NUMBER, pageNumber);
            openTab.setArguments(arguments);
        }catch (Throwable e){
            Log.e(TAG, e.getMessage(), e);
        }
        return openTab;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Any throwable from the default state saving is logged and swallowed rather than passed
        // to the caller.
        try{
           super.onSaveInstanceState(outState);
        }catch (Throwable e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Picks the tab title from the language code held in Constants.Selected_lang when the fragment
     * is constructed, so later changes made by setlang do not update it. Codes 6, 7, 8, 9, 10 and
     * 11 select localized titles; code 5 and any unknown code give "HOME". For example, a code of
     * "10" selects the title written in Devanagari script. Selected_lang must be non-null here
     * because equals is called on it. The reassignments inside the branches store the value it
     * already holds.
     */
    public YouFragment() {
        super();
        setIcon(R.drawable.ic_saral_vaastu_home);
        setSelIcon(R.drawable.ic_saral_vaastu_home);

        if(Constants.Selected_lang.equals("5")) {
            setPageTitle("HOME");
        }else if(Constants.Selected_lang.equals("6")) {
            setPageTitle("होम");
            Constants.Selected_lang="6";
        }else if(Constants.Selected_lang.equals("7")) {
            setPageTitle("ಹೋಮ್");
            Constants.Selected_lang="7";
        }else if(Constants.Selected_lang.equals("10")) {
            setPageTitle("मुखपृष्ठ");
            Constants.Selected_lang="10";
        }else if(Constants.Selected_lang.equals("11")) {
            setPageTitle("હોમ");
            Constants.Selected_lang="11";
        }else if(Constants.Selected_lang.equals("8")) {
            setPageTitle("హోం");
            Constants.Selected_lang="8";
        }else if(Constants.Selected_lang.equals("9")) {
            setPageTitle("இல்லம்");
            Constants.Selected_lang="9";
        }else {
            setPageTitle("HOME");
        }
        System.out.println("you setted language :"+ Constants.Selected_lang);
    }

    /**
     * Builds the view in a fixed order: Firebase references, screen metrics, preferences, layout
     * inflation, language setup, view binding, then initView. Every step sits in one try block, so
     * any throwable is logged and the inflated view is returned, possibly with parts left unbound
     * or unwired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The branch is chosen from langValue as it stands before setlang runs below, so a
            // language change that setlang applies only takes effect here on the next
            // onCreateView. An empty langValue falls back to "en".
            if (Constants.langValue.equals("")){
                db = Constants.getDatabase(getActivity()).getReference().child("saralapp").child("en");
            } else {
                db = Constants.getDatabase(getActivity()).getReference().child("saralapp").child(Constants.langValue);
            }

            if (Constants.langValue.equals("")){
                // The secondary reference points at the per-language product list, which
                // getDataFromFirebase reads into mAppList.
                db_secondary = Constants.getDatabase(getActivity()).getReference().child("global").child("saralproducts").child("en");
            } else {
                db_secondary = Constants.getDatabase(getActivity()).getReference().child("global").child("saralproducts").child(Constants.langValue);
            }
            // Must come after db_secondary is assigned; the listener fills mAppList
            // asynchronously, so onResume only labels the product buttons once that data has
            // already arrived.
            getDataFromFirebase();

            // The child references have to exist before initView registers listeners on them and
            // before removeVideoListeners or onDestroy can detach those listeners.
            firebaseYoutubeVideoRef = db.child("youtube_videos");
            firebaseDataAboutSV = db.child("youtube_videos").child("about_saralVastu");
            firebaseDataAboutGuruji= db.child("youtube_videos").child("about_guruji");
            firebaseDataCorpSV = db.child("youtube_videos").child("corporate_sv");
            firebaseDataSM = db.child("youtube_videos").child("saral_marriage");


            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
            // Algebraically this is width / 960. For example, a width of 1080 gives 1.0 + 120/960
            // = 1.125, and a width of 720 gives 0.75.
            widthFactor = 1.0 + ((width - 960.0) / 960.0);

            // Assigned before setlang, which reads "languageName" from this file.
            preferencesState = getActivity().getSharedPreferences("state", Context.MODE_PRIVATE);
            langFilter = "";
            catFilter = "";

            view = inflater.inflate(R.layout.fragment_you, container, false);

            // newInstance does not store "isMessage", and getBoolean returns false for a missing
            // key, so the flag is false unless the caller adds it.
            Bundle bundle = getArguments();
            if (bundle != null) {
                isMessage = bundle.getBoolean("isMessage");
            }

            // setlang maps the code from MainActivity.SETLangu to a locale and to
            // Constants.langValue.
            setlang();
            Configuration config = getResources().getConfiguration();
            // Locale.toString gives the language alone or the language plus country, such as
            // "en_US"; the result is passed on to LocaleHelper as it is.
            Locale locale = config.locale;

            System.out.println("get locale youpage  "+locale);
            LocaleHelper.setLocale(getActivity(),locale.toString());

            // A shared DataController instance; it is closed right after the check below and again
            // in onDestroy.
            dbController = DataController.getsInstance(getActivity());

            // All views that later code uses are bound only inside this branch. If getAllData
            // returns null, the first later access throws, and the outer catch logs it and returns
            // the view without wiring.
            if (dbController.getAllData() != null) {
                dbController.closeDB();
                fragmentManager = getFragmentManager();

                // These two containers are made visible only when local data exists.
                view.findViewById(R.id.ilayout).setVisibility(View.VISIBLE);
                view.findViewById(R.id.scrlay).setVisibility(View.VISIBLE);
                btn_prediction = (Button) view.findViewById(R.id.btn_prediction);
                sj_btn = (Button) view.findViewById(R.id.sj_btn);
                sh_btn = (Button) view.findViewById(R.id.sh_btn);
                footerLay = (RelativeLayout) view.findViewById(R.id.favoiriterelativelayout1);


                buttlayout = (TableLayout) view.findViewById(R.id.buttlayout);

                tiptext1 = (TextView) view.findViewById(R.id.tip_text1);
                tiptext2 = (TextView) view.findViewById(R.id.tip_text2);
                banner = (ImageView) view.findViewById(R.id.banner);
                mySwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

                footer = (ImageView) view.findViewById(R.id.footer);
                aboutSaralVaastu = (ImageView) view.findViewById(R.id.about_saralvaastu);
                aboutGuruli = (ImageView) view.findViewById(R.id.about_guruji);
                aboutbuttonPreview = (ImageButton) view.findViewById(R.id.about_saralvaastu_button_preview);
                gurujibuttonPreview = (ImageButton) view.findViewById(R.id.about_guruji_button_preview);
                corporate = (ImageView) view.findViewById(R.id.corporate_saralvaastu);
                sm_video = (ImageView) view.findViewById(R.id.saral_marriage);

                corporatePreBtn = (ImageButton) view.findViewById(R.id.corporate_saralvaastu_button_preview);
                smPrebtn = (ImageButton) view.findViewById(R.id.saral_marriage_button_preview);


                floorplan = (Button) view.findViewById(R.id.floorp);
                booknow = (Button) view.findViewById(R.id.booknow);
                chatnow = (Button) view.findViewById(R.id.chatnow);
                invite = (Button) view.findViewById(R.id.invite);
                social_buzz = (Button) view.findViewById(R.id.g_live);
                saralMarriage = (Button) view.findViewById(R.id.sm_btn);

                preferences = getActivity().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);

                recycler_view_videos = (RecyclerView) view.findViewById(R.id.recycler_view_videos);

                // Records the current time in localTime.
                gettim();

                // These comparisons use != and ==, which test String identity rather than content.
                // They match only when langValue holds the same String object as the literal, as
                // it does after setlang assigns the literal "kn". Kannada gets size 12, other
                // non-English languages get 14, and English keeps the sizes from the layout.
                if (Constants.langValue != "en"){
                    if (Constants.langValue == "kn"){

                        saralMarriage.setTextSize(12);
                        social_buzz.setTextSize(12);
                        invite.setTextSize(12);
                        chatnow.setTextSize(12);
                        booknow.setTextSize(12);
                        floorplan.setTextSize(12);
                    }else{
                        saralMarriage.setTextSize(14);
                        social_buzz.setTextSize(14);
                        invite.setTextSize(14);
                        chatnow.setTextSize(14);
                        booknow.setTextSize(14);
                        floorplan.setTextSize(14);
                    }
                }
            }

            // Default tip text, which populateData replaces with the server's tip when the home
            // response includes a banner URL.
            tiptext1.setVisibility(View.VISIBLE);
            tiptext2.setVisibility(View.VISIBLE);

            // Settings the Tip Of The Day.
            tiptext1.setText("Light lamps, " + "diyas and incense at home each " + "evening and morning. This acts as a cleanser, shooing away the negativity" + " or any evil eye.");
            tiptext2.setText("Light lamps, " + "diyas and incense at home each " + "evening and morning. This acts as a cleanser, shooing away the negativity" + " or any evil eye.");

            getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
            getString(R.string.tab_home);

            // initView needs the views bound above, as well as btn_prediction, the preview buttons
            // and the Firebase child references.
            initView();

            // These are bound after initView returns. initView reaches them only through
            // asynchronous callbacks or the offline call below, so the order holds.
            buttonPreview = (ImageButton) view.findViewById(R.id.button_preview);
            postTitle = (TextView) view.findViewById(R.id.tv_postheader);
            postDescription = (TextView) view.findViewById(R.id.tv_postmassege);
            llFooter = (LinearLayout) view.findViewById(R.id.ll_footer);
            // When offline, getFooterFeed inside initView has already loaded the cached list into
            // feedList, so the footer is drawn from that cache. When online, the footer response
            // callback draws it instead.
            if (!Utils.isConnectedToInternet(getActivity())) {
                populateFooterFeedData();
            }
        }catch (Throwable e){
            Log.e(TAG, e.getMessage(), e);
        }
        return view;
    }

    /* Getting the Current Date and Time. */
    public void gettim() {

        Date currentTime = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
        String currentTime1 = df.format(currentTime);

        localTime = currentTime1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Any throwable from the default implementation is logged and swallowed.
        try {
            super.onActivityCreated(savedInstanceState);
        }catch (Throwable e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Runs on every resume: it sets the host's icon label, requests the home feed again, and
     * labels three product buttons from mAppList. On the first display the home feed is therefore
     * requested twice, once from initView and once here. The host must be a MainActivity, and a
     * failed cast is caught and logged.
     */
    @Override
    public void onResume() {
        try{
            ((MainActivity) getActivity()).setIcon(getString(R.string.oursolutions));
            super.onResume();
            getFeed();
            // The size check guards get(3). Entries 3, 1 and 0 label sj_btn, sh_btn and
            // saralMarriage; entry 2 is not read here. With three or fewer entries the buttons
            // keep their layout text.
            if (mAppList.size() >= 4) {
                sj_btn.setText(mAppList.get(3).getAppName());
                sh_btn.setText(mAppList.get(1).getAppName());
                saralMarriage.setText(mAppList.get(0).getAppName());
            }
        }catch (Throwable e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Scales three image heights from a 960-pixel reference width by widthFactor, and gives every
     * image the full screen width. For example, at width 1440 the factor is 1.5, so the banner is
     * 525 px high, d_imag 1978 px (1978.5 truncated) and favcol 387 px. It then sets resizeDone.
     */
    public void resizeImages(){
        int bannerHeight = (int)(350.0*widthFactor);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, bannerHeight);
        banner.setLayoutParams(parms);

        int dImagHeight = (int)(1319.0*widthFactor);
        LinearLayout.LayoutParams parmsDImag= new LinearLayout.LayoutParams(width, dImagHeight);
        d_imag.setLayoutParams(parmsDImag);

        int favcolHeight = (int)(258.0*widthFactor);
        LinearLayout.LayoutParams parmsFavcol = new LinearLayout.LayoutParams(width, favcolHeight);
        favcol.setLayoutParams(parmsFavcol);

        resizeDone = true;
    }



    /**
     * Copies MainActivity.SETLangu into Constants.Selected_lang and maps the code to a locale tag
     * stored in Constants.langValue. The mapping is 5 en, 6 hi, 7 kn, 8 te, 9 ta, 10 mr and 11 gu.
     * A null, empty or unknown code leaves both the locale and langValue unchanged.
     */
    public void setlang(){

        Constants.Selected_lang = MainActivity.SETLangu;
        String languges= preferencesState.getString("languageName", "");

        if(Constants.Selected_lang == null || Constants.Selected_lang.isEmpty()){

        }else {
            if (Constants.Selected_lang.equals("6")) {
                LocaleHelper.setLocale(getActivity(), "hi");
                Constants.langValue = "hi";

            } else if (Constants.Selected_lang.equals("5")) {

                LocaleHelper.setLocale(getActivity(), "en");
                Constants.langValue = "en";

            } else if (Constants.Selected_lang.equals("7")) {
                LocaleHelper.setLocale(getActivity(), "kn");

                Constants.langValue = "kn";

            } else if (Constants.Selected_lang.equals("10")) {
                LocaleHelper.setLocale(getActivity(), "mr");
                Constants.langValue = "mr";
            } else if (Constants.Selected_lang.equals("11")) {
                LocaleHelper.setLocale(getActivity(), "gu");
                Constants.langValue = "gu";
            } else if (Constants.Selected_lang.equals("8")) {
                LocaleHelper.setLocale(getActivity(), "te");
                Constants.langValue = "te";
            } else if (Constants.Selected_lang.equals("9")) {
                LocaleHelper.setLocale(getActivity(), "ta");
                Constants.langValue = "ta";
            }
        }
    }


    /**
     * Ratio of the screen width to a 960-pixel reference; it stays 1.0 until onCreateView computes
     * it.
     */
    Double widthFactor=1.0;
    /**
     * Reapplies the language mapping, requests the home feed, and wires every click handler and
     * Firebase listener. It ends by requesting the footer feed and handling any pending deep link.
     * It runs from onCreateView and again on each pull-to-refresh. Selected_lang must be non-null,
     * because a NullPointerException from equals would jump to the catch and skip all of the
     * wiring.
     */
    public void initView() {
        // Caches the YouTube-installed check in a shared static, although each play handler below
        // calls appInstalledOrNot again at click time.
        Constants.isYoutubeInstalled=Constants.appInstalledOrNot(getActivity());

        try {
            if(Constants.Selected_lang.equals("6")){
                LocaleHelper.setLocale(getActivity(), "hi");
                Constants.langValue="hi";

            }else if(Constants.Selected_lang.equals("5")){

                LocaleHelper.setLocale(getActivity(), "en");
                Constants.langValue="en";

            }else if(Constants.Selected_lang.equals("7")){
                LocaleHelper.setLocale(getActivity(), "kn");
                Constants.langValue="kn";

            }else if(Constants.Selected_lang.equals("10")) {
                LocaleHelper.setLocale(getActivity(), "mr");
                Constants.langValue="mr";
            }else if(Constants.Selected_lang.equals("11")) {
                LocaleHelper.setLocale(getActivity(), "gu");
                Constants.langValue="gu";
            }else if(Constants.Selected_lang.equals("8")) {
                LocaleHelper.setLocale(getActivity(), "te");
                Constants.langValue="te";
            }else if(Constants.Selected_lang.equals("8")){
                LocaleHelper.setLocale(getActivity(), "te");
                Constants.langValue = "te";
            }else if(Constants.Selected_lang.equals("9")) {
                LocaleHelper.setLocale(getActivity(), "ta");
                Constants.langValue="ta";
            }

            // Creating the instance of ProgressBar
            progBar = (ProgressBar) view.findViewById(R.id.progressBar);

            // A pending push message only produces log output here, with a separate line for the
            // "Tips" message.
            if(PushNotificationActivity.message == null || PushNotificationActivity.message.equals("")){

            }else {
                if(PushNotificationActivity.message.equals("Tips")){
                    System.out.println("message in main 1 :"+PushNotificationActivity.message);
                }else {
                    System.out.println("message in main :"+PushNotificationActivity.message);
                }
            }

            // Asynchronous: populateData runs later from the Volley callback, or at once from the
            // cache when offline.
            getFeed();


            // A refresh clears the video list and reruns initView, which detaches the old Firebase
            // listeners before adding new ones. initView already calls getFooterFeed and
            // DeepLinkingFunction, so the two calls here send a second footer request. The spinner
            // is hidden right away, before any response arrives.
            mySwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            youtubeModelList.clear();
                            initView();
                            getFooterFeed();
                            DeepLinkingFunction();
                                // Refresh your data
                            mySwipeRefreshLayout.setRefreshing(false);
                        }
                    });

            // Sensor check used to allow the prediction screen.
            final boolean gyro = (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS));

            // Opens SeekPredictionFragment only when the device reports a compass sensor
            // (FEATURE_SENSOR_COMPASS, captured once per initView); otherwise it shows a short
            // toast.
            btn_prediction.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (gyro) {
                        // If the sensor is present.
                        MainActivity maiActivity = (MainActivity) getActivity();
                        maiActivity.startTransaction(new SeekPredictionFragment(), "invite");
                        maiActivity.setTitle(getString(R.string.seek_predection));
                    } else {
                        // If the sensor is not present.
                        Toast.makeText(getActivity(), "Sorry No Gyroscope Sensor Found.. ", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Swaps in InviteTabFragment through the host's startTransaction with tag "invite",
            // the same tag the prediction button uses, then logs an analytics event and sets the
            // title. The host must be a MainActivity.
            invite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MainActivity maiActivity = (MainActivity) getActivity();
                    maiActivity.startTransaction(new InviteTabFragment(), "invite");
                    String TITLE =  getString(R.string.invite);
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-Invite_Click");
                    maiActivity.setTitle(TITLE);

                }
            });




            // The title is set on the host before VaastuBook starts as a separate activity.
            floorplan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MainActivity maiActivity = (MainActivity) getActivity();
                    maiActivity.setTitle(getString(R.string.vaastu_book));
                    startActivity(new Intent(maiActivity, VaastuBook.class));

                }
            });

            chatnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainActivity maiActivity = (MainActivity) getActivity();
                }
            });

            // Same pattern as the content-type deep links: set the PostsFragment content type,
            // raise Constants.postFargData, and only then start the transaction.
            social_buzz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity maiActivity = (MainActivity) getActivity();
                    PostsFragment frag = new PostsFragment();
                    frag.setContentType(Constants.ContentType.GURUJIONTV.getValue());
                    Constants.postFargData = true;
                    maiActivity.startTransaction(frag, "Gurujiontv");
                    String TITLE = getString(R.string.frag_guruji_ontv);
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-Guruji_on_TV_Click");
                    maiActivity.setTitle(TITLE);

                }
            });
            // Setting onClickListener for Booknow button.
            booknow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MainActivity maiActivity = (MainActivity) getActivity();
                    maiActivity.startTransaction(new BookNowTabFragment(), "Book Now");
                    maiActivity.setTitle(getString(R.string.book_now));
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-Book_a_Visit_Click");
                }
            });


            final SharedPreferences.Editor preferences = getActivity().getSharedPreferences("frag", Context.MODE_PRIVATE).edit();

            // Opens the in-app web view with a short product code, a fixed URL and a header name.
            // The button's label may come from mAppList in onResume, but the target does not.
            sj_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SolutionsActivityWebview.class);
                    intent.putExtra("value","se");
                    intent.putExtra("appurl","https://school-site.example/");
                    intent.putExtra("headername","Saral Education");
                    startActivity(intent);
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-Saral_Education_Click");
                }
            });

            // Setting onClickListener for Saral Health button.
            sh_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SolutionsActivityWebview.class);
                    intent.putExtra("value","sh");
                    intent.putExtra("appurl","https://wellness-site.example/");
                    intent.putExtra("headername","Saral Health");
                    startActivity(intent);
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-Saral_Health_Click");
                }
            });

            // Same web-view launch with the marriage product's code, URL and header.
            saralMarriage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SolutionsActivityWebview.class);
                    intent.putExtra("value","sm");
                    intent.putExtra("appurl","https://staging.wedding-site.example/");
                    intent.putExtra("headername","Saral Marriage");
                    startActivity(intent);
                    MainActivity maiActivity = (MainActivity) getActivity();
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-Saral_Marriage_Click");
                }
            });


            // Detaches the listeners from the previous initView run, so a refresh does not stack
            // duplicate listeners that would all rebuild the list and reload images.
            removeVideoListeners();
            // Listens to the whole video node and rebuilds youtubeModelList from up to four
            // children in a fixed order: about_saralVastu, about_guruji, corporate_sv, then
            // saral_marriage. A child is added only when its image_url is non-null and non-empty.
            // Each change builds a new VideoAdapter.
            videoListener = firebaseYoutubeVideoRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Clearing first makes each snapshot replace the list rather than append to
                    // it.
                    youtubeModelList.clear();
                    YoutubeModel youtubeModel;


                    if(dataSnapshot.hasChild("about_saralVastu")){
                        youtubeModel= dataSnapshot.child("about_saralVastu").getValue(YoutubeModel.class);
                        if (youtubeModel!= null && youtubeModel.getImage_url() != null && !youtubeModel.getImage_url().isEmpty()) {
                            youtubeModel.setCleverEventName("Home-About_SV_Video_Click");
                            youtubeModel.setTitle(getResources().getString(R.string.about_saralvaastu));
                            // The key comes from Utils.GLOBAL_SETTINGS_aboutUs, whatever that
                            // holds when the snapshot arrives. So whether populateData has already
                            // run decides which video this entry plays.
                            youtubeModel.setKey(Utils.GLOBAL_SETTINGS_aboutUs);
                            keyYoutubeAboutSV= youtubeModel.getKey();

                            youtubeModelList.add(youtubeModel);
                        }
                    }

                    if(dataSnapshot.hasChild("about_guruji")){
                        youtubeModel= dataSnapshot.child("about_guruji").getValue(YoutubeModel.class);
                        if (youtubeModel!= null && youtubeModel.getImage_url() != null && !youtubeModel.getImage_url().isEmpty()) {
                            youtubeModel.setCleverEventName("Home-About_Guruji_Video_Click");
                            youtubeModel.setTitle(getResources().getString(R.string.about_guruji));
                            // Unlike the first entry, this one keeps the key stored in Firebase.
                            keyYoutubeAboutGuruji= youtubeModel.getKey();

                            youtubeModelList.add(youtubeModel);
                        }
                    }

                    if(dataSnapshot.hasChild("corporate_sv")){
                        youtubeModel= dataSnapshot.child("corporate_sv").getValue(YoutubeModel.class);
                        if (youtubeModel!= null && youtubeModel.getImage_url() != null && !youtubeModel.getImage_url().isEmpty()) {

                            youtubeModel.setCleverEventName("Home-About_Corporate_SV_Video_Click");
                            youtubeModel.setTitle(getResources().getString(R.string.corporate_saralvaastu));
                            // This entry's key is overwritten with a fixed literal, the same one
                            // corporatePreBtn plays, so the stored key is not used.
                            youtubeModel.setKey("QK89Hishxm0");
                            keyYoutubeCorpSV = youtubeModel.getKey();

                            youtubeModelList.add(youtubeModel);

                        }
                    }

                    if(dataSnapshot.hasChild("saral_marriage")){
                        youtubeModel= dataSnapshot.child("saral_marriage").getValue(YoutubeModel.class);
                        if (youtubeModel != null && youtubeModel.getImage_url() != null && !youtubeModel.getImage_url().isEmpty()) {
                            youtubeModel.setCleverEventName("Home-Saral_Marriage_Video_Click");
                            youtubeModel.setTitle(getResources().getString(R.string.sm_text));
                            keyYoutubeSM= youtubeModel.getKey();

                            youtubeModelList.add(youtubeModel);
                        }
                    }

                    // The adapter is replaced only when at least one entry qualified; otherwise
                    // the list keeps whatever adapter it had before.
                    if(youtubeModelList != null && youtubeModelList.size() > 0){
                        VideoAdapter video = new VideoAdapter(getActivity(), youtubeModelList);
                        recycler_view_videos.setHasFixedSize(true);

                        mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        recycler_view_videos.setLayoutManager(mLayoutManager2);
                        // Turns off nested scrolling so the horizontal list does not pass its
                        // scrolls on to a nested-scrolling parent.
                        ViewCompat.setNestedScrollingEnabled(recycler_view_videos, false);

                        recycler_view_videos.setAdapter(video);
                    }

                }
                @Override
                public void onCancelled(DatabaseError error) {
                    Log.e(TAG,"Firebase :- " +error);
                }
            });

            // The loop reads the parent snapshot's value once per child rather than the child's
            // own value. youtubeModel therefore ends as the whole node's value whenever the node
            // has at least one child, and stays null for a childless node, in which case no image
            // loads.
            corpSVListener = firebaseDataCorpSV.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    YoutubeModel youtubeModel=null;
                for (DataSnapshot companySnapshot: dataSnapshot.getChildren()) {
                    youtubeModel = dataSnapshot.getValue(YoutubeModel.class);
                    keyYoutubeCorpSV= youtubeModel.getKey();

                }
                    if (youtubeModel != null) {
                        final String youtube_url= youtubeModel.getImage_url();

                        // Tries Picasso's disk cache first (NetworkPolicy.OFFLINE); on a cache
                        // miss onError loads from the network with the list_item drawable as
                        // placeholder and error image.
                        Picasso.with(getActivity())
                                .load(youtube_url)
                                .networkPolicy(NetworkPolicy.OFFLINE)
                                .into(corporate, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        Picasso.with(getActivity())
                                                .load(youtube_url)
                                                .placeholder(R.drawable.list_item)
                                                .error(R.drawable.list_item)
                                                .into(corporate);
                                    }
                                });
                    }

                }
                @Override
                public void onCancelled(DatabaseError error) {

                }
            });

            // Plays a fixed video id rather than keyYoutubeCorpSV. The analytics event is sent
            // after the intent is built but before the activity starts. Without the YouTube app a
            // toast is shown, and an ActivityNotFoundException is swallowed.
            corporatePreBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    try {
                        if(Constants.appInstalledOrNot(getActivity())){
                            intent = YouTubeIntents.createPlayVideoIntentWithOptions(getContext(),"QK89Hishxm0",true,true);
                            ClevertapAnalytics.sendInfoCleverTap(CustId,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-About_Corporate_SV_Video_Click");
                            getContext().startActivity(intent);
                        }else {
                            Toast.makeText(getActivity(), "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    catch (ActivityNotFoundException ex) {

                    }
                }
            });

            // Same single-node pattern as the corporate listener, but with a null check inside the
            // loop before the key is read.
            smListener = firebaseDataSM.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    YoutubeModel youtubeModel=null;
                    for (DataSnapshot companySnapshot: dataSnapshot.getChildren()) {
                        youtubeModel = dataSnapshot.getValue(YoutubeModel.class);
                        if(youtubeModel != null){
                            keyYoutubeSM= youtubeModel.getKey();
                        }
                    }

                    if(youtubeModel != null){
                        final String youtube_url= youtubeModel.getImage_url();

                        Picasso.with(getActivity())
                                .load(youtube_url)
                                .networkPolicy(NetworkPolicy.OFFLINE)
                                .into(sm_video, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        Picasso.with(getActivity())
                                                .load(youtube_url)
                                                .placeholder(R.drawable.list_item)
                                                .error(R.drawable.list_item)
                                                .into(sm_video);
                                    }
                                });
                    }


                }
                @Override
                public void onCancelled(DatabaseError error) {

                }
            });

            // Plays keyYoutubeSM, which stays "" until a snapshot sets it.
            smPrebtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    try {
                        if(Constants.appInstalledOrNot(getActivity())){
                            intent = YouTubeIntents.createPlayVideoIntentWithOptions(getContext(),keyYoutubeSM,true,true);
                            ClevertapAnalytics.sendInfoCleverTap(CustId,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-Saral_Marriage_Video_Click");
                            getContext().startActivity(intent);
                        }else {
                            Toast.makeText(getActivity(), "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    catch (ActivityNotFoundException ex) {

                    }
                }
            });

            // Same single-node pattern, filling keyYoutubeAboutGuruji and the about_guruji
            // thumbnail.
            aboutGurujiListener = firebaseDataAboutGuruji.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    YoutubeModel youtubeModel=null;
                    for (DataSnapshot companySnapshot: dataSnapshot.getChildren()) {
                        youtubeModel = dataSnapshot.getValue(YoutubeModel.class);
                            keyYoutubeAboutGuruji = youtubeModel.getKey();
                    }
                    if (youtubeModel != null) {
                        final String youtube_url= youtubeModel.getImage_url();

                        Picasso.with(getActivity())
                                .load(youtube_url)
                                .networkPolicy(NetworkPolicy.OFFLINE)
                                .into(aboutGuruli, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        Picasso.with(getActivity())
                                                .load(youtube_url)
                                                .placeholder(R.drawable.list_item)
                                                .error(R.drawable.list_item)
                                                .into(aboutGuruli);
                                    }
                                });
                    }
                }
                @Override
                public void onCancelled(DatabaseError error) {

                }
            });

            // setOnClickListener replaces any earlier handler; populateFooterFeedData installs a
            // different one on this button, so whichever runs last decides which video plays.
            gurujibuttonPreview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    try {
                        if(Constants.appInstalledOrNot(getActivity())){
                            intent = YouTubeIntents.createPlayVideoIntentWithOptions(getContext(),keyYoutubeAboutGuruji,true,true);
                            ClevertapAnalytics.sendInfoCleverTap(CustId,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-About_Guruji_Video_Click");
                            getContext().startActivity(intent);
                        }else {
                            Toast.makeText(getActivity(), "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    catch (ActivityNotFoundException ex) {

                    }
                }
            });

            // Same single-node pattern, filling keyYoutubeAboutSV and the about_saralvaastu
            // thumbnail.
            aboutSVListener = firebaseDataAboutSV.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    YoutubeModel youtubeModel=null;
                    for (DataSnapshot companySnapshot: dataSnapshot.getChildren()) {
                        youtubeModel = dataSnapshot.getValue(YoutubeModel.class);
                        keyYoutubeAboutSV= youtubeModel.getKey();

                    }
                    if (youtubeModel != null) {
                        final String youtube_url= youtubeModel.getImage_url();


                        Picasso.with(getActivity())
                                .load(youtube_url)
                                .networkPolicy(NetworkPolicy.OFFLINE)
                                .into(aboutSaralVaastu, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        Picasso.with(getActivity())
                                                .load(youtube_url)
                                                .placeholder(R.drawable.list_item)
                                                .error(R.drawable.list_item)
                                                .into(aboutSaralVaastu);
                                    }
                                });
                    }

                }
                @Override
                public void onCancelled(DatabaseError error) {

                }
            });

            // Plays keyYoutubeAboutSV; populateFooterFeedData later replaces this handler with one
            // that plays Utils.GLOBAL_SETTINGS_aboutUs.
            aboutbuttonPreview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    try {
                        if(Constants.appInstalledOrNot(getActivity())){
                            intent = YouTubeIntents.createPlayVideoIntentWithOptions(getContext(),keyYoutubeAboutSV,true,true);
                            ClevertapAnalytics.sendInfoCleverTap(CustId,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-About_SV_Video_Click");
                            getContext().startActivity(intent);
                        }else {
                            Toast.makeText(getActivity(), "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    catch (ActivityNotFoundException ex) {

                    }
                }
            });



            // Plays the first footer item's media path; youTubeUrl is null until
            // populateFooterFeedData has drawn a non-empty feed.
            footer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    Intent intent = null;

                    if (Constants.appInstalledOrNot(getActivity())) {
                        intent = YouTubeIntents.createPlayVideoIntentWithOptions(getContext(),youTubeUrl,true,true);
                        getContext().startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                    }

                }
            });
            // The deep link is handled last, after every handler is wired, so the screen is ready
            // behind any fragment or activity the link opens.
            getFooterFeed();
            DeepLinkingFunction();
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getPageTitle();
    }

    /**
     * Matches SplashScreen.data's full string against fixed in-app URIs; the comparison is exact
     * and case-sensitive, so "GeneralTips" and "Testimonials" need their capitals. Each matched
     * branch resets data to Uri.parse("http"), which matches no case, so a link acts once even
     * though initView and refreshes call this again. The compass, prediction and chat cases only
     * set a title.
     */
    public void DeepLinkingFunction(){

        System.out.println("action data: "+SplashScreen.data);
        PackageManager PM = getActivity().getPackageManager();
        System.out.println("action "+SplashScreen.action);
        boolean hasCampus = (PM.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS));
        boolean hasGyro = (PM.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE));

        // A null value means no deep link is pending.
        if (SplashScreen.data != null) {
            if(SplashScreen.data.toString().equals("http://com.belnofen.saral/edit")){
                Intent activity = new Intent(getContext(), EditProfileActivity.class);
                startActivity(activity);
                SplashScreen.data = Uri.parse("http");
                String TITLE = getString(R.string.title_activity_edit_profile);
                tv_title.setText(TITLE);
            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/chat")){
                String TITLE = getString(R.string.chat_now);
                SplashScreen.data = Uri.parse("http");
                tv_title.setText(TITLE);
            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/rateapp")){
                MainActivity maiActivity = (MainActivity) getActivity();
                SplashScreen.data = Uri.parse("http");
                // Shows the rating dialog; its buttons either reset the title or open the store
                // listing.
                rateAlert(maiActivity);
                String TITLE = getString(R.string.rate_app);
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Rate App");
                maiActivity.setTitle(TITLE);
            }
            else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/booknow")){
                MainActivity maiActivity = (MainActivity) getActivity();
                BookNowTabFragment frag = new BookNowTabFragment();
                SplashScreen.data = Uri.parse("http");
                maiActivity.startTransaction(frag, "Book Now");
                maiActivity.setTitle(getString(R.string.book_now));
            } else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/contactus")){
                MainActivity maiActivity = (MainActivity) getActivity();
                ContactUsFragment frag = new ContactUsFragment();
                SplashScreen.data = Uri.parse("http");
                maiActivity.startTransaction(frag, "Contact us");
                maiActivity.setTitle(getString(R.string.contact));
            } else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/invite")){
                MainActivity maiActivity = (MainActivity) getActivity();
                InviteTabFragment frag = new InviteTabFragment();
                SplashScreen.data = Uri.parse("http");
                maiActivity.startTransaction(frag, "invite");
                maiActivity.setTitle(getString(R.string.invite));
            } else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/aboutus")){
                MainActivity maiActivity = (MainActivity) getActivity();
                AboutUsFragment frag = new AboutUsFragment();
                SplashScreen.data = Uri.parse("http");
                maiActivity.startTransaction(frag, "About Us");
                maiActivity.setTitle(getString(R.string.about_us));
            } else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/feedback")){
                MainActivity maiActivity = (MainActivity) getActivity();
                FeedBack frag = new FeedBack();
                SplashScreen.data = Uri.parse("http");
                maiActivity.startTransaction(frag, "Feed Back");
                maiActivity.setTitle(getString(R.string.feedback));
            }
            else if (SplashScreen.data.toString().equals("http://com.belnofen.saral/vaastubook")) {
                startActivity(new Intent(getContext(), VaastuBook.class));
                String TITLE = getString(R.string.vaastu_book);
                SplashScreen.data = Uri.parse("http");
                tv_title.setText(TITLE);
            }
            else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/blogs")){
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.BLOGS.getValue());
                // Every PostsFragment branch raises Constants.postFargData before its transaction,
                // as the Guruji-on-TV button does.
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Blogs");
                maiActivity.setTitle(getString(R.string.frag_blogs));
            } else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/faq")){
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.FAQ.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "FAQ");
                maiActivity.setTitle(getString(R.string.frag_faq));
            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/gurujiontv")){
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.GURUJIONTV.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Guruji on tv");
                maiActivity.setTitle(getString(R.string.frag_guruji_ontv));

            } else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/compass")) {
                String TITLE = getString(R.string.tab_compass);
                ((MainActivity) getActivity()).setTitle(TITLE);
                SplashScreen.data = Uri.parse("http");

            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/prediction")) {
                String TITLE = getString(R.string.seek_predection);
                ((MainActivity) getActivity()).setTitle(TITLE);
                SplashScreen.data = Uri.parse("http");

            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/career")) {
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.CAREER.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Career");
                maiActivity.setTitle(getString(R.string.career_problem));
            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/marriage")) {
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.MARRIAGE.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Marriage");
                maiActivity.setTitle(getString(R.string.marriage_problem));
            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/education")){
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.EDUCATION.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Education");
                maiActivity.setTitle(getString(R.string.education_problem));
            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/relation")){
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.RELATION.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Relation");
                maiActivity.setTitle(getString(R.string.relation_problem));
            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/wealth")){
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.WEALTH.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Wealth");
                maiActivity.setTitle(getString(R.string.wealth_problem));
            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/health")){
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.HEALTH.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Health");
                maiActivity.setTitle(getString(R.string.health_problem));
            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/GeneralTips")){
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.VASTUTIPS.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Tips");
                maiActivity.setTitle(getString(R.string.general_problem));

            }else if(SplashScreen.data.toString().equals("http://com.belnofen.saral/Testimonials")){
                MainActivity maiActivity = (MainActivity) getActivity();
                PostsFragment frag = new PostsFragment();
                SplashScreen.data = Uri.parse("http");
                frag.setContentType(Constants.ContentType.TESTIMONIALS.getValue());
                Constants.postFargData=true;
                maiActivity.startTransaction(frag, "Testimonials");
                String TESTIMONIALS = getString(R.string.frag_testimonials);
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Testimonials");
                maiActivity.setTitle(TESTIMONIALS);
            }
        }
    }

    /**
     * Loads the home-page data. The user id comes from "u_id" in MY_PREF, unless "User_ID" in the
     * state file is non-empty, which then also replaces Constants.GLOBAL_USER_ID. For example,
     * u_id "" and User_ID "42" send userId "42" and leave GLOBAL_USER_ID as "42". Offline, the
     * cached HomePageData is shown instead, and nothing happens when there is no cache.
     */
    public void getFeed(){
        try {
            Constants.GLOBAL_USER_ID = preferences.getString("u_id", "");
            if (!Utils.isConnectedToInternet(getContext())) {
                // If no Network available then populate data from local cache.
                String savedData = SharedPreferenceManager.getSharedInstance().getStringFromPreferances(HOME_PAGE_DATA);
                if (savedData != null && !savedData.isEmpty()) {
                    // The cast must match the type successListener serialized under the same key.
                    HomePageData homePageData = (HomePageData) ObjectSerializerHelper.stringToObject(savedData);
                    populateData(homePageData);
                }
            } else {
                // Network available so request fresh data.
                JsonObject json = new JsonObject();
                SharedPreferences pref = preferencesState;
                String pers_id= pref.getString("User_ID", "");
                System.out.println("pers id : "+ pers_id);
                if (pers_id== null || pers_id.equals("")) {
                    json.addProperty("userId", Constants.GLOBAL_USER_ID);
                } else {
                    json.addProperty("userId", pers_id);
                    Constants.GLOBAL_USER_ID= pers_id;
                }
                // Device details from Constants.getDeviceInfo are sent under "source" with every
                // request.
                json.add("source", Constants.getDeviceInfo());
                Log.e(" JSON for Feed you111", "" + json.toString());
                // POSTs the JSON to Constants.homeData and parses the reply into HomePageResult;
                // Volley delivers either listener on the main thread.
                GsonRequestPost<HomePageResult> request = new GsonRequestPost<HomePageResult>(Request.Method.POST, Constants.homeData, HomePageResult.class, null, successListener(), errorListener(), json);

                VolleySingleton.getInstance(getActivity()).addToRequestQueue(request, VOLLEY_TAG);
            }
        }catch (Throwable e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Cancels both tagged requests, so their listeners, which touch views, do not fire after
     * destruction. It then detaches the five video listeners and closes the local database when it
     * was opened.
     */
    @Override
    public void onDestroy() {
        try{
            super.onDestroy();
            VolleySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(VOLLEY_TAG);
            removeVideoListeners();
            if (dbController != null) {
                dbController.closeDB();
            }
        }catch (Throwable e){
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Caches the serialized data under HOME_PAGE_DATA before populating, so the next offline start
     * shows the latest server result.
     */
    private Response.Listener<HomePageResult> successListener() {
        return new Response.Listener<HomePageResult>() {

            @Override
            public void onResponse(HomePageResult response) {
                Log.e("Response homepage", "Data Size : " + response.getGetHomePageDetailsResult());
                try {
                    if (response != null) {
                        GetHomePageDetailsResult result = response.getGetHomePageDetailsResult();
                        // Data is used only when present and its string form is non-empty;
                        // otherwise the screen keeps what it shows and only a log line is written.
                        if (result.getData() != null && !result.getData().toString().isEmpty()) {
                            HomePageData homePageData = result.getData();
                            SharedPreferenceManager.getSharedInstance().setStringInPreferences(HOME_PAGE_DATA, ObjectSerializerHelper.objectToString(homePageData));
                            populateData(homePageData);
                        } else {
                            Log.e("Response Packet1you", "Data empty");
                        }
                    } else {
                        Log.e("Response Packet", "Data empty");
                    }
                }catch (Throwable e){
                    Log.e(TAG, e.getMessage(), e);
                }
            }

        };
    }

    /**
     * Hides the progress bar and logs the error; the screen keeps its current or cached content.
     */
    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progBar.setVisibility(View.INVISIBLE);
                Log.i("Debug: MainActivity", error.toString());
            }
        };
    }

    /**
     * Writes three shared settings from the response, each with a fixed fallback. The help URL
     * falls back to a fixed audio file, and the floor-plan and about-us values fall back to fixed
     * video ids. For example, a response without an about-us URL leaves GLOBAL_SETTINGS_aboutUs at
     * its fixed id, which the about button and the video list then play. The banner and tips
     * update only when a banner URL is present, while the footer is always made visible.
     */
    private void populateData(HomePageData data) {

        // The help URL gets a default when missing; otherwise the returned value is stored.
        if (data.getCompassPageHelpUrl() == null) {
            Utils.GLOBAL_SETTINGS_help = "http://api.audio-site.example/mp3/help_english.mp3";
        }else{
            Utils.GLOBAL_SETTINGS_help = data.getCompassPageHelpUrl();
        }

        if (data.getUploadFloorPlanUrl() != null) {
            Utils.GLOBAL_SETTINGS_floorp = data.getUploadFloorPlanUrl();
        }else{
            Utils.GLOBAL_SETTINGS_floorp = "ftxqKYpEgIg";
        }

        if (data.getAboutUsUrl() != null) {
            Utils.GLOBAL_SETTINGS_aboutUs = data.getAboutUsUrl();
        }else{
            Utils.GLOBAL_SETTINGS_aboutUs = "iHQj1EVQhC0";
        }

        if (data.getWishMessage() != null) {
            // Creating a Wish String for getting Wishes msg from Json File.
            String wish = data.getWishMessage().trim();
        }

        // Tip text is replaced only in this branch, so without a banner URL both tip views keep
        // the default text set in onCreateView.
        if (data.getBannerUrl() != null && !data.getBannerUrl().isEmpty()) {

            String banner_Url = data.getBannerUrl();
            banner.setVisibility(View.VISIBLE);

            // Getting the Tip of the day from the JSON Object.
            String Tips = data.getTipOftheDay();

            // Setting the Tip Of The Day.
            tiptext1.setText(Tips);

            // Setting the Tip Of The Day.
            tiptext2.setText(Tips);
            // The shared Picasso instance shows ic_aboutus if the banner fails to load.
            PicassoSingleton.getPicassoInstance(getContext()).
                    load(banner_Url).
                    error(R.drawable.ic_aboutus).
                    into(banner);

        }

        footer.setVisibility(View.VISIBLE);

    }

    /**
     * Draws the first footer item and wires the preview buttons. It runs after a successful footer
     * response, and offline at start with the cached list.
     */
    private void populateFooterFeedData() {
        // Re-enables the two preview buttons and replaces the handlers initView gave them. The
        // about button then plays Utils.GLOBAL_SETTINGS_aboutUs and the guruji button a fixed id.
        aboutbuttonPreview.setClickable(true);
        gurujibuttonPreview.setClickable(true);


        aboutbuttonPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                if (Constants.appInstalledOrNot(getActivity())) {
                    intent = YouTubeIntents.createPlayVideoIntentWithOptions(getActivity(), Utils.GLOBAL_SETTINGS_aboutUs, true, true);
                    (getActivity()).startActivity(intent);
                    ClevertapAnalytics.sendInfoCleverTap(CustId,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-About_SV_Video_Click");
                } else {
                    Toast.makeText(getActivity(), "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });

        gurujibuttonPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                if (Constants.appInstalledOrNot(getActivity())) {
                    intent = YouTubeIntents.createPlayVideoIntentWithOptions(getActivity(), "r0L80IiyYX8&t", true, true);
                    (getActivity()).startActivity(intent);
                    ClevertapAnalytics.sendInfoCleverTap(CustId,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Home-About_Guruji_Video_Click");
                } else {
                    Toast.makeText(getActivity(), "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });




        // Only the first item is shown, and only its first ContentDetail is read. That detail must
        // exist and its media type must be non-null, and the item's description must be non-null.
        if (feedList != null && !feedList.isEmpty()) {

            Datum data = feedList.get(0);
            youTubeUrl = ((ContentDetail)data.getContentDetails().get(0)).getMediaPath();
            String footerImgUrl = ((ContentDetail)data.getContentDetails().get(0)).getThumbnailPath();

            PicassoSingleton.getPicassoInstance(getContext()).load(footerImgUrl).
                    placeholder(R.drawable.list_item).
                    error(R.drawable.list_item).
                    into(footer);
            postTitle.setText(data.getSummary());

            // The description is hidden when it is empty or contains "null" anywhere, as a
            // serialized null would. INVISIBLE keeps the view's space in the layout.
            if (data.getDescription().isEmpty() || data.getDescription().contains("null")) {
                postDescription.setVisibility(View.INVISIBLE);
            } else {
                postDescription.setVisibility(View.VISIBLE);
                postDescription.setText(data.getDescription());
            }

            // Media type "700003" removes the preview button. Neither branch makes it visible
            // again, so once hidden it stays hidden for later footer loads in this view.
            if (((ContentDetail)data.getContentDetails().get(0)).getMediaType().equalsIgnoreCase("700003")) {
                buttonPreview.setVisibility(View.GONE);
                buttonPreview.setClickable(false);
            } else {
                buttonPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = null;
                        try {

                            if(Constants.appInstalledOrNot(getActivity())){
                                intent = YouTubeIntents.createPlayVideoIntentWithOptions(getActivity(),youTubeUrl,true,true);
                                (getActivity()).startActivity(intent);
                            }else {
                                Toast.makeText(getActivity(), "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        catch (ActivityNotFoundException ex) {

                        }
                    }
                });
            }
        }
        else {
            // An empty or missing feed hides the whole footer area together with its preview
            // button.
            footerLay.setVisibility(View.GONE);
            llFooter.setVisibility(View.GONE);
            buttonPreview.setVisibility(View.GONE);
            buttonPreview.setClickable(false);
        }

    }

    /**
     * Lazily creates one ProgressDialog and reuses it, updating its message on each call; any
     * failure is logged under the "DateSortComp" tag.
     */
    public void showProgressDialog(Activity activity, String msg) {
        try {
            if (progressDialog == null)
                progressDialog = new ProgressDialog(activity);
            LayoutInflater layoutInflater = progressDialog.getLayoutInflater();
            progressDialog.setMessage(msg);
            progressDialog.show();
        } catch (Throwable e) {
            Log.e("DateSortComp", e.getMessage(), e);
        }
    }

    /**
     * Calling this before showProgressDialog has ever run makes dismiss throw on the null dialog,
     * which is logged under the "DateSortComp" tag.
     */
    public void dismissDialog() {
        try {
            progressDialog.dismiss();
        } catch (Throwable e) {
            Log.e("DateSortComp", e.getMessage(), e);
        }
    }


    /**
     * First loads the cached footer list, stored under "NEWS_FEED" plus the footer content type,
     * into feedList. It returns there when offline, so the caller can draw from the cache. When
     * online it also fills the three static customer fields from a new UserData and posts a
     * request for the same content type to Constants.messageBoardFeeds.
     */
    public void getFooterFeed() {

        String savedFilteredData = SharedPreferenceManager.getSharedInstance().getStringFromPreferances(NEWS_FEED + contentType);
        if (savedFilteredData != null && !savedFilteredData.isEmpty()) {
            // feedList is replaced with the deserialized list, so later code works on that list
            // object.
            feedList = (ArrayList<Datum>) ObjectSerializerHelper.stringToObject(savedFilteredData);
        }

        if (!Utils.isConnectedToInternet(getActivity())) {
            return;
        } else {
            UserData userData = new UserData();
            // These come from a freshly constructed UserData, so they hold whatever its
            // constructor leaves.
            CustEmail = userData.getEmail();
            CustMob = userData.getMobileNumber();
            CustName = userData.getUserName();

            JsonObject json = new JsonObject();
            SharedPreferences pref = preferencesState;
            String pers_id= pref.getString("User_ID", "");
            System.out.println("pers id : "+ pers_id);
            // The persisted User_ID wins when non-empty; otherwise the static CustId is sent.
            if (pers_id== null || pers_id.equals("")) {
                json.addProperty("currentUserId", CustId);
            } else {
                json.addProperty("currentUserId", pers_id);
            }

            // Numbers are sent as strings: up to 200 items from index 0, with no search text and
            // mediaType "-1". populateFooterFeedData then uses only the first item.
            json.addProperty("startindex", "0");
            json.addProperty("count", "200");
            json.addProperty("searchString", "");
            json.addProperty("contentType", contentType);
            json.addProperty("mediaType", "-1");
            json.add("source", Constants.getDeviceInfo());

            Log.e(" JSON for Feed you foot", "" + json.toString());

            GsonRequestPost<FilteredFeedData> request = new GsonRequestPost<FilteredFeedData>(Request.Method.POST, Constants.messageBoardFeeds, FilteredFeedData.class, null, successFooterContentListener(), errorFooterContentListener(), json);

            VolleySingleton.getInstance(getActivity()).addToRequestQueue(request, VOLLEY_TAG);
        }
    }


    /**
     * Clears listData and then handles the response. When there is no search result it returns and
     * keeps the current footer. When the result has no data it hides the preview button. Otherwise
     * it copies the items into feedList, caches them under the same key getFooterFeed reads, and
     * redraws the footer.
     */
    private Response.Listener<FilteredFeedData> successFooterContentListener() {
        return new Response.Listener<FilteredFeedData>() {
            @Override
            public void onResponse(FilteredFeedData response) {
                Log.e("Response Packet", "Data Size : " + response.getSearchContentResult());
                if (listData.size() > 0) {
                    listData.clear();
                }

                if (response != null) {
                    if(response.getSearchContentResult() == null){
                        return;
                    }else if (response.getSearchContentResult().getData() == null) {
                        listData.clear();
                        buttonPreview.setVisibility(View.GONE);
                        buttonPreview.setClickable(false);
                        return;
                    }else {
                        // listData now refers to the response's own list, which the next
                        // response's clear() empties.
                        listData = (ArrayList<Datum>) response.getSearchContentResult().getData();
                    }

                }

                if(listData == null)
                    return;

                // feedList is cleared and refilled rather than reassigned, so it keeps referring
                // to the same list object.
                feedList.clear();

                for (Datum dt : listData) {
                    feedList.add(dt);
                }

                SharedPreferenceManager.getSharedInstance().setStringInPreferences(NEWS_FEED + contentType, ObjectSerializerHelper.objectToString(feedList));
                // Redraws the footer from the fresh list, which also replaces the two preview
                // handlers set in initView.
                populateFooterFeedData();
            }
        };
    }

    /**
     * Builds the rating dialog from Constants texts. The positive slot carries the Rateno label
     * and only resets the host title to the home tab. The negative slot carries Rateyes and opens
     * the store listing.
     */
    private void rateAlert(final AppCompatActivity act) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(Constants.Ratetitel);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(Constants.Ratemsg);

        builder.setPositiveButton(Constants.Rateno, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String TITLE = getString(R.string.tab_home);
                ((MainActivity) act).setTitle(TITLE);

            }
        });

        builder.setNegativeButton(Constants.Rateyes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    // The market: scheme opens an installed store app; when no activity handles
                    // it, the catch falls back to the web listing.
                    act.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.belnofen.saral")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    act.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.belnofen.saral")));
                }
            }
        });

        builder.show();
    }

    /**
     * Only logs; the footer keeps any cached content already drawn.
     */
    private Response.ErrorListener errorFooterContentListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Debug: MainActivity", error.toString());
            }
        };
    }

    /**
     * Per-language app branch, saralapp/<lang>, holding the youtube_videos node.
     */
    DatabaseReference db;
    /**
     * Per-language product branch read by getDataFromFirebase.
     */
    DatabaseReference db_secondary;
    /**
     * Rebuilt by videoListener on each snapshot and cleared on refresh; VideoAdapter receives it.
     */
    private List<YoutubeModel> youtubeModelList = new ArrayList<>();
    private DatabaseReference firebaseYoutubeVideoRef;
    private DatabaseReference firebaseDataAboutSV;
    private DatabaseReference firebaseDataAboutGuruji;
    private DatabaseReference firebaseDataCorpSV;
    private DatabaseReference firebaseDataSM;
    /**
     * Handles kept so removeVideoListeners can detach exactly the listeners that were registered.
     */
    private ValueEventListener videoListener, corpSVListener, smListener, aboutGurujiListener, aboutSVListener;

    /**
     * The null checks let this run before the first initView, and from onDestroy when no listener
     * was ever added. Each listener is removed from the same reference it was added to.
     */
    private void removeVideoListeners() {
        if (videoListener != null) firebaseYoutubeVideoRef.removeEventListener(videoListener);
        if (corpSVListener != null) firebaseDataCorpSV.removeEventListener(corpSVListener);
        if (smListener != null) firebaseDataSM.removeEventListener(smListener);
        if (aboutGurujiListener != null) firebaseDataAboutGuruji.removeEventListener(aboutGurujiListener);
        if (aboutSVListener != null) firebaseDataAboutSV.removeEventListener(aboutSVListener);
    }
    /**
     * Video ids that the preview handlers play; each stays "" until its Firebase snapshot arrives.
     */
    String keyYoutubeAboutSV= "", keyYoutubeAboutGuruji= "", keyYoutubeCorpSV= "", keyYoutubeSM= "";
    private boolean resizeDone=false;

    /**
     * Footer content-type code, used both in the request and in the cache key.
     */
    private String contentType = Constants.ContentType.FOOTERCONTENT.getValue();
    /**
     * Prefix of the footer cache key.
     */
    private String NEWS_FEED = "NEWS_FEED";
    /**
     * Footer items from the cache or the server; populateFooterFeedData draws only the first.
     */
    private ArrayList<Datum> feedList = new ArrayList();
    /**
     * Holds the items from the most recent footer response.
     */
    private ArrayList<Datum> listData = new ArrayList<>();


    /**
     * Keeps a listener on the product branch and rebuilds mAppList on every change, one
     * OurSolutionsModel per child. Text fields are built with ""+value, so a missing child becomes
     * the string "null". Videos are every grandchild's children parsed as VideoSolutionsModel;
     * scalar children have no children, so they add none. The video list is set only when at least
     * one video exists.
     */
    public void getDataFromFirebase() {

        db_secondary.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing first makes each snapshot replace the list rather than append to it.
                mAppList.clear();
                for (DataSnapshot companySnapshot: dataSnapshot.getChildren()) {
                    ArrayList<VideoSolutionsModel> arrayList= new ArrayList<>();
                    OurSolutionsModel shimlaProductModel = new OurSolutionsModel();
                    shimlaProductModel.setPackageName(""+companySnapshot.child("packageName").getValue());
                    shimlaProductModel.setBanner_image(""+companySnapshot.child("banner_image").getValue());
                    shimlaProductModel.setWebsite_url(""+companySnapshot.child("website_url").getValue());
                    shimlaProductModel.setCall_number(""+companySnapshot.child("call_number").getValue());
                    shimlaProductModel.setAppName(""+companySnapshot.child("app_title").getValue());
                    shimlaProductModel.setAppIcon(""+companySnapshot.child("app_icon").getValue());
                    for (DataSnapshot categorySnapshot: companySnapshot.getChildren()) {
                        for (DataSnapshot appVideoSnapshot: categorySnapshot.getChildren()) {
                            VideoSolutionsModel ourProducts = appVideoSnapshot.getValue(VideoSolutionsModel.class);
                            arrayList.add(ourProducts);
                            // The same list object is set again for every video, so the model ends
                            // up holding all the videos collected for this product.
                            shimlaProductModel.setArrayList(arrayList);
                        }
                    }
                    YouFragment.this.mAppList.add(shimlaProductModel);
                }

            }
            @Override
            public void onCancelled(DatabaseError error) {}
        });
    }

    /**
     * Product entries in snapshot child order; onResume reads positions 0, 1 and 3 for the button
     * labels.
     */
    private ArrayList<OurSolutionsModel> mAppList = new ArrayList<>();


}
