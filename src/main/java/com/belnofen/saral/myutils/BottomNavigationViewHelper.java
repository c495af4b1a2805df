package com.belnofen.saral.myutils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Bottom bar settings.
 */
public class BottomNavigationViewHelper {

    /**
     * Turns off the "shifting" look: every item keeps its label and its place, whatever the
     * number of items.
     */
    public static void removeShiftMode(BottomNavigationView view) {
        if (view == null) {
            return;
        }
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
