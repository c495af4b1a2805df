/*
 * Shows the signed-out home screen: a horizontal, page-snapping carousel of four intro cards with
 * a line indicator, plus login and registration buttons. Both buttons, and a matching deep-link
 * URI left in SplashScreen.data, open the same RegistrationFragment. The argument "id" tells it
 * which mode to show: "2" for login and "1" for registration. ButterKnife binds the views in
 * onCreateView, and onDestroyView releases them.
 */
package com.belnofen.saral.fragments;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.adapter.IntroPageAdapter;
import com.belnofen.saral.modelHome.HomeCards;
import com.belnofen.saral.myutils.LinePagerIndicatorDecoration;

import java.util.ArrayList;

public class LoginHomeFragment extends BaseFragment implements View.OnClickListener {
    Fragment fragment;
    FragmentManager fragmentManager;
    View view;
    Typeface typeface;
    @BindView(R.id.btn_homelogin)
    TextView login;
    @BindView(R.id.btn_homeregist)
    AppCompatButton registration;
    @BindView(R.id.rv_intro)
    RecyclerView rvIntro;
    private Unbinder mButterKnifeUnBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login_home, container, false);
        // ButterKnife fills the three annotated fields; the findViewById calls below assign the
        // same views again, using the same ids.
        mButterKnifeUnBinder = ButterKnife.bind(this, view);
        login = view.findViewById(R.id.btn_homelogin);
        registration = (AppCompatButton) view.findViewById(R.id.btn_homeregist);
        rvIntro = view.findViewById(R.id.rv_intro);
        ArrayList<HomeCards> list = new ArrayList<>();
        list.add(new HomeCards(R.drawable.img_family, getResources().getString(R.string.Resolve_Your_Life_Problems_in_7_180_Days)));
        list.add(new HomeCards(R.drawable.c, getResources().getString(R.string.Vaastu_for_House)));
        list.add(new HomeCards(R.drawable.d, getResources().getString(R.string.Vaastu_Plan_for_New_House)));
        list.add(new HomeCards(R.drawable.b, getResources().getString(R.string.Vaastu_for_Business)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvIntro.setLayoutManager(linearLayoutManager);
        //for indicator
        LinePagerIndicatorDecoration decoration = new LinePagerIndicatorDecoration();
        rvIntro.addItemDecoration(decoration);

        // PagerSnapHelper makes each fling stop with a single card centred, so the carousel moves
        // page by page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvIntro);

        IntroPageAdapter adapter = new IntroPageAdapter(view.getContext(), list);
        rvIntro.setAdapter(adapter);
        login.setOnClickListener(this);
        registration.setOnClickListener(this);

        // A pending deep link is compared by its whole string. On a match, the stored URI is first
        // overwritten with one that matches neither branch, so that recreating this view later
        // does not navigate again. Any other URI is left unchanged.
        if (SplashScreen.data != null) {
            if (SplashScreen.data.toString().equals("http://com.belnofen.saral/login")){
                SplashScreen.data = Uri.parse("http");
                startTransaction(new RegistrationFragment(), "2");
            }else if (SplashScreen.data.toString().equals("http://com.belnofen.saral/registration")){
                SplashScreen.data = Uri.parse("http");
                startTransaction(new RegistrationFragment(), "1");
            }

        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // commit() throws IllegalStateException once the fragment's state has been saved; in that
        // case the tap only prints the stack trace and nothing opens.
        try {
            if (view == login) {
                startTransaction(new RegistrationFragment(), "2");
            } else if (view == registration) {
                startTransaction(new RegistrationFragment(), "1");
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces any arguments the fragment already had with a single "id" entry, then swaps the
     * fragment into homeContainer under the tag "registration". addToBackStack lets Back return to
     * this screen, and commit is asynchronous, so the new screen appears on a later frame.
     */
    public void startTransaction(Fragment fragment, String id) {
        Bundle bundle = new Bundle();
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.homeContainer, fragment, "registration");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroyView() {
        // The null check covers a destroy that happens before binding ran; unbinding sets the
        // bound view fields back to null.
        if (mButterKnifeUnBinder != null) {
            mButterKnifeUnBinder.unbind();
        }
        super.onDestroyView();
    }
}
