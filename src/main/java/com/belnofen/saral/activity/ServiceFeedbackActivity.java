/*
 * Walks a customer through a short questionnaire about a service visit, one question per screen.
 * Most questions take a star rating and a comment, and the last one takes an amount. The answers
 * are then posted to the server with an average rating. The question list comes from the server
 * when the Status extra is "true" and answers already exist, and otherwise from Firebase;
 * setdataToUI then merges it with the record stored for the property in the local SQLite helper.
 * Next and Back move queryposition through arrayListQueries, and Next writes the current screen's
 * answers back into that list before it moves. Answers loaded from the server set flagToSet, which
 * locks the inputs so they can only be viewed.
 */
package com.belnofen.saral.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.belnofen.saral.R;
import com.belnofen.saral.databaseHelper.SqliteDatabasehelper;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.FeedBackModel;
import com.belnofen.saral.model.FeedbackSubmitModel;
import com.belnofen.saral.model.PropertyModel;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.belnofen.saral.retrofit.ApiClient;
import com.belnofen.saral.retrofit.ServiceRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceFeedbackActivity extends AppCompatActivity {

    /**
     * Answers for every question, in display order. Each screen reads from and writes back to the
     * entry at queryposition. The list is filled by getSFUser or setdataToUI, and setdataToUI
     * trims a six-entry list to five.
     */
    ArrayList<FeedBackModel> arrayListQueries = new ArrayList<>();
    TextView txtQueries,txtBack,txtNext,txtcomm,quest_no;
    RatingBar rtngQueries;
    /**
     * Index into arrayListQueries of the question on screen. It starts at 0, rises in
     * setAllDataToUI and falls in the Back handler, which refuses to go below 0.
     */
    int queryposition = 0;
    Intent intent;
    /**
     * feedBackModelObj normally holds the entry at queryposition, so edits copied into it also
     * change that list entry.
     */
    FeedBackModel feedBackModelDb,feedBackModelToSubmit,feedBackModelObj;
    /**
     * feedbackSubmitModelDB is the whole record for this property, as stored in SQLite and as sent
     * to the server. Its status is "0" while answers are in progress, and "1" once the server
     * confirms a submit or has returned saved answers.
     */
    FeedbackSubmitModel feedbackSubmitModelDB,feedbackSubmitModel;
    /**
     * Sum of the stored ratings, filled in by showDialog. callApiServiceValidation divides this
     * sum again, so it must run after showDialog.
     */
    Double avrageRat = 0.0;
    String Mobile_number = "", propertyid ="", propertyName="", CustomerID="", ServiceID="", VisitID ="";
    CardView btnCardBack, btnCardNext;
    ImageView iv_back;
    int qestSize = 0;
    private SqliteDatabasehelper mDatabaseHandler;
    private DatabaseReference firebaseDataFeedBack;
    ArrayList<FeedBackModel> FeedBackArray;
    EditText amt_et, comment_et;
    DatabaseReference db;
    boolean cangoBack;
    /**
     * Property list received in the "mylist" extra and handed on to PropertyDetailsListActivity
     * after a successful submit. Because it is static, it is shared by every instance of this
     * activity.
     */
    public static ArrayList<PropertyModel> mDataArray;
    RelativeLayout commm;
    /**
     * Set by getSFUser when the server returns at least one saved answer. While it is true, the
     * rating bar, comment and amount fields are made read-only, and Submit shows a toast instead
     * of posting.
     */
    boolean flagToSet = false;
    /**
     * Raw Status extra. "true" loads saved answers from the server and any other value loads
     * questions from Firebase. onBackPressed saves progress only when it is "false".
     */
    String feedbackDone = "";
    CharSequence mHint = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_feedback);
        feedBackModelObj = new FeedBackModel();
        try {
            commm = findViewById(R.id.commm);
            txtcomm = findViewById(R.id.txtQueries);
            txtQueries = findViewById(R.id.txtQueries);
            txtBack = findViewById(R.id.txtBack);
            txtNext = findViewById(R.id.txtNext);
            rtngQueries = findViewById(R.id.rtngQueries);
            iv_back = findViewById(R.id.iv_back);
            amt_et = findViewById(R.id.amt_et);
            comment_et = findViewById(R.id.comment_et);
            quest_no = findViewById(R.id.quest_no);
            intent = getIntent();
            // The ids below come from the launching screen's extras and are copied into every
            // record saved locally or sent to the server.
            Bundle bundle = intent.getExtras();
            Mobile_number = bundle.getString("MobileNumber");
            propertyid = bundle.getString("PropertyID");
            propertyName = bundle.getString("PropertyName");
            CustomerID = bundle.getString("CustomerID");
            feedbackDone = bundle.getString("Status");

            // The global customer id is replaced whenever a customer id is passed.
            if (CustomerID != null && !CustomerID.equals("")) {
                Constants.GLOBAL_Service_custID = CustomerID;
            }
            ServiceID = bundle.getString("ServiceID");
            VisitID = bundle.getString("VisitID");
            // The visit id is also kept in a global, because onBackPressed reads it from there
            // when it saves unfinished answers.
            Constants.GLOBAL_Service_VisitID = VisitID;
            mDataArray = (ArrayList<PropertyModel>) getIntent().getSerializableExtra("mylist");
            // Questions are read from the feedBackModel node under saralapp/en in the app's
            // Firebase database.
            db = Constants.getDatabase(ServiceFeedbackActivity.this).getReference().child("saralapp").child("en");
            mDatabaseHandler = new SqliteDatabasehelper(this);
            firebaseDataFeedBack = db.child("feedBackModel");

            // Status "true" means answers may already exist on the server, so they are fetched
            // first. getSFUser falls back to the Firebase questions when the server reports no
            // list.
            if(feedbackDone.equals("true"))
            {
                getSFUser();
            }
            else
            {
                getQuestionFromFB();
            }



            txtBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Back is refused on the first question. Otherwise the previous entry is
                        // reloaded from arrayListQueries; whatever was typed on the current screen
                        // is not copied back first.
                        if (isCangoBack()) {
                            queryposition = queryposition - 1;
                            feedBackModelObj = new FeedBackModel();
                            feedBackModelObj = arrayListQueries.get(queryposition);
                            if(queryposition ==0){
                                txtBack.setVisibility(View.GONE);
                            }else{
                                txtBack.setVisibility(View.VISIBLE);
                            }
                            txtQueries.setText(feedBackModelObj.getQuestion());
                            quest_no.setText(feedBackModelObj.getQuestionNumber() + "/" + arrayListQueries.size() );
                            // Ratings are stored as float strings such as "4.0" by setAllDataToUI
                            // and are parsed back here for the rating bar.
                            rtngQueries.setRating(Float.parseFloat(feedBackModelObj.getRatings()));
                            // Going back never lands on the last question, which is the amount
                            // question. So the amount field is hidden, and the rating bar and
                            // comment area are shown again.
                            amt_et.setVisibility(View.GONE);
                            amt_et.setHint("Amount");
                            rtngQueries.setVisibility(View.VISIBLE);
                            commm.setVisibility(View.VISIBLE);
                            comment_et.setText(feedBackModelObj.getComment());
                            if(Float.valueOf(feedBackModelObj.getRatings()) <=3){
                                commm.setVisibility(View.VISIBLE);
                            }
                            else{
                                commm.setVisibility(View.VISIBLE);
                            }
                            // A record whose status is "1" keeps the comment and rating read-only
                            // while the user browses back.
                            if(feedbackSubmitModelDB.getFeedbackSubmitStatus().equals("1"))
                            {
                                comment_et.setEnabled(false);
                                rtngQueries.setFocusable(false);
                                rtngQueries.setClickable(false);
                                rtngQueries.setFocusableInTouchMode(false);
                                rtngQueries.setIsIndicator(true);
                            }
                            // Moving back off the last question restores the Next label that
                            // setAllDataToUI changed to Submit.
                            txtNext.setText("Next");

                        } else {
                            Toast.makeText(ServiceFeedbackActivity.this, "No data added to go back", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            txtNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"service_feedback_onNext");
                    try{
                        // Index of the last question, not the count. For example, it is 4 when
                        // five questions remain after the sixth is dropped.
                        int qestSize = arrayListQueries.size()-1;
                        String commnt = comment_et.getText().toString();
                        String amnt = amt_et.getText().toString();
                        // A rating of 0 is accepted only on the last question, where the rating
                        // bar is hidden and an amount is required instead. On any earlier question
                        // the user is asked to rate first.
                        if (rtngQueries.getRating() == 0) {
                            if (queryposition == qestSize) {
                                if (amnt.equals(" ") || amnt.equals("")) {
                                    Toast.makeText(ServiceFeedbackActivity.this, "Please enter amount", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    setAllDataToUI(qestSize);
                                }
                            }
                            else {
                                Toast.makeText(ServiceFeedbackActivity.this, "Please give your valuable rating", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A rating that rounds below 4 needs a comment before moving on,
                            // except on the last question. A rating of 4 or more moves on with or
                            // without a comment. A comment made of a single space counts as empty.
                            if (checkRating()) {
                                if (commnt.length() == 0 || commnt.equals(" "))
                                {
                                    if (queryposition == qestSize) {
                                        setAllDataToUI(qestSize);
                                    }
                                    else {
                                        Toast.makeText(ServiceFeedbackActivity.this, "Please give your valuable comment", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    setAllDataToUI(qestSize);
                                }
                            } else {
                                setAllDataToUI(qestSize);
                            }
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

            rtngQueries.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL,"service_feedback_ratingqueries");
                    // feedBackModelObj starts as an empty model in onCreate, so its question
                    // number can be null before the first question is shown; the visibility change
                    // is then skipped.
                    if(feedBackModelObj.getQuestionNumber()!= null) {
                        // Question number "5" hides the comment area; a rating change on any other
                        // question leaves it visible.
                        if (feedBackModelObj.getQuestionNumber().equals("5")) {
                            commm.setVisibility(View.INVISIBLE);
                        } else {
                            if (rtngQueries.getRating() < 4) {
                                commm.setVisibility(View.VISIBLE);
                            } else {
                                commm.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // get Data from FB and assign to model class to get update in SqLite
    public void  getQuestionFromFB(){
        // A fresh record object is created here, but setdataToUI replaces it with the one read
        // from SQLite.
        feedbackSubmitModelDB = new FeedbackSubmitModel();
        FeedBackArray = new ArrayList<>();
        // The questions are read once. The listener is not kept attached after the first read.
        firebaseDataFeedBack.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Each child of the node becomes one FeedBackModel, in the order Firebase
                    // returns them. setdataToUI runs only after every child has been read.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        FeedBackModel feedBackModel2 = snapshot.getValue(FeedBackModel.class);
                        FeedBackArray.add(feedBackModel2);
                        Log.d("Service : firebase", "Success");
                    }
                    setdataToUI();
                   }catch (Exception e){
                    e.printStackTrace();
                    }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }


/**
 * Chooses the question list for this property and shows the question at queryposition. A stored
 * record with status "0" or "1" supplies its saved answers. With no stored status, the Firebase
 * questions become a new record, saved as "1" if flagToSet is set and "0" otherwise. That new list
 * is used unless arrayListQueries already holds server answers.
 */
public void setdataToUI (){
    try{
        feedbackSubmitModelDB = mDatabaseHandler.getSelectedServiceFeedback(propertyid);

        if(feedbackSubmitModelDB.getFeedbackSubmitStatus() !=null) {

            if (feedbackSubmitModelDB.getFeedbackSubmitStatus().equals("0")) {
                arrayListQueries = feedbackSubmitModelDB.getFeedBackModel();
                for (int i = 0; i < arrayListQueries.size() - 1; i++) {
                    feedBackModelDb = arrayListQueries.get(i);
                    String rate = feedBackModelDb.getRatings();
                    int ratt = rate.length();
                    if (ratt == 0 || rate.equals(" ")) {

                    }
                }
            } else if (feedbackSubmitModelDB.getFeedbackSubmitStatus().equals("1")) {
                arrayListQueries = feedbackSubmitModelDB.getFeedBackModel();
                // A submitted record is refreshed with the ids from this launch before it is used
                // or sent.
                feedbackSubmitModelDB.setCustomerID(CustomerID);
                feedbackSubmitModelDB.setVisitID(VisitID);
                feedbackSubmitModelDB.setPropertyID(propertyid);
                feedbackSubmitModelDB.setServiceID(ServiceID);
                feedbackSubmitModelDB.setFeedbackSubmitStatus("1");
                for (int i = 0; i < arrayListQueries.size() - 1; i++) {
                    feedBackModelDb = arrayListQueries.get(i);
                    String rate = feedBackModelDb.getRatings();
                    int ratt = rate.length();
                    if (ratt == 0 || rate.equals(" ")) {

                    }
                }
            }
        }
        else
        {
            feedbackSubmitModelDB.setFeedBackModel(FeedBackArray);
            feedbackSubmitModelDB.setCustomerID(Constants.GLOBAL_Service_custID);
            feedbackSubmitModelDB.setVisitID(VisitID);
            feedbackSubmitModelDB.setPropertyID(propertyid);
            feedbackSubmitModelDB.setServiceID(ServiceID);
            if(flagToSet)
                feedbackSubmitModelDB.setFeedbackSubmitStatus("1");
            else
                feedbackSubmitModelDB.setFeedbackSubmitStatus("0");

            // The new record is written to SQLite straight away, so later reads and the update in
            // onBackPressed find it.
            mDatabaseHandler.addServiceFeedbackData(feedbackSubmitModelDB);
            if (arrayListQueries.size() <= 0) {
                arrayListQueries = FeedBackArray;
            }
        }

        // A list of exactly six entries loses the entry at index 5. Shorter or longer lists are
        // kept as they are.
        if(arrayListQueries.size() == 6){
            arrayListQueries.remove(5);
        }
        feedBackModelObj = arrayListQueries.get(queryposition);
        if(queryposition ==0){
            txtBack.setVisibility(View.GONE);
        }else{
            txtBack.setVisibility(View.VISIBLE);
        }
        txtQueries.setText(feedBackModelObj.getQuestion());
        quest_no.setText(feedBackModelObj.getQuestionNumber() + "/" + arrayListQueries.size());
        // A rating of a single space is treated as not yet rated, and the bar keeps its current
        // value.
        if(!feedBackModelObj.getRatings().equals(" ")){
                rtngQueries.setRating(Float.parseFloat(feedBackModelObj.getRatings()));
            }

        comment_et.setText(feedBackModelObj.getComment());
        // Inputs are locked only when the answers came from the server.
        if(!feedbackSubmitModelDB.getFeedbackSubmitStatus().equals("")) {
            if (flagToSet == true)
            {
                rtngQueries.setFocusable(false);
                rtngQueries.setClickable(false);
                rtngQueries.setFocusableInTouchMode(false);
                rtngQueries.setIsIndicator(true);
                comment_et.setEnabled(false);
            }

        }
        }catch (Exception e){
    e.printStackTrace();
    }

}
    /**
     * Rounds the current rating to the nearest whole star and reports whether it is below 4, which
     * is the case that needs a comment. For example, 3.5 rounds to 4 and returns false, while 3.0
     * returns true.
     */
    public boolean checkRating() {
        float ratingreview = rtngQueries.getRating();
        int intval = Math.round(rtngQueries.getRating());

        if (intval < 4)
        {
            return true;
        }
        return false;
    }

    /**
     * Saves the current screen's answer into arrayListQueries and moves to the next question, or
     * submits on the last one. qestSize is the last index.
     */
    public void setAllDataToUI(int qestSize){

               // Reached from the second-to-last question, for example index 3 of 0 to 4. The
               // amount field replaces rating and comment, and the label becomes Submit. The block
               // below still runs afterwards, saving index 3 and moving to index 4.
               if (queryposition == qestSize-1) {
                    txtNext.setText("Submit");
                    amt_et.setVisibility(View.VISIBLE);
                    rtngQueries.setVisibility(View.INVISIBLE);
                    commm.setVisibility(View.GONE);
                   feedBackModelObj = arrayListQueries.get(queryposition);
                   txtQueries.setText(feedBackModelObj.getQuestion());
                   quest_no.setText(feedBackModelObj.getQuestionNumber() + "/" + arrayListQueries.size());
                   // A stored amount, which only server answers carry, is shown locked. An empty
                   // one leaves the field open, with its hint.
                   if(feedBackModelObj.getAmount().equals("")){
                       amt_et.setHint("Amount");
                   }
                   else {
                       amt_et.setText(feedBackModelObj.getAmount());
                       amt_et.setEnabled(false);
                   }
                        if(queryposition ==0){
                         txtBack.setVisibility(View.GONE);
                        }else{
                        txtBack.setVisibility(View.VISIBLE);
                        }
                    }
               // Runs for any question before the last. The question fields and comment are copied
               // into the shown entry, the rating is stored as a float string such as "4.0", the
               // entry is written back, and then the next entry is loaded.
               if(  queryposition !=qestSize  ){
                   feedBackModelToSubmit = new FeedBackModel();
                    feedBackModelToSubmit = arrayListQueries.get(queryposition);
                   feedBackModelObj.setQuestion(feedBackModelToSubmit.getQuestion());
                   feedBackModelObj.setQuestionNumber(feedBackModelToSubmit.getQuestionNumber());
                    // Amount is cleared on rating questions; only the last question carries one.
                    feedBackModelObj.setAmount("");
                    feedBackModelObj.setRelatedTo(feedBackModelToSubmit.getRelatedTo());
                    feedBackModelObj.setComment(comment_et.getText().toString());

                    amt_et.setEnabled(true);
                    // The comment box is cleared, and then refilled only if the next entry has a
                    // comment of its own.
                    comment_et.setText("");

                    if(queryposition == qestSize){
                        feedBackModelObj.setAmount(amt_et.getText().toString());
                    }else{
                        String valuee = Float.toString(rtngQueries.getRating());
                        System.out.print("valueeeeeee :"+ valuee);
                        feedBackModelObj.setRatings(Float.toString(rtngQueries.getRating()));
                    }
                    // The entry is written back before queryposition moves, so going back later
                    // shows what was entered.
                    arrayListQueries.set(queryposition, feedBackModelObj);
                   queryposition = queryposition + 1;
                    feedBackModelToSubmit = new FeedBackModel();
                    feedBackModelObj = arrayListQueries.get(queryposition);
                    if(queryposition ==0){
                        txtBack.setVisibility(View.GONE);
                    }else{
                        txtBack.setVisibility(View.VISIBLE);
                    }
                    txtQueries.setText(feedBackModelObj.getQuestion());
                    quest_no.setText(feedBackModelObj.getQuestionNumber() + "/" + arrayListQueries.size());
                   if(flagToSet == true)
                   {
                       if(feedBackModelObj.getAmount().equals("")){
                       amt_et.setHint("Amount");
                   }
                   else {
                       amt_et.setText(feedBackModelObj.getAmount());
                       amt_et.setEnabled(false);
                   }}
                   // An empty or single-space rating resets the bar to 0, so the next question
                   // starts unrated. A stored rating is shown, and is locked when it came from the
                   // server.
                   if(!(feedBackModelObj.getRatings().equals("") || feedBackModelObj.getRatings().equals(" "))){
                       rtngQueries.setRating(Float.parseFloat(feedBackModelObj.getRatings()));
                       if(flagToSet == true)
                       {
                           rtngQueries.setFocusable(false);
                           rtngQueries.setClickable(false);
                           rtngQueries.setFocusableInTouchMode(false);
                           rtngQueries.setIsIndicator(true);
                       }
                      }
                      else
                          rtngQueries.setRating(0);

                       // A comment of a single space is shown as an empty box.
                       if(feedBackModelObj.getComment().equals(" ")){
                           comment_et.setText("");
                       }
                       else {
                           comment_et.setText(feedBackModelObj.getComment());
                           if(flagToSet==true)
                           comment_et.setEnabled(false);
                       }
                       }

                else{
             // Submitting on the last question runs only once the label reads Submit and an amount
             // has been typed.
             if (txtNext.getText().toString().equals("Submit")) {
                 if (!amt_et.getText().toString().equals("")) {
                     feedBackModelToSubmit = new FeedBackModel();
                     feedBackModelToSubmit = arrayListQueries.get(queryposition);
                     feedBackModelObj.setQuestion(feedBackModelToSubmit.getQuestion());
                     feedBackModelObj.setQuestionNumber(feedBackModelToSubmit.getQuestionNumber());
                     feedBackModelObj.setComment(comment_et.getText().toString());
                     feedBackModelObj.setRelatedTo(feedBackModelToSubmit.getRelatedTo());

                     if(flagToSet == true)
                     {
                         if(feedBackModelObj.getAmount().equals("")){
                         amt_et.setHint("Amount");
                     }
                     else {
                         amt_et.setText(feedBackModelObj.getAmount());
                         amt_et.setEnabled(false);
                     }
                    }
                     if(queryposition ==0){
                         txtBack.setVisibility(View.GONE);
                     }else{
                         txtBack.setVisibility(View.VISIBLE);
                     }
                     commm.setVisibility(View.INVISIBLE);
                     if (queryposition == qestSize) {
                         feedBackModelObj.setAmount(amt_et.getText().toString());
                         // The amount question gets an empty rating, which showDialog skips when
                         // it sums the ratings.
                         feedBackModelObj.setRatings("");
                         commm.setVisibility(View.INVISIBLE);
                     } else {
                         String valuee = Float.toString(rtngQueries.getRating());
                         System.out.print("valueeeeeee :" + valuee);
                         feedBackModelObj.setRatings(Float.toString(rtngQueries.getRating()));
                     }
                     arrayListQueries.set(queryposition, feedBackModelObj);

                     // Answers loaded from the server are not posted again.
                     if(flagToSet == false)
                     {
                         showDialog();
                     }
                     else
                     {
                         Toast.makeText(ServiceFeedbackActivity.this, "Your valuable feedback was already submitted", Toast.LENGTH_SHORT).show();
                     }
                 }
             }
            }

    }

/**
 * Asks the server for any answers already saved for this visit, using the GetVisitFeedbackInfo
 * action and the four ids. A progress dialog stays open until the reply or the failure arrives.
 */
private void getSFUser(){
        try {
            //prepare the request object
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PropertyID", propertyid);
           jsonObject.put("CustomerID", CustomerID);
           jsonObject.put("ServiceID", ServiceID);
            jsonObject.put("VisitID", VisitID);
            jsonObject.put("ActionName", "GetVisitFeedbackInfo");

            Constants.showProgressDialogWhileSending(this);
            ServiceRequest serviceRequestObj = ApiClient.getClientWitHeaderForValidateSubmit(this, Constants.SFBaseUrl).create(ServiceRequest.class);
            JsonObject JsonObject = (JsonObject) new JsonParser().parse(jsonObject.toString());
            // Device details from Constants are attached under "source" in the request.
            JsonObject.add("source", Constants.getDeviceInfo());
            System.out.println(this.getClass().getName() + " API request - jsonObject = "+JsonObject.toString());
            //Get the response object with error handling
            Call<ResponseBody> call = serviceRequestObj.getCustomerServiceInfo(JsonObject);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        JSONObject obj;
                        JSONArray arrayList;
                        String responseString = response.body().string();
                        // The server replies with this exact text when the visit has no answers.
                        // Any other body is parsed as JSON with a feedBackList array.
                        if (!responseString.equals("No feedBack List Found")) {
                            obj = new JSONObject(responseString);
                            arrayList = obj.getJSONArray("feedBackList");
                            for (int i = 0; i < arrayList.length(); i++) {
                                JSONObject jsonList = arrayList.getJSONObject(i);
                                FeedBackModel details = new FeedBackModel();

                                details.setAmount(jsonList.getString("Amount"));
                                details.setRatings(jsonList.getString("Ratings"));
                                // A JSON null comment comes back from getString as the text "null"
                                // and is stored as an empty comment.
                                if(jsonList.getString("Comment").equals("null")){
                                    details.setComment("");
                                }else{
                                    details.setComment(jsonList.getString("Comment"));
                                }
                                details.setQuestionNumber(jsonList.getString("questionNumber"));
                                details.setQuestion(jsonList.getString("question"));
                                details.setRelatedTo(jsonList.getString("RelatedTo"));
                                arrayListQueries.add(details);
                                // flagToSet is set once any entry is read, so an empty
                                // feedBackList leaves the record at status "0".
                                flagToSet = true;
                            }
                            feedbackSubmitModelDB = new FeedbackSubmitModel();
                            feedbackSubmitModelDB.setFeedBackModel(arrayListQueries);
                            feedbackSubmitModelDB.setCustomerID(Constants.GLOBAL_Service_custID);
                            feedbackSubmitModelDB.setVisitID(VisitID);
                            feedbackSubmitModelDB.setPropertyID(propertyid);
                            feedbackSubmitModelDB.setServiceID(ServiceID);
                            if(flagToSet == true)
                                feedbackSubmitModelDB.setFeedbackSubmitStatus("1");
                            else
                                feedbackSubmitModelDB.setFeedbackSubmitStatus("0");

                            // The server answers are stored locally before setdataToUI reads the
                            // record for this property back.
                            mDatabaseHandler.addServiceFeedbackData(feedbackSubmitModelDB);
                            setdataToUI();
                        }
                        else{
                            // With no saved answers, the questions come from Firebase instead.
                            getQuestionFromFB();
                        }
                        Constants.hideProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Constants.hideProgressDialog();
                        Toast.makeText(ServiceFeedbackActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Constants.hideProgressDialog();
                    Toast.makeText(ServiceFeedbackActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            System.out.println("############## Exception 222 - "+e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Shows the average of the stored ratings in a one-button dialog, and the OK button posts the
     * answers. Entries with an empty rating, such as the amount question, are skipped in the sum.
     */
    public void showDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.phy_visit_dialog);
        dialog.setCancelable(true);
        // Reset so that opening the dialog again does not add onto the previous sum.
        avrageRat = 0.0;
        TextView content =  dialog.findViewById(R.id.tv);
        Button nobtn =  dialog.findViewById(R.id.no);
        Button yesbtn =  dialog.findViewById(R.id.yes);
        nobtn.setVisibility(View. GONE);

        for (int i = 0; i < arrayListQueries.size(); i++) {
            FeedBackModel feedBackModel = arrayListQueries.get(i);
            String rate = feedBackModel.getRatings();
            if (!rate.isEmpty()) {
                avrageRat = avrageRat + Float.valueOf(feedBackModel.getRatings());
            }
        }

        // The sum is divided by a fixed 4. For example, ratings 4.0, 3.0, 5.0 and 2.0 sum to 14.0,
        // and the dialog shows 3.5.
        Double date3 = avrageRat/4;
        Double rounded3 = new Double(date3);
        long rounded31 = rounded3.intValue();

        content.setText("Overall average rating is " + rounded3);
        yesbtn.setText("OK");

        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callApiServiceValidation();
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it. Because it is cancelable, though, the back
        // key can still dismiss it without posting.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Reports whether a previous question exists; it is false only at index 0.
     */
    public boolean isCangoBack() {
        cangoBack = true;
        if (queryposition == 0) {
            cangoBack = false;
        }
        return cangoBack;
    }


    /**
     * Without a connection nothing is sent and a connection message is shown.
     */
    private void callApiServiceValidation() {
        // Uses the avrageRat left by showDialog and sends the same division by 4 as
        // AvgFeedBackRating, for example "3.5".
        if (Utils.isConnectedToInternet(ServiceFeedbackActivity.this)) {
            try {
                //prepare the request object
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                FeedBackModel feedBackModelObj = new FeedBackModel();
                Double date3 = avrageRat/4;
                Double rounded3 = new Double(date3);
                long rounded31 = rounded3.intValue();

                // The current answers are put into the record, and Gson turns it into JSON keeping
                // only fields marked with Expose. The action name and average are then added
                // beside those fields.
                feedbackSubmitModelDB.setFeedBackModel(arrayListQueries);
                String jsonArray = gson.toJson(feedbackSubmitModelDB);
                //convert the request object to json Object
                JSONObject jsonObject = new JSONObject(jsonArray);
                jsonObject.put("ActionName", "PostVisitFeedbackInfo");
                jsonObject.put("AvgFeedBackRating", String.valueOf(rounded3));

                Constants.showProgressDialogWhileSending(ServiceFeedbackActivity.this);
                ServiceRequest serviceRequestObj = ApiClient.getClientWitHeaderForValidateSubmit(ServiceFeedbackActivity.this,  Constants.SFBaseUrl).create(ServiceRequest.class);
                JsonObject JsonObject = (JsonObject) new JsonParser().parse(jsonObject.toString());
                JsonObject.add("source", Constants.getDeviceInfo());
                System.out.println(this.getClass().getName() + " API request - jsonObject = "+JsonObject.toString());
                //Get the response object with error handling
                Call<ResponseBody> call = serviceRequestObj.getCustomerServiceInfo(JsonObject);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The progress dialog is hidden as soon as any reply arrives.
                        Constants.hideProgressDialog();
                        try {
                        String responseString = response.body().string();
                            // Success is recognised by this text anywhere in the body. Any other
                            // reply leaves the user on this screen to try again.
                            if (responseString.contains("Successfully Updated ids")) {
                                Intent propListIntent = new Intent(ServiceFeedbackActivity.this, PropertyDetailsListActivity.class);
                                Toast.makeText(ServiceFeedbackActivity.this, "Thank you for your valuable feedback", Toast.LENGTH_SHORT).show();
                                propListIntent.putExtra("MobileNumber", Mobile_number);
                                propListIntent.putExtra("ServiceID", ServiceID);
                                propListIntent.putExtra("mylist", mDataArray);
                                propListIntent.putExtra("VisitID", VisitID);
                                propListIntent.putExtra("CustomerID", Constants.GLOBAL_Service_custID);
                                propListIntent.putExtra("PropertyID", propertyid);
                                // The local record is marked "1" only after the server confirms,
                                // so a later launch sees the answers as submitted.
                                feedbackSubmitModelDB.setFeedbackSubmitStatus("1");
                                feedbackSubmitModelDB.setFeedBackModel(arrayListQueries);
                                mDatabaseHandler.updateServiceFeedbackData(feedbackSubmitModelDB);
                                // The property list screen receives the ids and the property list
                                // that this screen was given.
                                startActivity(propListIntent);
                                finish();
                            } else {
                                Toast.makeText(ServiceFeedbackActivity.this, "Oops!, something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            System.out.println("############## Exception 111 - "+e.getMessage());
                            e.printStackTrace();
                            Constants.hideProgressDialog();
                            Toast.makeText(ServiceFeedbackActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        Constants.hideProgressDialog();
                        Toast.makeText(ServiceFeedbackActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                System.out.println("############## Exception 222 - "+e.getMessage());
                e.printStackTrace();
            }
        } else {
            Toast.makeText(ServiceFeedbackActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
        }
    }

@Override
public void onBackPressed()
{
    // When the screen was launched with Status "false" and the stored record is still "0", the
    // current list is written back under status "0". That list includes the answers saved by Next,
    // so setdataToUI can load them on a later launch. The screen finishes in every case.
    if(feedbackDone.equals("false")) {
        if (feedbackSubmitModelDB != null && feedbackSubmitModelDB.getFeedbackSubmitStatus() != null) {
            if (feedbackSubmitModelDB.getFeedbackSubmitStatus().equals("0")) {
                feedbackSubmitModel = new FeedbackSubmitModel();
                feedbackSubmitModel.setFeedBackModel(arrayListQueries);
                feedbackSubmitModel.setCustomerID(Constants.GLOBAL_Service_custID);
                feedbackSubmitModel.setServiceID(ServiceID);
                // The visit id is read from the global set in onCreate.
                feedbackSubmitModel.setVisitID(Constants.GLOBAL_Service_VisitID);
                feedbackSubmitModel.setPropertyID(propertyid);
                feedbackSubmitModel.setFeedbackSubmitStatus(feedbackSubmitModelDB.getFeedbackSubmitStatus());
                mDatabaseHandler.updateServiceFeedbackData(feedbackSubmitModel);
            }
        }
    }
    finish();
}

}
