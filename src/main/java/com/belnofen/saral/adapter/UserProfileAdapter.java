package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnofen.saral.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Spinner adapter over a map of ids to labels (genders, states, premises types, floors ...). The
 * rows are the map's values in the map's own iteration order, copied once in the constructor, so
 * a caller that builds its position list from the same map's values() sees the same positions.
 * The callers pass 1 as the resource, which is never inflated: every row uses userprofile_adapter.
 */
public class UserProfileAdapter extends ArrayAdapter<String> {

    private final Context context;

    public UserProfileAdapter(@NonNull Context context, int resource, HashMap<Integer, String> list) {
        super(context, resource, new ArrayList<String>(list.values()));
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
        tv_listdata.setText(getItem(position));
        return v;
    }
}
