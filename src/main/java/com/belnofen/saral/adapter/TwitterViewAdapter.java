/*
 * Fills a ListView with tweets, each row showing the user picture, name, @screen name, date and
 * tweet text, with like and share buttons. getView reuses convertView through a ViewHolder stored
 * as its tag, then rebinds every field and listener for the position. Everything from the first
 * "http" onward is split off the text as link material: the part up to the first space goes in one
 * link view, the rest in a second, and what remains is the body. Like opens the tweet page, and
 * share sends the text plus the tweet URL through a chooser.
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
import android.widget.TextView;

import com.belnofen.saral.R;
import com.belnofen.saral.model.TwitterTweet;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TwitterViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<TwitterTweet> mTweetArrayList;

    @Override
    public int getCount() {

        // A null list counts as empty, so the list shows no rows.
        if (mTweetArrayList == null) {
            return 0;
        } else {
            return mTweetArrayList.size();
        }
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        // The row index serves as the item id.
        return position;
    }

    public TwitterViewAdapter(Context context, ArrayList<TwitterTweet> aArrayList) {
        mContext = context;
        mTweetArrayList = aArrayList;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder view_holder;
        if (convertView == null) {

            // The row is inflated without a parent, so layout params from the root of the row
            // layout are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.twitter_list_item, null);

            view_holder = new ViewHolder();
            view_holder.profile_pic = (ImageView) convertView
                    .findViewById(R.id.twitt_prof_image);
            view_holder.user_name = (TextView) convertView
                    .findViewById(R.id.tv_twitt_username);
            view_holder.screen_name = (TextView) convertView
                    .findViewById(R.id.twitt_screenName);
            view_holder.date = (TextView) convertView
                    .findViewById(R.id.twitt_date);
            view_holder.main_tweet_body = (TextView) convertView
                    .findViewById(R.id.twitt_text);
            view_holder.twitt_image = (ImageView) convertView
                    .findViewById(R.id.twitt_image);
            view_holder.twitt_like = (ImageView) convertView
                    .findViewById(R.id.twitt_like);
            view_holder.twitt_share = (ImageView) convertView
                    .findViewById(R.id.twitt_share);
            view_holder.link = (TextView) convertView.findViewById(R.id.link);
            view_holder.link2 = (TextView) convertView.findViewById(R.id.link2);

            // Storing the holder as the tag lets a recycled view take the else branch and skip
            // every findViewById lookup.
            convertView.setTag(view_holder);
        } else {
            view_holder = (ViewHolder) convertView.getTag();
        }

        Picasso.with(mContext).load(mTweetArrayList.get(position).getTwitterUser().getProfileImageUrl()).into(view_holder.profile_pic);
        view_holder.user_name.setText(mTweetArrayList.get(position).getTwitterUser().getName());
        view_holder.screen_name.setText("@" + mTweetArrayList.get(position).getTwitterUser().getScreenName());
        view_holder.date.setText(mTweetArrayList.get(position).getCreatedAt());

        // Any occurrence of "http" in the text counts, not only the start of a URL.
        if (mTweetArrayList.get(position).getText().contains("http")) {
            view_holder.link.setVisibility(View.VISIBLE);

            String link = mTweetArrayList.get(position).getText().substring(mTweetArrayList.get(position).getText().indexOf("http"));
            // replace removes each occurrence of that tail, so the example leaves "Hello world "
            // as the body.
            String main_text = mTweetArrayList.get(position).getText().replace(mTweetArrayList.get(position).getText().substring(mTweetArrayList.get(position).getText().indexOf("http")), "");

            view_holder.main_tweet_body.setText(main_text);

            if (link.contains(" ")) {
                String link1 = link.substring(0, link.indexOf(" "));
                String link2 = link.substring(link.indexOf(" ") + 1);

                view_holder.link.setText(link1);
                view_holder.link2.setText(link2);

                if (link2.contains("http")) {
                    view_holder.link2.setPaintFlags(view_holder.link2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    view_holder.link2.setTextColor(mContext.getResources().getColor(R.color.link));
                }

                view_holder.link.setPaintFlags(view_holder.link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                view_holder.link.setTextColor(mContext.getResources().getColor(R.color.link));


            } else {
                // With no space, the whole tail is one link, and link2 is blanked so that a
                // recycled row shows no leftover text.
                view_holder.link.setText(link);
                view_holder.link2.setText("");
            }

            view_holder.link.setPaintFlags(view_holder.link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            view_holder.link.setTextColor(mContext.getResources().getColor(R.color.link));

        } else {
            // The link view is hidden, while link2 is only cleared and stays visible.
            view_holder.link.setVisibility(View.GONE);
            view_holder.link2.setText("");
            view_holder.main_tweet_body.setText(mTweetArrayList.get(position).getText());
        }

        // The tweet image view is hidden for every row.
        view_holder.twitt_image.setVisibility(View.GONE);
        view_holder.twitt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tweet page URL is built from the screen name and id, and ACTION_VIEW lets
                // the system choose an app or browser to open it.
                Uri uri = Uri.parse("http://twitter.com/" + mTweetArrayList.get(position).getTwitterUser().getScreenName() + "/status/" + mTweetArrayList.get(position).getId());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        });
        view_holder.twitt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //formating a string into a url
                String url = "http://twitter.com/" + mTweetArrayList.get(position).getTwitterUser().getScreenName() + "/status/" + mTweetArrayList.get(position).getId();

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, mTweetArrayList.get(position).getText() + "\n\n" + url);
                mContext.startActivity(Intent.createChooser(sendIntent, "Share via..."));
            }
        });

        // These are read back from the views after this bind, so the click listeners below use the
        // URLs just set for this row.
        final String link = view_holder.link.getText().toString();
        final String link2 = view_holder.link2.getText().toString();

        view_holder.link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

            }
        });

        view_holder.link2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // link2 opens only when it holds "http", since it can carry plain trailing text.
                if (link2.contains("http")) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link2)));
                }

            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views so that a recycled convertView skips the lookups.
     */
    public class ViewHolder {

        TextView user_name;
        TextView screen_name;
        TextView date;
        TextView main_tweet_body;
        ImageView profile_pic;
        ImageView twitt_image;
        ImageView twitt_like;
        ImageView twitt_share;
        TextView link;
        TextView link2;
    }
}
