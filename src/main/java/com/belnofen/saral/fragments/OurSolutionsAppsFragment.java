/*
 * Shows a grid of products taken from the list passed in the arguments under "applist", and opens
 * a detail page when one is tapped. The adapter calls back into onClick through
 * OnclickAdapterSolutions. openDetailsFragment then puts the chosen model in a Bundle and clears
 * the "from" flag in the "frag" preferences, which the detail page checks on resume. Finally it
 * asks MainActivity to show OurSolutionsAppsDetailsFragment.
 */
package com.belnofen.saral.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.adapter.OurSolutionsAppListAdapter;
import com.belnofen.saral.interfc.OnclickAdapterSolutions;
import com.belnofen.saral.modelOurSolutions.OurSolutionsModel;
import com.belnofen.saral.myutils.Constants;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

public class OurSolutionsAppsFragment extends BaseFragment implements OnclickAdapterSolutions {
    View view;
    String TAG = OurSolutionsAppsFragment.class.getSimpleName();
    GridView mGridView;
    ListView listview;
    DatabaseReference db;

    private DatabaseReference mApplistFireBaseData;
    private ArrayList<OurSolutionsModel> mAppList = new ArrayList<OurSolutionsModel>();
    /**
     * Static and shared by every instance; openDetailsFragment sets it to true when it opens a
     * detail page.
     */
    public static boolean setTFlag;

    private static final String ARG_PAGE_NUMBER = "page_number";

    public static OurSolutionsAppsFragment newInstance(int page) {
        OurSolutionsAppsFragment fragmentFirst = new OurSolutionsAppsFragment();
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
        view = inflater.inflate(R.layout.our_solutions, container, false);
        // global/saralproducts sits outside the per-language saralapp/<language> nodes, so it is
        // the same for every language.
        mApplistFireBaseData= Constants.getDatabase(getActivity()).getReference().child("global").child("saralproducts");
        listview = (ListView) view.findViewById(R.id.listview);
        mGridView = (GridView) view.findViewById(R.id.gridView);

        initView();

        return view;
    }

    public  void  initView(){
        try {
            // Any failure here, such as missing arguments, is logged, and the grid is left without
            // an adapter.
            mAppList = (ArrayList<OurSolutionsModel>) getArguments().getSerializable("applist");
        OurSolutionsAppListAdapter ourSolutionsAppListAdapter = new OurSolutionsAppListAdapter(getActivity(), mAppList, this);
        mGridView.setAdapter(ourSolutionsAppListAdapter);
        } catch (Throwable e) {
            Log.e("LRP", e.getMessage(), e);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        MainActivity activity = ((MainActivity) getActivity());
        activity.setTitle(this.getString(R.string.oursolutions));
        activity.setIcon(this.getString(R.string.oursolutions));
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(OurSolutionsModel applications) {
        String string= applications.getAppName();
        openDetailsFragment(string,applications);
    }

    private void openDetailsFragment(String title, OurSolutionsModel applications){
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("frag", Context.MODE_PRIVATE).edit();
        MainActivity activity = ((MainActivity) getActivity());
        OurSolutionsAppsDetailsFragment ourSolutionsAppsDetailsFragment= new OurSolutionsAppsDetailsFragment();
        Bundle bundle = new Bundle();
        // The model is passed as a Serializable, and the detail page reads it back with
        // getSerializable("applist") under the same key.
        bundle.putSerializable("applist",applications);
        ourSolutionsAppsDetailsFragment.setArguments(bundle);
        // An empty "from" makes the detail page skip its back-key handling. apply writes to disk
        // later but updates the in-memory value at once, so the detail page's onResume already
        // sees it.
        editor.putString("from","");
        editor.apply();
            activity.startTransaction(ourSolutionsAppsDetailsFragment, "DetailsFragment");
        setTFlag = true;
        activity.setTitle(title);
    }
}
