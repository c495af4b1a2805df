/*
 * Builds the home page from fixed, translated lists plus one database read. onCreateView inflates
 * the layout, finds the seven lists, and calls fillLists before any adapter is made, because each
 * adapter is handed one of those lists and the figure cards count the other lists. Videos are
 * filled later: their adapter starts on an empty list, and loadVideos fills it from
 * saralapp/<language>/youtube_videos. It tries English once when the chosen language gives
 * nothing, then tells the adapter to redraw. Tapping a video opens the player with that video's
 * link and the whole list.
 */
package com.belnofen.saral.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.SaralVaastuYoutubeVideoActivity;
import com.belnofen.saral.adapter.MyPagerAdapter;
import com.belnofen.saral.adapter.MyPagerAdapter1;
import com.belnofen.saral.adapter.RecyclerViewAdapter_SvFreeProd;
import com.belnofen.saral.adapter.SaralVaastuBenefitsAdapter;
import com.belnofen.saral.adapter.SaralVaastuGridViewAdapter;
import com.belnofen.saral.adapter.SaralVaastuGridViewHomeAdapterTwo;
import com.belnofen.saral.adapter.YoutubeVideoAdapterSaralVaastu;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.BannerModel;
import com.belnofen.saral.model.SvFreeProd;
import com.belnofen.saral.model.YoutubeVideoModel;
import com.belnofen.saral.modelGender.YoutubeModel;
import com.belnofen.saral.modelHome.HomeCards;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.RecyclerViewOnClickListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page of the main screen: banners, the problem grid, rooms, free products, benefits, the
 * page's figures and videos. Every list follows the positions its adapter maps to screens and
 * events: banners 0 house and office, 1 house, 2 small business, 3 corporates, 4 new house or
 * workplace, 5 new house; rooms 0 bed, 1 kitchen, 2 main door, 3 pooja, 4 study, 5 bathroom; free
 * products 0 house, 1 main door, 2 kitchen, 3 bedroom; problems in the order of the problem wizard
 * (0 wealth ... 8 new house); benefits in the order of the benefit details screen.
 */
public class SaralVaastuHomeFrangment extends BaseFragment {

    /**
     * Log tag used only when the video read fails.
     */
    private static final String TAG = "SaralVaastuHome";

    View view;
    ViewPager vpBanners;
    ViewPager vpRooms;
    RecyclerView rvProblems;
    RecyclerView rvFreeProducts;
    RecyclerView rvBenefits;
    RecyclerView rvPromotions;
    RecyclerView rvVideos;

    /**
     * Every list is final and cleared at the start of its block in fillLists, so when the view is
     * rebuilt the same list objects are refilled instead of collecting duplicates.
     */
    private final List<BannerModel> bannerList = new ArrayList<>();
    private final List<BannerModel> roomList = new ArrayList<>();
    private final List<SvFreeProd> freeProductList = new ArrayList<>();
    private final List<HomeCards> problemList = new ArrayList<>();
    private final List<HomeCards> benefitList = new ArrayList<>();
    private final List<HomeCards> promotionList = new ArrayList<>();
    /**
     * The video adapter is given this very list in setUpVideos, so loadVideos refills it in place
     * rather than replacing it; a new list would never reach the adapter.
     */
    private final ArrayList<YoutubeVideoModel> videoList = new ArrayList<>();

    /**
     * Created in setUpVideos, which onCreateView calls before loadVideos, so it exists when the
     * read callback calls notifyDataSetChanged.
     */
    private YoutubeVideoAdapterSaralVaastu videoAdapter;

    /**
     * The same drawable is used for both the plain and the selected tab icon.
     */
    public SaralVaastuHomeFrangment() {
        setIcon(R.drawable.ic_saral_vaastu_home);
        setSelIcon(R.drawable.ic_saral_vaastu_home);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_saral_vaastu_home, container, false);
        // The title is set here, not in the constructor, because getString needs the fragment
        // attached to a context.
        setPageTitle(getString(R.string.tab_home));

        // findViewById gives null for an id missing from the layout, and the setAdapter calls
        // below would then throw.
        vpBanners = (ViewPager) view.findViewById(R.id.vp_home_banners);
        vpRooms = (ViewPager) view.findViewById(R.id.vp_home_rooms);
        rvProblems = (RecyclerView) view.findViewById(R.id.rv_home_problems);
        rvFreeProducts = (RecyclerView) view.findViewById(R.id.rv_home_free_products);
        rvBenefits = (RecyclerView) view.findViewById(R.id.rv_home_benefits);
        rvPromotions = (RecyclerView) view.findViewById(R.id.rv_home_promotions);
        rvVideos = (RecyclerView) view.findViewById(R.id.rv_home_videos);

        // Must run before the adapters below are built, since they receive these lists and show
        // whatever the lists hold.
        fillLists();

        vpBanners.setAdapter(new MyPagerAdapter(getActivity(), bannerList, this));
        vpRooms.setAdapter(new MyPagerAdapter1(getActivity(), roomList, this));

