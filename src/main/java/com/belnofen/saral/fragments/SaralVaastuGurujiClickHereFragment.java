/*
 * Displays the fragment_saral_vaastu_guruji_click_here layout as a static page. onCreateView
 * inflates it and keeps the root in the view field. The other lifecycle overrides only call
 * through to the superclass, so all content comes from the layout itself.
 */
package com.belnofen.saral.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;

import java.util.ArrayList;
import java.util.List;

public class SaralVaastuGurujiClickHereFragment extends Fragment {

    View view;
    private TextView tvTitle, tvDescription, about_txt_1;
    private ImageView iv_guruji;
    private RecyclerView rvAboutUs;
    private int[] aboutUsImageList;
    private List<String> aboutUsTitleList = new ArrayList<>();
    private List<String> icons;
    private List<String> aboutUsURLList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_saral_vaastu_guruji_click_here, container, false);

        return view;
    }

    private void initUI(View view) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
