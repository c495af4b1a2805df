package com.belnofen.saral.customviews;

import android.view.View;

/**
 * Callbacks of a drawer sub-list (RightSideAdapterSub): a row tapped, or its info icon tapped.
 */
public interface OnItemClickListener {

    /**
     * A row was tapped; listTitle is the title of the list it belongs to.
     */
    void onItemClickedSub(int position, String listTitle);

    /**
     * The info icon of a row was tapped; itemTitle is that row's title.
     */
    void onPopupClick(View view, int position, String itemTitle);
}
