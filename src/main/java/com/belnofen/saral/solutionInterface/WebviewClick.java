/*
 * Callback through which a click hands over a NewDrawerModel.
 */
package com.belnofen.saral.solutionInterface;

import com.belnofen.saral.solutionWebviewModels.NewDrawerModel;

public interface WebviewClick {

    public void onclick(NewDrawerModel drawerModel);

}
