/*
 * Binds a list of ImplementationStatusModel rows into a RecyclerView, each row showing a work
 * label, a status spinner and a tappable date field. The label comes from looking up the row's
 * suggested-work value as a key in the reqJson text. Dates are held in the model as
 * epoch-millisecond text and shown as "day-MonthName-year". The two are converted through
 * Utils.MonthInName, Utils.MonthInNumber and Constants.Date_to_MilliSeconds. Date-picker and
 * spinner callbacks never edit a row in place: they build a new model and replace that position in
 * the static mData list, and the spinner path also assigns that list to
 * ImplementationStatusActivity.mData. The fields visit_model, visit_modelSub,
 * implementationStatusModel, myCalendar and implementedStr are shared scratch state that every
 * bind and callback overwrites.
 */
package com.belnofen.saral.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ImplementationStatusActivity;
import com.belnofen.saral.model.ImplementationStatusModel;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ImplementationStatusAdapter extends RecyclerView.Adapter<ImplementationStatusAdapter.ViewHolder> {

    String TAG = ImplementationStatusAdapter.class.getSimpleName();
    private Context mContext;
    private ImplementationStatusActivity mActivity;
    /**
     * Static, so every instance and every caller of getListData shares one list, and each
     * constructor call replaces it.
     */
    public static ArrayList<ImplementationStatusModel> mData;
    ImplementationStatusModel visit_model;
    ImplementationStatusModel visit_modelSub;
    LinearLayout lnr_videocall;
    String SubmitStatus = "";
    ArrayList<String> arrayListImplemented;
    String implementedStr = "";
    int position;
    ImplementationStatusModel implementationStatusModel;
    Calendar myCalendar = Calendar.getInstance();
    String reqJson = "";
    String VCDoneDate = "";

    /**
     * The context must be an ImplementationStatusActivity, or the cast throws ClassCastException.
     * VCDoneDate must be millisecond text because the date picker parses it with Long.valueOf.
     * SubmitStatus is only ever compared with "true".
     */
    public ImplementationStatusAdapter(Context mContext, ArrayList<ImplementationStatusModel> getTreamdetail, LinearLayout lnr_videocall, ArrayList<String> arrayListImplemented, String SubmitStatus, String reqJson, String VCDoneDate) {
        this.mContext = mContext;
        this.mActivity = (ImplementationStatusActivity) mContext;
        this.mData = getTreamdetail;
        this.lnr_videocall = lnr_videocall;
        this.arrayListImplemented = arrayListImplemented;
        this.SubmitStatus = SubmitStatus;
        this.reqJson = reqJson;
        this.VCDoneDate = VCDoneDate;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.implementation_status_row, parent, false);
        return new ImplementationStatusAdapter.ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Giving each position its own view type means a pooled holder is only reused for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        visit_model = new ImplementationStatusModel();
        visit_model = mData.get(position);

        // If reqJson is not valid JSON or lacks the row's key, the JSONException is caught and the
        // label keeps whatever text it already had.
        try {
            JSONObject js = new JSONObject(reqJson);
            holder.name.setText(js.getString((mData.get(position).getSuggestedWork())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A value of " " is the marker that the Not Implemented branch stores, so it is treated
        // like an empty date. Anything else must be parseable as a long number of milliseconds.
        if (visit_model.getImplementationDate() != null) {
            if (!visit_model.getImplementationDate().equals("") &&
                    !visit_model.getImplementationDate().equals(" ")) {

                String dateStr = DateFormat.format("dd-MM-yyyy", Long.parseLong(visit_model.getImplementationDate())).toString();

                // A formatted day of "05" becomes 5 through Integer.valueOf. The month "03"
                // likewise becomes "3" before it is passed to MonthInName.
                String[] arr = dateStr.split("-");
                int date = Integer.valueOf(arr[0]);
                String month1 = arr[1];
                String year = arr[2];

                month1 = Utils.MonthInName(String.valueOf(Integer.valueOf(month1)));
                String date1 = date + "-" + month1 + "-" + year;

                holder.imp_date.setText(date1);

                // The date stays editable unless the status is Implemented or Partially
                // Implemented.
                if (!(visit_model.getImplementedStatus().equals("Implemented") || visit_model.getImplementedStatus().equals("Partially Implemented"))) {
                    holder.imp_date.setEnabled(true);

                } else {
                    holder.imp_date.setEnabled(false);
                }
                holder.imp_date.setTextColor(Color.BLACK);
            }

        }

        // Runs when the user confirms a date. It shows the pick as "day-MonthName-year", then
        // rebuilds this position's model from that text.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar = Calendar.getInstance();
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String monthName = myCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                holder.imp_date.setText(dayOfMonth + "-" + monthName + "-" + year);

                mData.get(position).setSpinnerSelected(true);
                visit_modelSub = mData.get(position);
                // The replacement model starts out unselected and is flagged as selected only when
                // the old status exists and is not the "Select" placeholder.
                implementationStatusModel = new ImplementationStatusModel();

                if (visit_modelSub.getImplementedStatus() != null) {
                    if (!visit_modelSub.getImplementedStatus().equals("Select")) {
                        implementationStatusModel.setSpinnerSelected(true);

                    }
                }

                // The text just written is split on "-". Day and year go through Integer.valueOf,
                // and the month name goes through Utils.MonthInNumber less one. For a pick of day
                // 7, month index 2, the display is "7-<name>-year", and those three parts go to
                // Date_to_MilliSeconds.
                String[] strgDate = holder.imp_date.getText().toString().split("-");
                Long dateNew = Constants.Date_to_MilliSeconds(Integer.valueOf(strgDate[0]), Utils.MonthInNumber(strgDate[1]) - 1, Integer.valueOf(strgDate[2]));
                implementationStatusModel.setImplementationDate(String.valueOf(dateNew));
                implementationStatusModel.setImplementedStatus(visit_modelSub.getImplementedStatus());
                implementationStatusModel.setSuggestedWork(visit_modelSub.getSuggestedWork());

                mData.set(position, implementationStatusModel);

            }

        };

        // Opens a date picker that starts at today. It allows dates from one day after VCDoneDate
        // up to now.
        holder.imp_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myCalendar = Calendar.getInstance();
                DatePickerDialog dd = new DatePickerDialog(mActivity, date,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dd.getDatePicker().setMaxDate(System.currentTimeMillis());
                // Earliest selectable date is the day after the video call
                dd.getDatePicker().setMinDate(Long.valueOf(VCDoneDate)+86400000L);
                dd.show();

                // show() does not wait for a pick, so this block runs immediately and stores
                // whatever date text the row already shows, if any. The picked date is written
                // later by onDateSet.
                mData.get(position).setSpinnerSelected(true);
                visit_modelSub = mData.get(position);
                implementationStatusModel = new ImplementationStatusModel();

                if (visit_modelSub.getImplementedStatus() != null) {
                    if (!visit_modelSub.getImplementedStatus().equals("Select")) {
                        implementationStatusModel.setSpinnerSelected(true);

                    }
                }
                String monthName = myCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());

                // A blank " " date trims to empty, so rows marked Not Implemented are left
                // unchanged here.
                if (!holder.imp_date.getText().toString().trim().isEmpty()) {
                    String[] strgDate = holder.imp_date.getText().toString().split("-");
                    Long dateNew = Constants.Date_to_MilliSeconds(Integer.valueOf(strgDate[0]), Utils.MonthInNumber(strgDate[1]) - 1, Integer.valueOf(strgDate[2]));
                    implementationStatusModel.setImplementationDate(String.valueOf(dateNew));
                    implementationStatusModel.setImplementedStatus(visit_modelSub.getImplementedStatus());
                    implementationStatusModel.setSuggestedWork(visit_modelSub.getSuggestedWork());

                    mData.set(position, implementationStatusModel);
                }

            }
        });

        // A fresh adapter over arrayListImplemented is built on each bind. The selection is then
        // set to the entry whose trimmed text matches the stored status.
        ArrayAdapter<CharSequence> dataAdapter = new ArrayAdapter(mContext, R.layout.spinner_text, arrayListImplemented);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.imp_spinner.setAdapter(dataAdapter);
        holder.imp_spinner.setSelection(getColumnIdex(arrayListImplemented, visit_model.getImplementedStatus()));

        // An Implemented status locks the spinner; any other status leaves it editable.
        if(visit_model.getImplementedStatus().equals("Implemented")){
            holder.imp_spinner.setEnabled(false);
        }else{
            holder.imp_spinner.setEnabled(true);
        }
        // Spinner also reports the selection that binding sets, so this listener runs after each
        // bind and not only when the user picks.
        holder.imp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                implementedStr = parent.getItemAtPosition(pos).toString();


                // "Select" is the placeholder: it clears the date text and leaves the stored model
                // unchanged.
                if (!implementedStr.equals("Select")) {
                    visit_modelSub = mData.get(position);
                    implementationStatusModel = new ImplementationStatusModel();
                    implementationStatusModel.setImplementedStatus(implementedStr);
                    implementationStatusModel.setSuggestedWork(visit_modelSub.getSuggestedWork());

                    // Not Implemented stores the " " blank marker and disables the date field, so
                    // no date can be picked.
                    if (implementedStr.equals("Not Implemented")) {

                        holder.imp_date.setText(" ");
                        holder.imp_date.setEnabled(false);
                        implementationStatusModel.setImplementationDate(" ");
                    } else {

                        // A missing or blank date, or an empty date field, defaults to today. An
                        // existing date text is kept and re-parsed below.
                        if (visit_modelSub.getImplementationDate() != null) {
                            if (visit_modelSub.getImplementationDate().equals("") ||
                                    visit_modelSub.getImplementationDate().equals(" ") || holder.imp_date.getText().toString().trim().isEmpty()) {

                                myCalendar = Calendar.getInstance();
                                String monthName = myCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                                holder.imp_date.setText(myCalendar.get(Calendar.DAY_OF_MONTH) + "-" + monthName + "-" + myCalendar.get(Calendar.YEAR));
                                holder.imp_date.setTextColor(Color.BLACK);


                            }
                        } else {
                            myCalendar = Calendar.getInstance();
                            String monthName = myCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                            holder.imp_date.setText(myCalendar.get(Calendar.DAY_OF_MONTH) + "-" + monthName + "-" + myCalendar.get(Calendar.YEAR));
                            holder.imp_date.setTextColor(Color.BLACK);
                        }

                        // Whether the date was just defaulted or kept, it is re-read from the
                        // display text and stored as milliseconds.
                        String[] strgDate = holder.imp_date.getText().toString().split("-");
                        Long dateNew = Constants.Date_to_MilliSeconds(Integer.valueOf(strgDate[0]), Utils.MonthInNumber(strgDate[1]) - 1, Integer.valueOf(strgDate[2]));
                        implementationStatusModel.setImplementationDate(String.valueOf(dateNew));
                        holder.imp_date.setEnabled(true);
                    }

                    // The check uses this row's stored date.
                    // SubmitStatus is compared as the text "true".
                    if (visit_modelSub.getImplementationDate() != null && !visit_modelSub.getImplementationDate().equals("") && !visit_modelSub.getImplementationDate().equals(" ")) {
                        if(SubmitStatus.equals("true")) {
                            if (visit_modelSub.getImplementedStatus().equals("Partially Implemented")) {
                                holder.imp_date.setEnabled(true);
                            }
                            if (visit_modelSub.getImplementedStatus().equals("Implemented")) {
                                // The new model is flagged as selected only after this block, so
                                // this check sees the flag as the new model was built.
                                if (implementationStatusModel.isSpinnerSelected() == false) {
                                    holder.imp_date.setEnabled(false);
                                }
                            }
                        }
                    }
                    implementationStatusModel.setSpinnerSelected(true);

                    // The rebuilt model replaces the old one, and the activity's static list is
                    // pointed at this same shared list.
                    mData.set(position, implementationStatusModel);
                    ImplementationStatusActivity.mData=mData;
                    System.out.println("arraylist :" + mData.toString());
                } else {
                    holder.imp_date.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                return;
            }
        });

    }

    /**
     * Holds the row views looked up once by id. Only name, imp_spinner and imp_date are used when
     * binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView suggested, agreed, imp_date;
        Spinner imp_spinner;
        LinearLayout llSaralViste;
        TextView name;
        Button edit;

        public ViewHolder(View view) {
            super(view);
            llSaralViste = (LinearLayout) view.findViewById(R.id.row_implementation);
            try {
                name = (TextView) view.findViewById(R.id.tv_list_customer_name);
                suggested = (TextView) view.findViewById(R.id.tv_list_suggested);
                agreed = (TextView) view.findViewById(R.id.tv_list_agreed);
                imp_spinner = (Spinner) view.findViewById(R.id.imp_spinner);
                imp_date = (TextView) view.findViewById(R.id.imp_date);

            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.print("EEEErrrroooo: " + e);
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e1) {
                System.out.println("error in view 2: " + e1);
                e1.printStackTrace();
            }
        }
    }


    /**
     * Returns the shared static list itself, so callers see every edit made by the row callbacks.
     */
    public ArrayList<ImplementationStatusModel> getListData() {
        return mData;
    }

    /**
     * Returns the index of the first entry whose trimmed text equals the trimmed value, or -1 if
     * none does. For entries "Select" and "Implemented" with value " Implemented", the result is
     * 1. A null value throws NullPointerException.
     */
    public static int getColumnIdex(List<String> list, String value) {
        int k = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).trim().equals(value.trim())) {
                k = i;
                return k;
            }
        }
        return k;

    }


}
