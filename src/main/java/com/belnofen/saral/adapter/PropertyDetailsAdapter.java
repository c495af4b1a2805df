/*
 * Shows a list of property visits as expandable cards and hides any visit whose done date is not
 * before today. For each visit it marks three follow-ups (feedback, service status,
 * implementation) as done or not done. The list is held in a static field that the constructor
 * overwrites, so every instance and every click handler reads the list passed in most recently.
 * onBindViewHolder calls checkdate on each row to decide whether it is visible, then fills the
 * texts and button labels from three string flags. Each ViewHolder sets its click listeners once,
 * when it is created. The three buttons look up the current row by adapter position and start a
 * detail activity with the row's ids, customer fields taken from PropertyDetailsListActivity, and
 * the whole list.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ImplementationStatusActivity;
import com.belnofen.saral.activity.PropertyDetailsListActivity;
import com.belnofen.saral.activity.ServiceFeedbackActivity;
import com.belnofen.saral.activity.ServiceStatusActivity;
import com.belnofen.saral.model.PropertyModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PropertyDetailsAdapter extends  RecyclerView.Adapter<PropertyDetailsAdapter.ViewHolder>{

    private Context mContext;

    String TAG = PropertyDetailsAdapter.class.getSimpleName();
    /**
     * Static, so all instances share it: the constructor replaces it, and the holders' listeners
     * read it when clicked rather than when bound.
     */
    public static ArrayList<PropertyModel> mData;
    PropertyModel implementationStatusModel;
    /**
     * visit_model is reassigned on every bind, so it only ever holds the row bound most recently.
     */
    PropertyModel visit_model,visit_modelSub;
    String relationshipStr = "";
    Calendar myCalendar = Calendar.getInstance();

    private PropertyDetailsListActivity mActivity;
    LinearLayout lnr_videocall;

    String buttonPressed = "";
    public PropertyDetailsAdapter(Context mContext, ArrayList<PropertyModel> mData,String buttonPressed) {
        this.mContext = mContext;
        // The context must be a PropertyDetailsListActivity or this cast throws
        // ClassCastException; the activity is used for colours and to start the detail screens.
        mActivity = (PropertyDetailsListActivity) mContext;
        this.mData = mData;
        this.buttonPressed = buttonPressed;
    }

    @Override
    public PropertyDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which attaches the row itself later.
        View view = inflater.inflate(R.layout.property_details_row, parent, false);
        return new PropertyDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PropertyDetailsAdapter.ViewHolder holder, final int position) {

        visit_model = new PropertyModel();
        visit_model = mData.get(position);

        // Rows whose visit date is today or later are set to GONE rather than removed, so they
        // still count in getItemCount and keep their positions.
        boolean filterDate = checkdate(visit_model);
        if(filterDate) {
            holder.llSaralViste.setVisibility(View.VISIBLE);
            holder.card_view.setVisibility(View.VISIBLE);

            // Each flag is a string, and only exactly "true" counts as done; equals is called on
            // it, so it must not be null. The button reads View Details when done and Submit
            // otherwise.
            if(visit_model.getFeedBackDone().equals("true")){
                holder.tv_list_property_feedback.setText("Done");
                holder.tv_list_property_feedback.setTextColor(mActivity.getResources().getColor(R.color.green_s));
                holder.feedback_btn.setText("View Details");
            }else{
                holder.tv_list_property_feedback.setText("Not Done");
                holder.tv_list_property_feedback.setTextColor(mActivity.getResources().getColor(R.color.Red));
                holder.feedback_btn.setText("Submit");
            }
            if(visit_model.getServiceFeedBackDone().equals("true")){
                holder.tv_list_service_status.setText("Done");
                holder.tv_list_service_status.setTextColor(mActivity.getResources().getColor(R.color.green_s));
                holder.service_btn.setText("View Details");
            }else{
                holder.tv_list_service_status.setText("Not Done");
                holder.tv_list_service_status.setTextColor( Color.RED );
                holder.service_btn.setText("Submit");
            }
            if(visit_model.getImplementationDone().equals("true")){
                holder.tv_list_imp_status.setText("Done");
                holder.tv_list_imp_status.setTextColor(mActivity.getResources().getColor(R.color.green_s));
                holder.imp_btn.setText("View Details");
            }else{
                holder.tv_list_imp_status.setText("Not Done");
                holder.tv_list_imp_status.setTextColor( Color.RED );
                holder.imp_btn.setText("Submit");
            }

            // The number shown is the row's position plus one.
            holder.tv_list_count_label.setText(String.valueOf(position + 1));
            // The property name and the address are joined by a single space after the label.
            holder.tv_list_property_label.setText(" Address : "+mData.get(position).getPropertyName() + " " + mData.get(position).getAddress());

        } else {
            holder.llSaralViste.setVisibility(View.GONE);
            holder.card_view.setVisibility(View.GONE);
        }

    }

    public ArrayList<PropertyModel> getListData()
    {
        return mData;
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so an item's id changes when rows are inserted or
        // removed before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position, and onCreateViewHolder runs once for each position shown.
        return position;
    }


    @Override
    public int getItemCount() {

        return mData.size();
    }

    /**
     * Linear search that trims both each entry and the name before comparing; it returns the first
     * matching index, or -1 when nothing matches or the list is empty. For example, [" ID", "Name
     * "] with "Name" gives 1.
     */
    public static int getColumnIdex(List<String> currentRowData, String columnName) {
        String columnNme = columnName;
        for (int indx = 0; indx < currentRowData.size(); indx++) {
            if (currentRowData.get(indx).trim().equals(columnNme.trim())) {
                return indx;
            }
        }
        return -1;
    }
    /**
     * Returns true when the visit date falls on a calendar day before today in the device's
     * default time zone. The visit date is a string of epoch milliseconds. Both dates are
     * formatted as dd-MM-yyyy, split into day, month and year, and compared field by field. A
     * non-numeric visit date makes parseLong throw NumberFormatException.
     */
    public Boolean checkdate(PropertyModel model){
        Boolean flag = false;
        flag=false;
        Long finalData = Long.parseLong(model.getVisitDoneDate());

        String dtStart = DateFormat.format("dd-MM-yyyy", finalData).toString();
        String[]  arr=dtStart.split("-");
        int day_vc= Integer.valueOf(arr[0]);
        String month_vc= arr[1];
        String year_vc= arr[2];
        String current_month=null,current_year=null;
        int current_day;
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String newDate = df.format(date);
        String[]  arr1=newDate.split("-");
        current_day= Integer.valueOf(arr1[0]);
        current_month= arr1[1];
        current_year= arr1[2];
        System.out.print("VC Given Date  :" + dtStart);

        // A later year is always rejected; the same year or an earlier year goes on to the month
        // and day checks.
        if( Integer.valueOf(year_vc) <= Integer.valueOf(current_year)){
            if(Integer.valueOf(month_vc) <= Integer.valueOf(current_month)){
                // Same or earlier month with an earlier day: day 5 against today's day 10 in the
                // same month gives true, but day 10 against day 10 gives false, so today's visits
                // stay hidden.
                if(Integer.valueOf(day_vc) < Integer.valueOf(current_day))
                {
                    flag = true;
                }else{
                    // Covers an earlier month or year whose day number is not before
                    // today's. For example, day 20 month 2 against day 10 month 3 gives true.
                    if(Integer.valueOf(month_vc) < Integer.valueOf(current_month) || Integer.valueOf(year_vc) < Integer.valueOf(current_year)){
                        flag=true;
                    }
                }
            }else{
                // A later month is accepted only from an earlier year: month 11 of last year
                // against month 3 of this year gives true, while month 11 of this year against
                // month 3 gives false.
                if(Integer.valueOf(year_vc) < Integer.valueOf(current_year) && Integer.valueOf(month_vc) > Integer.valueOf(current_month) ){
                    flag = true;
                }

            }
        }else{
            flag = false;
        }
        return flag;
    }


    /**
     * Inner class, so its listeners reach the adapter's static list and its activity. They are set
     * once here, not in onBindViewHolder, and find their row through getAdapterPosition when
     * clicked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llSaralViste;
        TextView tv_list_property_label,tv_list_property,tv_list_count_label ;
        TextView tv_list_property_feedback,tv_list_service_status,tv_list_imp_status;
        RelativeLayout child_lay ;
        TextView feedback_btn,service_btn,imp_btn;
        android.widget.Spinner imp_spinner;
        TextView name;
        TextView address;
        TextView suggested;
        TextView imp_date;
        CardView card_view;

        public ViewHolder(View itemView) {
            super(itemView);

            llSaralViste = itemView.findViewById(R.id.row_implementation);
            child_lay = itemView.findViewById(R.id.child_lay);

            try{
                tv_list_property_label = itemView.findViewById(R.id.tv_list_property_label);
                tv_list_property_feedback = itemView.findViewById(R.id.tv_list_feedback_status);
                tv_list_property = itemView.findViewById(R.id.tv_list_property);
                tv_list_service_status = itemView.findViewById(R.id.tv_list_service_status);
                tv_list_imp_status = itemView.findViewById(R.id.tv_list_imp_status);
                feedback_btn = itemView.findViewById(R.id.feedback_btn);
                imp_btn = itemView.findViewById(R.id.imp_btn);
                service_btn = itemView.findViewById(R.id.service_btn);
                tv_list_count_label = itemView.findViewById(R.id.tv_list_count_label);
                card_view = itemView.findViewById(R.id.card_view);

                // Toggles the detail section of the row: tv_list_property shows "-" while the
                // section is open and "+" while it is closed. The open state is kept only in the
                // views.
                llSaralViste.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            if(child_lay.getVisibility()==View.VISIBLE){
                                child_lay.setVisibility(View.GONE);
                                tv_list_property.setText("+");
                            }else{
                                child_lay.setVisibility(View.VISIBLE);
                                tv_list_property.setText("-");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

                service_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            PropertyModel model = new PropertyModel();
                            // getAdapterPosition is -1 when the holder is no longer bound to a
                            // row; get then throws, the catch only prints the stack trace, and no
                            // screen opens.
                            model = mData.get(getAdapterPosition());
                            Intent intent = new Intent(mActivity, ServiceStatusActivity.class);
                            // The customer id, name and mobile number are read from static fields
                            // of PropertyDetailsListActivity, so those fields must be set before
                            // any button is tapped.
                            intent.putExtra("CustomerID", PropertyDetailsListActivity.CustomerID);
                            intent.putExtra("PropertyID", model.getPropertyId());
                            intent.putExtra("PropertyName", model.getPropertyName());
                            intent.putExtra("ServiceID", model.getServiceID());
                            intent.putExtra("VisitID", model.getVisitID());
                            intent.putExtra("VCDate", model.getVisitDoneDate());
                            intent.putExtra("Status",model.getServiceFeedBackDone());
                            intent.putExtra("CustomerName", PropertyDetailsListActivity.CustomerName);
                            intent.putExtra("MobileNumber", PropertyDetailsListActivity.Mobile_number);
                            // The whole list goes in as a Serializable extra, so PropertyModel
                            // must be serializable for the intent to be sent.
                            intent.putExtra("mylist", mData);
                            mActivity.startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                imp_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            PropertyModel model = new PropertyModel();
                            model = mData.get(getAdapterPosition());
                            Intent intent = new Intent(mActivity, ImplementationStatusActivity.class);
                            intent.putExtra("CustomerID", PropertyDetailsListActivity.CustomerID);
                            intent.putExtra("PropertyID", model.getPropertyId());
                            intent.putExtra("PropertyName", model.getPropertyName());
                            intent.putExtra("ServiceID", model.getServiceID());
                            intent.putExtra("VisitID", model.getVisitID());
                            intent.putExtra("VCDate", model.getVisitDoneDate());
                            // Here Status carries the implementation flag; the service button
                            // sends the service flag under the same key.
                            intent.putExtra("Status",model.getImplementationDone());
                            intent.putExtra("CustomerName", PropertyDetailsListActivity.CustomerName);
                            intent.putExtra("MobileNumber", PropertyDetailsListActivity.Mobile_number);
                            intent.putExtra("mylist", mData);
                            mActivity.startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                feedback_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{

                            PropertyModel model = new PropertyModel();
                            model = mData.get(getAdapterPosition());
                            Intent intent = new Intent(mActivity, ServiceFeedbackActivity.class);
                            intent.putExtra("CustomerID", PropertyDetailsListActivity.CustomerID);
                            intent.putExtra("PropertyID", model.getPropertyId());
                            intent.putExtra("PropertyName", model.getPropertyName());
                            intent.putExtra("ServiceID", model.getServiceID());
                            intent.putExtra("VisitID", model.getVisitID());
                            // Unlike the other two buttons, this intent carries no VCDate.
                            intent.putExtra("Status",model.getFeedBackDone());
                            intent.putExtra("CustomerName", PropertyDetailsListActivity.CustomerName);
                            intent.putExtra("MobileNumber", PropertyDetailsListActivity.Mobile_number);
                            intent.putExtra("mylist", mData);
                            mActivity.startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

        }catch (ArrayIndexOutOfBoundsException e) {
                // Only index errors are caught here; any other exception raised by the lookups or
                // the listener setup passes up out of the constructor.
                System.out.print("EEEErrrroooo: "+e);
                e.printStackTrace();
            }catch (IndexOutOfBoundsException e) {
                System.out.println("error in view 2: "+e);
                e.printStackTrace();
            }
        }
    }
}
