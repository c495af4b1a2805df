package com.belnofen.saral.fragments;

import com.belnofen.saral.R;
import com.belnofen.saral.modalTips.TipsModel;
import com.belnofen.saral.myutils.Constants;

import java.util.ArrayList;

/**
 * Tips page: the tips tab of the main screen (Navigation2Fragment) and the body of
 * VastuTipsActivity. A grid of Vastu tips categories read from saralapp/&lt;language&gt;/vaastu_tips; each
 * opens a PostsFragment with the posts of its content type. When the database lists none, the
 * categories of the tips screen (LRPFragment) are shown, with the same titles and content types.
 */
public class GuideFragmentVastuTips extends GuideFragment {

    public GuideFragmentVastuTips() {
        setPageTitle("Vaastu Tips");
    }

    @Override
    protected String getDatabaseNode() {
        return "vaastu_tips";
    }

    @Override
    protected ArrayList<TipsModel> getBuiltInCategories() {
        ArrayList<TipsModel> list = new ArrayList<>();
        list.add(new TipsModel(getString(R.string.general_problem), null, Constants.ContentType.VASTUTIPS.getValue()));
        list.add(new TipsModel(getString(R.string.business_problem), null, Constants.ContentType.BUSINESS.getValue()));
        list.add(new TipsModel(getString(R.string.career1), null, Constants.ContentType.CAREER.getValue()));
        list.add(new TipsModel(getString(R.string.education1), null, Constants.ContentType.EDUCATION.getValue()));
        list.add(new TipsModel(getString(R.string.health1), null, Constants.ContentType.HEALTH.getValue()));
        list.add(new TipsModel(getString(R.string.wealth1), null, Constants.ContentType.WEALTH.getValue()));
        list.add(new TipsModel(getString(R.string.marriage), null, Constants.ContentType.MARRIAGE.getValue()));
        list.add(new TipsModel(getString(R.string.relation1), null, Constants.ContentType.RELATION.getValue()));
        return list;
    }

    @Override
    protected String getClickEventName(TipsModel model) {
        return "Tips-" + model.getTitle() + "_Click";
    }
}
