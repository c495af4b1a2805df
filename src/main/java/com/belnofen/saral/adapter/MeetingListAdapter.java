/*
 * Binds a list of meeting records to list rows and lets the user join or leave each meeting from
 * its row. getView fills a recycled row through a cached ViewHolder, formatting the topic, date,
 * time, duration, live marker and a Join/Unjoin label from the record's fields. Tapping the join
 * area checks connectivity and asks for confirmation only when leaving. JoinUnjoinService then
 * picks the register or unregister endpoint from the record's current user status. On a successful
 * reply it flips that status, updates the label, and adds or removes the local database row and
 * the reminder alert; the records are the caller's own objects, changed in place.
 */
package com.belnofen.saral.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnofen.saral.R;
import com.belnofen.saral.dbadapter.DBAdapter;
import com.belnofen.saral.model.CommonDialog;
import com.belnofen.saral.model.InterfaceUnjoinDialog;
import com.belnofen.saral.model.MeetingDbData;
import com.belnofen.saral.model.MeetingDetails;
import com.belnofen.saral.myutils.AndroidUtility;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.parser.MeetingRegisterParser;

import java.util.ArrayList;

public class MeetingListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Caches a row's child views so that recycled rows skip the findViewById lookups; it is stored
     * as the row's tag.
     */
    static class ViewHolder {
        TextView _meetingid, _meetingtopic, _meetingdate, _meetingtime, _meetingduration, _jointxt;
        RelativeLayout _joinRL;
        ImageView _livetxt;
    }

    private LayoutInflater mInflater = null;
    /**
     * The constructor replaces this empty list with the caller's own list reference; records are
     * read by row position and their status is changed in place.
     */
    private ArrayList<MeetingDetails> DetailsCategoris = new ArrayList<>();

    public MeetingListAdapter(Context context, ArrayList<MeetingDetails> categories){
        this.DetailsCategoris = categories;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return DetailsCategoris.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means there is no row to recycle, so one is inflated with a new
        // holder attached as its tag; otherwise the holder saved earlier is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.meetinglist_item, null);
            holder = new ViewHolder();

            holder._meetingid = (TextView) convertView.findViewById(R.id.meeting_id);
            holder._meetingtopic = (TextView) convertView.findViewById(R.id.meeting_topic);
            holder._meetingdate = (TextView) convertView.findViewById(R.id.meeting_date);
            holder._meetingtime = (TextView) convertView.findViewById(R.id.meeting_time);
            holder._meetingduration = (TextView) convertView.findViewById(R.id.meeting_duration);
            holder._jointxt = (TextView) convertView.findViewById(R.id.meeting_join);

            holder._joinRL = (RelativeLayout) convertView.findViewById(R.id.meeting_RL_join);
            holder._livetxt = (ImageView) convertView.findViewById(R.id.meeting_live);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder._meetingid.setText("ID: " + DetailsCategoris.get(position).getMeetingid());
        // Topics over 17 characters are cut to their first 15 plus "...", so a 20-character topic
        // shows 15 characters and the dots; topics of 16 or 17 characters show whole.
        if(DetailsCategoris.get(position).getMeetingtopic().length() > 17){
            String topic = DetailsCategoris.get(position).getMeetingtopic().substring(0, 15)+"...";
            holder._meetingtopic.setText(topic);
        }else {
            holder._meetingtopic.setText(DetailsCategoris.get(position).getMeetingtopic());
        }

        // Only the exact status "Unregistered" shows Join; any other value, including
        // "registered", shows Unjoin.
        if(DetailsCategoris.get(position).getUserstatus().equals("Unregistered")){
            holder._jointxt.setText("Join");
        }else {
            holder._jointxt.setText("Unjoin");
        }

        // The formatted start date is split on spaces: the first piece becomes the date and the
        // second and third form the time, so the formatter's output needs at least three
        // space-separated pieces.
        String PresentDate = AndroidUtility.FormateListDate(DetailsCategoris.get(position).getStartdate());
        String[] completedate = PresentDate.split(" ");
        holder._meetingdate.setText("Date: "+completedate[0]);
        holder._meetingtime.setText("Time: "+completedate[1] + " "+completedate[2]);

        // Duration is stored as text in minutes and must parse as an integer. For example, 45
        // gives 45 minutes, 60 gives 1 hour, 90 gives 1 hour 30 minutes, 135 gives 2 hours 15
        // minutes, and 120 gives 2 hours with no minutes part.
        Integer duration = Integer.parseInt(DetailsCategoris.get(position).getDuration());

        if(duration == 60){
            holder._meetingduration.setText("Duration: "+ "1 Hour");
        }else if(duration > 60){
            int hours = duration/60;
            int minutes = duration%60;

            if(hours>1) {
                if (minutes>0) {
                    holder._meetingduration.setText("Duration: "+ hours + " Hours "+ minutes + " Minutes");
                }else {
                    holder._meetingduration.setText("Duration: "+ hours + " Hours ");
                }

            }else {
                // Exactly 60 was handled above, so a single hour here means 61 to 119 minutes, and
                // there are always leftover minutes to print.
                holder._meetingduration.setText("Duration: "+ hours + " Hour " + minutes + " Minutes");
            }

        }else {
            holder._meetingduration.setText("Duration: "+ duration + " Minutes");
        }

        if(DetailsCategoris.get(position).getStatus().equals("started")){
            holder._livetxt.setVisibility(View.VISIBLE);
        }else {
            // The live icon is set to GONE rather than left alone, so a recycled row from a
            // started meeting does not keep showing it.
            holder._livetxt.setVisibility(View.GONE);
        }

        final String meetingId = DetailsCategoris.get(position).getMeetingid();

        final ViewHolder finalHolder = holder;
        holder._joinRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An offline tap only shows a message. Joining runs at once; leaving first asks
                // for confirmation and goes ahead only when the dialog reports "ok".
                if(!AndroidUtility.isOnline(mContext)){
                    AndroidUtility.showToast(mContext, mContext.getResources().getString(R.string.no_connetion));
                }else {
                      if(DetailsCategoris.get(position).getUserstatus().equals("Unregistered")){
                        JoinUnjoinService(position, finalHolder);
                }else {
                    CommonDialog.JoinUnjoinConfirmation1(mContext, new InterfaceUnjoinDialog() {
                        @Override
                        public void onSelected(String result) {
                            if (result.equals("ok")) {
                                JoinUnjoinService(position, finalHolder);
                            }
                        }
                    });
                }
                }
            }
        });

        return convertView;
    }

    /**
     * Sends the join or leave request for the record at position and applies the reply. The
     * listener is set before parse so that it is in place when the reply arrives.
     */
    private void JoinUnjoinService(Integer position, ViewHolder finalHolder) {
        MeetingRegisterParser parser = new MeetingRegisterParser();
        String param = parser.GetParamBodyJson(DetailsCategoris.get(position).getMeetingid(), DetailsCategoris.get(position).getMeetingtopic(),
                "974");

        parser.setREgisterMeetingParser(new MeetingRegisterParser.OnRegisterMeetingParser() {
            @Override
            public void success(String msg, String statuscode) {
                // "Error" shows the generic error string, "true" applies the change, and any other
                // status code shows the server's message with nothing changed.
                if(!statuscode.equals("Error")){
                    if(statuscode.equals("true")){
                        // The record's status is still the value that chose the endpoint, so it
                        // tells which action just succeeded.
                        if(DetailsCategoris.get(position).getUserstatus().equals("Unregistered")){
                            finalHolder._jointxt.setText("UnJoin");
                            DetailsCategoris.get(position).setUserstatus("registered");
                            Toast.makeText(mContext, "Register Successfully", Toast.LENGTH_SHORT).show();

                            // After registering, the meeting is saved locally and a reminder alert
                            // is scheduled with its id, topic and start date; the unregister
                            // branch below undoes both by meeting id.
                            DBAdapter.addMeetingData(new MeetingDbData(DetailsCategoris.get(position).getMeetingid(),
                                    DetailsCategoris.get(position).getMeetingtopic(), DetailsCategoris.get(position).getStartdate()));

                            AndroidUtility.startAlert(mContext, DetailsCategoris.get(position).getMeetingid(),
                                    DetailsCategoris.get(position).getMeetingtopic(), DetailsCategoris.get(position).getStartdate());

                        }else {
                            finalHolder._jointxt.setText("Join");
                            DetailsCategoris.get(position).setUserstatus("Unregistered");
                            Toast.makeText(mContext, "Unregister Successfully", Toast.LENGTH_SHORT).show();
                            DBAdapter.DeleteMeeting(DetailsCategoris.get(position).getMeetingid());
                            AndroidUtility.CancelAlert(mContext, DetailsCategoris.get(position).getMeetingid());
                        }
                    }else {
                        AndroidUtility.showToast(mContext, msg);
                    }
                }else {
                    AndroidUtility.showToast(mContext, mContext.getResources().getString(R.string.error));
                }
            }
        });

        // The endpoint is chosen from the status before any change: "Unregistered" registers, and
        // anything else unregisters.
        if(DetailsCategoris.get(position).getUserstatus().equals("Unregistered")){
            parser.parse(mContext, param, mContext.getResources().getString(R.string.meeting_register_api));
        }else {
            parser.parse(mContext, param, mContext.getResources().getString(R.string.meeting_unregister_api));
        }
    }

    /**
     * Builds a confirmation with a plain AlertDialog: OK runs the same join/leave request, and
     * Cancel only closes the dialog.
     */
    public void UnJoinConfirmation(Integer pos, ViewHolder finalHolder){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("Are you want to unjoin meeting");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                JoinUnjoinService(pos, finalHolder);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();

    }
}
