/*
 * Shows a grid of tip categories and, when one is tapped, asks the host MainActivity to show a
 * PostsFragment filtered by that category's content type. initView gives each category image a
 * click listener that stores a label in the static ContentName, opens the posts screen through
 * openPostsFragment and sends a named analytics event with the global user details from Constants.
 * The OnclickAdapter callback reaches the same route with a TipsModel. The page title is picked
 * once in the constructor from Constants.Selected_lang. The fragment must be hosted by
 * MainActivity, because openPostsFragment and onResume cast getActivity() to it and use the result
 * directly.
 */
package com.belnofen.saral.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.MainActivity;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.interfc.OnclickAdapter;
import com.belnofen.saral.modalTips.TipsModel;
import com.belnofen.saral.myutils.Constants;
import com.google.firebase.database.DatabaseReference;

/**
 * Implements OnclickAdapter so that an adapter can pass a tapped TipsModel to onClick, which opens
 * the posts screen the same way the image listeners do.
 */
public class LRPFragment extends BaseFragment implements  OnclickAdapter {
    private static final String ARG_PAGE_NUMBER = "page_number";
    TextView relationtv,educationtv,careertv,wealthtv,healthtv ,marriagetv ;
    RecyclerView recycler;
    ImageView imgSaralBusiness,imgSaralHealth,imgSaralMarriage,imgSaralRelation,imgSaralEducation,imgSaralJobs,imgSaralWealth,imgGeneralTips;

    /**
     * Static, so every instance shares one label, and it stays set after this fragment is gone;
     * each tap overwrites it with a fixed label or with a TipsModel title.
     */
    public static String ContentName = "";
    DatabaseReference db;
    private DatabaseReference firebaseDataTips;
    /**
     * Chooses the title from the language code in Constants.Selected_lang at construction time;
     * codes 6 and 10 get the same title.
     */
    public LRPFragment(){
        if(Constants.Selected_lang.equals("5")){
            setPageTitle("Tips");
        }
        else if(Constants.Selected_lang.equals("6")){
            setPageTitle("टिप्स");

        }
        else if(Constants.Selected_lang.equals("7")){
            setPageTitle("ಸಲಹೆಗಳು");

        }else if(Constants.Selected_lang.equals("10")){
            setPageTitle("टिप्स");
        }else if(Constants.Selected_lang.equals("11")){
            setPageTitle("ટિપ્સ");
        }else if(Constants.Selected_lang.equals("8")){
            setPageTitle("చిట్కాలు");
        }else if(Constants.Selected_lang.equals("9")){
            setPageTitle("குறிப்புகள்");
        }
        else {
            // Fallback title for any language code that no branch above matches.
            setPageTitle("Vaastu Tips");

        }


    }

    /**
     * Factory that stores the page number in the arguments Bundle under ARG_PAGE_NUMBER; the title
     * still comes from the constructor, not from the page number.
     */
    public static LRPFragment newInstance(int page) {
        LRPFragment fragment = new LRPFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
    View  view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_lrp_oth, container, false);

        // Forces the table of category images to be visible, whatever the layout declares.
        view.findViewById(R.id.tablelay).setVisibility(View.VISIBLE);

        imgGeneralTips = (ImageView) view.findViewById(R.id.img_general_tips);
        imgSaralBusiness = (ImageView) view.findViewById(R.id.img_saral_business);
        imgSaralHealth = (ImageView) view.findViewById(R.id.img_saral_health);
        imgSaralEducation = (ImageView) view.findViewById(R.id.img_saral_education);
        imgSaralWealth = (ImageView) view.findViewById(R.id.img_saral_wealth);
        imgSaralJobs = (ImageView) view.findViewById(R.id.img_saral_jobs);
        imgSaralMarriage = (ImageView) view.findViewById(R.id.img_saral_marriage);
        imgSaralRelation = (ImageView) view.findViewById(R.id.img_saral_relation);
        relationtv = (TextView) view.findViewById(R.id.relation_text);
        careertv = (TextView) view.findViewById(R.id.career_text);
        educationtv = (TextView) view.findViewById(R.id.education_text);
        marriagetv = (TextView) view.findViewById(R.id.marriage_text);
        wealthtv = (TextView) view.findViewById(R.id.wealth_text);
        healthtv = (TextView) view.findViewById(R.id.health_text);

        recycler=(RecyclerView)view.findViewById(R.id.recycler);

