/*
 * Shows one RecyclerView row per ServiceStatusModel, with a member name, issue texts, a progress
 * seek bar, a date field, a comment box and, for Health or Education issues, an attachment button.
 * Each row's listeners write user input straight back into the model at that row's index, both in
 * the static list held here and in ServiceStatusActivity.mData. The activity therefore sees edits
 * without any callback. The attachment button stores the row in the position field and opens a
 * dialog. That dialog's grid lists the files in a per-member, per-issue folder on external
 * storage, and its buttons start camera or gallery picks through the activity with
 * startActivityForResult. onActivityResult here takes a saved photo path, appends it to that row
 * and reloads the grid, so it depends on showDialog having run first.
 */
package com.belnofen.saral.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ServiceStatusActivity;
import com.belnofen.saral.model.ServiceStatusModel;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Most state lives on the instance, but mData and positionD are static. Several fields, such as
 * serviceStatusModel, myCalendar and dateStr, are scratch values that each listener overwrites
 * before it uses them.
 */
public class ServiceStatusAdapter extends RecyclerView.Adapter<ServiceStatusAdapter.ViewHolder> {


    String TAG = ServiceStatusAdapter.class.getSimpleName();
    private static final String INF_SERVICE = "layout_inflater";
    private Context mContext;
    private ServiceStatusActivity mActivity;
    /**
     * Static, so each constructor call replaces the list that every instance of this adapter
     * reads. All listeners index into it by adapter position.
     */
    public static ArrayList<com.belnofen.saral.model.ServiceStatusModel> mData;
    public int ratingPos = 0;
    int minteger = 0;
    ServiceStatusModel visit_model;
    /**
     * progressValue holds the last seek progress as decimal text, and onSeeking writes it into the
     * row's resolution.
     */
    String progressValue = "", countnew;
    int recyPrevPos = -1;
    String dateStr = "";
    private GridView gridview;

    String relationshipStr = "";

    CardView card_view;

    /**
     * Reset to the current time by the date click, onDateSet and onSeeking before each use, so no
     * earlier value carries over.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * The output Uri handed to the camera app by the last dispatchTakePictureIntent call.
     */
    private Uri uri = null;
    /**
     * Absolute path of the last camera temp file from createImageFile. showDialog clears it each
     * time the dialog opens.
     */
    public String mCurrentPhotoPath = "";
    /**
     * Comma-joined list of attachment paths, rebuilt by onActivityResult from the row's stored
     * value plus the new path.
     */
    public String mCurrentPhotoPath1 = "";
    TextView currentRating = null;
    /**
     * Shared by every instance and listener. It holds the row most recently touched by a seek,
     * text, date or view-type call.
     */
    static int positionD;
    private ClickListener clicklistener = null;
    private RatingChangeListener rcListener = null;

    private LayoutInflater inflater;
    private View.OnClickListener clickListener = null;
    static final int REQUEST_IMAGE_CAPTURE = 1;
    ServiceStatusAttachmentAdapter serviceStatusAttachmentAdapter;
    ServiceStatusModel serviceStatusModel;
    ArrayList<String> posList = new ArrayList<>();
    /**
     * Index of the row whose attachment dialog was last opened. onActivityResult updates this row,
     * not positionD.
     */
    int position;
    /**
     * Millisecond count as decimal text. The date picker's earliest day is derived from it, so
     * Long.valueOf must be able to parse it.
     */
    String VCDoneDate = "";
    /**
     * Computed once, when the adapter is constructed, in the pattern yyyyMMdd_HHmmss. Every camera
     * file from this instance shares the same prefix, and createTempFile adds the part that keeps
     * the names distinct.
     */
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

    /**
     * Holds whichever holder was bound most recently.
     */
    private ViewHolder viewHolder = null;

    /**
     * A single list reused by every dialog. getFromSdcard clears and refills it for the folder
     * that is currently open.
     */
    ArrayList<Uri> attchmentList = new ArrayList<>();
    File[] listFile;
    RatingBar ratingBar;

