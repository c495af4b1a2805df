/*
 * Lets a user rate how well each predicted issue of a property was resolved, attach up to three
 * photos per issue, choose a TV shooting answer, and post it all to a server. Rows come either
 * from a draft kept by the local SQLite helper or from a GetServiceInfo request, which also fills
 * the static log lists and stores a fresh draft; a back press writes edits back into that draft.
 * Photos from the camera or gallery are saved into the folder named by folderName on external
 * storage. On submit, isImagePresent finds rows whose folders hold files, sendAttachments uploads
 * each file to S3 through TransferUtility, and completed transfers are counted until they match
 * the expected total. Only then, or at once when no row has images, callApiServiceValidation posts
 * PostServiceInfo; on success it deletes the photo folders and the draft and opens the property
 * list.
 */
package com.belnofen.saral.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.belnofen.saral.R;
import com.belnofen.saral.adapter.ServiceStatusAdapter;
import com.belnofen.saral.databaseHelper.SqliteDatabasehelper;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.model.ImplementationStatusModel;
import com.belnofen.saral.model.PropertyModel;
import com.belnofen.saral.model.ServiceLogModel;
import com.belnofen.saral.model.ServiceStatusModel;
import com.belnofen.saral.model.ServiceSubmitData;
import com.belnofen.saral.model.ServiceSubmitModel;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.belnofen.saral.retrofit.ApiClient;
import com.belnofen.saral.retrofit.ServiceRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Screen state lives in instance fields that click handlers, Retrofit callbacks and transfer
 * listeners all read and change, so the order in which those fire decides what gets sent or
 * stored.
 */
public class ServiceStatusActivity extends AppCompatActivity {

    // Storage Permissions variables
    private static final int REQUEST_CODE = 1;

    //persmission method.
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Store for this property's draft: read in onCreate, added after a server fetch, updated on
     * back press and deleted after a successful post.
     */
    private SqliteDatabasehelper mDatabaseHandler;

    RecyclerView recyclerposts;
    /**
     * Public static, so the list outlives this instance and is visible to other classes; onCreate
     * starts it as a new empty list, and the same list object is handed to the adapter, validated,
     * uploaded and serialized.
     */
    public static ArrayList<ServiceStatusModel> mData, ServiceLogDetails;
    /**
     * Filled by getSFUser with one entry per server log, each carrying only its own detail rows.
     */
    public static ArrayList<ServiceLogModel> ServiceLogArr;

    ServiceStatusAdapter adapter;
    Button btnSubmit, btnLogs;
    ImageView iv_back;
    Spinner tv_spinner, imp_spinner;
    /**
     * Number of uploads the current submit waits for; reset to 0 on each submit and raised in
     * sendAttachments's comma-split branch by that row's file count.
     */
    int countArrySize;
    Intent intent;
    View view;
    /**
     * propertyId and ServiceID start from the intent extras and may be replaced by the stored
     * draft and, for propertyId, by the server response; StatusSer equal to "true" turns off draft
     * saving.
     */
    String mCurrentPhotoPath, propertyId = "", ServiceID = "", VCDoneDate = "", StatusSer = "";
    /**
     * One more than the number of server log entries, so 3 logs give 4; stored as the draft's
     * LogSize and appended to every S3 key.
     */
    int arraySize = 0;
    /**
     * Count of transfers reported COMPLETED in the current submit; the post is sent when it equals
     * countArrySize.
     */
    int countSentItems = 0;

    /**
     * Built anew on every submit that has images, first the client and then the utility that wraps
     * it.
     */
    AmazonS3 s3Client;
    TransferUtility transferUtility;
    String Mobile_number = "";
    String propertyName = "";

    /**
     * Pattern of day, abbreviated month name and four-digit year.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
    /**
     * Path entries of the row being uploaded, split from its comma-joined attachment path.
     */
    List<String> attachments = new ArrayList<>();
    ImplementationStatusModel implementationStatusModel;
    /**
     * Request code for gallery picks, handled in the second branch of onActivityResult.
     */
    public static final int RESULT_LOAD_IMG = 10111;

    static final int REQUEST_IMAGE_CAPTURE = 1;
    String countnew;
    /**
     * Counts sendAttachments calls; it is never reset, so it keeps rising across submits within
     * one activity instance.
     */
    int minteger = 0;

    /**
     * Property list from the "mylist" extra, forwarded unchanged to the logs screen and the
     * property list screen.
     */
    ArrayList<PropertyModel> PropertyArr = new ArrayList<>();

    /**
     * Last file written by saveDataInSdCard.
     */
    private File sdImageMainDirectory;
    /**
     * Sub-folder of external storage that saveDataInSdCard writes into and whose file count
     * enforces the limit of three images; set through getFolderName.
     */
    private String folderName = "";
    private Bitmap bitmap;
    /**
     * serviceSubmitModel is the draft that onBackPressed writes back; serviceSubmitModelFromDB is
     * what the helper returned for this property in onCreate.
     */
    ServiceSubmitModel serviceSubmitModel, serviceSubmitModelFromDB;
    ServiceStatusModel serviceStatusModel;
    /**
     * Payload that callApiServiceValidation serializes; submit, the transfer listener and
     * onBackPressed each refill it before use.
     */
    ServiceSubmitData serviceSubmitData;
    /**
     * Current TV shooting answer, taken from the draft or the server and overwritten by the
     * spinner; submit refuses "Select" and "null".
     */
    String tvShootingStr = "";
    /**
     * Positions in mData whose image folder has files, rebuilt by isImagePresent; drives both the
     * upload loop and the folder deletion after a successful post.
     */
    ArrayList<Integer> attachmentImagesIndex = new ArrayList<>();
    /**
     * Comma-joined S3 keys of the row being uploaded, each appended by uploadFileToS3.
     */
    String floorPlanImageNames = "";

    /**
     * Submit status copied from the stored draft in onCreate.
     */
    String ServiceSubmitState = "";


