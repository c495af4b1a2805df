package com.belnofen.saral.interfc;

import android.content.Context;

/**
 * A stacked fragment has a custom name and header
 */
public interface StackedFragment {
    public boolean getDisplayHomeAsUpEnabled();
    public void showDrawerToggle(boolean show);
    /**
     * The title is computed per call from the given Context, not stored.
     */
    public String getTitle(Context context);
}
