/*
 * Builds spinner rows from the values of an Integer-to-String map, showing each value in
 * userprofile_adapter's text view for both the closed spinner and its drop-down list. The values
 * are copied into listData once in the constructor, in the map's iteration order. Positions index
 * that copy, so later changes to the map are not shown, and the keys themselves are never
 * displayed.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnofen.saral.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// this adapter is used for spinner
public class ProblemsListAdapter extends BaseAdapter {

    ArrayList<String> listData;
    Context context;
    HashMap<Integer, String> hashMap;

    public ProblemsListAdapter(Context context, HashMap<Integer, String> hashMap) {
        this.hashMap = hashMap;
        this.context = context;
        // HashMap iteration order is not guaranteed to follow the keys, so a row's position need
        // not match its key.
        listData= new ArrayList<>(hashMap.values());
    }

    @Override
    public int getCount() {
       if (listData.size()<0){
           return 0;
       }
        return listData.size();
    }

    @Override
    public String getItem(int position) {
        if (listData != null) {
            // A position outside 0 to size-1 makes ArrayList.get throw IndexOutOfBoundsException.
            return listData.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int id) {
        // The id is just the position passed in.
        return id;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        //getting data from arraylist and set to textviews

        View mySpinner = inflater.inflate(R.layout.userprofile_adapter, parent, false);

        TextView dataName = (TextView) mySpinner.findViewById(R.id.tv_listdata);
        dataName.setText(listData.get(position));

        return mySpinner;
    }

    /**
     * Walks every entry, printing key:value to standard output, and returns the value of the last
     * entry visited, or an empty String for an empty map. For example, with {1=A, 2=B} visited as
     * 1 then 2, it prints 1:A and 2:B and returns "B".
     */
    public String getdata() {
        String str = "";
        for (Map.Entry entry : hashMap.entrySet()) {
            str = entry.getValue().toString();
            System.out.println(entry.getKey() + ":" + entry.getValue());
        }

        return str;
    }
}
