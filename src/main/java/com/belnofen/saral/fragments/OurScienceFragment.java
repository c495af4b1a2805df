/*
 * Shows the "our_science" node of the Firebase Realtime Database under saralapp/<language> as a
 * banner image, a short text and a two-column grid of items. onCreateView picks the language node,
 * finds the views and calls fetchDataFromFirebase, which attaches a value listener. Each snapshot
 * the listener receives rebuilds the item list, reloads the banner with Picasso and installs a
 * fresh adapter. onDestroyView removes that listener, so no later callback writes into views of a
 * destroyed layout. openPostsFragment swaps in a PostsFragment through MainActivity and sets the
 * static setTFlag, which onResume clears.
 */
package com.belnofen.saral.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.adapter.OurScienceAdapter;
import com.belnofen.saral.modelOurScience.OurScienceModel;
import com.belnofen.saral.myutils.Constants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OurScienceFragment extends BaseFragment {

    DatabaseReference db, db_secondary;
    private DatabaseReference mRoot;
    private DatabaseReference firebaseDataOurScience;
    private ValueEventListener ourScienceListener;
    public static String ContentName = "";
    ImageView banner_image;
    TextView short_content;
    RecyclerView recyclerView;
    String banner_url, short_description;
    View view;

    /**
     * Key under which newInstance stores the page number in the fragment arguments.
     */
    private static final String ARG_PAGE_NUMBER = "page_number";
    /**
     * Static, so one value is shared by every instance: openPostsFragment sets it to true and
     * onResume sets it back to false.
     */
    public static boolean setTFlag;

    /**
     * The page number goes into the arguments Bundle rather than a constructor, because the
     * fragment manager keeps arguments when it recreates the fragment.
     */
    public static OurScienceFragment newInstance(int page) {
        OurScienceFragment fragmentFirst = new OurScienceFragment();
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

        view = inflater.inflate(R.layout.our_science_fragment, container, false);

        // An empty Constants.langValue falls back to the "en" node, giving saralapp/en; any other
        // value is used as the child name, e.g. "hi" reads saralapp/hi.
        if (Constants.langValue.equals("")) {
            db = Constants.getDatabase(getActivity()).getReference().child("saralapp").child("en");
        } else {
            db = Constants.getDatabase(getActivity()).getReference().child("saralapp").child(Constants.langValue);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        banner_image = (ImageView) view.findViewById(R.id.banner_image);
        short_content = (TextView) view.findViewById(R.id.short_content);
        firebaseDataOurScience = db.child("our_science");
        // Must come after the findViewById calls, because the listener's callbacks write into
        // recyclerView, banner_image and short_content.
        fetchDataFromFirebase();

        final ScrollView scrollview = (ScrollView) view.findViewById(R.id.scroll);
        // Posted so the scroll runs after the first layout pass; a direct fullScroll call would
        // act before the content has been measured.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        return view;
    }

    /**
     * Passes the content type to a new PostsFragment and has MainActivity run the transaction
     * under the tag "PostsFragment". It then sets the activity title to the given title.
     */
    private void openPostsFragment(String title, String contentTypes) {
        MainActivity activity = ((MainActivity) getActivity());
        PostsFragment fragment = new PostsFragment();
        fragment.setContentType(contentTypes);
        activity.startTransaction(fragment, "PostsFragment");
        setTFlag = true;
        activity.setTitle(title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The host is cast to MainActivity, so this fragment only works inside that activity; both
        // the title and the icon are keyed by the ourscience string.
        MainActivity activity = ((MainActivity) getActivity());
        activity.setTitle(this.getString(R.string.ourscience));
        activity.setIcon(this.getString(R.string.ourscience));
        super.onResume();
        setTFlag = false;

    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where no listener was attached. Clearing the field means
        // a later onCreateView starts with a fresh listener.
        if (ourScienceListener != null) {
            firebaseDataOurScience.removeEventListener(ourScienceListener);
            ourScienceListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The listener stays attached while the view exists, so onDataChange runs on the first load and
     * again on every later change under "our_science".
     */
    public void fetchDataFromFirebase() {
        try {
            // One list is shared by every callback, and each snapshot clears it first so that
            // repeated updates do not append duplicates.
            final ArrayList<OurScienceModel> ourScienceModelArrayList = new ArrayList<>();
            ourScienceListener = new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {
                    OurScienceModel ourScienceModel;
                    ourScienceModelArrayList.clear();
                    // Each direct child is checked by key: banner_url and short_description supply
                    // the banner and the text, and every grandchild is read as an OurScienceModel.
                    // For example, a child with three entries adds three models, while a leaf
                    // string such as banner_url has no children and adds none.
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        Log.d("OurScienceFrg: firebase", "Success");
                        if(dataSnapshot1.getKey().equals("banner_url")){
                            banner_url= (String) dataSnapshot1.getValue();
                        }
                        if(dataSnapshot1.getKey().equals("short_description")){
                            short_description= (String) dataSnapshot1.getValue();
                        }
                        for (DataSnapshot dataSnapshot2 : dataSnapshot1.getChildren()) {
                            ourScienceModel = dataSnapshot2.getValue(OurScienceModel.class);
                            ourScienceModelArrayList.add(ourScienceModel);
                        }
                    }
                    // The first load reads only from Picasso's disk cache (NetworkPolicy.OFFLINE).
                    // On a cache miss, onError repeats the load with network access and shows the
                    // list_item drawable while loading and on failure.
                    Picasso.with(getActivity()).load(banner_url).networkPolicy(NetworkPolicy.OFFLINE).into(banner_image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            Picasso.with(getActivity()).load(banner_url).placeholder(R.drawable.list_item).error(R.drawable.list_item).into(banner_image);
                        }
                    });
                    short_content.setText(short_description);
                    OurScienceAdapter mAdapter = new OurScienceAdapter(getActivity(), ourScienceModelArrayList);
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                    // Without this check, every snapshot would stack one more SpacesItemDecoration
                    // and the gaps would grow with each update.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new SpacesItemDecoration(1));
                    }
                    // A new layout manager and adapter are set on each update, so the grid shows
                    // the latest list two items per row.
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(mAdapter);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            };
            firebaseDataOurScience.addValueEventListener(ourScienceListener);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Collects the key of each top-level node under the root of db_secondary into a local list.
     * The list is cleared on every change, so it holds only the latest set of keys.
     */
    public void secondaryFirebase() {
        mRoot = db_secondary.getRoot();
        final ArrayList<String> childName = new ArrayList<String>();
        mRoot.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                childName.clear();
                for (DataSnapshot value : dataSnapshot.getChildren()) {
                    childName.add(value.getKey() + "");
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Offsets are in pixels: left, right and bottom for every item, and top only for layout
     * position 0. With space 1, the first item gets 1 px on all four sides and every later item
     * gets 1 px on three sides.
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
