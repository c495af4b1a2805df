/*
 * Feeds a ViewPager with banner pages built from a list of BannerModel. Each page inflates
 * pager_item1, shows the model's title and description, and loads its icon through Picasso. It
 * also wires two click handlers that each log an analytics event and open an activity. The
 * constructor's list is held by reference, so getCount and instantiateItem read it live.
 * getItemPosition returns POSITION_NONE, so the pager rebuilds every page after
 * notifyDataSetChanged, and no page state is saved or restored.
 */
package com.belnofen.saral.adapter;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.BookAppointmentActivity;
import com.belnofen.saral.activity.VastuForBathroomActivity;
import com.belnofen.saral.activity.VastuForBedActivity;
import com.belnofen.saral.activity.VastuForKitchenActivity;
import com.belnofen.saral.activity.VastuForMainDoorActivity;
import com.belnofen.saral.activity.VastuForPoojaActivity;
import com.belnofen.saral.activity.VastuForStudyActivity;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.fragments.SaralVaastuHomeFrangment;
import com.belnofen.saral.model.BannerModel;
import com.belnofen.saral.myutils.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyPagerAdapter1 extends PagerAdapter {
  /**
   * Indexes in this list are the pager positions, and the image click handler maps those positions
   * to fixed destination screens.
   */
  private List<BannerModel> bannerList;
  LayoutInflater mLayoutInflater;
  Context mContext;


  private SaralVaastuHomeFrangment saralVaastuHomeFrangment;


  public MyPagerAdapter1(Context context, List<BannerModel> banneraws, SaralVaastuHomeFrangment freePredictionsFragment) {
    mContext = context;
    bannerList = banneraws;
    saralVaastuHomeFrangment = freePredictionsFragment;
    // The inflater is fetched once from the constructor's context and reused for every page the
    // pager asks for.
    mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return bannerList.size();
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
    // instantiateItem returns the inflated page view itself as the key object, so a page matches
    // its key only by identity.
    return o == view;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, final int position) {
    View itemView = mLayoutInflater.inflate(R.layout.pager_item1, container, false);

    LinearLayout mainLayout = (LinearLayout)  itemView.findViewById(R.id.ll_main);
    TextView txtTitle = (TextView) itemView.findViewById(R.id.tv_title);
    TextView txtDescription = (TextView) itemView.findViewById(R.id.tv_description);

    Button btnPrediction = (Button) itemView.findViewById(R.id.btn_free_prediction);

    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_banner_image);

    // The position comes from the pager, which only asks for positions below getCount, so it
    // indexes bannerList directly.
    BannerModel bannerModel = bannerList.get(position);



    txtTitle.setText(bannerModel.getTitle());
    txtDescription.setText(bannerModel.getDescription());

    // The destination depends only on the page position, not on the banner's content: 0 opens bed,
    // 1 kitchen, 2 main door, 3 pooja room, 4 study and 5 bathroom, each with its own event name.
    // Reordering bannerList changes which banner opens which screen.
    imageView.setOnClickListener(new View.OnClickListener() {
      // This is a field of the anonymous listener, so it keeps whatever intent the last click
      // built and is set again by the branch each click takes.
      Intent intent = null;
      @Override
      public void onClick(View view) {
        if(position == 0) {
          ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                  Constants.GLOBAL_USER_EMAIL, "banner_click_position_Bed_in_right_direction");
          intent = new Intent(mContext, VastuForBedActivity.class);
        } else if(position == 1) {
          ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                  Constants.GLOBAL_USER_EMAIL, "banner_click_position_kitchen_in_Right_direction");
          intent = new Intent(mContext, VastuForKitchenActivity.class);
        } else if(position == 2) {
          ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                  Constants.GLOBAL_USER_EMAIL, "banner_click_position_Main_Door_Right_direction");
          intent = new Intent(mContext, VastuForMainDoorActivity.class);
        } else if(position == 3) {
          ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                  Constants.GLOBAL_USER_EMAIL, "banner_click_position_pooja_room_Right_direction");
          intent = new Intent(mContext, VastuForPoojaActivity.class);
        } else if(position == 4) {
          ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                  Constants.GLOBAL_USER_EMAIL, "banner_click_position_study_room_right_direction");
          intent = new Intent(mContext, VastuForStudyActivity.class);
        } else if(position == 5){
          ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                  Constants.GLOBAL_USER_EMAIL, "banner_click_position_toilet_bathroom_Right_direction");
          intent = new Intent(mContext, VastuForBathroomActivity.class);
        }
        mContext.startActivity(intent);
      }
    });

    // The button behaves the same on every page: it logs one fixed event name and opens
    // BookAppointmentActivity whatever the position.
    btnPrediction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                Constants.GLOBAL_USER_EMAIL, "Home_banner1_fet_free_prediction_btn_click");
        Intent intent = new Intent(mContext, BookAppointmentActivity.class);
        mContext.startActivity(intent);
      }
    });
    // getIconResId is passed to load, so the image comes from a resource id; if loading fails,
    // bg_img is shown instead.
    Picasso.with(mContext)
            .load(bannerModel.getIconResId())
            .error(R.drawable.bg_img)
            .into(imageView);
    // The page is added to the container before it is returned, and the pager later pairs it with
    // its key through isViewFromObject.
    container.addView(itemView);
    return itemView;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((ConstraintLayout) object);
  }



  /**
   * Maps 0, 1 and 2 to the wealth, health and small-business prediction event names, and logs the
   * number under the tag clevertap_pred. Any other number sends and logs nothing.
   */
  public void getCleverTapEventOnFreePreductionButton(int number) {
    switch (number) {
      case 0:
        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_wealth");
        Log.e("clevertap_pred", ""+number);
        break;
      case 1:
        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_health");
        Log.e("clevertap_pred", ""+number);
        break;
      case 2:
        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_smallbusiness");
        Log.e("clevertap_pred", ""+number);
        break;
    }
  }


  @Override
  public int getItemPosition(@NonNull Object object) {
    // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged all pages
    // are destroyed and instantiated again. They pick up list changes at the cost of re-inflating.
    return POSITION_NONE;
  }

  /**
   * Nothing is restored, matching saveState, which saves nothing; pages are always rebuilt from
   * bannerList.
   */
  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }

  @Override
  public Parcelable saveState() {
    // Returning null means the pager keeps no adapter state across a recreation.
    return null;
  }
}
