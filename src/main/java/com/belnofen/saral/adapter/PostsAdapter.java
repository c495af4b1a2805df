/*
 * Binds a list of Datum posts into RecyclerView rows, each showing a summary, an HTML description,
 * like and dislike counts, a relative post time and, for some media types, an image or a video
 * thumbnail with a play button. Click handlers share a post through the Android chooser, open
 * images in DetailedMedia, start YouTube playback, and send a like (action "1") or dislike (action
 * "2") through doPostAction. doPostAction posts JSON with Volley; on success it calls
 * PostInterface.load with the row position, and on failure it unchecks both buttons and shows a
 * toast. Counts are cached per post id on first bind, and liked or disliked ids are kept in lists
 * that help restore the radio state. A Filter narrows the shown list by a "language,contentType"
 * constraint, and a single ProgressDialog is shown on each vote click and dismissed by whichever
 * Volley listener answers.
 */
package com.belnofen.saral.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.belnofen.saral.R;
import com.belnofen.saral.activity.DetailedMedia;
import com.belnofen.saral.activity.SplashScreen;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.fragments.LRPFragment;
import com.belnofen.saral.fragments.PostsFragment;
import com.belnofen.saral.interfc.PostInterface;
import com.belnofen.saral.model.ContentDetail;
import com.belnofen.saral.model.Content_Action;
import com.belnofen.saral.model.Datum;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.network.GsonRequestPost;
import com.belnofen.saral.network.PicassoSingleton;
import com.belnofen.saral.network.VolleySingleton;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{

    public static String TAG = "PostsAdapter";
    /**
     * One dialog reused for every vote click; showProgressDialog creates it with the first
     * Activity passed, and the Volley listeners close it through dismissDialog.
     */
    ProgressDialog progressDialog;
    public static String strLik="";
    /**
     * Scratch values parsed from the bound Datum's stats on every bind; they only seed likesCount
     * and disLikesCount for a post id seen for the first time.
     */
    int  likeCount, disLikeCount;
    /**
     * Keyed by post id and filled only when the id is absent, so later binds of the same id keep
     * showing the first value stored even if the Datum's stats differ.
     */
    private final Map<String, Integer> likesCount = new HashMap<>();
    private final Map<String, Integer> disLikesCount = new HashMap<>();
    /**
     * Despite the names, these hold numeric post ids parsed from Datum.getId, not adapter
     * positions; ids are added on clicks and when a bound post is marked liked or disliked, and
     * this class never removes any.
     */
    private final ArrayList<Integer> likedPositions = new ArrayList<>();
    private final ArrayList<Integer> unLikedPositions = new ArrayList<>();
    String errorMessage;
    DataController dbController;
    /**
     * Four ARGB colors cycled by row position to paint each row's separator.
     */
    ArrayList<String> itemSepColors=new ArrayList<>();
    private PostInterface postInterface;
    Activity context;
    String strURL;
    /**
     * list is what the adapter shows and is replaced by the filter; originalData keeps the list
     * given to the constructor so resetData can point back to it.
     */
    ArrayList<Datum> list,originalData=new ArrayList<>();
    FeedFilters mFeedFilter;
    ArrayList<Content_Action> contents=new ArrayList<>();
    private int adapterView=R.layout.posts_adapter;
    /**
     * Picasso holds its targets weakly, so this field keeps the share target reachable until its
     * image arrives; without it the target could be collected and the share chooser would never
     * open.
     */
    private Target shareTarget;


    /**
     * list and originalData start as the same ArrayList object, so changes a caller makes to it
     * show through both fields.
     */
    public PostsAdapter(Activity context,int adapterView, ArrayList<Datum> list, DataController dbController,PostInterface p) {
        this.list=list;
        this.context=context;
        this.originalData = list;
        this.dbController=dbController;
        this.adapterView=adapterView;
        this.postInterface=p;
        itemSepColors.add("#ff2189df");
        itemSepColors.add("#ff009682");
        itemSepColors.add("#ffc52c18");
        itemSepColors.add("#ffdb8d11");
    }


    @Override
    public PostsAdapter.PostsHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout id passed to the constructor; if inflation or holder setup throws,
        // the error is logged and null is returned. contents is also reloaded from dbController
        // each time a holder is created.
        PostsAdapter.PostsHolderView model = null;
        try {
            View vg=LayoutInflater.from(parent.getContext()).inflate(adapterView,parent,false);
            model = new PostsHolderView(vg.getContext(),vg);
            contents=dbController.contentActionList();
        }catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
        return model;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try{
            // The cast and all binding sit inside a catch-all, so a failure in one post is logged
            // instead of crashing the list.
            doProcessDataBinding(position, (PostsHolderView) holder);
        }catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
    }

    /**
     * Every step reads the first entry of getContentDetails, so each post needs at least one
     * content detail. The first Throwable skips the rest of the row's binding, leaving whatever
     * the recycled view showed before.
     */
    private void doProcessDataBinding(final int position, final PostsHolderView holdview) {
        try {
            final Datum d=list.get(position);
            int len   = itemSepColors.size();
            // The modulo cycles the four colors; for example position 6 gives index 6 % 4 = 2, the
            // third color.
            int index = position % len;
            int color  = Color.parseColor(itemSepColors.get(index));
            holdview.listItemSeperator.setBackgroundColor(color);

            //fill-up data
            holdview.title.setText(d.getSummary());
            //*** Set Share data ***//
            holdview.shareBtnRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Content type "600020" shares summary and description as plain text.
                    // Otherwise media type "700002" shares a video link, and any other media type
                    // shares the downloaded image.
                    if(d.getContentDetails().get(0).getContentType().equalsIgnoreCase("600020")){
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, d.getSummary());
                        sendIntent.putExtra(Intent.EXTRA_TEXT,  d.getSummary()+"\n" + d.getDescription() + " -> for more details follow us at "+"https://www.company.example/faq/");
                        sendIntent.setType("text/plain");
                        view.getContext().startActivity(Intent.createChooser(sendIntent, "Share post via"));

                    }else{

                        if(d.getContentDetails().get(0).getMediaType().equalsIgnoreCase("700002")){     // For standard youtube link
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, d.getSummary());
                            String url =d.getUrl();
                            // When the post has no URL of its own, a YouTube watch URL is built
                            // with the media path as the video id.
                            if((url==null)||(url.isEmpty())){
                                url="https://www.youtube.com/watch?v="+d.getContentDetails().get(0).getMediaPath();
                            }
                            sendIntent.putExtra(Intent.EXTRA_TEXT, d.getDescription()+" -> for more details follow us at "+url);
                            sendIntent.setType("text/plain");

                            view.getContext().startActivity(Intent.createChooser(sendIntent, "Share post via"));

                            // The analytics event is sent after the chooser is started and records
                            // the shared URL and the post id.
                            ClevertapAnalytics.sendContentCleverTap(url,d.getDescription(), Constants.GLOBAL_Service_custID,
                                    Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,
                                    d.getId(), "Shared "+LRPFragment.ContentName, "Content Action");

                        }else{
                            shareImage("http://"+d.getContentDetails().get(0).getMediaPath());

                            ClevertapAnalytics.sendContentCleverTap("http://"+d.getContentDetails().get(0).getMediaPath(), d.getDescription(),
                                    Constants.GLOBAL_Service_custID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                    Constants.GLOBAL_USER_EMAIL, d.getId(), "Shared "+LRPFragment.ContentName, "Content Action");

                        }

                    }


                }
            });

            //*** Set Fav data ***//
            holdview.like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String strItemID = d.getId();
                    // The id must be numeric because it is parsed with parseInt. The parsed value
                    // goes into likedPositions and, through ContentDetail.setContentId, becomes
                    // the id that updateLikesCounter sends.
                    int strIemId = Integer.parseInt(strItemID);
                    ContentDetail contentDetail = new ContentDetail();
                    contentDetail.setContentId(String.valueOf(strIemId));
                    likedPositions.add(strIemId);
                    // The dialog shows the SplashScreen.dial text and stays up until
                    // successListener or errorListener calls dismissDialog.
                    showProgressDialog(context, SplashScreen.dial);

                    Log.e("Content Action", " Like The Content");

                    ClevertapAnalytics.sendContentCleverTap("", d.getDescription(),
                            Constants.GLOBAL_Service_custID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                            Constants.GLOBAL_USER_EMAIL, d.getId(), "Likeed "+LRPFragment.ContentName,
                            "Content Action");

                    // Sends action "1" for this post; the row's position is carried along so the
                    // success listener can ask the host to reload that position.
                    updateLikesCounter(holdview, d,position);
                }
            });

            //*** Set UnFav data ***//
            holdview.unlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String strItemID = d.getId();
                    int strIemId = Integer.parseInt(strItemID);
                    ContentDetail contentDetail = new ContentDetail();
                    contentDetail.setContentId(String.valueOf(strIemId));
                    unLikedPositions.add(strIemId);
                    // Same flow as the like click, but with the SplashScreen.dialDis text and
                    // action "2" sent by updateDisLikesCounter.
                    showProgressDialog(context, SplashScreen.dialDis);

                    updateDisLikesCounter(holdview, d,position);
                    Log.e("Content Action", " Unlike The Content");
                    ClevertapAnalytics.sendContentCleverTap("", d.getDescription(),
                            Constants.GLOBAL_Service_custID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                            Constants.GLOBAL_USER_EMAIL, d.getId(), "Disliked "+LRPFragment.ContentName,
                            "Content Action");

                }
            });


            // Prefixed thumbnail URL. The image branch below replaces it with the prefixed media
            // path, and the video branch replaces it with the raw thumbnail path.
            String strImagePath = "http://"+d.getContentDetails().get(0).getThumbnailPath();

            String strContentType = d.getContentDetails().get(0).getMediaType();

            Log.e("Post Data", strContentType+" "+ d.getDescription());

             // LinkMovementMethod makes links in the HTML description respond to taps.
             holdview.description.setMovementMethod(LinkMovementMethod.getInstance());

            if(strContentType.equals("700004")){

                String data = d.getDescription();
                // Splitting on the apostrophe and joining the pieces with nothing between them
                // removes every apostrophe; for example "it's" becomes ["it", "s"] and then "its".
                String[] strData = data.split("'");
                StringBuilder stringBuilder = new StringBuilder();
                if(strData !=null) {
                    for (int i=0; i<strData.length; i++) {
                        stringBuilder.append(strData[i]);
                    }
                    Log.e(" Link",""+stringBuilder.toString());
                    holdview.description.setText(Html.fromHtml(stringBuilder.toString()));
                }else{
                    holdview.description.setText(Html.fromHtml(d.getDescription()));
                }

            }else {

                holdview.description.setText(Html.fromHtml(d.getDescription()));
            }

            // Integer.valueOf throws on a non-numeric stats string, which ends binding for this
            // row through the outer catch.
            likeCount = Integer.valueOf(d.getContentStats().getLikes());
            disLikeCount = Integer.valueOf(d.getContentStats().getDisLikes());

            // The put happens only for a new id, so the label below always reads the cached value
            // and not necessarily the stats just parsed.
            if (!likesCount.containsKey(d.getId())) {
                likesCount.put(d.getId(), likeCount);
            }

            if (likesCount.containsKey(d.getId())) {
                holdview.likeTv.getTag();
                holdview.likeTv.setText(String.valueOf(likesCount.get(d.getId())) + " "+PostsFragment.strLik);
            }

            if (!disLikesCount.containsKey(d.getId())) {
                disLikesCount.put(d.getId(), disLikeCount);
            }

            if (disLikesCount.containsKey(d.getId())) {
                holdview.dislikeTv.getTag();
                holdview.dislikeTv.setText(String.valueOf(disLikesCount.get(d.getId())) + " "+PostsFragment.strDisLik);
            }

            try{
                // The approval date is parsed with the Date(String) constructor. If parsing fails,
                // the time is hidden for this row.
                Date dt =  new Date(d.getApprovalDate());
                long timeInMilisecond = dt.getTime();
                holdview.timestamp.setReferenceTime(timeInMilisecond);
                holdview.timestamp.setVisibility(View.VISIBLE);
                System.out.println("posted date: "+timeInMilisecond);
                // When Constants.Selected_lang is "9", the "Posted" prefix is followed by a line
                // break; otherwise it is followed by a space.
                if(Constants.Selected_lang.equals("9")) {
                    holdview.timestamp.setPrefix(PostsFragment.Posted+"\n");
                } else
                    holdview.timestamp.setPrefix(PostsFragment.Posted+" ");
            } catch(Exception ex) {
                // binding goes on without a post time
                holdview.timestamp.setVisibility(View.GONE);
            }

            // Media type "700003": the media layout is shown and the play button hidden, because
            // this branch has no video.
            if(strContentType.equals("700003")){  //Image URI

                holdview.mediaLayout.setVisibility(View.VISIBLE);
                holdview.buttonPreview.setVisibility(View.GONE);
                if(strImagePath!=null && !strImagePath.isEmpty()) {
                    holdview.list_icon.setVisibility(View.VISIBLE);
                    // The old bitmap is cleared and any pending Picasso load for this recycled
                    // ImageView is cancelled, so a late result from an earlier post cannot
                    // overwrite this one.
                    holdview.list_icon.setImageBitmap(null);
                    PicassoSingleton.getPicassoInstance(context).cancelRequest(holdview.list_icon);
                    // The full media path, not the thumbnail, is loaded into the row and passed to
                    // DetailedMedia.
                    strImagePath = "http://"+d.getContentDetails().get(0).getMediaPath();
                    final String  strImageData = strImagePath;
                    PicassoSingleton.getPicassoInstance(context).load(strImagePath).placeholder(R.drawable.bg_img).error(R.drawable.bg_img).into(holdview.list_icon);

                    holdview.list_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens DetailedMedia with the image URL in the "ImageUrl" extra,
                            // after the view is recorded as an analytics event.
                            Intent i = new Intent(context, DetailedMedia.class);

                            ClevertapAnalytics.sendContentCleverTap(strImageData, d.getDescription(),
                                    Constants.GLOBAL_Service_custID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO,
                                    Constants.GLOBAL_USER_EMAIL, d.getId(), "Viewed "+LRPFragment.ContentName,
                                    "Content Action");

                            Bundle bundle=new Bundle();
                            bundle.putString("ImageUrl",strImageData);
                            i.putExtras(bundle);
                            context.startActivity(i);
                            Log.e("Image Click", ""+ strImageData);
                        }
                    });
                }else{
                    holdview.list_icon.setVisibility(View.GONE);
                }



            }
            else if(strContentType.equals("700002")){   // youtube link

                // Media type "700002": the thumbnail is shown with a play button that starts
                // YouTube playback.
                holdview.mediaLayout.setVisibility(View.VISIBLE);

                if(strImagePath!=null && !strImagePath.isEmpty()) {
                    String strImageData = d.getContentDetails().get(0).getThumbnailPath();
                    holdview.list_icon.setVisibility(View.VISIBLE);
                    holdview.list_icon.setImageBitmap(null);
                    PicassoSingleton.getPicassoInstance(context).cancelRequest(holdview.list_icon);
                    // The thumbnail path is used without a scheme prefix and is loaded only when
                    // non-empty; otherwise the icon stays blank after the clear above.
                    if(!strImageData.isEmpty()) {
                        strImagePath = strImageData;
                        PicassoSingleton.getPicassoInstance(context).load(strImagePath).placeholder(R.drawable.bg_img).error(R.drawable.bg_img).into(holdview.list_icon);
                    }

                    String mediaPath = d.getContentDetails().get(0).getMediaPath();
                    strURL = mediaPath;
                    // The video id is stored on the holder because strURL is overwritten by every
                    // bind. The click handler reads holdview.getUrl(), so each row plays its own
                    // video.
                    holdview.setUrl(strURL);
                    holdview.buttonPreview.setVisibility(View.VISIBLE);
                    holdview.buttonPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                // Playback is attempted only when Constants.appInstalledOrNot
                                // returns true; otherwise a toast is shown instead.
                                if(Constants.appInstalledOrNot(context)) {
                                    // The two true flags ask the YouTube player to open full
                                    // screen and to finish when the video ends.
                                    Intent i = YouTubeIntents.createPlayVideoIntentWithOptions(holdview.activityContext,
                                            holdview.getUrl(), true, true);
                                    ClevertapAnalytics.sendContentCleverTap(holdview.getUrl(), d.getDescription(), Constants.GLOBAL_Service_custID,
                                            Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,
                                            d.getId(), "Viewed " + LRPFragment.ContentName, "Content Action");
                                    holdview.activityContext.startActivity(i);
                                }
                                else
                                {
                                    Toast.makeText(context, "Unable to play!! Please install you tube", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception ex) {
                            }
                        }
                    });

                }

            } else{
                // Every other media type hides the media area entirely.
                holdview.mediaLayout.setVisibility(View.GONE);
            }

            holdview.like.setTag(holdview);
            holdview.unlike.setTag(holdview);
            holdview.list_icon.setTag(holdview);
            // Runs after the listeners and counts are set, so the radio buttons reflect the
            // server's like or dislike state for this post.
            doProcessDataBindingClick(d, holdview);

        } catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }

    }

    /**
     * Reads the "true"/"false" strings from the post. The id is recorded in the matching list and
     * that button is checked only when the count map already holds the id; a bad id or an
     * exception is logged.
     */
    private void doProcessDataBindingClick(Datum d, PostsHolderView holdview) {
        try{
            String strLiked = d.getYouLiked();
            String strunLiked = d.getYouDisliked();
            Log.e( "StrLiked" , strLiked+"  unliked -->"+strunLiked);
            // Only the three listed combinations change anything; for example "true"/"true" leaves
            // both buttons as the recycled view had them.
            if(strLiked.equals("true") && strunLiked.equals("false")){
                String strItemID = d.getId();
                int strIemId = Integer.parseInt(strItemID);
                if(!likedPositions.contains(strIemId))
                    likedPositions.add(strIemId);
                if ((likedPositions.contains(strIemId)) && (likesCount.containsKey(d.getId()))) {
                    holdview.like.setChecked(true);
                }
            }
            else if(strLiked.equals("false") && strunLiked.equals("true")){
                String strItemID = d.getId();
                int strIemId = Integer.parseInt(strItemID);
                if(!unLikedPositions.contains(strIemId))
                    unLikedPositions.add(strIemId);
                if ((unLikedPositions.contains(strIemId)) && (disLikesCount.containsKey(d.getId()))) {
                    holdview.unlike.setChecked(true);
                }

            }else if(strLiked.equals("false") && strunLiked.equals("false")){
                // With neither flag set, both buttons are cleared so a recycled row does not keep
                // an earlier post's choice.
                holdview.unlike.setChecked(false);
                holdview.like.setChecked(false);
            }

        } catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
    }

    private void updateLikesCounter(PostsHolderView holdview, Datum d, int position) {
        try {
            // The unboxing needs d's id to be in likesCount; binding puts it there, and a missing
            // id throws before any request is sent.
            int likesCountTemp = likesCount.get(d.getId());
            // The id sent is ContentDetail.getContentId(), which the click handler set from this
            // post's id just before the call.
            doPostAction(ContentDetail.getContentId(), "1", holdview, position);
        } catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
    }

    private void updateDisLikesCounter(PostsHolderView holdview, Datum d, int position) {

        try {
            int disLikesCountTemp = disLikesCount.get(d.getId());
            doPostAction(ContentDetail.getContentId(), "2", holdview, position);
        } catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
    }


    /**
     * Builds a body of the form {"contentId", "action", optional "currentUserId", "source"} and
     * queues it as a Volley POST to Constants.postFeedAction. The position and holder are captured
     * by the response listeners.
     */
    public void doPostAction(String strItemId, final String strAction, final PostsAdapter.PostsHolderView holder, final int pos){

        try {
            JsonObject object = new JsonObject();
            JsonObject objectSource = new JsonObject();

                object.addProperty("contentId", strItemId);
                object.addProperty("action", strAction);

            // currentUserId is added only when the database has at least one row and the first
            // row's user id is non-empty; otherwise the request is sent without it.
            if ((dbController!= null) && (dbController.getAllData().size() > 0) ){
                if(dbController.getAllData().get(0).getUserId()!=null && !dbController.getAllData().get(0).getUserId().isEmpty()){
                    object.addProperty("currentUserId", dbController.getAllData().get(0).getUserId());
                }
            }

            object.add("source", Constants.getDeviceInfo());

            Log.e("Data Packet in JSON", object.toString()+"   ---->"+strAction);

            GsonRequestPost request = new GsonRequestPost(Request.Method.POST, Constants.postFeedAction, JsonObject.class, null, successListener(pos), errorListener(strAction, holder), object);
            // Volley's DefaultRetryPolicy takes a 10000 ms initial timeout, 1 retry and a backoff
            // multiplier of 1, so a slow request is tried at most twice.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
            // The "postAction" tag groups these requests in the shared queue, so they can be
            // cancelled together by tag.
            VolleySingleton.getInstance(context).addToRequestQueue(request, "postAction");
            Log.e(" Url", " link"+request.toString());
        } catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
    }

    private Response.Listener<JsonObject> successListener(int pos) {

        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject json) {
                // The dialog is dismissed on every response, before the content check, so it never
                // stays open after the server answers.
                dismissDialog();
                if ((json != null) && !json.equals("") && !(json.equals("null"))) {
                    // Delegates refreshing to the host through PostInterface.load with the clicked
                    // row's position.
                    postInterface.load(pos);
                    Log.e("Action ", ""+json);
                }
            }
        };
    }

    /**
     * On failure both radio buttons are cleared, so neither choice is shown as made.
     */
    private Response.ErrorListener errorListener(final String strAction, final PostsHolderView holder) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Debug: MainActivity", error.toString());
                dismissDialog();
                if(holder!=null) {
                    if(strAction.equalsIgnoreCase("1")){
                        holder.like.setChecked(false);
                        holder.unlike.setChecked(false);
                    }
                    else
                    {
                        holder.like.setChecked(false);
                        holder.unlike.setChecked(false);
                    }
                }
                // Shows the mapped error message as a long toast after both buttons are cleared.
                handleVolleyError(error);
            }
        };
    }

    /**
     * Picks a message from fields of a new SplashScreen instance. NoConnectionError is a subclass
     * of NetworkError in Volley, so it must be tested before NetworkError to get the timeout
     * message.
     */
    private void handleVolleyError(VolleyError error) {
        SplashScreen splashScreen=new SplashScreen();
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            errorMessage = splashScreen.timeout;
        } else if (error instanceof AuthFailureError) {
            errorMessage = splashScreen.authfailure;
        } else if (error instanceof ServerError) {
            errorMessage = splashScreen.authfailure1;
        } else if (error instanceof NetworkError) {
            errorMessage = splashScreen.errornetwork;
        } else if (error instanceof ParseError) {
            errorMessage = splashScreen.parseerror;
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which the filter may have replaced.
        return list.size();
    }


    private void shareImage(String urlToImage) {
        // When the bitmap arrives, it is written to a file, turned into a content URI and sent
        // with ACTION_SEND; the read-permission flag lets the receiving app open that URI.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "Share Image"));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        shareTarget = target;
        // The application context is used for Picasso, while the chooser is started from the
        // adapter's Activity.
        Picasso.with(context.getApplicationContext()).load(urlToImage).into(target);
    }

    /**
     * Builds a plain-text share of body plus uri, with subject as the message subject.
     */
    private void shareVideoLink(String uri, String body, String subject) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body + " -> for more details follow us at "+uri);
        sendIntent.setType("text/plain");

        context.startActivity(Intent.createChooser(sendIntent, "Share post via"));

    }

    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // The millisecond timestamp gives each shared image its own file name in the
            // app-specific external Pictures directory.
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared by the app. On IOException the method returns null and the share intent
            // gets no stream.
            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Copies every character except c; for example removeChar("a'b'c", '\'') keeps a, b and c in
     * order and returns "abc".
     */
    private static String removeChar(String str, char c) {
        StringBuffer buffer = new StringBuffer(str.length());
        try {
            // Presizing lets setCharAt write at any index up to current without growing the
            // buffer.
            buffer.setLength(str.length());
            int current = 0;
            for (int i = 0; i < str.length(); i++) {
                char cur = str.charAt(i);
                if (cur != c){
                    buffer.setCharAt(current++, cur);
                }
            }
            // drop the unused tail left by the removed characters
            buffer.setLength(current);
        } catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
        return buffer.toString();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused afterwards, so every caller filters through the same
        // instance.
        if(mFeedFilter == null){
            mFeedFilter = new FeedFilters();
        }
        return mFeedFilter;
    }

    public void resetData(){
        // Only swaps the reference and does not notify, so the caller must refresh the
        // RecyclerView afterwards.
        this.list = originalData;
    }

    private class FeedFilters extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            try {
                String language=null,contentType=null;
                if ((constraint != null) && (constraint.length() != 0)) {
                    ArrayList<Datum> filteredBundleList = new ArrayList<>();
                    String filter = constraint.toString();
                    String[] constraints = filter.split(",");



                    if((constraints!=null) && (constraints.length > 0)) {
                        language = constraints[0];
                        if(constraints.length > 1) {
                            contentType = constraints[1];
                        }
                        for (Datum feeds : list) {
                            if ((contentType!=null) && (language!=null)) {
                                // The content type match is a substring test against the
                                // uppercased filter value, while the language match is a
                                // whole-string, case-insensitive comparison.
                                if ((feeds.getContentDetails().get(0).getContentType().contains(contentType.toUpperCase())) && (feeds.getLanguage().equalsIgnoreCase(language))){
                                    filteredBundleList.add(feeds);
                                }
                            } else if (contentType!=null) {
                                if ((feeds.getContentDetails().get(0).getContentType().contains(contentType.toUpperCase()))) {
                                    filteredBundleList.add(feeds);
                                }
                            } else if (language!=null) {
                                if ((feeds.getLanguage().equalsIgnoreCase(language))) {
                                    filteredBundleList.add(feeds);
                                }
                            }
                        }
                        filterResults.values = filteredBundleList;
                        filterResults.count = filteredBundleList.size();
                    } else {
                        filterResults.values = list;
                        filterResults.count = list.size();
                    }
                } else {
                    filterResults.values = list;
                    filterResults.count = list.size();
                }
            } catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraints, FilterResults results) {
            try{
                // The filtered list becomes list and the whole RecyclerView is rebound;
                // originalData is not touched.
                list = (ArrayList<Datum>) results.values;
                notifyDataSetChanged();
            }catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
        }
    }

    public static class PostsHolderView extends RecyclerView.ViewHolder{

        public static String TAG = "PostsHolderView";
        /**
         * The inflated view's context, used to start the YouTube intent from the click handler.
         */
        Context activityContext;
        TextView title;
        ProgressBar progressBar;
        TextView description, likeTv, dislikeTv,share;
        RadioGroup likeGroup;

        ImageView list_icon, buttonPreview;
        RelativeTimeTextView timestamp;
        ImageButton shareBtn;
        FrameLayout mediaLayout;
        RadioButton like, unlike;
        LinearLayout shareBtnRl;
        View listItemSeperator;
        /**
         * Video id for this row, set during binding and read when the play button is tapped.
         */
        String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public PostsHolderView(Context context,View vg) {
            super(vg);
            // Views are looked up by id. If a cast throws, the error is logged and the remaining
            // fields stay null.
            activityContext = context;

            try {

                title = (TextView) vg.findViewById(R.id.tv_postheader);
                list_icon = (ImageView) vg.findViewById(R.id.img_postimage);
                description = (TextView) vg.findViewById(R.id.tv_postmassege);
                likeTv = (TextView) vg.findViewById(R.id.tv_like);
                dislikeTv = (TextView) vg.findViewById(R.id.tv_dislike);
                timestamp = (RelativeTimeTextView) vg.findViewById(R.id.tv_posttime);
                like = (RadioButton) vg.findViewById(R.id.iv_like);
                unlike = (RadioButton) vg.findViewById(R.id.iv_dislike);
                mediaLayout = (FrameLayout) vg.findViewById(R.id.mediaLayout);
                progressBar =(ProgressBar) vg.findViewById(R.id.progress_bar);
                listItemSeperator = vg.findViewById(R.id.list_item_seperator);
                shareBtnRl = (LinearLayout) vg.findViewById(R.id.shareBtnRl);
                likeGroup=(RadioGroup) vg.findViewById(R.id.like_container);
                buttonPreview = (ImageView) vg.findViewById(R.id.button_preview);

            }catch (Throwable t) { Log.e(TAG, t.getMessage(), t); }
        }
    }

    // Progress Dialog
    public void showProgressDialog(Activity activity,String text) {
        // Only the first call creates the dialog, with the Activity passed then; later calls just
        // set the new message and show it again.
        if(progressDialog == null)
            progressDialog = new ProgressDialog(activity);
        LayoutInflater inflater = progressDialog.getLayoutInflater();
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    public void dismissDialog(){
        // Requires showProgressDialog to have run at least once, since the dialog is created only
        // there.
        progressDialog.dismiss();
    }

}
