/*
 * Shows a vertical list of posts for one content type, fetched from the server with a Volley POST
 * and cached in shared preferences as a serialized string under NEWS_FEED plus contentType.
 * onCreateView binds the views and calls initView, which wires the sort toggle, the language
 * spinner and pull-to-refresh, starts getFeed and installs the adapter. The success listener
 * refills feedList, sorts it by likes or by approval date, rebuilds the set of language ids,
 * writes the cache and installs a fresh adapter whose load callback calls getFeed again. The
 * static contentType and lastFeedTime, and the global Constants.Selected_lang, are shared by every
 * instance.
 */
package com.belnofen.saral.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.belnofen.saral.R;
import com.belnofen.saral.adapter.PostsAdapter;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.interfc.PostInterface;
import com.belnofen.saral.model.Datum;
import com.belnofen.saral.model.FilteredFeedData;
import com.belnofen.saral.model.Language;
import com.belnofen.saral.model.Userdata_Bean;
import com.belnofen.saral.multiLanguageHelper.LocaleHelper;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.ObjectSerializerHelper;
import com.belnofen.saral.myutils.SharedPreferenceManager;
import com.belnofen.saral.myutils.Utils;
import com.belnofen.saral.network.GsonRequestPost;
import com.belnofen.saral.network.VolleySingleton;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PostsFragment extends BaseFragment {

    @BindView(R.id.tv_category)
    TextView category;
    /**
     * Public static labels, together with strLik and strDisLik, are reloaded from resources on
     * every initView. They follow the locale active at that moment and are shared by all
     * instances.
     */
    public static String Posted = "";
    ImageView lrpImg;
    Spinner languageSpinner;
    DataController dbController;

    SharedPreferences preferencesState;
    Integer langKey;
    HashMap<String, Integer> langKeyMap;
    private boolean isLangChange = false;
    int count = 0;
    View view;
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * The main list of posts. Each adapter built here receives this same object, and the success
     * listener clears and refills it in place. getFeed can reassign it to a list deserialized from
     * the cache.
     */
    ArrayList<Datum> feedList = new ArrayList<>();
    ArrayList<Datum> listData = new ArrayList<>();
    private List<Datum> filteredFeeds = new ArrayList<>();
    ArrayList<Datum> tempList = new ArrayList<>();
    /**
     * These fields, together with loading, visibleThreshold and the three position counters, are
     * read and written only by the scroll listener in addRecyclerViewScrollListener.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Running total of items received across successful responses. For example, two responses of
     * 20 items leave it at 40. Each adapter's load callback passes it back to getFeed.
     */
    private int feedPage = 0;
    /**
     * Static, so it is shared by every instance. It stays null until the first successful response
     * in the process, then holds the time of the latest one.
     */
    private static Long lastFeedTime;
    private final String VOLLEY_TAG = "getFeeds";
    /**
     * Allows exactly one initView re-run after a ServerError. It is cleared again only by a
     * successful response.
     */
    private boolean serverErrorRetried = false;
    private ProgressBar progBar;
    boolean isPullRefresh = false;
    boolean isMessage = false;
    private final String NEWS_FEED = "NEWS_FEED";
    private TextView tv_alertMsg;
    @BindView(R.id.homeRecyclerView)
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    String langFilter = "";
    String catFilter = "";
    private String toggleSelecter = "";
    /**
     * Distinct language ids found in feedList, rebuilt after each response. While it is null,
     * before any response, picking a language sets the filter fields but changes neither the list
     * nor its visibility.
     */
    private ArrayList<String> languageId;
    RelativeLayout Ilay;
    LinearLayoutManager layoutManager;
    ToggleButton toggleButton;
    public static String strLik = "";
    public static String strDisLik = "";
    PostsAdapter adapter;

    /**
     * Static, so setContentType on any instance changes the request field and the cache key for
     * all of them.
     */
    static String contentType = Constants.ContentType.GURUJIONTV.getValue();
    private int postAdapterView = R.layout.posts_adapter;

    /**
     * An empty value passed here is replaced by the GURUJIONTV default the next time getFeed runs.
     */
    public void setContentType(String contentType1) {
        contentType = contentType1;
    }

    public int getPostAdapterView() {
        return postAdapterView;
    }

    public void setPostAdapterView(int postAdapterView) {
        this.postAdapterView = postAdapterView;
    }

    /**
     * The page title is chosen from Constants.Selected_lang at construction time. Codes "5"
     * through "11" each pair with the locale that getFeed sets for the same code, and "5" or any
     * unmatched code gets the English title.
     */
    public PostsFragment() {
        setIcon(R.drawable.ic_video_play);
        setSelIcon(R.drawable.ic_video_play);
        if (Constants.Selected_lang.equals("5")) {
            setPageTitle("GURUJI ON TV");
        } else if (Constants.Selected_lang.equals("6")) {
            setPageTitle("देखिये गुरुजीको टीवी पे");
            Constants.Selected_lang = "6";
        } else if (Constants.Selected_lang.equals("7")) {
            setPageTitle("ಟಿವಿಯಲ್ಲಿ ಗುರೂಜಿಯನ್ನು ನೋಡಿ");
            Constants.Selected_lang = "7";
        } else if (Constants.Selected_lang.equals("10")) {
            setPageTitle("गुरुजींना बघा टीव्हीवर");
            Constants.Selected_lang = "10";
        } else if (Constants.Selected_lang.equals("11")) {
            setPageTitle("ગુરુજીને જોવો ટીવી પર");
            Constants.Selected_lang = "11";
        } else if (Constants.Selected_lang.equals("8")) {
            setPageTitle("టివిలో గురూజీ ప్రోగ్రాములు");
            Constants.Selected_lang = "8";
        } else if (Constants.Selected_lang.equals("9")) {
            setPageTitle("டிவியில் குருஜி");
            Constants.Selected_lang = "9";
        } else {
            setPageTitle("GURUJI ON TV");
        }
    }

    /**
     * Stores the page number in the fragment arguments under ARG_PAGE_NUMBER, so the framework can
     * recreate the fragment with the same arguments.
     */
    public static PostsFragment newInstance(int pageNumber) {
        PostsFragment fragment = new PostsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    private static final String ARG_PAGE_NUMBER = "page_number";


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds category and recyclerView here. initView uses recyclerView right away,
        // so the bind must come first.
        view = inflater.inflate(R.layout.fragment_posts, container, false);
        ButterKnife.bind(this, view);

        dbController = DataController.getsInstance(getActivity());
        // This "state" file is where getFeed reads User_ID for the request body.
        preferencesState = getActivity().getSharedPreferences("state", Context.MODE_PRIVATE);
        initView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    public void initView() {
        // The category bar in the layout is made visible only when the global
        // Constants.postFargData flag is set.
        if (Constants.postFargData) {
            ((RelativeLayout) view.findViewById(R.id.frhome_cat)).setVisibility(View.VISIBLE);
        }

        strLik = getString(R.string.like);
        strDisLik = getString(R.string.dislike);
        Posted = getString(R.string.posted_on);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        Ilay = new RelativeLayout(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        tv_alertMsg = view.findViewById(R.id.tv_alertMsg);
        progBar = view.findViewById(R.id.progressBar);
        languageSpinner = view.findViewById(R.id.spinnerlanguage);
        // The spinner is built before the first getFeed call. Its listener reads adapter, which is
        // assigned only at the end of this method.
        prepareLanguageSpinner();
        toggleButton = view.findViewById(R.id.btnToggle);
        // Checked sorts by likes and unchecked sorts by approval date, both in place on feedList.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    // While a language filter is active, the existing adapter is only notified, so
                    // it keeps its filtered state. Otherwise a new adapter is built over the
                    // sorted list.
                    if (isLangChange) {
                        Collections.sort(feedList, new LikesSortComp());

                        adapter.notifyDataSetChanged();
                    } else {
                        // toggleSelecter is updated only on this unfiltered path. The success
                        // listener reads it to choose the sort for fresh data.
                        toggleSelecter = "populer";
                        Collections.sort(feedList, new LikesSortComp());

                        adapter = new PostsAdapter(getActivity(), postAdapterView, feedList, dbController, new PostInterface() {
                            @Override
                            public void load(int position) {
                                getFeed(feedPage, position);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    if (isLangChange) {
                        Collections.sort(feedList, new DateSortComp());
                        adapter.notifyDataSetChanged();
                    } else {
                        toggleSelecter = "recent";
                        Collections.sort(feedList, new DateSortComp());

                        adapter = new PostsAdapter(getActivity(), postAdapterView, feedList, dbController, new PostInterface() {
                            @Override
                            public void load(int position) {
                                getFeed(feedPage, position);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }

                }
            }
        });
        // The request is asynchronous, and Volley delivers its result on the main thread. Its
        // listener therefore runs after the adapter below has been assigned.
        getFeed(feedPage, 0);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tv_alertMsg.setVisibility(View.GONE);
                // Resetting the spinner to the tips entry (id -1) sends it through the listener's
                // unfiltered branch before the list is reloaded.
                languageSpinner.setSelection(0);
                getFeed(feedPage,0);

            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_s, R.color.red_s, R.color.yellow, R.color.green_s);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // Initial adapter over feedList. Its load callback asks getFeed to reload while passing
        // the position to scroll back to.
        adapter = new PostsAdapter(getActivity(), postAdapterView, feedList, dbController, new PostInterface() {
            @Override
            public void load(int position) {
                getFeed(feedPage, position);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    private void prepareLanguageSpinner() {
        ArrayList<Language> langAdArrays = dbController.languageList();
        // A LinkedHashMap keeps insertion order, so the tips entry mapped to -1 stays at spinner
        // position 0 and database languages follow in order. A duplicate language name overwrites
        // the earlier id but keeps the earlier position.
        langKeyMap = new LinkedHashMap<>();
        String tips = getString(R.string.language_tips);
        langKeyMap.put(tips, -1);
        for (Language langAd : langAdArrays) {
            langKeyMap.put(langAd.getName(), Integer.valueOf(langAd.getId()));
        }
        ArrayAdapter langAdapter =
                new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, android.R.id.text1, new ArrayList<String>(langKeyMap.keySet()));
        langAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(langAdapter);
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The selected row's text is looked up in langKeyMap to get its id. A null row
                // view triggers a fresh fetch and is treated as id 0, which means no filter.
                if (view != null)
                    langKey = langKeyMap.get(((TextView) view).getText());
                else {
                    getFeed(feedPage, 0);
                    langKey = 0;

                }
                langFilter = "";
                // Only positive ids filter. The tips entry (-1) and the null-view case (0) fall
                // through to the reset branch.
                if (langKey > 0) {
                    isLangChange = true;

                    langFilter = langKey + "";

                    if(languageId!=null)
                    {
                        // When no loaded post carries the chosen language, the list is hidden and
                        // the alert text is shown in its place.
                        if (!languageId.contains(String.valueOf(langKey)))
                        {
                           recyclerView.setVisibility(View.GONE);
                           tv_alertMsg.setVisibility(View.VISIBLE);
                        }
                        else
                            {
                            recyclerView.setVisibility(View.VISIBLE);
                            performFeedFilter();
                            tv_alertMsg.setVisibility(View.GONE);
                        }
                    }

                } else {

                    recyclerView.setVisibility(View.VISIBLE);
                    tv_alertMsg.setVisibility(View.GONE);
                    isLangChange = false;

                    // Clearing the filter resets the adapter and redraws the whole feedList.
                    tempList = feedList;

                    adapter.resetData();
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void performFeedFilter() {
        // The filter text joins the language and category as "lang,cat". With catFilter at its
        // initial empty value, language 6 gives "6,".
        tempList = feedList;

        adapter.resetData();
        adapter.getFilter().filter(langFilter + "," + catFilter);

        adapter.notifyDataSetChanged();
    }

    public void getFeed(int startFrom, int position) {

        getActivity().getSharedPreferences("PREF", 0).getString("state", "");

        // Maps the selected language code to a locale tag and records it in Constants.langValue.
        // For example, "7" sets "kn". Unmatched or empty codes leave the locale unchanged.
        if (Constants.Selected_lang != null && !Constants.Selected_lang.isEmpty()) {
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

        // During a pull-to-refresh the swipe spinner already shows progress. The bar is hidden,
        // and isPullRefresh marks that later paths must stop the swipe animation.
        if (swipeRefreshLayout.isRefreshing()){
            progBar.setVisibility(View.GONE);
            isPullRefresh = true;
        }
        else {
            progBar.setVisibility(View.VISIBLE);
        }

        if (contentType.equals("")) contentType = Constants.ContentType.GURUJIONTV.getValue();
        // get the stored feed if any
        String feedDataEnc = SharedPreferenceManager.getSharedInstance().getStringFromPreferances(NEWS_FEED + contentType);
        // The cached list is loaded before the connectivity check, so feedList holds the last
        // saved posts even when the device is offline.
        if (feedDataEnc != null && !feedDataEnc.isEmpty()) {
            feedList = (ArrayList<Datum>) ObjectSerializerHelper.stringToObject(feedDataEnc);
        }

            // check if internet connection available
            if (!Utils.isConnectedToInternet(getActivity())) {
                // Offline, the fetch stops here. The progress bar and refresh animation are
                // cleared, and nothing is queued.
                Toast.makeText(getActivity(), R.string.error_internet, Toast.LENGTH_LONG).show();
                progBar.setVisibility(View.GONE);
                if (isPullRefresh)
                    swipeRefreshLayout.setRefreshing(false);
                return;
            }

            // check if request can be made
            if (lastFeedTime == null || (System.currentTimeMillis() - lastFeedTime) >= 0) {
                // Parameters sent to the server
                Userdata_Bean userdata_bean;
                userdata_bean = new Userdata_Bean();
                JsonObject reqJSON = new JsonObject();

                // User_ID falls back to an empty string when it has never been saved in the
                // "state" file.
                String User_ID = preferencesState.getString("User_ID", "");
                System.out.println("postfrg userid: " + User_ID);

                reqJSON.addProperty("currentUserId", User_ID);
                count++;
                System.out.println("count user ID  : " + Constants.GLOBAL_USER_ID + "  :  " + count);
                // The body always asks for the first 20 items from index 0. The startFrom argument
                // is not placed in it.
                reqJSON.addProperty("startindex", "0");
                reqJSON.addProperty("count", "20");
                reqJSON.addProperty("searchString", "");

                if (contentType.equals("")) contentType = Constants.ContentType.GURUJIONTV.getValue();
                reqJSON.addProperty("contentType", contentType);
                reqJSON.addProperty("mediaType", "-1");
                reqJSON.add("source", Constants.getDeviceInfoWithoutGcm());
                Log.e(" JSON for Feed", "" + reqJSON.toString());
                // Volley Request
                GsonRequestPost<FilteredFeedData> jsObjRequest = new GsonRequestPost<>(Request.Method.POST, Constants.messageBoardFeeds,
                        FilteredFeedData.class, null, successListener(position), errorListener(), reqJSON);
                // Volley gives a 5000 ms first timeout and up to 2 retries. With a multiplier of
                // 1, each retry adds the current timeout to itself, giving 5 s, 10 s and then 20
                // s.
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1f));
                // The tag lets onDestroy cancel this request before its listeners can run.
                VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsObjRequest, VOLLEY_TAG);
            } else {
                // Without a new request, only the progress indicators are reset.
                progBar.setVisibility(View.GONE);
                if (isPullRefresh)
                    swipeRefreshLayout.setRefreshing(false);
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The database handle is closed and pending requests with VOLLEY_TAG are cancelled, so no
        // response reaches the destroyed fragment.
        if (dbController != null)
            dbController.closeDB();
        VolleySingleton.getInstance(getActivity()).getRequestQueue().cancelAll(VOLLEY_TAG);
    }

    /**
     * pos is the position passed to getFeed. It is captured here so the rebuilt list can scroll
     * back to it.
     */
    private Response.Listener<FilteredFeedData> successListener(final int pos) {
        return new Response.Listener<FilteredFeedData>() {
            @Override
            public void onResponse(FilteredFeedData feedData) {

                if (feedData != null) {
                    Log.e("Response Packet", "Data Size : " + feedData.getSearchContentResult());
                        progBar.setVisibility(View.INVISIBLE);
                        if (listData.size() > 0)
                            listData.clear();
                    if (feedData != null) {
                        // A null data list, or one whose text form is empty, shows a toast and
                        // returns early. feedList and the cache keep their previous contents.
                        if (feedData.getSearchContentResult().getData() == null || feedData.getSearchContentResult().getData().toString().isEmpty()) {
                            String data = getString(R.string.data_ava);
                            Toast.makeText(getActivity(), data, Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            listData.clear();

                            listData = (ArrayList<Datum>) feedData.getSearchContentResult().getData();

                            Log.e("listData", " " + listData.size());
                            if (listData != null) {
                                // A non-empty result advances feedPage by its size. An empty
                                // result stops the refresh animation and returns without touching
                                // feedList.
                                if (listData.size() > 0) {

                                    //calculate the new feed page value from the original value and result size
                                    feedPage += listData.size();
                                    Log.e("FeedPage", " " + feedPage);

                                } else {
                                    if (isPullRefresh)
                                        swipeRefreshLayout.setRefreshing(false);
                                    Log.e("Empty Result", "---0000");
                                    return;
                                }
                            }

                        }
                    } else {
                        Log.e("Response Packet", "Data empty");

                    }


                    if (listData == null)
                        return;
                    // Both branches clear feedList and copy the response into it. feedList stays
                    // the same object that existing adapters hold.
                    if (listData.size() == feedList.size()) {
                        feedList.clear();
                        for (Datum aFeed : listData) {
                            feedList.add(aFeed);
                        }
                    } else {
                        feedList.clear();
                        for (Datum aFeed : listData) {
                            feedList.add(aFeed);
                        }
                    }
                    // The sort follows the last unfiltered toggle choice. "populer" selects likes,
                    // and any other value, including the initial empty one, selects approval date.
                    if (toggleSelecter.equalsIgnoreCase("populer")) {
                        Collections.sort(feedList, new LikesSortComp());
                    } else {
                        Collections.sort(feedList, new DateSortComp());
                    }
                    // languageSort must run after feedList is refilled, because the spinner
                    // listener checks selected languages against this rebuilt set.
                    languageSort(); // languageId

                    // The sorted list is serialized under a key that includes contentType, so each
                    // content type keeps its own cached feed for the next getFeed.
                    SharedPreferenceManager.getSharedInstance().setStringInPreferences(NEWS_FEED + contentType, ObjectSerializerHelper.objectToString(feedList));
                    adapter.notifyDataSetChanged();

                    // A new adapter replaces the old one on every successful response, and its
                    // load callback passes the current feedPage.
                    adapter = new PostsAdapter(getActivity(),postAdapterView, feedList, dbController, new PostInterface() {
                        @Override
                        public void load(int position) {
                            getFeed(feedPage, position);
                        }
                    });
                    recyclerView.setAdapter(adapter);

                    // Returns the view to the position that asked for the reload. The initial load
                    // and pull-to-refresh pass 0.
                    recyclerView.scrollToPosition(pos);
                    if (isPullRefresh)
                        swipeRefreshLayout.setRefreshing(false);
                    // Recording the time and clearing serverErrorRetried allows another initView
                    // retry on a later ServerError.
                    lastFeedTime = System.currentTimeMillis();
                    serverErrorRetried = false;
                } else {
                    Log.e("Response Packet", "Data empty");
                }
            }
        };
    }



    private void languageSort() {
        // Collects each distinct language value in first-seen order. For example, posts with
        // languages 6, 5, 6 give [6, 5].
        languageId = new ArrayList<>();
        for (int i = 0; i < feedList.size(); i++) {
            if (!languageId.contains(feedList.get(i).getLanguage()))
                languageId.add(feedList.get(i).getLanguage());

        }
    }

    /**
     * Returns a {@link Response.ErrorListener} listener which listens for errors.
     */
    private Response.ErrorListener errorListener() {
        // The listener hides the progress bar before handleVolleyError picks the message.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progBar.setVisibility(View.INVISIBLE);
                Log.i("Debug: MainActivity", error.toString());
                handleVolleyError(error);
            }
        };
    }


    /**
     * A ServerError re-runs initView once until the next successful response, and shows no
     * toast. Any error type not listed leaves msg
     * empty and still shows a toast with empty text.
     */
    private void handleVolleyError(VolleyError error) {
        String msg = "";
        String tag="";
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            msg = getString(R.string.error_timeout);
        } else if (error instanceof AuthFailureError) {
            msg = getString(R.string.error_auth_failure);
        } else if (error instanceof ServerError) {
            // The "one" tag is what suppresses the toast below for server errors.
            tag="one";
            if (!serverErrorRetried) {
                serverErrorRetried = true;
                // initView re-binds the listeners, issues a new getFeed and installs a new adapter
                // over feedList.
                initView();
            } else if (isPullRefresh)
                swipeRefreshLayout.setRefreshing(false);

        } else if (error instanceof NetworkError) {
            msg = getString(R.string.error_network);
        } else if (error instanceof ParseError) {
            msg = getString(R.string.error_parser);
        }

        if(!tag.equals("one"))
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }


    public void addRecyclerViewScrollListener() {
        // Tracks whether the last load has landed. loading starts true, and when the item count
        // first exceeds previousTotal, for example 0 to 20, it records 20 and clears loading.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (loading && totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;

                }


                // With 20 items, 6 on screen and the first visible at 10, 14 <= 15 holds, so the
                // end is treated as reached.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // End of the list reached; nothing is loaded here
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears LRPFragment's static flag whenever this fragment pauses. onDestroyView clears it
        // again.
        LRPFragment.setTFlag = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LRPFragment.setTFlag = false;
    }

    class LikesSortComp implements Comparator<Datum> {
        @Override
        public int compare(Datum feed1, Datum feed2) {
            try {
                // Counts are strings. An empty count sorts after a non-empty one, and a null or
                // unparsable value is caught below and gives 0.
                if (!feed1.getContentStats().getLikes().equals("") && !feed2.getContentStats().getLikes().equals("")) {
                    // Parsed with Long, so a count such as "1.5" throws and the catch returns 0.
                    long likes1 = new Long(feed1.getContentStats().getLikes());
                    long likes2 = new Long(feed2.getContentStats().getLikes());
                    // When likes are equal, fewer dislikes come first. Equal dislikes return 0.
                    if (likes1 < likes2)
                        return +1;        //  Descending order;   feed1 < feed2
                    else if (likes1 == likes2) {
                        //secondary sort on Dislikes
                        return Long.compare(new Long(feed1.getContentStats().getDisLikes()), new Long(feed2.getContentStats().getDisLikes()));
                    }

                    // For example, likes "12" against "7" returns -1, so the post with 12 likes
                    // sorts first.
                    return -1;        //  Descending order;   feed1 > feed2
                }
                else{
                    // Boolean.compare(true, false) is 1, so the entry with the empty count sorts
                    // after the other.
                    return Boolean.compare(feed1.getContentStats().getLikes().equals(""), feed2.getContentStats().getLikes().equals(""));
                }
            } catch (Exception e) {
                Log.e("PostsFragment", "Unable to sort", e);
            }

            // Reached only after an exception, such as a null stats object or a non-numeric count.
            // The pair is then treated as equal.
            return 0;
        }
    }

    /**
     * This orders posts by approval date, newest first, and an empty date sorts after a non-empty
     * one. It has no catch, so an unparsable date string ends Collections.sort with an exception.
     */
    class DateSortComp implements Comparator<Datum> {
        @Override
        public int compare(Datum feed1, Datum feed2) {
            // Sort on the basis of approval date
            if (!feed1.getApprovalDate().equals("") && !feed2.getApprovalDate().equals("")) {
                // The Date(String) constructor parses the text with Date.parse. A format it cannot
                // read throws IllegalArgumentException out of the sort.
                Date startDate = new Date(feed1.getApprovalDate());
                Date endDate = new Date(feed2.getApprovalDate());
                if (startDate.getTime() < endDate.getTime())
                    return +1;        //  Descending order;   feed1 < feed2

                // Equal instants give 0, and a later first date gives -1, which puts it first.
                return startDate.getTime() == endDate.getTime() ? 0 : -1;
            }
            else {
                // When both dates are empty, Boolean.compare(true, true) is 0 and the pair counts
                // as equal.
                return Boolean.compare(feed1.getApprovalDate().equals(""), feed2.getApprovalDate().equals(""));
            }

        }
    }
}
