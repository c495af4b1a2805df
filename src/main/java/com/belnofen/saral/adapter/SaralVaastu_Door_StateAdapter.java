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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SaralVaastu_Door_StateAdapter extends ArrayAdapter<String> {

    HashMap<Integer,String> list;
    private ArrayList<String> listData;
    Context context;
    public SaralVaastu_Door_StateAdapter(@NonNull Context context, int resource, HashMap<Integer,String> list) {
        super(context,resource);
        this.list= list;
        this.context=context;
        listData=new ArrayList<>(this.list.values());
    }

    public Map<Integer,String> getList(){
        return list;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
       return getCustomView(position,convertView,parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       return getCustomView(position,convertView,parent);
    }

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

        tv_listdata.setText(getListData().get(position));
       return v;

    }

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

    public ArrayList<String> getListData() {
        return listData;
    }

}
