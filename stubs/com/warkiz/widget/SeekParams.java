// Stand-in for the IndicatorSeekBar library (com.warkiz.widget.SeekParams): what an
// OnSeekChangeListener is told about one progress change.
package com.warkiz.widget;

public class SeekParams {

    /** The bar that changed. */
    public final IndicatorSeekBar seekBar;
    /** The new progress. */
    public final int progress;
    /** True when the user moved the bar, false for setProgress. */
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
