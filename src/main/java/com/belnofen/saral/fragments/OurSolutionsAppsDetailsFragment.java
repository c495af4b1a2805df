/*
 * Shows the detail page of one product, which arrives in the arguments under "applist": a banner,
 * a two-column grid of its videos, and read, call and download actions. onCreateView picks the
 * language node, finds the views and calls initView, which reads the model and wires everything
 * up. onResume sets the title from the same model. When the "frag" preferences hold "from" =
 * "you", onResume also takes over the back key and returns through MainActivity.onbackProduct.
 * OurSolutionsAppsFragment stores an empty "from" before opening this page, so that path skips the
 * back handling.
 */
package com.belnofen.saral.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.adapter.SolutionsDetailsAdapter;
import com.belnofen.saral.modelOurSolutions.OurSolutionsModel;
import com.belnofen.saral.modelOurSolutions.VideoSolutionsModel;
import com.belnofen.saral.myutils.Constants;
import com.google.firebase.database.DatabaseReference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OurSolutionsAppsDetailsFragment extends BaseFragment {
    View view;
    /**
     * TAG is the log tag used when no store app can open the product page.
     */
    String TAG = OurSolutionsAppsDetailsFragment.class.getSimpleName(), root_name = "";
     OurSolutionsModel ourSolutionsModel;

    ArrayList<VideoSolutionsModel> arrayList;
    private DatabaseReference mApplistFireBaseData;
    private ArrayList<OurSolutionsModel> mAppList = new ArrayList<OurSolutionsModel>();
    private static final String ARG_PAGE_NUMBER = "page_number";
    ImageView imgbanner;
    Button btnView,btnCall,btnDownload;
    LinearLayout lnrRead,lnrCall,lnrDownload;
    RecyclerView recycler;
    /**
     * Incremented each time the key listener consumes a back press.
     */
    int count = 0;
    DatabaseReference db;

    public static OurSolutionsAppsDetailsFragment newInstance(int page) {
        OurSolutionsAppsDetailsFragment fragmentFirst = new OurSolutionsAppsDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.our_solutions_details, container, false);
        // Same language rule as the other screens: an empty langValue reads saralapp/en, and any
        // other value is used as the child name.
        if(Constants.langValue.equals("")){
            db= Constants.getDatabase(getActivity()).getReference().child("saralapp").child("en");
        } else
            db = Constants.getDatabase(getActivity()).getReference().child("saralapp").child(Constants.langValue);
        imgbanner = (ImageView) view.findViewById(R.id.imgbanner);
        btnView = (Button) view.findViewById(R.id.btnView);
        btnCall = (Button) view.findViewById(R.id.btnCall);
        lnrRead = (LinearLayout) view.findViewById(R.id.lnrRead);
        lnrCall = (LinearLayout) view.findViewById(R.id.lnrCall);
        lnrDownload = (LinearLayout) view.findViewById(R.id.lnrDownload);
        btnDownload = (Button) view.findViewById(R.id.btnDownload);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        // initView sets visibility and click listeners on every view found above, so it has to run
        // after them.
        initView();
        return view;
    }

    public void  initView(){
        try {
            // The model comes from the arguments. A missing Bundle or a value of another type
            // throws, and the catch at the end logs it.
            ourSolutionsModel= (OurSolutionsModel)getArguments().getSerializable("applist");
            if(ourSolutionsModel!=null){
                // Only the literal string "null" hides the download row; any other package name
                // shows it.
                if(ourSolutionsModel.getPackageName().equals("null")){
                    lnrDownload.setVisibility(View.GONE);
                }
                else
                    lnrDownload.setVisibility(View.VISIBLE);
            }
            Picasso.with(getActivity()).load(ourSolutionsModel.getBanner_image()).networkPolicy(NetworkPolicy.OFFLINE).into(imgbanner, new Callback() {
                @Override
                public void onSuccess() {
                    Log.d("picasso_onsuccess", "onSuccess");
                }

                @Override
                public void onError() {
                    Log.d("picasso_onError", "onError");
                    Picasso.with(getActivity()).load(ourSolutionsModel.getBanner_image()).placeholder(R.drawable.list_item).error(R.drawable.list_item).into(imgbanner);
                }
            });
            ((MainActivity)getActivity()).setIcon(ourSolutionsModel.getAppIcon());
            // The video list travels inside the model, so this screen needs no database read; the
            // adapter lays it out two per row.
            arrayList=ourSolutionsModel.getArrayList();
            SolutionsDetailsAdapter solutionsDetailsAdapter = new SolutionsDetailsAdapter(getActivity(),arrayList);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(solutionsDetailsAdapter);
        lnrRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the website URL with whichever app handles ACTION_VIEW for that URI.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ourSolutionsModel.getWebsite_url()));
                startActivity(i);
            }
        });
        lnrCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the dialer with tel:<number> and needs no call
                // permission; the user still has to press call.
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:"+ourSolutionsModel.getCall_number()));
                startActivity(i);
            }
        });
        lnrDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+ourSolutionsModel.getPackageName());
                Intent intentPlay = new Intent(Intent.ACTION_VIEW, uri);
                intentPlay.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    getActivity().startActivity(intentPlay);
                } catch (ActivityNotFoundException ex) {
                    // Runs only when nothing handles the store URL; the market details URI for the
                    // package is tried instead.
                    try {
                        getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + ourSolutionsModel.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "No activity to open store page", e);
                    }
                }
            }
        });
        } catch (Throwable e) {
            Log.e("LRP", e.getMessage(), e);
        }
    }

    /**
     * Returns the first two characters in lower case, e.g. "English" gives "en". A shorter string
     * comes back as it is, so "A" stays "A", and null throws.
     */
    public String firstTwo(String str) {
        return str.length() >= 2 ? str.substring(0, 2).toLowerCase() : str;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).setTitle(ourSolutionsModel.getAppName());
        // The flag lives in the "frag" SharedPreferences file. A missing key reads as an empty
        // string and skips the back handling.
        if(getActivity().getSharedPreferences("frag", Context.MODE_PRIVATE).getString("from","").equals("you")){
            // The root view has to be focusable in touch mode and hold focus, or key events never
            // reach this listener.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Only the ACTION_UP of the back key is consumed, so one press runs this once;
                    // returning true stops the default back handling for that event.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        MainActivity activity = ((MainActivity) getActivity());
                        // Resets the activity icon and sets the home tab title before
                        // onbackProduct runs.
                        activity.setIcon("abc");
                        activity.setTitle(getString(R.string.tab_home));
                        activity.onbackProduct();
                        count++;
                        return true;
                    }

                    return false;
                }
            });
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Adds left, right and bottom offsets in pixels to every item, and a top offset only to
     * position 0; e.g. space 2 gives the first item 2 px on all four sides.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }
}
