/*
 * Feeds a ListView with social-feed posts, each given as a HashMap of string fields. getView
 * inflates a new row for each call and fills text, counts and images from the row's map. It also
 * wires the like, comment, share and link areas to open pages through ACTION_VIEW intents. Every
 * map must contain the keys message, name, date, time, full_picture, likes, comments, share_count
 * and id with non-null values, because several of them are dereferenced directly.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnofen.saral.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter {
    Context context;

    ArrayList<HashMap<String, String>> data = null;

    /**
     * Overwritten on every getView call. It only holds the map of the row being built at that
     * moment.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();

    LayoutInflater inflater;
    public ListViewAdapter(Context activity, ArrayList<HashMap<String, String>> arraylist) {
        context = activity;
        data = arraylist;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView,
                                     ViewGroup parent) {

        // Declare Variables
        TextView txtStatusMsg;
        TextView txTimestamp;
        ImageView fullPicture;
        TextView txtLink;
        ImageView profilePic;
        TextView txtName;
        TextView likeCount;
        TextView commentCount;
        TextView shareCount;

        final String aPostID;

        LinearLayout linLike;
        LinearLayout linComment;
        LinearLayout linShare;

        // Because a new view is inflated every time, a view hidden for one row never carries over
        // to another.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        android.view.View itemView = inflater.inflate(R.layout.facebook_feed_item, parent,
                false);

        resultp = data.get(position);

        txtStatusMsg = (TextView) itemView.findViewById(R.id.txtStatusMsg);
        txTimestamp = (TextView) itemView.findViewById(R.id.timestamp);
        fullPicture = (ImageView) itemView.findViewById(R.id.feedImage1);
        profilePic = (ImageView) itemView.findViewById(R.id.profilePic);
        txtName = (TextView) itemView.findViewById(R.id.name);
        likeCount = (TextView) itemView.findViewById(R.id.like_count);
        commentCount = (TextView) itemView.findViewById(R.id.comment_count);
        shareCount = (TextView) itemView.findViewById(R.id.share_count);

        linLike = (LinearLayout) itemView.findViewById(R.id.linLike);
        linComment = (LinearLayout) itemView.findViewById(R.id.linComment);
        linShare = (LinearLayout) itemView.findViewById(R.id.linShare);


        txtLink = (TextView) itemView.findViewById(R.id.txtLink);

        // An empty message hides the status text. A missing message key throws
        // NullPointerException here, outside the try block.
        if(resultp.get("message").isEmpty())
            txtStatusMsg.setVisibility(android.view.View.GONE);
        else 
        {
            try
            {
                // This will check the message link in status and will link the url link
                if (resultp.get("message").contains("http"))
                {
                    txtLink.setVisibility(android.view.View.VISIBLE);
                    // The message is cut at the first "http": the text before it stays as the
                    // status, and everything from there to the end becomes the link, trailing
                    // words included. For a 20-character message with "http" at index 6,
                    // characters 6 to 19 form the link.
                    String str = resultp.get("message").substring(resultp.get("message").indexOf("http"));
                    txtStatusMsg.setText(resultp.get("message").replace(resultp.get("message").substring(resultp.get("message").indexOf("http")), ""));
                    txtLink.setText(str);
                    txtLink.setPaintFlags(txtLink.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
                    txtLink.setTextColor(context.getResources().getColor(R.color.link));
                }

                else
                {
                    txtStatusMsg.setText(resultp.get("message"));
                    txtLink.setVisibility(android.view.View.GONE);
                }
            }

            catch (Exception ex)
            {
                txtStatusMsg.setText(resultp.get("message"));
            }
        }

        // Set the name
        txtName.setText(resultp.get("name"));

        // Setting the timestamp like facebook
        txTimestamp.setText(resultp.get("date") + "  " + resultp.get("time"));

        // Every row loads the same profile picture URL, resized to 100 by 100 pixels.
        Picasso.with(context)
                .load("http://graph.facebook.com/" + "FACEBOOK_PAGE_ID" + "/picture?type=large").resize(100,100)
                .into(profilePic);


        // An empty full_picture hides the image. Otherwise the picture URL is loaded and resized
        // to 800 by 200 pixels. Empty likes or comments values likewise hide their counts, but
        // share_count is always set.
        if (resultp.get("full_picture").isEmpty())
            fullPicture.setVisibility(android.view.View.GONE);

        else
        {
            Picasso.with(context)
                    .load(resultp.get("full_picture"))
                    .resize(800,200)
                    .into(fullPicture);
        }

        // Like count
        if (resultp.get("likes").length() == 0) 
            likeCount.setVisibility(android.view.View.GONE);
         
        else 
            likeCount.setText(resultp.get("likes"));

        // Comment count
        if (resultp.get("comments").length() == 0) 
            commentCount.setVisibility(android.view.View.GONE);
         
        else 
            commentCount.setText(resultp.get("comments"));

        // Share count
        shareCount.setText(resultp.get("share_count"));

        // Copied into a final local so that each click listener keeps this row's id, even after
        // resultp is overwritten for later rows.
        aPostID = resultp.get("id");

        // The like, comment and share areas all open the same post page.
        linLike.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/" + aPostID)));
            }
        });

        linComment.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/" + aPostID)));
            }
        });

        linShare.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/" + aPostID)));
            }
        });

        // Opens whatever text the link view holds, which is the message tail starting at "http".
        txtLink.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(txtLink.getText().toString())));
            }
        });
        return itemView;
    }
}
