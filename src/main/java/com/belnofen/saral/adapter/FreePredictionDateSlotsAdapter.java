package com.belnofen.saral.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belnofen.saral.model.BookingTimeSlots;

import java.util.HashMap;

/**
 * Spinner adapter for the free consultation form: one row per booking slot of the map, showing
 * the slot's date (the time-slot adapter's rows with another label).
 */
public class FreePredictionDateSlotsAdapter extends FreePredictionTimeSlotsAdapter {

    public FreePredictionDateSlotsAdapter(@NonNull Context context, int resource, HashMap<Integer, BookingTimeSlots> list) {
        super(context, resource, list);
    }

    @Override
    protected String label(BookingTimeSlots slot) {
        return slot.getDate();
    }
}
