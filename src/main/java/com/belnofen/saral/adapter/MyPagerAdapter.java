/*
 * Supplies the home screen's banner pages to a ViewPager, each page built from one BannerModel
 * with a title, description, image and booking button. Tapping the image records an analytics
 * event tied to the page position and opens a matching screen for positions 0 to 5. For positions
 * 0 to 2 it also sends the free-prediction event. The button hands off to AndroidUtility.getBook
 * and records that event only when the button then reads the book-now text. Every page is treated
 * as changed on refresh, and no page state is saved.
 */
package com.belnofen.saral.adapter;

import static com.belnofen.saral.myutils.Constants.GLOBAL_USER_CONT_NO;
import static com.belnofen.saral.myutils.Constants.GLOBAL_USER_EMAIL;
import static com.belnofen.saral.myutils.Constants.GLOBAL_USER_ID;
import static com.belnofen.saral.myutils.Constants.GLOBAL_USER_NAME;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.VastuForBusinessActivity;
import com.belnofen.saral.activity.VastuForHouseActivity;
import com.belnofen.saral.activity.VastuSolutionActivity;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.fragments.SaralVaastuHomeFrangment;
import com.belnofen.saral.model.BannerModel;
import com.belnofen.saral.myutils.AndroidUtility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    /**
     * Page count and contents come straight from this list, indexed by pager position.
     */
    private List<BannerModel> bannerList;

    private SaralVaastuHomeFrangment saralVaastuHomeFrangment;

    @Override
    public int getCount() {
        return bannerList.size();
    }

    Context mContext;
    LayoutInflater mLayoutInflater;

    public MyPagerAdapter(Context context, List<BannerModel> bannerList, SaralVaastuHomeFrangment saralVaastuHomeFrangment) {
        mContext = context;
        this.bannerList = bannerList;
        this.saralVaastuHomeFrangment = saralVaastuHomeFrangment;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        LinearLayout ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        TextView tv_description = (TextView) itemView.findViewById(R.id.tv_description);
        Button btn_free_prediction = (Button) itemView.findViewById(R.id.btn_free_prediction);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_banner_image);

            // The banner for this position supplies the text here and the image below.
            BannerModel selectedSlider = bannerList.get(position);
            tv_title.setText(selectedSlider.getTitle());
            tv_description.setText(selectedSlider.getDescription());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Positions map to screens: 0 goes to the solution screen, 1, 4 and 5 to the house
                // screen, and 2 and 3 to the business screen, each after sending its own banner
                // event.
                if (position == 0) {
                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID,
                            GLOBAL_USER_NAME,
                            GLOBAL_USER_CONT_NO,
                            GLOBAL_USER_EMAIL, "banner_click_position_for_Hour&Office");

                    intent = new Intent(mContext, VastuSolutionActivity.class);

                } else if (position == 1) {
                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID,
                            GLOBAL_USER_NAME,
                            GLOBAL_USER_CONT_NO,
                            GLOBAL_USER_EMAIL, "banner_click_position_For_house");
                    intent = new Intent(mContext, VastuForHouseActivity.class);
                } else if (position == 2) {
                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID,
                            GLOBAL_USER_NAME,
                            GLOBAL_USER_CONT_NO,
                            GLOBAL_USER_EMAIL, "banner_click_position_Small_business");
                    intent = new Intent(mContext, VastuForBusinessActivity.class);
                } else if (position == 3) {
                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID,
                            GLOBAL_USER_NAME,
                            GLOBAL_USER_CONT_NO,
                            GLOBAL_USER_EMAIL, "banner_click_position_for_Corporates");
                    intent = new Intent(mContext, VastuForBusinessActivity.class);
                } else if (position == 4) {
                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID,
                            GLOBAL_USER_NAME,
                            GLOBAL_USER_CONT_NO,
                            GLOBAL_USER_EMAIL, "banner_click_position_for_New_house/WorkPlace");
                    intent = new Intent(mContext, VastuForHouseActivity.class);
                } else if (position == 5) {
                    ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID,
                            GLOBAL_USER_NAME,
                            GLOBAL_USER_CONT_NO,
                            GLOBAL_USER_EMAIL, "banner_click_position_For_New_house");
                    intent = new Intent(mContext, VastuForHouseActivity.class);
                }
                mContext.startActivity(intent);

                // After launching, the free-prediction event is sent too, so positions 0 to 2
                // record two events per tap.
                getCleverTapEventOnFreePreductionButton(position);
            }
        });

        btn_free_prediction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only position 2 passes false to getBook; the position is also passed along as
                // text.
                if (position == 2) {
                    AndroidUtility.getBook(mContext, btn_free_prediction, false, position + "");
                } else {
                    AndroidUtility.getBook(mContext, btn_free_prediction, true, position + "");
                }
                // The button text is read after getBook returns, so the event is sent only if the
                // button shows the book-now label at that point.
                if(btn_free_prediction.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.txt_book_now))){
                    getCleverTapEventOnFreePreductionButton(position);
                }
            }
        });

        // Picasso loads the banner's drawable resource into the image and falls back to bg_img if
        // loading fails.
        Picasso.with(mContext)
                .load(selectedSlider.getIconResId())
                .error(R.drawable.bg_img)
                .into(imageView);

        // The adapter itself must add the page to the container; the pager only keeps the returned
        // object as the page key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root view of pager_item to be a ConstraintLayout.
        container.removeView((ConstraintLayout) object);
    }

    /**
     * Sends the free-prediction event for positions 0, 1 and 2, labelled wealth, health and small
     * business, along with the current global user details; any other position sends nothing.
     */
    public void getCleverTapEventOnFreePreductionButton(int position) {
        switch (position) {
            case 0:// wealth
                ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID,
                        GLOBAL_USER_NAME,
                        GLOBAL_USER_CONT_NO,
                        GLOBAL_USER_EMAIL, "get_free_prediction-click_wealth");
                // Each sent event also logs its position under the clevertap_pred tag.
                Log.e("clevertap_pred", "" + position);

                break;
            case 1:// health
                ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID,
                        GLOBAL_USER_NAME,
                        GLOBAL_USER_CONT_NO,
                        GLOBAL_USER_EMAIL, "get_free_prediction-click_health");
                Log.e("clevertap_pred", "" + position);

                break;
            case 2:// small business
                ClevertapAnalytics.sendInfoCleverTap(GLOBAL_USER_ID,
                        GLOBAL_USER_NAME,
                        GLOBAL_USER_CONT_NO,
                        GLOBAL_USER_EMAIL, "get_free_prediction-click_smallbusiness");
                Log.e("clevertap_pred", "" + position);

                break;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page
        // instead of keeping the existing ones.
        return POSITION_NONE;
    }

    /**
     * No pager state is restored, and saveState below returns null, so pages are always rebuilt
     * from bannerList.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
