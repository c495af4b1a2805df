/*
 * Draws a row of page dots in a strip kept free under each item of a horizontal RecyclerView.
 * getItemOffsets reserves that strip below every item. onDrawOver centres one grey dot per adapter
 * item across the parent's width, then draws the orange dot on top at the first visible position
 * plus its scroll fraction.
 */
package com.belnofen.saral.myutils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one dot per page under a horizontal paging RecyclerView; the dot of the page in view is
 * highlighted, moving with the scroll.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Taken from the system display metrics, so every size below is in pixels at the screen
     * density, with no Context needed.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private final int colorActive = Color.parseColor("#FF9800");
    private final int colorInactive = Color.parseColor("#66888888");

    /** Height of the strip under the items that holds the dots. */
    private final int indicatorHeight = (int) (DP * 16);
    private final float dotRadius = DP * 3;
    private final float dotPadding = DP * 8;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint = new Paint();

    public LinePagerIndicatorDecoration() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }

        // Example at density 1 (radius 3, padding 8) with 3 items: length = 6*3 + 8*2 = 34; startX
        // = (width - 34)/2 + 3 is the first dot's centre, and each further centre lies one step of
        // 14 to the right.
        float totalLength = dotRadius * 2 * itemCount + dotPadding * Math.max(0, itemCount - 1);
        float startX = (parent.getWidth() - totalLength) / 2f + dotRadius;
        // The middle of the strip that getItemOffsets reserves at the bottom.
        float y = parent.getHeight() - indicatorHeight / 2f;

        paint.setColor(colorInactive);
        float step = dotRadius * 2 + dotPadding;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(startX + i * step, y, dotRadius, paint);
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Other layout managers get only the grey dots, with no highlight.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int active = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (active == RecyclerView.NO_POSITION) {
            return;
        }
        View activeChild = layoutManager.findViewByPosition(active);
        float progress = 0f;
        // A zero-width child is skipped so the division below cannot give NaN or infinity.
        if (activeChild != null && activeChild.getWidth() > 0) {
            // How far the first visible page has scrolled out to the left, 0..1.
            progress = interpolator.getInterpolation(-activeChild.getLeft() / (float) activeChild.getWidth());
        }
        paint.setColor(colorActive);
        // Page 1 half scrolled out gives progress 0.5 (the interpolator maps 0.5 to 0.5), so the
        // dot sits at startX + 1.5*step, halfway between dots 1 and 2.
        c.drawCircle(startX + (active + progress) * step, y, dotRadius, paint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom offset; without it the dots would be drawn over the items'
        // content.
        outRect.bottom = indicatorHeight;
    }
}