    /**
     * Wires the views and reads the extras, then chooses where rows come from: a stored draft with
     * status "1", or no draft at all, triggers getSFUser, while a "0" draft with rows restores
     * them into mData. Any exception during this setup, such as from missing extras, is printed
     * and leaves the screen partly wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_status);

        try {

            recyclerposts = findViewById(R.id.recycler_tc);
            imp_spinner = findViewById(R.id.imp_spinner);
            tv_spinner = findViewById(R.id.tv_spinner);
            btnSubmit = findViewById(R.id.btnSubmit);
            iv_back = findViewById(R.id.iv_back);
            btnLogs = findViewById(R.id.btnLogs);

            intent = getIntent();
            // getExtras returns null when no extras were sent, which would throw on the next line
            // and land in the outer catch.
            Bundle b = intent.getExtras();
            Mobile_number = b.getString("MobileNumber");
            propertyId = b.getString("PropertyID");
            propertyName = b.getString("PropertyName");
            ServiceID = b.getString("ServiceID");
            VCDoneDate = b.getString("VCDate");
            StatusSer = b.getString("Status");

            mDatabaseHandler = new SqliteDatabasehelper(this);
            // The raw cast accepts whatever list was sent; a missing extra leaves PropertyArr
            // null, and it is forwarded as null.
            PropertyArr = (ArrayList) getIntent().getSerializableExtra("mylist");
            // Fresh lists each time, since these static fields could still hold rows from an
            // earlier instance of this screen.
            mData = new ArrayList<>();
            ServiceLogArr = new ArrayList<>();
            ServiceLogDetails = new ArrayList<>();

            // The permission request is asynchronous; setup continues without waiting for the
            // user's answer.
            requestContactsPermissions();

            serviceSubmitData = new ServiceSubmitData();

            // The code treats a null submit status on the returned model as no stored draft and
            // fetches from the server instead.
            serviceSubmitModelFromDB = mDatabaseHandler.getSelectedService(propertyId);

            if (serviceSubmitModelFromDB.getSubmitServiceStatus() != null) {

                serviceSubmitModel = new ServiceSubmitModel();
                serviceSubmitData = new ServiceSubmitData();
                serviceSubmitModel = serviceSubmitModelFromDB;

                ServiceID = serviceSubmitModelFromDB.getServiceID();
                propertyId = serviceSubmitModelFromDB.getPropertyID();
                ServiceSubmitState = serviceSubmitModelFromDB.getSubmitServiceStatus();
                serviceSubmitData = serviceSubmitModelFromDB.getServiceSubmitData();
                tvShootingStr = serviceSubmitData.getReadyForShooting();
                // LogSize is stored as text; Integer.valueOf throws on null or non-numeric text,
                // which ends setup in the outer catch.
                arraySize = Integer.valueOf(serviceSubmitModel.getLogSize());

                // With status "1" the stored rows are not reused; getSFUser fetches them again and
                // fills the still-empty mData.
                if (serviceSubmitModelFromDB.getSubmitServiceStatus().equals("1")) {
                    getSFUser();
                } else {

                    // With status "0" and at least one stored row, the draft's rows and TV answer
                    // replace mData; an empty draft leaves mData as the new empty list and nothing
                    // is fetched.
                    if (serviceSubmitModelFromDB.getServiceSubmitData().getServiceStatusModel().size() != 0) {
                        mData = new ArrayList<>();
                        serviceSubmitData = serviceSubmitModelFromDB.getServiceSubmitData();
                        mData = serviceSubmitData.getServiceStatusModel();
                        tvShootingStr = serviceSubmitData.getReadyForShooting();
                        arraySize = Integer.valueOf(serviceSubmitModel.getLogSize());
                    }
                }

            } else {
                getSFUser();
            }
            //set adapter
            adapter = new ServiceStatusAdapter(this, mData, 0, VCDoneDate);
            // The adapter is built now with whatever mData holds; because getSFUser is
            // asynchronous, its response later attaches a new adapter over the fetched rows.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerposts.setLayoutManager(mLayoutManager);
            recyclerposts.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is off so the list scrolls together with its parent layout rather
            // than on its own.
            recyclerposts.setNestedScrollingEnabled(false);

            recyclerposts.setAdapter(adapter);

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            String[] strarray_tv = getResources().getStringArray(R.array.tv_shooting);
            List<String> TvShooting = new ArrayList<>(Arrays.asList(strarray_tv));

            ArrayAdapter<String> adaptertv = new ArrayAdapter<>(this, R.layout.spinner_text, TvShooting);
            adaptertv.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            tv_spinner.setAdapter(adaptertv);

            // Only a non-empty answer is looked up; getColumnIdex compares trimmed text and
            // returns -1 when the answer is not in the array.
            if (!tvShootingStr.equals("")) {
                tv_spinner.setSelection(getColumnIdex(TvShooting, tvShootingStr));
            }

            // Every selection overwrites tvShootingStr, which the submit check, the post and the
            // draft all read.
            tv_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String TvSelect = parent.getItemAtPosition(position).toString();
                    tvShootingStr = TvSelect;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    return;
                }
            });

            // Opens the logs screen with the identifiers this screen received, plus the visit and
            // customer ids held in Constants.
            btnLogs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //--- Clevertap User Events ---///
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "service_status_activity_button_loggs"); ///---clevertap code

                    Intent intent1 = new Intent(ServiceStatusActivity.this, ServiceLogsActivity.class);
                    intent1.putExtra("MobileNumber", Mobile_number);
                    intent1.putExtra("ServiceID", ServiceID);
                    intent1.putExtra("PropertyID", propertyId);
                    intent1.putExtra("PropertyName", propertyName);
                    intent1.putExtra("VisitID", Constants.GLOBAL_Service_VisitID);
                    intent1.putExtra("CustomerID", Constants.GLOBAL_Service_custID);
                    intent1.putExtra("mylist", PropertyArr);
                    startActivity(intent1);
                }
            });

            // Submit runs only when rows exist and the first row's AllFeedBackStatus is not true;
            // then the date, rating and comment checks run in that order, stopping at the first
            // failure with its own toast.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //--- Clevertap User Events ---///
                    ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "service_status_activity_button_loggs"); ///---clevertap code

                    if (mData != null && !mData.isEmpty()) {

                        // Only row 0's flag is checked, and it decides for the whole list.
                        if (mData.get(0).getAllFeedBackStatus() != null && mData.get(0).getAllFeedBackStatus() == true) {

                            Toast.makeText(getApplicationContext(), "You have already submitted solution satisfaction feedback for this month", Toast.LENGTH_SHORT).show();

                        } else {

                            // Order matters: getSeekbarValidate rejects empty or "0" ratings
                            // before getCommentValidate calls Integer.parseInt on them, so an
                            // empty rating never reaches parseInt.
                            if (getDateValidate() && getSeekbarValidate() && getCommentValidate()) {

                                // Both "Select" and the text "null" count as no choice.
                                if (!tvShootingStr.equals("Select") && !tvShootingStr.equals("null")) {

                                    serviceStatusModel = new ServiceStatusModel();
                                    serviceSubmitData = new ServiceSubmitData();
                                    serviceSubmitData.setServiceStatusModel(mData);
                                    serviceSubmitData.setReadyForShooting(tvShootingStr);

                                    /// its for multiple images to be posted in apis start ///

                                    System.out.print("http: fp1 att " + mData.get(0).getAttachment());

                                    // isImagePresent also fills attachmentImagesIndex and sets
                                    // each matching row's attachment path, which the loop below
                                    // depends on.
                                    if (isImagePresent()) {
                                        // The S3 client has to exist before setTransferUtility
                                        // wraps it, so these two calls keep this order.
                                        s3credentialsProvider();
                                        setTransferUtility();

                                        // Both counters restart per submit; sendAttachments raises
                                        // countArrySize and each completed transfer raises
                                        // countSentItems.
                                        countSentItems = 0;
                                        countArrySize = 0;
                                        for (int i = 0; i < attachmentImagesIndex.size(); i++) {
                                            serviceStatusModel = mData.get(attachmentImagesIndex.get(i));
                                            sendAttachments(serviceStatusModel, v, attachmentImagesIndex.get(i));
                                        }
                                    } else {
                                        // No row has images, so the post goes out at once with the
                                        // serviceSubmitData built above.
                                        callApiServiceValidation();
                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), "Please select TV shoot option", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {

            e.printStackTrace();
            System.out.print("http: " + e);
        }
    }

    /**
     * Returns the first index whose text equals name after both are trimmed, or -1 when none does;
     * for the list "A", " B " and the name "B" it returns 1.
     */
    public static int getColumnIdex(List<String> strings, String name) {
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).trim().equals(name.trim())) {
                return i;
            }
        }
        return -1;
    }

    /*
     * Gets the AWS security credentials from Cognito.
     * The security credentials are used to authenticate with S3.
     */
    public void s3credentialsProvider() {

        // Initialize the Amazon Cognito credentials provider
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                getApplicationContext(),
                Constants.AWS_IDENTITYPOOLID,
                Constants.AWS_REGION // Region
        );

        // Each submit with images builds a new provider and client; the client is kept in s3Client
        // for setTransferUtility.
        createAmazonS3Client(credentialsProvider);
    }

    /*
     * Creates an S3 client
     */
    public void createAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {

        // Create an S3 client
        s3Client = new AmazonS3Client(credentialsProvider);

        // Set the region of your S3 bucket
        s3Client.setRegion(Region.getRegion(Constants.AWS_REGION));
    }

    /**
     * Must run after s3credentialsProvider, since it wraps whatever s3Client currently holds.
     */
    public void setTransferUtility() {

        transferUtility = new TransferUtility(s3Client, getApplicationContext());
    }

    /**
     * Stores the counter as text in countnew and prints it.
     */
    private void display(int number) {
        countnew = Integer.toString(number);
        System.out.println("counter************" + countnew);
    }

    /**
     * Pre-increments minteger and assigns the result back, so each call adds exactly 1.
     */
    public void increaseInteger() {
        minteger = ++minteger;
        display(minteger);
    }

    /**
     * Uploads every file of one row and rewrites that row in mData with the resulting S3 key list.
     * A path list containing a comma is split and each part is uploaded with attachCount 1, 2 and
     * so on; the attachment field is rewritten after each upload, so it ends as all keys joined by
     * commas. The other setters write each value back unchanged.
     */
    public void sendAttachments(ServiceStatusModel serviceStatusModel, View view, int postion) {
        increaseInteger();

        // Splitting the empty string gives a one-element list holding "", so attachments is never
        // empty before the branch below.
        attachments = Arrays.asList("".split(","));
        floorPlanImageNames = "";
        // This is reset for each row, so floorPlanImageNames only covers that row's images.

        Constants.showProgressDialogWhileSending(this);

        // isImagePresentInFolder builds this path as each file followed by a comma, so even a
        // single file "a" gives "a," and takes this branch; split drops the trailing empty part
        // and yields one entry.
        if (serviceStatusModel.getAttachmentCurrentPath().contains(",")) {

            attachments = Arrays.asList(serviceStatusModel.getAttachmentCurrentPath().split(","));

            // Adds this row's file count to the total the transfer listener waits for; two files
            // here plus three in another row give 5.
            countArrySize += attachments.size();

            for (int i = 0; i < attachments.size(); i++) {
                mCurrentPhotoPath = attachments.get(i);

                // i + 1 numbers the keys from att1; the issue and member name come from mData at
                // postion, which is the same object passed in as serviceStatusModel.
                uploadFileToS3(view, mCurrentPhotoPath, i + 1, mData.get(postion).getPrimaryIssue(), mData.get(postion).getFamilyMemberName());
                serviceStatusModel.setAttachment(floorPlanImageNames);
                serviceStatusModel.setPrimaryIssue(serviceStatusModel.getPrimaryIssue());
                serviceStatusModel.setSecondaryIssue(serviceStatusModel.getSecondaryIssue());
                serviceStatusModel.setComments(serviceStatusModel.getComments());
                serviceStatusModel.setPredictedIssuseId(serviceStatusModel.getPredictedIssuseId());
                serviceStatusModel.setResolution(serviceStatusModel.getResolution());
                serviceStatusModel.setLastUpdateDate(serviceStatusModel.getLastUpdateDate());
                serviceStatusModel.setFamilyMemberName(serviceStatusModel.getFamilyMemberName());
                serviceStatusModel.setFamilyMemberID(serviceStatusModel.getFamilyMemberID());

                // Writes the row back at its own index; it is the object already stored there.
                mData.set(postion, serviceStatusModel);
            }
        } else {
            // A path without a comma is uploaded whole, with attachCount 0 in its key.
            mCurrentPhotoPath = serviceStatusModel.getAttachmentCurrentPath();
            uploadFileToS3(view, mCurrentPhotoPath, 0, mData.get(postion).getPrimaryIssue(), mData.get(postion).getFamilyMemberName());
            serviceStatusModel.setAttachment(floorPlanImageNames);
            serviceStatusModel.setPrimaryIssue(serviceStatusModel.getPrimaryIssue());
            serviceStatusModel.setSecondaryIssue(serviceStatusModel.getSecondaryIssue());
            serviceStatusModel.setComments(serviceStatusModel.getComments());
            serviceStatusModel.setPredictedIssuseId(serviceStatusModel.getPredictedIssuseId());
            serviceStatusModel.setResolution(serviceStatusModel.getResolution());
            serviceStatusModel.setLastUpdateDate(serviceStatusModel.getLastUpdateDate());
            serviceStatusModel.setFamilyMemberName(serviceStatusModel.getFamilyMemberName());
            serviceStatusModel.setFamilyMemberID(serviceStatusModel.getFamilyMemberID());

            mData.set(postion, serviceStatusModel);
        }
    }

    /**
     * Queues an asynchronous upload of one file and returns its key. Spaces in the member name and
     * issue become underscores, so ServiceID S1, member "Family Member", issue "Main Door",
     * property P9, attachCount 2 and arraySize 4 give S1_Family_Member_Main_Door_P9_att2_4.jpg.
     * The key is added to floorPlanImageNames as soon as the upload is queued, not when it
     * finishes.
     */
    public String uploadFileToS3(View view, String filepath, int attachCount, String serviceIssue, String familyMemberName) {

        File fileToUpload = new File(filepath);
        String msg = "";
        // replaceAll takes a regex, but a single space matches literally; a null member name
        // throws here, outside the try blocks, and the exception reaches the caller.
        msg = familyMemberName.replaceAll(" ", "_");
        String keyName = ServiceID + "_" + msg + "_" + serviceIssue.replace(" ", "_") + "_" + propertyId + "_att" + attachCount + "_" + arraySize + ".jpg";

        try {
            Date d = Calendar.getInstance().getTime();
            System.out.println("Current time => " + d);
            df.format(d);
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
        try {
            // transferUtility must already be set; if upload throws, the key is neither added to
            // floorPlanImageNames nor listened to, but it is still returned.
            TransferObserver transferObserver = transferUtility.upload(
                    Constants.AWS_BUCKET,
                    keyName,
                    fileToUpload);

            // A separator is added only between keys, so the first key gives "k1" and the second
            // "k1,k2".
            if (floorPlanImageNames != null && floorPlanImageNames.length() > 0) {
                floorPlanImageNames = floorPlanImageNames.concat(",");
            }
            floorPlanImageNames = floorPlanImageNames.concat(keyName);
            transferObserverListener(transferObserver, keyName);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.print("http: 2 " + e);
        }
        return keyName;
    }

    /*
     * Attaches a TransferListener to an upload task so that it is notified
     * when the status changes.
     */
    public void transferObserverListener(TransferObserver transferObserver, String keyName) {

        // Only COMPLETED advances the count; a failed transfer calls onError, which hides the
        // progress dialog and shows a toast but never triggers the post.
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {

                // Compares the enum's text form, which is its constant name.
                if ("COMPLETED".equals(state.toString())) {

                    System.out.println("sdsdsd: " + state.toString());

                    countSentItems++;

                    // The request is sent only when the count of finished uploads equals
                    // countArrySize. Both values are reset once per submit, and countArrySize
                    // grows with every row's images, so they cover all rows.
                    if (countSentItems == countArrySize) {
                        // Rebuilt from mData, whose uploaded rows now carry their S3 key lists in
                        // the attachment field, together with the latest TV answer.
                        serviceSubmitData = new ServiceSubmitData();
                        serviceSubmitData.setServiceStatusModel(mData);
                        serviceSubmitData.setReadyForShooting(tvShootingStr);
                        Constants.hideProgressDialog();
                        callApiServiceValidation();
                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("error", "error");
                Constants.hideProgressDialog();
                Toast.makeText(ServiceStatusActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves on-screen edits as a "0" draft before closing, but only when StatusSer is not "true"
     * and a draft model with status "0" exists; the screen finishes in every case, including after
     * an exception.
     */
    @Override
    public void onBackPressed() {
        try {

            if (!StatusSer.equals("true")) {

                // save data when he press back button
                if (serviceSubmitModel != null && serviceSubmitModel.getSubmitServiceStatus() != null &&
                        serviceSubmitModel.getSubmitServiceStatus().equals("0")) {
                    // Rows come from ServiceStatusAdapter's static mData list, not from this
                    // class's mData, and nothing is stored when that list is null.
                    if (ServiceStatusAdapter.mData != null) {
                        serviceSubmitData.setServiceStatusModel(ServiceStatusAdapter.mData);

                        // A null answer is stored as an empty string so onCreate's equals checks
                        // on the restored value do not throw.
                        if (tvShootingStr != null) {
                            serviceSubmitData.setReadyForShooting(tvShootingStr);
                        } else {
                            serviceSubmitData.setReadyForShooting("");
                        }

                        serviceSubmitModel.setServiceID(ServiceID);
                        serviceSubmitModel.setServiceSubmitData(serviceSubmitData);
                        serviceSubmitModel.setPropertyID(propertyId);
                        if (StatusSer.equals("true")) {
                            serviceSubmitModel.setSubmitServiceStatus("1");
                        } else {
                            serviceSubmitModel.setSubmitServiceStatus("0");
                        }
                        // Stores the log count so that the next run restores the same suffix for
                        // its S3 keys.
                        serviceSubmitModel.setLogSize(String.valueOf(arraySize));
                        mDatabaseHandler.updateServiceData(serviceSubmitModel);
                    }
                }
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the collected feedback as a PostServiceInfo request; with no connection it returns
     * without any message. The body is built with org.json and then reparsed into a Gson
     * JsonObject so the device info element can be added as "source".
     */
    private void callApiServiceValidation() {
        boolean isConnected = Utils.isConnectedToInternet(this);
        if (isConnected) {
            try {
                // Only fields marked with Expose are serialized, so which parts of
                // ServiceSubmitData and its rows reach the server depends on those annotations.
                final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                final JSONObject jsonObject1 = new JSONObject();
                final JSONObject obj = new JSONObject();
                final JSONArray commentsArray = new JSONArray();

                // Serializes the serviceSubmitData field as it stands, so every caller must have
                // set its rows and TV answer beforehand.
                String json = gson.toJson(serviceSubmitData);
                JSONObject serviceData = new JSONObject(json);
                jsonObject1.put("PropertyID", propertyId);
                jsonObject1.put("ServiceID", ServiceID);
                jsonObject1.put("ActionName", "PostServiceInfo");
                jsonObject1.put("serviceData", serviceData);

                Constants.showProgressDialogWhileSending(this);

                ServiceRequest service = null;
                service = ApiClient.getClientWitHeaderForValidateSubmit(this, Constants.SFBaseUrl).create(ServiceRequest.class);

                final JsonParser parser = new JsonParser();
                final JsonObject object = (JsonObject) parser.parse(jsonObject1.toString());
                final JsonElement deviceInfoJson = Constants.getDeviceInfo();
                object.add("source", deviceInfoJson);
                System.out.println(getClass().getName() + " API request - jsonObject = " + object.toString());

                // Retrofit delivers these callbacks on the main thread, which lets them show
                // toasts and start activities directly.
                service.getCustomerServiceInfo(object).enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                        Constants.hideProgressDialog();

                        try {
                            // Success is recognised only by this phrase in the body text; any
                            // other text shows a generic error. For a non-2xx response body() is
                            // null, so the call throws and the catch shows the auth failure
                            // message.
                            if (response.body().string().contains("Successfully Updated ids")) {

                                // isImagePresent ran during this submit, so these are exactly the
                                // rows whose folders were uploaded, and the list is empty when no
                                // row had images.
                                for (int j = 0; j < attachmentImagesIndex.size(); j++) {
                                    deleteFolder("SaralVaastu/" + mData.get(attachmentImagesIndex.get(j)).getFamilyMemberID() + "_" + mData.get(attachmentImagesIndex.get(j)).getPrimaryIssue());
                                }

                                Intent intent1 = new Intent(ServiceStatusActivity.this, PropertyDetailsListActivity.class);
                                Toast.makeText(ServiceStatusActivity.this, "Solution satisfaction feedback details were submitted successfully", Toast.LENGTH_SHORT).show();
                                intent1.putExtra("MobileNumber", Mobile_number);
                                intent1.putExtra("ServiceID", ServiceID);
                                intent1.putExtra("PropertyID", propertyId);
                                intent1.putExtra("PropertyName", propertyName);
                                intent1.putExtra("VisitID", Constants.GLOBAL_Service_VisitID);
                                intent1.putExtra("CustomerID", Constants.GLOBAL_Service_custID);
                                intent1.putExtra("mylist", PropertyArr);

                                serviceSubmitData.setServiceStatusModel(mData);
                                serviceSubmitData.setReadyForShooting(tvShootingStr);

                                // Removing the draft makes the next visit to this property fetch
                                // fresh rows from the server.
                                mDatabaseHandler.deletePropertyService(propertyId);

                                startActivity(intent1);
                                // Finishing right after startActivity removes this screen from the
                                // back stack.
                                finish();

                            } else {
                                Toast.makeText(ServiceStatusActivity.this, "Oops, something went wrong", Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {

                            System.out.println("############## Exception 111 - " + e.getMessage());
                            e.printStackTrace();
                            Constants.hideProgressDialog();
                            Toast.makeText(ServiceStatusActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Constants.hideProgressDialog();
                        Toast.makeText(ServiceStatusActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception ex) {
                System.out.println("############## Exception 222 - " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fetches the property's service info with a GetServiceInfo request and rebuilds the screen
     * from the response. presentList becomes rows appended to mData, serviceLog becomes
     * ServiceLogArr entries plus the flat ServiceLogDetails list, and arraySize becomes the log
     * count plus one. Unless StatusSer is "true", a new "0" draft is added to the database; then a
     * fresh adapter is attached and the spinner is set from ReadyForShooting.
     */
    private void getSFUser() {
        try {
            final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            final JSONObject jsonObject1 = new JSONObject();

            jsonObject1.put("PropertyID", propertyId);
            jsonObject1.put("ActionName", "GetServiceInfo");

            Constants.showProgressDialogWhileSending(this);
            ServiceRequest service = null;
            service = ApiClient.getClientWitHeaderForValidateSubmit(this, Constants.SFBaseUrl).create(ServiceRequest.class);

            final JsonParser parser = new JsonParser();
            final JsonObject object = (JsonObject) parser.parse(jsonObject1.toString());
            final JsonElement deviceInfoJson = Constants.getDeviceInfo();
            object.add("source", deviceInfoJson);
            System.out.println(getClass().getName() + " API request - jsonObject = " + object.toString());

            service.getCustomerServiceInfo(object).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                    Constants.hideProgressDialog();

                    try {
                        // A non-2xx response has a null body, so this line throws and the catch
                        // shows the auth failure message.
                        String jsonData = response.body().string();
                        JSONObject jsonObject1 = new JSONObject(jsonData);

                        JSONObject serviceData = jsonObject1.getJSONObject("serviceData");
                        // The response's PropertyID replaces the one from the intent or draft, and
                        // later S3 keys and the draft use it.
                        propertyId = jsonObject1.getString("PropertyID");

                        JSONArray serviceLog = serviceData.getJSONArray("serviceLog");

                        JSONArray serviceLogArr = serviceData.getJSONArray("presentList");

                        // getString and getJSONArray throw when a key is missing, so any absent
                        // field stops the parse in the catch, leaving whatever rows were already
                        // added in mData.
                        tvShootingStr = serviceData.getString("ReadyForShooting");

                        for (int i = 0; i < serviceLogArr.length(); i++) {
                            JSONObject jsonThirdLevelObject = serviceLogArr.getJSONObject(i);
                            ServiceStatusModel model = new ServiceStatusModel();
                            // New rows start with an empty attachment and comment; their rating
                            // and date depend on AllFeedBackStatus.
                            model.setAttachment("");
                            model.setComments("");
                            model.setFamilyMemberID(jsonThirdLevelObject.getString("FamilyMemberID"));
                            model.setFamilyMemberName(jsonThirdLevelObject.getString("FamilyMemberName"));
                            model.setPrimaryIssue(jsonThirdLevelObject.getString("PrimaryIssue"));
                            model.setSecondaryIssue(jsonThirdLevelObject.getString("SecondaryIssue"));
                            model.setPredictedIssuseId(jsonThirdLevelObject.getString("PredictedIssuseId"));

                            if (jsonThirdLevelObject.getString("AllFeedBackStatus") != null) {

                                // Boolean.valueOf is true only for "true" in any letter case. A
                                // true flag copies the customer's stored rating, date and optional
                                // comment; any other value gives rating "1" and an empty date,
                                // which getDateValidate rejects until a date is chosen.
                                if (Boolean.valueOf(jsonThirdLevelObject.getString("AllFeedBackStatus"))) {

                                    model.setAllFeedBackStatus(Boolean.valueOf(jsonThirdLevelObject.getString("AllFeedBackStatus")));

                                    model.setResolution(jsonThirdLevelObject.getString("CustomerResolution"));
                                    model.setLastUpdateDate(jsonThirdLevelObject.getString("CustomerLastUpdateDate"));
                                    if (jsonThirdLevelObject.has("CustomerComment")) {
                                        model.setComments(jsonThirdLevelObject.getString("CustomerComment"));
                                    } else {
                                        model.setComments("");
                                    }
                                } else {
                                    model.setResolution("1");
                                    model.setLastUpdateDate("");
                                }
                            } else {
                                model.setResolution("1");
                                model.setLastUpdateDate("");
                            }


                            // Rows are appended, not replaced, so mData must be empty beforehand;
                            // onCreate reaches this call only while mData is still the new empty
                            // list.
                            mData.add(model);
                        }

                        int arraySizeNew = serviceLog.length();
                        // With 3 logs arraySize becomes 4; this value is stored in the draft and
                        // becomes the suffix of every S3 key.
                        arraySize = arraySizeNew + 1;

                        for (int i = 0; i < serviceLog.length(); i++) {

                            ServiceLogModel serviceLogModel = new ServiceLogModel();

                            JSONObject jsonObject = serviceLog.getJSONObject(i);
                            serviceLogModel.setEndDate(jsonObject.getString("endDate"));
                            serviceLogModel.setStartDate(jsonObject.getString("startDate"));
                            serviceLogModel.setName(jsonObject.getString("Name"));
                            JSONArray serviceLogDetails = jsonObject.getJSONArray("logDetails");
                            ArrayList<ServiceStatusModel> logDetails = new ArrayList<>();

                            // Detail rows inside one log copy the stored Attachment and
                            // CustomerComment fields and go both into this log's list and into the
                            // shared ServiceLogDetails.
                            for (int b = 0; b < serviceLogDetails.length(); b++) {
                                ServiceStatusModel serviceStatusModel = new ServiceStatusModel();

                                JSONObject statusModel = serviceLogDetails.getJSONObject(b);
                                serviceStatusModel.setSecondaryIssue(statusModel.getString("SecondaryIssue"));
                                serviceStatusModel.setPrimaryIssue(statusModel.getString("PrimaryIssue"));
                                serviceStatusModel.setPredictedIssuseId(statusModel.getString("PredictedIssuseId"));
                                serviceStatusModel.setFamilyMemberName(statusModel.getString("FamilyMemberName"));
                                serviceStatusModel.setFamilyMemberID(statusModel.getString("FamilyMemberID"));
                                serviceStatusModel.setResolution(statusModel.getString("CustomerResolution"));
                                serviceStatusModel.setLastUpdateDate(statusModel.getString("CustomerLastUpdateDate"));
                                serviceStatusModel.setComments(statusModel.getString("CustomerComment"));
                                serviceStatusModel.setAttachment(statusModel.getString("Attachment"));
                                ServiceLogDetails.add(serviceStatusModel);
                                logDetails.add(serviceStatusModel);

                            }
                            // Every log model receives its own details, while ServiceLogDetails
                            // collects the details of all logs read so far.
                            serviceLogModel.setLogDetails(logDetails);
                            ServiceLogArr.add(serviceLogModel);
                        }

                        // Stores the fetched rows as a "0" draft unless StatusSer is "true"; that
                        // draft is what allows onBackPressed to save later edits.
                        if (!StatusSer.equals("true")) {
                            // This local shadows the serviceSubmitData field, so the field keeps
                            // the object made in onCreate until submit or back press fills it.
                            ServiceSubmitData serviceSubmitData = new ServiceSubmitData();
                            serviceSubmitData.setServiceStatusModel(mData);
                            serviceSubmitData.setReadyForShooting(tvShootingStr);
                            serviceSubmitModel = new ServiceSubmitModel();
                            serviceSubmitModel.setServiceID(ServiceID);
                            serviceSubmitModel.setServiceSubmitData(serviceSubmitData);
                            serviceSubmitModel.setPropertyID(propertyId);
                            serviceSubmitModel.setSubmitServiceStatus("0");
                            serviceSubmitModel.setLogSize(String.valueOf(arraySize));
                            mDatabaseHandler.addServiceData(serviceSubmitModel);
                        }

                        // Replaces the adapter built in onCreate with one over the fetched rows.
                        adapter = new ServiceStatusAdapter(ServiceStatusActivity.this, mData, 0, VCDoneDate);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ServiceStatusActivity.this);
                        recyclerposts.setLayoutManager(mLayoutManager);
                        recyclerposts.setItemAnimator(new DefaultItemAnimator());
                        recyclerposts.setNestedScrollingEnabled(false);
                        recyclerposts.setAdapter(adapter);

                        if (mData != null) {
                            int postion = 0;
                            // Maps the answer to a spinner position ignoring case: "yes" to 1,
                            // "no" to 2, anything else to 0.
                            if (tvShootingStr.equalsIgnoreCase("yes")) {
                                postion = 1;
                            } else if (tvShootingStr.equalsIgnoreCase("no")) {
                                postion = 2;
                            } else {
                                postion = 0;
                            }

                            tv_spinner.setSelection(postion);

                            // feedback already submitted: lock the TV shooting option
                            if (mData.size() > 0 && mData.get(0).getAllFeedBackStatus() != null && mData.get(0).getAllFeedBackStatus() == true) {

                                tv_spinner.setEnabled(false);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ServiceStatusActivity.this, R.string.error_auth_failure, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    Constants.hideProgressDialog();
                    Toast.makeText(ServiceStatusActivity.this, R.string.error_connection, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception ex) {
            System.out.println("############## Exception 222 - " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * This method is used for get image from gallery or camera
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera results decode adapter.mCurrentPhotoPath at reduced size and save it with EXIF
        // rotation; gallery results decode one URI or up to three ClipData items without rotation.
        // Each saved image goes into folderName and is reported to the adapter, and images beyond
        // three in that folder are refused.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the dimensions, without allocating pixels.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(adapter.mCurrentPhotoPath, options);

                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;

                // Shrink factor toward 400 by 300: a photo 3000 wide and 4000 high gives
                // heightRatio 10 and widthRatio 10, so 10; BitmapFactory rounds this down to a
                // power of two and decodes 8 times smaller, and a factor below 1 decodes at full
                // size.
                int heightRatio = imageHeight / 400;
                int widthRatio = imageWidth / 300;

                int insampleSize = Math.min(widthRatio, heightRatio);

                options.inJustDecodeBounds = false;
                options.inSampleSize = insampleSize;
                options.inPurgeable = true;

                bitmap = BitmapFactory.decodeFile(adapter.mCurrentPhotoPath, options);

                if (bitmap != null) {
                    // Counts files already in the folder: with 2 present one more is accepted,
                    // with 3 the toast is shown.
                    if (getCurrentImageListSize(folderName) + 1 <= 3) {
                        // Only NullPointerException is caught here; a write failure in
                        // saveDataInSdCard surfaces as IllegalStateException and reaches the outer
                        // catch, so the adapter is not told.
                        try {
                            saveDataInSdCard(bitmap, adapter.mCurrentPhotoPath, true);
                            adapter.onActivityResult(adapter.mCurrentPhotoPath, folderName, true);
                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, "You cannot upload more than three images", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == RESULT_LOAD_IMG) {

            if (data != null) {
                if (data.getData() != null) {
                    try {
                        Uri selectedImage = data.getData();
                        // The stream is closed in the finally block even when decoding fails.
                        InputStream imageStream = getContentResolver().openInputStream(selectedImage);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(imageStream);
                        } finally {
                            if (imageStream != null) {
                                imageStream.close();
                            }
                        }
                        if (bitmap != null) {
                            if (getCurrentImageListSize(folderName) + 1 <= 3) {
                                try {
                                    // The URI's path is used only for its last segment, which
                                    // becomes the saved file name; the pixels come from the
                                    // decoded bitmap.
                                    saveDataInSdCard(bitmap, selectedImage.getPath(), false);
                                    adapter.onActivityResult(selectedImage.getPath(), folderName, true);
                                } catch (NullPointerException ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                Toast.makeText(this, "You cannot upload more than three images", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data.getClipData() != null) {
                    ClipData mClipData = data.getClipData();
                    ArrayList<Uri> mArrayUri = new ArrayList<>();

                    // A multi-select is checked twice: more than three items is refused outright,
                    // and otherwise the folder's current count plus the selection must stay within
                    // three, so 1 existing plus 2 picked is accepted but 2 plus 2 is not.
                    if (mClipData.getItemCount() <= 3) {
                        if (getCurrentImageListSize(folderName) + mClipData.getItemCount() <= 3) {
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();
                                mArrayUri.add(uri);
                                // Each item has its own try, so an unreadable image is skipped
                                // while the rest are still saved.
                                try {
                                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), item.getUri());

                                    if (bitmap != null) {
                                        try {
                                            saveDataInSdCard(bitmap, uri.getPath(), false);
                                            adapter.onActivityResult(uri.getPath(), folderName, true);
                                        } catch (NullPointerException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(this, "You cannot upload more than three images", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "You can not select more than three images", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(this, "You haven't selected an image", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * ask the camera & storage persmission for android 6.0 onwards
     */

    private void requestContactsPermissions() {

        int permissionsPhone = ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[0]);
        int permissionsCallLog = ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[1]);
        int permissionsRead = ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[2]);
        int permissionsFiles = ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[3]);
        int permissionsCamera = ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[4]);


        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all five
        // are granted; any refusal asks for the whole array again.
        if (permissionsPhone + permissionsCallLog + permissionsRead + permissionsFiles + permissionsCamera != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_CODE
            );
        }
    }

    /**
     * this is use for validate seekbar
     */

    private boolean getSeekbarValidate() {
        // Fails on the first row whose rating is empty or "0", showing one toast; an empty mData
        // passes.
        boolean isSeekbar = false;

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getResolution().isEmpty() || mData.get(i).getResolution().equalsIgnoreCase("0")) {
                Toast.makeText(getApplicationContext(), "Please select resolution ratings", Toast.LENGTH_SHORT).show();
                return isSeekbar;
            }
        }
        isSeekbar = true;
        return isSeekbar;
    }

    /**
     * this is use for validate date
     */

    private boolean getDateValidate() {
        // Fails on the first row with an empty or single-space date; an empty mData passes. Server
        // rows without earlier feedback start with an empty date, so each of them needs one
        // chosen.
        boolean isDate = false;

        for (int i = 0; i < mData.size(); i++) {

            if (mData.get(i).getLastUpdateDate().isEmpty() || mData.get(i).getLastUpdateDate().equals("") || mData.get(i).getLastUpdateDate().equals(" ")) {
                Toast.makeText(getApplicationContext(), "Please select date", Toast.LENGTH_SHORT).show();
                return isDate;
            }
        }
        isDate = true;
        return isDate;
    }

    /**
     * this is use for validate comment
     */

    private boolean getCommentValidate() {
        boolean isComment = false;

        for (int i = 0; i < mData.size(); i++) {
            // Ratings of 5 or less need a comment: "5" with an empty comment fails, "6" does not.
            // parseInt relies on getSeekbarValidate having already rejected empty ratings.
            if (Integer.parseInt(mData.get(i).getResolution()) <= 5 && mData.get(i).getComments().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please give your valuable comment for resolution rating below 6", Toast.LENGTH_SHORT).show();
                return isComment;
            }
        }
        isComment = true;
        return isComment;
    }

    /**
     * this is use for validate TV shooting option
     */

    private boolean getTVShootingValidate() {
        boolean isTVShooting = false;

        // Returns false with a toast only for "Select"; the submit handler checks "Select" and
        // "null" on its own.
        if (tvShootingStr.equals("Select")) {
            Toast.makeText(getApplicationContext(), "Please select TV shoot option", Toast.LENGTH_SHORT).show();
        } else {
            isTVShooting = true;
        }

        return isTVShooting;
    }

    /**
     * Writes bitmap to external storage under folderName, named after the last segment of path
     * with ".jpg" added when missing. When isRotation is true, the EXIF orientation of the file at
     * path is applied first as 90, 180 or 270 degrees, and any other value keeps the bitmap as is.
     * Failures while preparing are only logged; a failed write is rethrown as
     * IllegalStateException.
     */
    private void saveDataInSdCard(final Bitmap bitmap, final String path,
                                  boolean isRotation) {
        OutputStream outputStream = null;
        Bitmap correctImage = null;
        try {
            if (isRotation) {
                ExifInterface exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {

                    case ExifInterface.ORIENTATION_ROTATE_90:
                        correctImage = rotateImage(bitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        correctImage = rotateImage(bitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        correctImage = rotateImage(bitmap, 270);
                        break;
                    default:
                        correctImage = bitmap;
                        break;
                }
            }

            Log.d("TAG11::PATH", path);

            String imageName = new File(path).getName();
            Log.d("TAG11::PATHNEW", imageName);
            // mkdirs creates any missing parent folders; its result is not checked, and an
            // existing folder is left as is.
            File path1 = new File(Environment.getExternalStorageDirectory() + File.separator + folderName + File.separator);
            path1.mkdirs();

            // Looks for ".jpg" anywhere in the name, so "x.jpg.tmp" is kept as is; the file
            // content is PNG either way.
            if (!imageName.contains(".jpg")) {
                imageName = imageName + ".jpg";
            }

            sdImageMainDirectory = new File(path1, imageName);
            outputStream = new FileOutputStream(sdImageMainDirectory);
        } catch (Exception e) {
            Log.d("TAG11::PATHERROR", e.getMessage());
        }
        // Without rotation, the decoded bitmap is saved exactly as given.
        Bitmap bmp = bitmap;
        if (isRotation) {
            bmp = correctImage;
        }
        try {
            // If the output stream could not be opened it is null here, and the resulting
            // exception is rethrown as IllegalStateException, the same as a failed compress.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 50, outputStream)) {
                throw new Exception("Image not written");
            }
            outputStream.flush();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a new bitmap turned clockwise by angle degrees over its full area, with filtering on
     * for smoother edges; the source bitmap is left as it was.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
    }

    /**
     * Sets folderName, which decides where saveDataInSdCard writes and which folder the
     * three-image limit counts.
     */
    public void getFolderName(String name) {
        folderName = name;
    }

    /**
     * Passes false as the last argument, where onActivityResult passes true after saving an image.
     */
    public void getNotifyDataSetChanged() {
        adapter.onActivityResult(adapter.mCurrentPhotoPath, folderName, false);
    }

    /**
     * Scans one folder per row, SaralVaastu/<FamilyMemberID>_<PrimaryIssue> on external storage,
     * and returns true if any of them holds files. It also rebuilds attachmentImagesIndex and sets
     * the attachment path of each matching row, which the submit loop then uploads.
     */
    public boolean isImagePresent() { // if image is present that its returns true

        boolean status = false;
        attachmentImagesIndex.clear();

        for (int i = 0; i < mData.size(); i++) {
            if (isImagePresentInFolder("SaralVaastu/" + mData.get(i).getFamilyMemberID() + "_" + mData.get(i).getPrimaryIssue(), i)) {
                status = true;
                attachmentImagesIndex.add(i);
            }
        }
        return status;
    }


    /**
     * check whether image is present in folder
     *
     * @param folderName
     */

    public boolean isImagePresentInFolder(String folderName, int index) {
        // A folder with at least one file sets the row's attachment path to every file path, each
        // followed by a comma, in reverse listing order: files a then b give "b,a,".
        boolean isImagePresent = false;
        File directory = new File(Environment.getExternalStorageDirectory(), folderName);

        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files.length > 0) {
                isImagePresent = true;
                String imagePath = "";

                for (int j = 0; j < files.length; j++) {
                    File imagePath1 = files[j];

                    imagePath = imagePath1.getPath() + "," + imagePath;
                }
                mData.get(index).setAttachmentCurrentPath(imagePath);
            }
        }
        return isImagePresent;
    }

    /**
     * Returns the number of entries in the folder, or 0 when it is missing or empty; subfolders
     * count as entries too.
     */
    public int getCurrentImageListSize(String folderName) {
        File directory = new File(Environment.getExternalStorageDirectory(), folderName);

        if (directory.isDirectory()) {
            File[] files = directory.listFiles();

            if (files.length > 0) {
                return files.length;
            }
        }
        return 0;
    }

    /**
     * delete file folder
     *
     * @param folderName
     */

    private void deleteFolder(String folderName) {

        // Deletes only the entries directly inside the folder; the folder itself is left in place.
        File directory = new File(Environment.getExternalStorageDirectory(), folderName);

        if (directory.isDirectory()) {
            File[] files = directory.listFiles();

            if (files.length > 0) {

                for (int j = 0; j < files.length; j++) {
                    File imagePath = files[j];
                    // Uri.parse wraps the plain path, and deleteFile turns it back into the same
                    // path string through toString.
                    deleteFile(Uri.parse(imagePath.getPath()));
                }

            }
        }
    }

    /**
     * delete particular file
     *
     * @param uri
     */

    private void deleteFile(Uri uri) {
        try {
            // Tries three ways in turn: the path as given, its canonical form, and finally
            // Context.deleteFile with the bare name, which only looks in the app's private files
            // directory.
            File file = new File(uri.toString());
            file.delete();
            if (file.exists()) {
                file.getCanonicalFile().delete();
                if (file.exists()) {
                    deleteFile(file.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
