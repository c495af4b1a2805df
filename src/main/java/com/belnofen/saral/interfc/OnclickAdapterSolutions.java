/*
 * Callback that hands the clicked OurSolutionsModel item to its listener.
 */
package com.belnofen.saral.interfc;

import com.belnofen.saral.modelOurSolutions.OurSolutionsModel;

public interface OnclickAdapterSolutions {
    void onClick(OurSolutionsModel mContentModel);

}
