/*
 * Shows three booking buttons, btnHouse, btnConstructNew and btnShop. Their labels are set through
 * AndroidUtility.getBookNowName when the view is built and again on every resume.
 */
package com.belnofen.saral.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.belnofen.saral.R;
import com.belnofen.saral.myutils.AndroidUtility;

public class NoServiceFragment extends Fragment {

    private Button btnReceive,btnConnect,btnFollow;
    private Button btnHouse, btnConstructNew, btnShop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself; attaching it here as well would fail.
        View view = inflater.inflate(R.layout.fragment_no, container, false);
        btnHouse = (Button) view.findViewById(R.id.btn_house);
        btnShop = (Button) view.findViewById(R.id.btn_shop);
        btnConstructNew = (Button) view.findViewById(R.id.btn_construct_new);
        // Each call gets the host activity and one button; which label the button ends up with is
        // decided inside AndroidUtility, not here.
        AndroidUtility.getBookNowName(getActivity(),btnHouse);
        AndroidUtility.getBookNowName(getActivity(),btnConstructNew);
        AndroidUtility.getBookNowName(getActivity(),btnShop);
        btnHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btnConstructNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The fragment lifecycle always runs onCreateView before onResume, so the three buttons
        // are already set here; this refreshes their labels each time the screen returns to the
        // foreground.
        AndroidUtility.getBookNowName(getActivity(),btnHouse);
        AndroidUtility.getBookNowName(getActivity(),btnConstructNew);
        AndroidUtility.getBookNowName(getActivity(),btnShop);
    }

}
