package com.belnofen.saral.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.adapter.TipsAdapter;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.interfc.OnclickAdapter;
import com.belnofen.saral.modalTips.TipsModel;
import com.belnofen.saral.myutils.Constants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Guide page of the blogs menu (VastuBlogsMenuActivity): a grid of content categories (blogs, FAQ,
 * Guruji on TV, testimonials), each opening a PostsFragment with the posts of its content type.
 * The categories are read from the database node saralapp/&lt;language&gt;/{@link #getDatabaseNode()}
 * (children with title, image_url, contentType); when that node holds none, the built-in
 * categories of {@link #getBuiltInCategories()} are shown. GuideFragmentVastuTips is the same page
 * over the Vastu tips categories.
 */
public class GuideFragment extends BaseFragment implements OnclickAdapter {

    private static final String TAG = "GuideFragment";

    View view;
    RecyclerView recycler;
    ProgressBar progressBar;
    TextView tvEmpty;
    TipsAdapter tipsAdapter;
    final ArrayList<TipsModel> tipsList = new ArrayList<>();
    private DatabaseReference firebaseDataTips;
    private ValueEventListener categoriesListener;

    public GuideFragment() {
        setPageTitle("Guide");
    }

    /**
     * The child of saralapp/&lt;language&gt; that lists this page's categories.
     */
    protected String getDatabaseNode() {
        return "guide";
    }

    /**
     * The categories shown when the database lists none: the content types the app's deep links
     * open as guides, with the titles those links use.
     */
    protected ArrayList<TipsModel> getBuiltInCategories() {
        ArrayList<TipsModel> list = new ArrayList<>();
        list.add(new TipsModel(getString(R.string.frag_blogs), null, Constants.ContentType.BLOGS.getValue()));
        list.add(new TipsModel(getString(R.string.frag_faq), null, Constants.ContentType.FAQ.getValue()));
        list.add(new TipsModel(getString(R.string.frag_guruji_ontv), null, Constants.ContentType.GURUJIONTV.getValue()));
        list.add(new TipsModel(getString(R.string.frag_testimonials), null, Constants.ContentType.TESTIMONIALS.getValue()));
        return list;
    }

    /**
     * Name of the analytics event sent when a category is opened.
     */
    protected String getClickEventName(TipsModel model) {
        return "Guide-" + model.getTitle() + "_Click";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_guide, container, false);
        recycler = (RecyclerView) view.findViewById(R.id.recycler_guide);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_guide);
        tvEmpty = (TextView) view.findViewById(R.id.tv_guide_empty);

        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        tipsAdapter = new TipsAdapter(getActivity(), tipsList, this);
        recycler.setAdapter(tipsAdapter);

        loadCategories();
        return view;
    }

    /**
     * Reads the categories of the current language ("en" when none is chosen). Entries without a
     * title or content type are skipped, since they could open nothing.
     */
    private void loadCategories() {
        String lang = Constants.langValue == null || Constants.langValue.equals("") ? "en" : Constants.langValue;
        firebaseDataTips = Constants.getDatabase(getActivity()).getReference().child("saralapp").child(lang).child(getDatabaseNode());
        progressBar.setVisibility(View.VISIBLE);
        categoriesListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<TipsModel> loaded = new ArrayList<>();
                for (DataSnapshot tipSnapshot : dataSnapshot.getChildren()) {
                    TipsModel model = tipSnapshot.getValue(TipsModel.class);
                    if (model != null && model.getTitle() != null && model.getContentType() != null) {
                        if (model.getImage_url() != null && model.getImage_url().trim().isEmpty()) {
                            // Picasso rejects an empty path; null shows the placeholder instead.
                            model.setImage_url(null);
                        }
                        loaded.add(model);
                    }
                }
                showCategories(loaded);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Firebase :- " + databaseError);
                showCategories(new ArrayList<TipsModel>());
            }
        };
        firebaseDataTips.addValueEventListener(categoriesListener);
    }

    @Override
    public void onDestroyView() {
        if (firebaseDataTips != null && categoriesListener != null) {
            firebaseDataTips.removeEventListener(categoriesListener);
            categoriesListener = null;
        }
        super.onDestroyView();
    }

    private void showCategories(ArrayList<TipsModel> loaded) {
        // The answer may arrive after the page has gone.
        if (!isAdded() || view == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        tipsList.clear();
        tipsList.addAll(loaded.isEmpty() ? getBuiltInCategories() : loaded);
        tvEmpty.setVisibility(tipsList.isEmpty() ? View.VISIBLE : View.GONE);
        tipsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(TipsModel model) {
        LRPFragment.ContentName = model.getTitle();
        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, getClickEventName(model));
        openPostsFragment(model.getTitle(), model.getContentType());
    }

    /**
     * In the main screen the posts page goes through MainActivity's own container, as the tips
     * tab does. In a stand-alone host (VastuBlogsMenuActivity, VastuTipsActivity) it takes this
     * page's place in the host's container, and Back returns here.
     */
    private void openPostsFragment(String title, String contentType) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PostsFragment postsFragment = new PostsFragment();
        postsFragment.setContentType(contentType);
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.startTransaction(postsFragment, "PostsFragment");
            mainActivity.setTitle(title);
        } else {
            requireFragmentManager().beginTransaction()
                    .replace(getId(), postsFragment, "PostsFragment")
                    .addToBackStack("PostsFragment")
                    .commit();
            activity.setTitle(title);
        }
    }
}