        // The nine problem cards fill three full rows of three.
        rvProblems.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvProblems.setAdapter(new SaralVaastuGridViewAdapter(getActivity(), problemList));

        rvFreeProducts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFreeProducts.setAdapter(new RecyclerViewAdapter_SvFreeProd(getActivity(), freeProductList));

        rvBenefits.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvBenefits.setAdapter(new SaralVaastuBenefitsAdapter(getActivity(), benefitList));

        // The four figure cards fill two rows of two.
        rvPromotions.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvPromotions.setAdapter(new SaralVaastuGridViewHomeAdapterTwo(getActivity(), promotionList));

        // The grids scroll with the page, not on their own.
        ViewCompat.setNestedScrollingEnabled(rvProblems, false);
        ViewCompat.setNestedScrollingEnabled(rvPromotions, false);
        ViewCompat.setNestedScrollingEnabled(rvVideos, false);

        setUpVideos();
        // An unset or empty language reads the English node.
        loadVideos(Constants.langValue == null || Constants.langValue.isEmpty() ? "en" : Constants.langValue);
        return view;
    }

    private void fillLists() {
        bannerList.clear();
        bannerList.add(new BannerModel(getString(R.string.home_banner_house_office_title), getString(R.string.home_banner_house_office_text), R.drawable.sv_bg_new));
        bannerList.add(new BannerModel(getString(R.string.home_banner_house_title), getString(R.string.home_banner_house_text), R.drawable.hou11));
        bannerList.add(new BannerModel(getString(R.string.home_banner_small_business_title), getString(R.string.home_banner_small_business_text), R.drawable.office1));
        bannerList.add(new BannerModel(getString(R.string.home_banner_corporates_title), getString(R.string.home_banner_corporates_text), R.drawable.vh_corporate));
        bannerList.add(new BannerModel(getString(R.string.home_banner_new_workplace_title), getString(R.string.home_banner_new_workplace_text), R.drawable.vh));
        // The new house banner reuses the house banner's image; only its texts differ.
        bannerList.add(new BannerModel(getString(R.string.home_banner_new_house_title), getString(R.string.home_banner_new_house_text), R.drawable.hou11));

        roomList.clear();
        roomList.add(new BannerModel(getString(R.string.home_room_bed_title), getString(R.string.home_room_bed_text), R.drawable.vh_bed));
        roomList.add(new BannerModel(getString(R.string.home_room_kitchen_title), getString(R.string.home_room_kitchen_text), R.drawable.vh_kitchen));
        roomList.add(new BannerModel(getString(R.string.home_room_main_door_title), getString(R.string.home_room_main_door_text), R.drawable.vh_maindoor));
        roomList.add(new BannerModel(getString(R.string.home_room_pooja_title), getString(R.string.home_room_pooja_text), R.drawable.vh_pooja));
        roomList.add(new BannerModel(getString(R.string.home_room_study_title), getString(R.string.home_room_study_text), R.drawable.vh_study));
        roomList.add(new BannerModel(getString(R.string.home_room_bathroom_title), getString(R.string.home_room_bathroom_text), R.drawable.vh_toilet));

        // Titles start with the ten characters "Vaastu for", which the adapter keeps plain and
        // styles the rest.
        freeProductList.clear();
        // All four cards share the same category text; only the title, text and image differ.
        freeProductList.add(new SvFreeProd(getString(R.string.home_free_house_title), getString(R.string.home_free_category), getString(R.string.home_free_house_text), R.drawable.vh));
        freeProductList.add(new SvFreeProd(getString(R.string.home_free_main_door_title), getString(R.string.home_free_category), getString(R.string.home_free_main_door_text), R.drawable.vh_maindoor));
        freeProductList.add(new SvFreeProd(getString(R.string.home_free_kitchen_title), getString(R.string.home_free_category), getString(R.string.home_free_kitchen_text), R.drawable.vh_kitchen));
        freeProductList.add(new SvFreeProd(getString(R.string.home_free_bedroom_title), getString(R.string.home_free_category), getString(R.string.home_free_bedroom_text), R.drawable.vh_bed));

        // The problem wizard lists the problems of a category by this position, and compares the
        // education, marriage and relationship titles by text.
        problemList.clear();
        // Some problem cards use the same images as the banners and free products.
        problemList.add(new HomeCards(R.drawable.service2, getString(R.string.home_problem_wealth)));
        problemList.add(new HomeCards(R.drawable.service3, getString(R.string.txt_health)));
        problemList.add(new HomeCards(R.drawable.service1, getString(R.string.home_problem_career)));
        problemList.add(new HomeCards(R.drawable.service5, getString(R.string.txt_eduction)));
        problemList.add(new HomeCards(R.drawable.service4, getString(R.string.home_problem_marriage)));
        problemList.add(new HomeCards(R.drawable.img_family, getString(R.string.home_problem_relationship)));
        problemList.add(new HomeCards(R.drawable.office1, getString(R.string.home_problem_small_business)));
        problemList.add(new HomeCards(R.drawable.vh_corporate, getString(R.string.home_problem_corporates)));
        problemList.add(new HomeCards(R.drawable.hou11, getString(R.string.home_problem_new_house)));

        // The benefit details screen shows the text of this position and matches these titles.
        benefitList.clear();
        benefitList.add(new HomeCards(R.drawable.ic_my_profile, getString(R.string.home_benefit_personalised_guidance)));
        benefitList.add(new HomeCards(R.drawable.hou11, getString(R.string.home_benefit_any_property_type)));
        benefitList.add(new HomeCards(R.drawable.vh, getString(R.string.home_benefit_no_structural_changes)));
        benefitList.add(new HomeCards(R.drawable.ic_apprate, getString(R.string.home_benefit_adopt_once)));
        benefitList.add(new HomeCards(R.drawable.img_family, getString(R.string.home_benefit_experience_happiness)));

        // Each figure card is a label and, on a second line, how many entries the page offers.
        promotionList.clear();
        // Each count is read from a list filled above in this method, so this block must stay
        // last. For example, nine problems give "<life areas label>\n9", and the other cards show
        // 6 rooms, 4 guides and 5 benefits.
        promotionList.add(new HomeCards(R.drawable.service1, getString(R.string.home_figure_life_areas) + "\n" + problemList.size()));
        promotionList.add(new HomeCards(R.drawable.vh_bed, getString(R.string.home_figure_rooms) + "\n" + roomList.size()));
        promotionList.add(new HomeCards(R.drawable.vh, getString(R.string.home_figure_free_guides) + "\n" + freeProductList.size()));
        promotionList.add(new HomeCards(R.drawable.ic_my_profile, getString(R.string.home_figure_benefits) + "\n" + benefitList.size()));
    }

    private void setUpVideos() {
        videoAdapter = new YoutubeVideoAdapterSaralVaastu(getActivity(), videoList, false);
        rvVideos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvVideos.setAdapter(videoAdapter);
        // Taps are caught with a touch listener on the whole list, which works out the tapped
        // position.
        rvVideos.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A touch that misses every item, or a position beyond the list, does nothing.
                if (position < 0 || position >= videoList.size()) {
                    return;
                }
                // Logs the tap against the signed-in user's details kept in Constants.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                        Constants.GLOBAL_USER_EMAIL, "Home-Video_Click");
                Intent intent = new Intent(getActivity(), SaralVaastuYoutubeVideoActivity.class);
                // Sends the tapped video's link and a copy of the full list, so later refills of
                // videoList do not change what was sent.
                intent.putExtra("youtublink", videoList.get(position).getLink());
                intent.putParcelableArrayListExtra("YoutubeLinkList", new ArrayList<>(videoList));
                startActivity(intent);
            }
        }));
    }

    /**
     * Lists the videos stored under saralapp/<language>/youtube_videos; a language without videos
     * falls back to English.
     */
    private void loadVideos(final String language) {
        // A single read, not a live listener, so later database changes do not update the page
        // until the view is built again.
        Constants.getDatabase(getActivity()).getReference().child("saralapp").child(language).child("youtube_videos")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // The reply may come after the fragment has left its activity; getString
                        // below would then throw, so the result is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        ArrayList<YoutubeVideoModel> found = new ArrayList<>();
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            YoutubeModel model = child.getValue(YoutubeModel.class);
                            // Entries without a video key are skipped, as no link could be built
                            // for them.
                            if (model == null || model.getKey() == null || model.getKey().isEmpty()) {
                                continue;
                            }
                            String title = model.getTitle();
                            if (title == null || title.isEmpty()) {
                                // A missing title is taken from the node name through videoTitle.
                                title = videoTitle(child.getKey());
                            }
                            // Every card gets the same "watch" caption.
                            found.add(new YoutubeVideoModel(model.getKey(), title, getString(R.string.home_video_watch)));
                        }
                        // Only a language other than English retries, so there are at most two
                        // reads. For example, "hi" with no usable entries reads "en"; if English
                        // is also empty, the list is cleared and shown empty.
                        if (found.isEmpty() && !"en".equals(language)) {
                            loadVideos("en");
                            return;
                        }
                        // The old items are replaced in place, keeping the list the adapter
                        // already holds.
                        videoList.clear();
                        videoList.addAll(found);
                        videoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A failure is only logged; the list keeps its earlier contents, which are
                        // empty on the first load.
                        Log.e(TAG, "Videos not loaded: " + databaseError);
                    }
                });
    }

    /** The title of a video node that carries none. */
    private String videoTitle(String node) {
        // A few known node names have their own translated titles.
        if ("about_saralVastu".equals(node)) {
            return getString(R.string.about_saralvaastu);
        } else if ("about_guruji".equals(node)) {
            return getString(R.string.about_guruji);
        } else if ("corporate_sv".equals(node)) {
            return getString(R.string.corporate_saralvaastu);
        } else if ("saral_marriage".equals(node)) {
            return getString(R.string.sm_text);
        }
        // Any other name has its underscores turned into spaces, for example "vastu_for_home"
        // becomes "vastu for home"; a null name gives an empty title.
        return node == null ? "" : node.replace('_', ' ');
    }
}
