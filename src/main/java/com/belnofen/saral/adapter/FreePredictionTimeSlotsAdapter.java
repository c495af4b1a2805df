package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnofen.saral.R;
import com.belnofen.saral.model.BookingTimeSlots;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Spinner adapter for the free consultation form: one row per booking slot of the map, showing
 * the slot's time. The map's values are copied once in the constructor in the map's iteration
 * order (the callers pass a LinkedHashMap and build their position list from its values() the
 * same way), so later changes to the caller's map do not reach a built adapter. The resource
 * argument is not inflated: every row uses userprofile_adapter. FreePredictionDateSlotsAdapter
 * shows the slots' dates instead.
 */
public class FreePredictionTimeSlotsAdapter extends ArrayAdapter<BookingTimeSlots> {

    private final Context context;

    public FreePredictionTimeSlotsAdapter(@NonNull Context context, int resource, HashMap<Integer, BookingTimeSlots> list) {
        super(context, resource, new ArrayList<BookingTimeSlots>(list.values()));
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null || v.findViewById(R.id.tv_listdata) == null) {
            v = LayoutInflater.from(context).inflate(R.layout.userprofile_adapter, parent, false);
        }
        TextView tv_listdata = (TextView) v.findViewById(R.id.tv_listdata);
        BookingTimeSlots slot = getItem(position);
        String label = slot == null ? null : label(slot);
        tv_listdata.setText(label != null ? label : "");
        return v;
    }

    protected String label(BookingTimeSlots slot) {
        return slot.getTime();
    }
}
