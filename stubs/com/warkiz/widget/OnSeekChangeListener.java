// Stand-in for the IndicatorSeekBar library (com.warkiz.widget.OnSeekChangeListener): hears an
// IndicatorSeekBar's progress changes and touches.
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** The progress changed (by the user or by setProgress); the new value is in seekParams. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
