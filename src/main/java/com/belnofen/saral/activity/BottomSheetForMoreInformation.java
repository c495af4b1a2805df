/*
 * Shows a bottom sheet built from the bottomsheet_layout resource, whose close button dismisses
 * it. The view is inflated without attaching it to the container, because the dialog fragment
 * attaches the returned view itself.
 */
package com.belnofen.saral.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belnofen.saral.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetForMoreInformation extends BottomSheetDialogFragment {
    private Button close_more_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_layout, container, false);
         close_more_info = view.findViewById(R.id.close_more_information);
        close_more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling dismiss() on the fragment, not on a view, removes the whole sheet and
                // ends the fragment's dialog.
                dismiss();
            }
        });

        return view ;
    }
}