        // The listeners use the image fields looked up above, so initView has to run after those
        // lookups.
        initView();

        return view;

    }


    /**
     * Gives each category image one click listener, and every listener takes the same three steps:
     * it reads a localized title from string resources, stores a fixed label in ContentName, then
     * opens the posts screen with the matching Constants.ContentType value and sends an analytics
     * event named after the category. It runs from onCreateView, onActivityCreated and onResume;
     * each call replaces the listeners already set, so each image still has exactly one.
     */
    public void initView() {
        try{

            imgSaralBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = getString(R.string.business_problem);
                    ContentName="BUSINESS";
                    // ContentName is set before openPostsFragment, so it already holds this
                    // category when the posts screen is created.
                    openPostsFragment(title , Constants.ContentType.BUSINESS.getValue());
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Tips-Saral_Business_Tips_Click");

                }
            });
            imgSaralJobs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = getString(R.string.career1);
                    ContentName="CAREER";
                    openPostsFragment(title , Constants.ContentType.CAREER.getValue());
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Tips-Saral_Jobs_Tips_Click");

                }
            });
            imgSaralEducation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = getString(R.string.education1);
                    ContentName="EDUCATION";
                    openPostsFragment(title , Constants.ContentType.EDUCATION.getValue());
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,  "Tips-Saral_Education_Tips_Click");
                }
            });
            imgSaralHealth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = getString(R.string.health1);
                    ContentName="HEALTH";
                    openPostsFragment(title , Constants.ContentType.HEALTH.getValue());
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Tips-Saral_Health_Tips_Click");
                }
            });
            imgSaralWealth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = getString(R.string.wealth1);
                    ContentName="WEALTH";
                    openPostsFragment(title, Constants.ContentType.WEALTH.getValue());
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Tips-Saral_Wealth_Tips_Click");
                }
            });

            imgGeneralTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = getString(R.string.general_problem);
                    ContentName="GENERAL TIPS";
                    // The general tips image maps to the VASTUTIPS content type rather than to a
                    // type named after its label.
                    openPostsFragment(title, Constants.ContentType.VASTUTIPS.getValue());
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "Tips-General_Tips_Click");
                }
            });

            imgSaralMarriage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = getString(R.string.marriage);
                    ContentName="MARRIAGE";
                    openPostsFragment(title , Constants.ContentType.MARRIAGE.getValue());
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,  "Tips-Saral_Marriage_Tips_Click");
                }
            });

            imgSaralRelation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = getString(R.string.relation1);
                    ContentName="RELATION";
                    openPostsFragment(title , Constants.ContentType.RELATION.getValue());
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,  "Tips-Saral_Relationship_Tips_Click");
                }
            });

        } catch (Throwable e) {
            // Catches any Throwable, including one from a missing image view; listeners attached
            // before the failure stay in place, the rest stay unset, and the error is only logged.
            Log.e("LRP", e.getMessage(), e);
        }
    }

    /**
     * Becomes true when a posts screen is opened and stays true until this fragment's next
     * onResume; being static, it is a single flag for all instances.
     */
    public static boolean setTFlag=false;
    /**
     * Builds a new PostsFragment for the given content type and hands it to
     * MainActivity.startTransaction under the tag "PostsFragment". The title is set after the
     * transaction, so it replaces the tips title that onResume had set.
     */
    private void openPostsFragment(String title,String contentType) {

        MainActivity activity=(MainActivity) getActivity();
        PostsFragment userProfileFragmentt = new PostsFragment();
        userProfileFragmentt.setContentType(contentType);
        activity.startTransaction(userProfileFragmentt,"PostsFragment");
        setTFlag=true;
        activity.setTitle(title);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    @Override
    public void onResume() {
        // Restores the tips icon and title each time the fragment comes back to the front, since
        // openPostsFragment changed the title when it opened the posts screen.
        MainActivity activity=(MainActivity) getActivity();
        activity.setIcon(getString(R.string.lrp));
        activity.setTitle(R.string.tab_tips);

        super.onResume();
        // Cleared after super.onResume, marking that the tips screen is showing again.
        setTFlag=false;
        initView();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Adapter route: the model's title serves as both ContentName and the activity title, and the
     * model's own content type selects the posts. No analytics event is sent on this route.
     */
    @Override
    public void onClick(TipsModel model) {
        ContentName=model.getTitle();
        openPostsFragment(model.getTitle(), model.getContentType());
    }
}
