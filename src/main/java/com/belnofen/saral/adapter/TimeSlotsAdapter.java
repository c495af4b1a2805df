/*
 * Backs a spinner or list of time slots. The constructor copies the values of a keyed map into a
 * list, and both the normal row and the drop-down row are built from that list with one text field
 * per slot. The map is kept next to the copy, but the count and the row text come only from the
 * list snapshot. Row order follows the map's value iteration order, which for a HashMap is not key
 * order.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belnofen.saral.R;
import com.belnofen.saral.model.AvailableTimeSlots;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TimeSlotsAdapter extends ArrayAdapter<AvailableTimeSlots> {

    Context context;

    HashMap<Integer,AvailableTimeSlots> list;
    private ArrayList<AvailableTimeSlots> listData;

    /**
     * The layout id given to super is not used by getCustomView, which always inflates its own row
     * layout.
     */
    public TimeSlotsAdapter(Context context,int views,HashMap<Integer,AvailableTimeSlots> list){
        super(context,views);
        this.list = list;
        this.context = context;
        // The snapshot of the map values is taken once here; later changes to the map do not reach
        // the rows.
        listData = new ArrayList<AvailableTimeSlots>(list.values());
    }

    public Map<Integer,AvailableTimeSlots> getList(){
        return list;
    }

    public View getDropDownView(int position,View convertView,ViewGroup parent){
        return getCustomView(position,convertView,parent);
    }

    public View getView(int position,View convertView,ViewGroup parent){
        return getCustomView(position,convertView,parent);
    }

    public int getCount(){
        if(getListData().size()<0){
            return 0;
        }
        return getListData().size();
    }

    public View getCustomView(int position,View convertView,ViewGroup parent){
        // A new row is inflated on every call and convertView is ignored, so rows are not reused.
        View rowView = LayoutInflater.from(context).inflate(R.layout.userprofile_adapter,parent,false);

        TextView txtView = (TextView) rowView.findViewById(R.id.tv_listdata);
        txtView.setText(getListData().get(position).getValue());

        return rowView;
    }

    // Prints every entry of the map and returns the value of the last one as text
    public String getdata(){
        // With an empty map the loop never runs and the empty string is returned.
        String result = "";
        for (Map.Entry<Integer, AvailableTimeSlots> entry : list.entrySet()) {
            result = entry.getValue().toString();
            System.out.println(entry.getKey() + ":" + entry.getValue());
        }
        return result;
    }

    public ArrayList<AvailableTimeSlots> getListData() {
        return listData;
    }

}