    /**
     * The context is cast to ServiceStatusActivity, so passing any other Context throws
     * ClassCastException here.
     */
    public ServiceStatusAdapter(Context context, ArrayList<ServiceStatusModel> listData, int i, String VCDoneDate) {
        mContext = context;
        mActivity = (ServiceStatusActivity) context;
        mData = listData;
        this.VCDoneDate = VCDoneDate;

    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView pools holders by
        // type, so a holder is only ever reused for the same position and keeps that row's views.
        // The call also records the row in positionD.
        positionD = position;
        return position;
    }

    public ArrayList<com.belnofen.saral.model.ServiceStatusModel> getListData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_status_row, parent, false);
        return new ViewHolder(view);
    }

    public static void setRatingValue(int position) {
        System.out.print("hgjffjf :" + position);
        System.out.print("hgjffjf :" + positionD);
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so the size follows whichever list the latest constructor call
        // supplied.
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llSaralViste, comment_lay;
        IndicatorSeekBar seekBar;
        TextView name, facingIssue, subProb, commentTV;
        EditText custtomerComment;
        Spinner imp_spinner;
        TextView imp_date;
        LinearLayout attach_layout;

        Button edit;
        LinearLayout ratingbar1;
        RelativeLayout rating_bar_layout;
        TextView tv_attachment;


        /**
         * The listeners are created once per holder. Each one finds its row through
         * getAdapterPosition when it fires, instead of keeping the position the holder was built
         * for.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            llSaralViste = (LinearLayout) itemView.findViewById(R.id.row_implementation);
            try {
                seekBar = itemView.findViewById(R.id.seekbar);
                name = (TextView) itemView.findViewById(R.id.tv_list_customer_name);
                facingIssue = (TextView) itemView.findViewById(R.id.tv_list_facing_issue);
                subProb = (TextView) itemView.findViewById(R.id.tv_list_sup_prob);
                custtomerComment = (EditText) itemView.findViewById(R.id.tv_comments);
                imp_spinner = (Spinner) itemView.findViewById(R.id.imp_spinner);
                imp_date = (TextView) itemView.findViewById(R.id.imp_date);
                attach_layout = (LinearLayout) itemView.findViewById(R.id.attach_layout);
                tv_attachment = itemView.findViewById(R.id.tv_attachment);
                commentTV = itemView.findViewById(R.id.tv_comments_tv);
                comment_lay = itemView.findViewById(R.id.comment_lay);


                // Runs when the user confirms a date. It shows the date, turns it back into
                // milliseconds and saves it, along with the current comment text, into the row's
                // model.
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int
                            dayOfMonth) {

                        myCalendar = Calendar.getInstance();
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String monthName = myCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT,
                                Locale.getDefault());
                        // The shown text is the day number, the short month name in the default
                        // locale and the year, joined by hyphens. The code below parses this same
                        // text back.
                        imp_date.setText(dayOfMonth + "-" + monthName + "-" + year);
                        positionD = getAdapterPosition();
                        serviceStatusModel = mData.get(positionD);

                        // The date is read back from the text just written, so the month goes
                        // through a round trip from name to number via Utils.MonthInNumber.
                        String edt = imp_date.getText().toString();

                        String[] separated = edt.split("-");
                        int day = Integer.valueOf(separated[0]);
                        String month = separated[1];
                        int month1 = Utils.MonthInNumber(month);
                        int year1 = Integer.valueOf(separated[2]);

                        // One is subtracted from the month number before the conversion, and the
                        // result is stored as decimal millisecond text. onBindViewHolder later
                        // parses that text with Long.parseLong.
                        Long dateInMills = Constants.Date_to_MilliSeconds(day, (month1 - 1), year1);
                        serviceStatusModel.setLastUpdateDate(String.valueOf(dateInMills));

                        serviceStatusModel.setLastUpdateDate(serviceStatusModel.getLastUpdateDate());
                        serviceStatusModel.setResolution(serviceStatusModel.getResolution());
                        // The comment box text is saved as well, so picking a date also keeps any
                        // comment typed but not yet stored.
                        serviceStatusModel.setComments(custtomerComment.getText().toString());
                        serviceStatusModel.setFamilyMemberID(serviceStatusModel.getFamilyMemberID());
                        serviceStatusModel.setFamilyMemberName(serviceStatusModel.getFamilyMemberName());
                        serviceStatusModel.setLastUpdateDate(String.valueOf(dateInMills));
                        serviceStatusModel.setPredictedIssuseId(serviceStatusModel.getPredictedIssuseId());
                        serviceStatusModel.setSecondaryIssue(serviceStatusModel.getSecondaryIssue());

                        serviceStatusModel.setPrimaryIssue(serviceStatusModel.getPrimaryIssue());
                        serviceStatusModel.setResolution(serviceStatusModel.getResolution());
                        serviceStatusModel.setAttachmentCurrentPath(serviceStatusModel.getAttachmentCurrentPath());

                        // Written into both lists at the same index, so the activity's list and
                        // this one hold the edited model for the row.
                        ServiceStatusActivity.mData.set(positionD, serviceStatusModel);

                        mData.set(positionD, serviceStatusModel);

                    }

                };


                custtomerComment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        positionD = getAdapterPosition();
                        serviceStatusModel = new ServiceStatusModel();
                        serviceStatusModel = mData.get(positionD);
                        dateStr = imp_date.getText().toString();
                        Long dateInMills = null;
                        // With no date shown, dateInMills stays null and the row keeps its own date.
                        if (!imp_date.getText().toString().equals("")) {
                            String edt = imp_date.getText().toString();

                            String[] separated = edt.split("-");
                            int day = Integer.valueOf(separated[0]);
                            String month = separated[1];
                            int month1 = Utils.MonthInNumber(month);
                            int year1 = Integer.valueOf(separated[2]);

                            dateInMills = Constants.Date_to_MilliSeconds(day, (month1 - 1), year1);
                        }
                        serviceStatusModel.setLastUpdateDate(serviceStatusModel.getLastUpdateDate());

                        serviceStatusModel.setResolution(serviceStatusModel.getResolution());
                        serviceStatusModel.setComments(custtomerComment.getText().toString());
                        serviceStatusModel.setFamilyMemberID(serviceStatusModel.getFamilyMemberID());
                        serviceStatusModel.setFamilyMemberName(serviceStatusModel.getFamilyMemberName());
                        // Only setComments and this setLastUpdateDate receive new values in this
                        // handler. The other setter calls pass each field's current value back
                        // unchanged.
                        serviceStatusModel.setLastUpdateDate(dateInMills == null ? serviceStatusModel.getLastUpdateDate() : String.valueOf(dateInMills));
                        serviceStatusModel.setPredictedIssuseId(serviceStatusModel.getPredictedIssuseId());
                        serviceStatusModel.setSecondaryIssue(serviceStatusModel.getSecondaryIssue());

                        serviceStatusModel.setPrimaryIssue(serviceStatusModel.getPrimaryIssue());

                        if (serviceStatusModel.getAttachmentCurrentPath() != null) {
                            serviceStatusModel.setAttachmentCurrentPath(serviceStatusModel.getAttachmentCurrentPath());
                        }
                        ServiceStatusActivity.mData.set(positionD, serviceStatusModel);

                        mData.set(positionD, serviceStatusModel);
                    }
                });

                // Fires repeatedly while the thumb moves. Each call saves the current progress as
                // the row's resolution.
                seekBar.setOnSeekChangeListener(new com.warkiz.widget.OnSeekChangeListener() {
                    @Override
                    public void onSeeking(com.warkiz.widget.SeekParams seekParams) {


                        try {
                            seekBar.setProgress(seekParams.progress);
                            progressValue = String.valueOf(seekParams.progress);
                            positionD = getAdapterPosition();
                            // The comment area is made visible once the user moves the seek bar on
                            // that row.
                            comment_lay.setVisibility(View.VISIBLE);

                            myCalendar = Calendar.getInstance();
                            serviceStatusModel = new ServiceStatusModel();
                            serviceStatusModel = mData.get(positionD);
                            dateStr = imp_date.getText().toString();

                            // The row's date is converted for display only when it is stored as
                            // millisecond text. A stored value that already contains a hyphen is
                            // left as it is.
                            if (serviceStatusModel.getLastUpdateDate() != null &&
                                    serviceStatusModel.getLastUpdateDate().length() > 0 &&
                                    !serviceStatusModel.getLastUpdateDate().contains("-")) {
                                String dateString = android.text.format.DateFormat.format("dd-MM-yyyy",
                                        Long.parseLong(serviceStatusModel.getLastUpdateDate()))
                                        .toString();
                                String[] separated = dateString.split("-");
                                // Parsing to int drops leading zeros. For example, formatted text
                                // starting "05-03-" yields day 5 and month "3", and that month is
                                // what Utils.MonthInName receives.
                                int day = Integer.valueOf(separated[0]);
                                String month = separated[1];
                                String year1 = separated[2];
                                String monthName = Utils.MonthInName(String.valueOf(Integer.valueOf(month)));
                                imp_date.setText(day + "-" + monthName + "-" + year1);

                            }

                            serviceStatusModel.setLastUpdateDate(serviceStatusModel.getLastUpdateDate());

                            serviceStatusModel.setComments(custtomerComment.getText().toString());
                            serviceStatusModel.setFamilyMemberID(serviceStatusModel.getFamilyMemberID());
                            serviceStatusModel.setFamilyMemberName(serviceStatusModel.getFamilyMemberName());
                            serviceStatusModel.setPredictedIssuseId(serviceStatusModel.getPredictedIssuseId());
                            serviceStatusModel.setSecondaryIssue(serviceStatusModel.getSecondaryIssue());
                            serviceStatusModel.setPrimaryIssue(serviceStatusModel.getPrimaryIssue());
                            // Progress is stored as decimal text, the same text that
                            // onBindViewHolder later parses with Integer.valueOf to restore the
                            // seek bar.
                            serviceStatusModel.setResolution(progressValue);
                            serviceStatusModel.setAttachmentCurrentPath(serviceStatusModel.getAttachmentCurrentPath());

                            ServiceStatusActivity.mData.set(positionD, serviceStatusModel);
                            mData.set(positionD, serviceStatusModel);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(com.warkiz.widget.IndicatorSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(com.warkiz.widget.IndicatorSeekBar seekBar) {

                    }
                });

                imp_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        myCalendar = Calendar.getInstance();
                        // The picker opens on today's date as its initial selection.
                        DatePickerDialog dp = new DatePickerDialog(mContext, date, myCalendar.get(Calendar.YEAR),
                                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

                        myCalendar.add(Calendar.DAY_OF_YEAR, 1);

                        // The selectable range ends at the current time. Its start comes from the
                        // constant 1*24*60*60*1000, which is 86,400,000 ms and fits in an int.
                        dp.getDatePicker().setMaxDate(System.currentTimeMillis());
                        // Earliest selectable date is one day after VCDoneDate
                        dp.getDatePicker().setMinDate(Long.valueOf(VCDoneDate) + 1 * 24 * 60 * 60 * 1000);
                        // show() returns at once, so the code below runs before any pick and saves
                        // the date text already on screen. The date the user picks arrives later
                        // through onDateSet.
                        dp.show();

                        positionD = getAdapterPosition();
                        serviceStatusModel = new ServiceStatusModel();
                        serviceStatusModel = mData.get(positionD);
                        String edt = imp_date.getText().toString();
                        Long dateInMills = 0L;
                        // With an empty date field, dateInMills stays 0 and the row keeps its own
                        // date.
                        if (!imp_date.getText().toString().isEmpty()) {

                            String[] separated = edt.split("-");
                            int day = Integer.valueOf(separated[0]);
                            String month = separated[1];
                            int month1 = Utils.MonthInNumber(month);
                            int year1 = Integer.valueOf(separated[2]);

                            dateInMills = Constants.Date_to_MilliSeconds(day, (month1 - 1), year1);
                        }
                        serviceStatusModel.setResolution(serviceStatusModel.getResolution());
                        // Opening the picker keeps the stored comment. The
                        // text watcher and onDateSet copy the EditText back into the model.
                        serviceStatusModel.setComments(serviceStatusModel.getComments());
                        serviceStatusModel.setFamilyMemberID(serviceStatusModel.getFamilyMemberID());
                        serviceStatusModel.setFamilyMemberName(serviceStatusModel.getFamilyMemberName());
                        // 0 marks an empty date field, and in that case the stored date is kept.
                        serviceStatusModel.setLastUpdateDate(dateInMills == 0 ? serviceStatusModel.getLastUpdateDate() : String.valueOf(dateInMills));
                        serviceStatusModel.setPredictedIssuseId(serviceStatusModel.getPredictedIssuseId());
                        serviceStatusModel.setSecondaryIssue(serviceStatusModel.getSecondaryIssue());
                        serviceStatusModel.setPrimaryIssue(serviceStatusModel.getPrimaryIssue());
                        if (serviceStatusModel.getAttachmentCurrentPath() != null) {
                            serviceStatusModel.setAttachmentCurrentPath(serviceStatusModel.getAttachmentCurrentPath());
                        }
                        serviceStatusModel.setResolution(serviceStatusModel.getResolution());
                        ServiceStatusActivity.mData.set(positionD, serviceStatusModel);
                        mData.set(positionD, serviceStatusModel);
                    }
                });


            } catch (ArrayIndexOutOfBoundsException ex) {
                System.out.print("EEEErrrroooo: " + ex);
                ex.printStackTrace();
            } catch (IndexOutOfBoundsException ex) {
                System.out.println("error in view 2: " + ex);
                ex.printStackTrace();
            }


        }

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        viewHolder = holder;
        visit_model = new ServiceStatusModel();
        visit_model = mData.get(position);

        holder.name.setText(mData.get(position).getFamilyMemberName());
        // The word "Saral" is removed from the displayed primary issue. getPrimaryIssue must be
        // non-null here and in the Health/Education check below.
        holder.facingIssue.setText(mData.get(position).getPrimaryIssue().replace("Saral", ""));
        holder.subProb.setText(mData.get(position).getSecondaryIssue());

        String comment = mData.get(position).getComments();

        //Show attachment layout only for the Health and Education under issue type
        if (visit_model.getPrimaryIssue().contains("Health") || visit_model.getPrimaryIssue().contains("Education")) {
            holder.attach_layout.setVisibility(View.VISIBLE);
        } else {
            holder.attach_layout.setVisibility(View.GONE);

        }

        // getAllFeedBackStatus has three states. True locks the row read-only: progress, date,
        // comment shown as plain text, and attachments. False only enables attachments. Null also
        // enables attachments and shows the saved comment and progress.
        if (visit_model.getAllFeedBackStatus() != null) {
            if (visit_model.getAllFeedBackStatus()) {
                // The resolution must be integer text, or Integer.valueOf throws
                // NumberFormatException.
                holder.seekBar.setProgress(Integer.valueOf(visit_model.getResolution()));
                holder.seekBar.setEnabled(false);
                holder.commentTV.setVisibility(View.VISIBLE);
                // A comment stored as the literal text "null" is shown blank. getComments itself
                // must be non-null, because equals is called on it.
                if (comment.equals("null")) {
                    holder.commentTV.setText("");

                } else {
                    holder.commentTV.setText(comment);

                }
                holder.custtomerComment.setVisibility(View.GONE);

                // For locked rows the stored date must be millisecond text. A hyphenated date
                // would make Long.parseLong throw.
                String dateString = android.text.format.DateFormat.format("dd-MM-yyyy",
                        Long.parseLong(visit_model.getLastUpdateDate()))
                        .toString();
                String[] separated = dateString.split("-");
                int day = Integer.valueOf(separated[0]);
                String month = separated[1];
                String year1 = separated[2];
                String monthName = Utils.MonthInName(String.valueOf(Integer.valueOf(month)));
                holder.imp_date.setText(day + "-" + monthName + "-" + year1);
                holder.imp_date.setEnabled(false);
                holder.custtomerComment.setEnabled(false);
                holder.seekBar.setEnabled(false);
                holder.tv_attachment.setEnabled(false);

            } else {
                holder.tv_attachment.setEnabled(true);
            }
        } else {
            holder.tv_attachment.setEnabled(true);
            // This setText triggers the comment watcher, which copies the comment and the shown
            // date back into the row's model.
            holder.custtomerComment.setText(comment);
            holder.seekBar.setProgress(Integer.valueOf(visit_model.getResolution()));

        }

        // The click handler keeps the position passed to this bind call, not the adapter position
        // at the time of the click.
        holder.tv_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The folder name is a relative path. For example, member ID 12 with primary
                    // issue "Health" gives "SaralVaastu/12_Health", which getFromSdcard resolves
                    // against the external storage root.
                    String attchFolder = "SaralVaastu" + "/" + mData.get(position).getFamilyMemberID() + "_" + mData.get(position).getPrimaryIssue();
                    // Stores the row for onActivityResult, which uses this field to know which
                    // model gets the new attachment path.
                    ServiceStatusAdapter.this.position = position;
                    showDialog(attchFolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    private void setTextColor(int colorID, TextView textView) {
        textView.setTextColor(colorID);
    }

    public int getRating() {
        if (currentRating == null) {
            return 0;
        }

        currentRating.getId();

        return 0;
    }

    public void setRatingChangeListener(RatingChangeListener rcListener) {
        this.rcListener = rcListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface ClickListener {
        void itemClicked(View view, int pos);
    }

    public interface RatingChangeListener {
        void onRatingChanged(int rating);
    }

    /**
     * Starts the camera app, with its output directed to a new temp file in the app's pictures
     * directory.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera app
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            File photoFile = null;

            try {

                photoFile = createImageFile();

            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // If createImageFile threw, photoFile stays null and no camera intent is started.
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT < 24) {
                    System.out.println("########## Setting URI for Android M or earlier");
                    uri = Uri.fromFile(photoFile);
                } else {
                    System.out.println("########## Setting URI for Android N or later");
                    uri = FileProvider.getUriForFile(mActivity,
                            "com.belnofen.saral.provider",
                            photoFile);
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The result goes to the activity's onActivityResult with request code 1, not to
                // this adapter.
                mActivity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Updates the row whose attachment dialog was opened. mCurrentPhotoPath1 is reloaded from
     * that row, and each valid photo extends it.
     */
    public void onActivityResult(String savedPhotoPath, String attchFolder, boolean isPhotoValid) {
        // Appends the new path to the row's stored attachment list when the photo is valid, then
        // reloads the grid in either case.
        try {
            if (isPhotoValid) {
                serviceStatusModel = new ServiceStatusModel();
                serviceStatusModel = mData.get(position);

                serviceStatusModel.setResolution(serviceStatusModel.getResolution());
                serviceStatusModel.setComments(serviceStatusModel.getComments());
                serviceStatusModel.setFamilyMemberID(serviceStatusModel.getFamilyMemberID());
                serviceStatusModel.setFamilyMemberName(serviceStatusModel.getFamilyMemberName());
                serviceStatusModel.setLastUpdateDate(serviceStatusModel.getLastUpdateDate());
                serviceStatusModel.setPredictedIssuseId(serviceStatusModel.getPredictedIssuseId());
                serviceStatusModel.setSecondaryIssue(serviceStatusModel.getSecondaryIssue());
                serviceStatusModel.setPrimaryIssue(serviceStatusModel.getPrimaryIssue());

                // A null stored path counts as empty. The comma is added only between paths, so ""
                // plus "a.jpg" gives "a.jpg", and adding "b.jpg" after that gives "a.jpg,b.jpg".
                mCurrentPhotoPath1 = serviceStatusModel.getAttachmentCurrentPath() == null ? "" : serviceStatusModel.getAttachmentCurrentPath();
                if (mCurrentPhotoPath1 != null && mCurrentPhotoPath1.length() > 0) {
                    mCurrentPhotoPath1 = mCurrentPhotoPath1.concat(",");
                }
                mCurrentPhotoPath1 = mCurrentPhotoPath1.concat(savedPhotoPath);

                serviceStatusModel.setAttachmentCurrentPath(mCurrentPhotoPath1);

                // The model is the object taken from mData, so the setters above already change
                // this adapter's list. This call also places it in the activity's list.
                ServiceStatusActivity.mData.set(position, serviceStatusModel);

                Log.d("MyAdapter", "onActivityResult");

                getFromSdcard(attchFolder);
            } else {
                getFromSdcard(attchFolder);
            }

            // serviceStatusAttachmentAdapter is only set by showDialog or getFromSdcard. If
            // neither has run, this throws NullPointerException, which the catch below prints.
            serviceStatusAttachmentAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File createImageFile() throws IOException {

        // The name is "JPEG_" plus the construction-time stamp plus "_". createTempFile inserts a
        // generated part before ".jpg".
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The app-specific pictures directory on external storage.
        File storageDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File imageF = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath = imageF.getAbsolutePath();
        System.out.println("GetImagePath" + mCurrentPhotoPath);

        return imageF;
    }


    /**
     * Counts camera button taps and passes the new count to display, which keeps it as text in
     * countnew.
     */
    public void increaseInteger() {
        display(++minteger);
    }

    private void display(int number) {
        countnew = Integer.toString(number);
        System.out.println("counter************" + countnew);
    }

    /**
     * Builds the attachment dialog for one folder: a grid of the files in it, camera and gallery
     * buttons, and two buttons that both just dismiss it.
     */
    public void showDialog(String folderName) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.attachment_dialog);
        dialog.setCancelable(true);
        // Cleared so a path from an earlier dialog does not carry over.
        mCurrentPhotoPath = "";
        Button userCamera = (Button) dialog.findViewById(R.id.camera);
        Button userGallery = (Button) dialog.findViewById(R.id.gallery);
        Button close = (Button) dialog.findViewById(R.id.close);
        Button ok = (Button) dialog.findViewById(R.id.ok);
        gridview = (GridView) dialog.findViewById(R.id.gridview);
        // The grid adapter is set before getFromSdcard runs, so the field and the grid exist even
        // when the folder is missing or empty.
        serviceStatusAttachmentAdapter = new ServiceStatusAttachmentAdapter(mContext, attchmentList, folderName);
        gridview.setAdapter(serviceStatusAttachmentAdapter);
        ((ServiceStatusActivity) mContext).getFolderName(folderName);
        getFromSdcard(folderName);
        userGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Gallery picks allow multiple selection and return to the activity with request
                // code 10111.
                mActivity.startActivityForResult(intent, 10111);

            }
        });

        userCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchTakePictureIntent();
                // The tap is counted after the camera intent has been started, whether or not one
                // was actually started.
                increaseInteger();

            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();

        // Touches outside the dialog do not close it, but setCancelable(true) still lets the back
        // button cancel it.
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Lists the files in the folder into attchmentList and rebuilds the grid adapter from them.
     */
    public void getFromSdcard(String folderName) {
        // The list is cleared first, so a folder that is absent or empty leaves the list empty and
        // the grid adapter unchanged.
        attchmentList.clear();
        File file = new File(Environment.getExternalStorageDirectory(), folderName);
        if (file.isDirectory()) {
            listFile = file.listFiles();
            if (listFile.length > 0) {
                for (int i = 0; i < listFile.length; i++) {
                    String path = listFile[i].getPath();
                    // Each file's plain path is parsed into a Uri for the grid.
                    Uri uri = Uri.parse(path);
                    attchmentList.add(uri);
                }
                // A new adapter is built on each reload and replaces the field, so
                // onActivityResult notifies the most recent one.
                serviceStatusAttachmentAdapter = new ServiceStatusAttachmentAdapter(mContext, attchmentList, folderName);
                gridview.setAdapter(serviceStatusAttachmentAdapter);
                serviceStatusAttachmentAdapter.notifyDataSetChanged();
            }
        }
    }

}
