/*
 * Callback that hands the clicked TipsModel item to its listener.
 */
package com.belnofen.saral.interfc;

import com.belnofen.saral.modalTips.TipsModel;

public interface OnclickAdapter {
    void onClick(TipsModel mContentModel);

}
