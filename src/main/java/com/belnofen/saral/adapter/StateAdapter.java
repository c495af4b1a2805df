/*
 * Feeds a spinner with StatesModel items from an Integer-keyed HashMap. They are copied once into
 * a list that the closed view and the drop-down index by position. Each row shows the model's
 * label in tv_listdata of a new userprofile_adapter layout.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnofen.saral.R;
import com.belnofen.saral.model.StatesModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StateAdapter extends ArrayAdapter<StatesModel> {

    HashMap<Integer, StatesModel> list;
    private ArrayList<StatesModel> listData;
    Context context;

    /**
     * Needs a non-null map. listData is a snapshot in HashMap iteration order, so the map returned
     * by getList can drift from what is shown.
     */
    public StateAdapter(@NonNull Context context, int resource, HashMap<Integer,StatesModel> list) {
        super(context, resource);
        this.list= list;
        this.context=context;
        listData=new ArrayList<>(this.list.values());
    }

    public Map<Integer,StatesModel> getList(){
        return list;
    }
    /**
     * Both the drop-down and the closed view render through getCustomView.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
       return getCustomView(position,convertView,parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       return getCustomView(position,convertView,parent);
    }

    /**
     * super received no objects, so this count is what gives the spinner its rows. An empty map
     * means none.
     */
    @Override
    public int getCount() {
        if(getListData().size() < 0){
            return 0;
        }else
            return getListData().size();
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater= LayoutInflater.from(context);
        View v=layoutInflater.inflate(R.layout.userprofile_adapter, parent,false);

        TextView tv_listdata = (TextView)v.findViewById(R.id.tv_listdata);

        tv_listdata.setText(getListData().get(position).getLabel());
       return v;

    }

    /**
     * Prints "key:value" for every entry to standard out and returns the toString of the last
     * model visited, or "" for an empty map.
     */
    public String getdata() {
        Set set = list.entrySet();

        Iterator iterator = set.iterator();
        String data = "";
        while(iterator.hasNext()) {
            Map.Entry mentry = (Map.Entry)iterator.next();
            data = mentry.getValue().toString();
            System.out.println(mentry.getKey() + ":" +mentry.getValue());
        }
        return  data;
    }

    public ArrayList<StatesModel> getListData() {
        return listData;
    }

}
