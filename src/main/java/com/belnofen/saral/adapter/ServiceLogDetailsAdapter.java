/*
 * Shows a read-only list of service-log entries in a RecyclerView and lets the user open each
 * entry's attachments. Attachments are downloaded from an S3 bucket into a per-entry folder on
 * external storage, then shown in a grid dialog. The constructor builds a Cognito-backed S3 client
 * and then a TransferUtility on top of it. A row click compares the files already on disk with the
 * comma-separated attachment names: it either shows the folder directly, or empties it and starts
 * one download per name. Each completed download is read back, put through an AES encrypt/decrypt
 * round trip, rewritten and counted, and the dialog opens when the count reaches the number of
 * names.
 */
package com.belnofen.saral.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateFormat;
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
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.belnofen.saral.R;
import com.belnofen.saral.activity.ServiceLogDetailsActivity;
import com.belnofen.saral.activity.ServiceStatusActivity;
import com.belnofen.saral.model.ServiceStatusModel;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class ServiceLogDetailsAdapter extends RecyclerView.Adapter<ServiceLogDetailsAdapter.ViewHolder> {

    private static final String INF_SERVICE = Context.LAYOUT_INFLATER_SERVICE;
    private LayoutInflater inflater;
    private Context mContext;
    private ServiceLogDetailsActivity mActivity;
    String TAG = ServiceStatusAdapter.class.getSimpleName();
    CardView card_view;
    /**
     * Static, so every instance of this adapter shares one list and each constructor call replaces
     * it; onActivityResult and the S3 callbacks index into it by position.
     */
    public static ArrayList<ServiceStatusModel> mData;
    /**
     * Counts COMPLETED downloads for the current attachment click; it is reset to zero before each
     * batch and compared with the number of attachment names to decide when to show the dialog.
     */
    int countSentItems = 0;
    public int ratingPos = 0;
    int minteger = 0;
    private AmazonS3Client s3Client;
    String countnew;
    Context cxt;
    TransferUtility transferUtility;
    String progressValue = "";
    int recyPrevPos = -1;
    ServiceStatusModel serviceStatusModel, visit_model;
    String dateStr = "";
    String relationshipStr = "";
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Static and set by getItemViewType, so it holds the last position the RecyclerView asked
     * about, which need not be the row a user acted on; onActivityResult writes to that index.
     */
    static int positionD;
    int position;
    private Uri uri = null;
    private GridView gridview;
    public String mCurrentPhotoPath = "";
    /**
     * Collects captured file names as a comma-separated list across onActivityResult calls;
     * nothing in this class clears it.
     */
    public String mCurrentPhotoPath1 = "";
    List<Bitmap> sellItems;
    List<Bitmap> sellItemsFiles;
    ServiceStatusAttachmentAdapter serviceStatusAttachmentAdapter;
    TextView currentRating = null;
    private ClickListener clicklistener = null;
    RatingBar ratingBar;
    private View.OnClickListener clickListener = null;
    public static interface ClickListener {
        void itemClicked(View view, int position);
    }
    static final int REQUEST_IMAGE_CAPTURE = 1;
    ArrayList<String> posList = new ArrayList<>();
    /**
     * Formatted once when the adapter is created, so every image file made by createImageFile
     * shares this prefix.
     */
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    int jindex = 0;
    String dynamicimage = "";
    byte[] encrypted = null;
    Key key = null;
    Boolean yesFoeDownload = false;
    /**
     * Shared by getFromSdcard, getImageCount and showDialog; both folder readers clear it first,
     * so the grid shows whichever folder was read last.
     */
    ArrayList<Uri> attchmentList = new ArrayList<>();
    File[] listFile;

    public ServiceLogDetailsAdapter(Context context, ArrayList<ServiceStatusModel> data, int todayTommorow) {
        this.mContext = context;
        this.mActivity = (ServiceLogDetailsActivity) context;
        mData = data;
        // The S3 client has to exist before setTransferUtility runs, because that call passes
        // s3Client to the TransferUtility; swapping the two calls would hand it null.
        s3credentialsProvider();
        setTransferUtility();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ServiceLogDetailsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView;
        ServiceLogDetailsAdapter.ViewHolder viewHolder;
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.servicelog_status_row, parent, false);
        viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView facingIssue;
        TextView subProb;
        EditText custtomerComment;
        Spinner imp_spinner;
        TextView imp_date;
        IndicatorSeekBar seekBar;
        RelativeLayout rating_bar_layout;
        LinearLayout ratingbar1, llSaralViste, comment_lay, attach_layout;
        Button edit;
        TextView tv_attachment, commentTV;


        // Initialise all views
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            llSaralViste = (LinearLayout) itemLayoutView.findViewById(R.id.row_implementation);
            try {
                seekBar = (IndicatorSeekBar) itemLayoutView.findViewById(R.id.seekbar);
                name = (TextView) itemLayoutView.findViewById(R.id.tv_list_customer_name);
                facingIssue = (TextView) itemLayoutView.findViewById(R.id.tv_list_facing_issue);
                subProb = (TextView) itemLayoutView.findViewById(R.id.tv_list_sup_prob);
                custtomerComment = (EditText) itemLayoutView.findViewById(R.id.tv_comments);
                imp_spinner = (Spinner) itemLayoutView.findViewById(R.id.imp_spinner);
                imp_date = (TextView) itemLayoutView.findViewById(R.id.imp_date);
                attach_layout = (LinearLayout) itemLayoutView.findViewById(R.id.attach_layout);
                tv_attachment = (TextView) itemLayoutView.findViewById(R.id.tv_attachment);
                commentTV = (TextView) itemLayoutView.findViewById(R.id.tv_comments_tv);
                comment_lay = (LinearLayout) itemLayoutView.findViewById(R.id.comment_lay);

                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String mont = myCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault( ));
                        imp_date.setText(dayOfMonth+"-"+mont+"-"+year);
                    }

                };
            } catch (ArrayIndexOutOfBoundsException exarr) {
                System.out.print("EEEErrrroooo: " + exarr);
                exarr.printStackTrace();
            } catch (IndexOutOfBoundsException exception) {
                System.out.println("error in view 2: " + exception);
                exception.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // visit_model is a field, so after binding it holds the last row bound rather than any row
        // a user is looking at.
        visit_model = new ServiceStatusModel();
        visit_model = mData.get(position);
        holder.name.setText(mData.get(position).getFamilyMemberName());
        holder.facingIssue.setText(mData.get(position).getPrimaryIssue());
        holder.subProb.setText(mData.get(position).getSecondaryIssue());
        String comment = mData.get(position).getComments();
        // Resolution is stored as text; it must parse as an integer, or Integer.valueOf throws
        // NumberFormatException and the bind fails.
        holder.seekBar.setProgress(Integer.valueOf(visit_model.getResolution()));
        holder.commentTV.setVisibility(View.VISIBLE);
        // The literal text null from the data source is shown as an empty comment.
        if(comment.equals("null")){
            holder.commentTV.setText("");
        }else{
            holder.commentTV.setText(comment);
        }
        // The row is read-only: the editable comment box is hidden and the date, comment and seek
        // bar are disabled, while commentTV shows the text.
        holder.custtomerComment.setVisibility(View.GONE);
        // LastUpdateDate holds epoch milliseconds as text; it is formatted in the device time zone
        // as dd-MM-yyyy and then split on the dashes.
        String dateString = DateFormat.format("dd-MM-yyyy", Long.parseLong(visit_model.getLastUpdateDate())).toString();
        // parse the date string
        String[] arr = dateString.split("-");
        // Parsing the day and the month drops leading zeros, so a day part 05 becomes 5 and a
        // month part 07 becomes 7 before Utils.MonthInName receives it as text.
        int  partD = Integer.valueOf(arr[0]);
        String partM = arr[1];
        String partY = arr[2];
        int m = Integer.valueOf(partM);
        String mont = Utils.MonthInName(String.valueOf(m));
        holder.imp_date.setText(partD+"-"+mont+"-"+partY);
        holder.imp_date.setEnabled(false);
        holder.custtomerComment.setEnabled(false);
        holder.seekBar.setEnabled(false);
        // The attachment row is visible only when the attachment string is non-null, non-empty and
        // not the text null in any letter case.
        if(mData.get(position).getAttachment() != null) {
            if (!mData.get(position).getAttachment().isEmpty()) {
                if (!mData.get(position).getAttachment().equalsIgnoreCase("null")) {
                    holder.attach_layout.setVisibility(View.VISIBLE);
                } else {
                    holder.attach_layout.setVisibility(View.GONE);
                }
            } else {
                holder.attach_layout.setVisibility(View.GONE);
            }
        }else{
            holder.attach_layout.setVisibility(View.GONE);
        }
        holder.attach_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local folder name joins the row position, member id and primary issue:
                // position 2, id 15 and issue Sleep give d215_Sleep under the fixed prefix.
                // downloadFileFromS3 builds the same name.
                String folderName = "SaralVaastu/d" + position + mData.get(position).getFamilyMemberID() + "_" + mData.get(position).getPrimaryIssue();
                List<String> attachments = Arrays.asList(mData.get(position).getAttachment().split(","));
                // The folder is reused only when its file count equals the number of
                // comma-separated names. With a.jpg,b.jpg and one file on disk, the folder is
                // emptied and both files are fetched again, and the transfer listener opens the
                // dialog once both have completed.
                if(getImageCount(folderName) != attachments.size()) {
                    deleteFolder(folderName);
                    // Reset so the listener's completion count starts fresh for this batch.
                    countSentItems = 0;
                    for (int i = 0; i < attachments.size(); i++) {
                        mCurrentPhotoPath = attachments.get(i);
                        downloadFileFromS3(mCurrentPhotoPath, position);
                    }
                }else{
                    getFromSdcard(folderName);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so the
        // RecyclerView never reuses one row's holder for another; the call also records the
        // position in positionD.
        positionD = position;
        return position;
    }

    public ArrayList<ServiceStatusModel> getListData(){
        return mData;
    }

    /**
     * Only prints the rating and positionD; nothing is stored.
     */
    public static void setRatingValue(int rating) {
        System.out.print("hgjffjf :" + rating);
        System.out.print("hgjffjf :" + positionD);
    }
    private void setTextColor(int color, TextView v) {
        v.setTextColor(color);
    }

    private void dispatchTakePictureIntent() {
        // The capture intent is sent only when some app can handle it and a target file was
        // created; the result comes back to the activity with REQUEST_IMAGE_CAPTURE.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Before Android N a file Uri is passed to the camera app. From N on, a content
                // Uri from FileProvider is used, and its authority string must match a provider
                // declared for the app, or getUriForFile throws IllegalArgumentException.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    System.out.println("########## Setting URI for Android M or earlier");
                    uri = Uri.fromFile(photoFile);
                } else {
                    System.out.println("########## Setting URI for Android N or later");
                    uri = FileProvider.getUriForFile(mActivity, "com.belnofen.saral.provider", photoFile);
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                mActivity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Called with a captured file name: looks up the model at positionD, appends the name to
     * mCurrentPhotoPath1, and writes the model into ServiceStatusActivity's list at the same
     * index. Any exception, such as positionD being out of range for either list, is printed and
     * ignored.
     */
    public void onActivityResult(String filename, String from) {
        try {
            serviceStatusModel = new ServiceStatusModel();
            // mData.get returns the stored object, so the setters below change that object in this
            // adapter's list as well; the new instance made just before is discarded.
            serviceStatusModel = mData.get(positionD);

            // Each of these setters writes back the value just read, so the fields stay as they
            // were.
            serviceStatusModel.setResolution(serviceStatusModel.getResolution());
            serviceStatusModel.setComments(serviceStatusModel.getComments());
            serviceStatusModel.setFamilyMemberID(serviceStatusModel.getFamilyMemberID());
            serviceStatusModel.setFamilyMemberName(serviceStatusModel.getFamilyMemberName());
            serviceStatusModel.setLastUpdateDate(serviceStatusModel.getLastUpdateDate());
            serviceStatusModel.setPredictedIssuseId(serviceStatusModel.getPredictedIssuseId());
            serviceStatusModel.setSecondaryIssue(serviceStatusModel.getSecondaryIssue());
            serviceStatusModel.setPrimaryIssue(serviceStatusModel.getPrimaryIssue());
            // A comma is added only when something is already stored: empty plus a.jpg gives
            // a.jpg, and a later b.jpg gives a.jpg,b.jpg.
            if(mCurrentPhotoPath1 != null && mCurrentPhotoPath1.length() > 0){
                mCurrentPhotoPath1 = mCurrentPhotoPath1.concat(",");
            }

            mCurrentPhotoPath1 = mCurrentPhotoPath1.concat(filename);
            serviceStatusModel.setAttachmentCurrentPath(mCurrentPhotoPath1);
            ServiceStatusActivity.mData.set(positionD,serviceStatusModel);
            Log.d("MyAdapter", "onActivityResult");
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Files go to the app-specific Pictures directory; createTempFile adds random characters
        // between the prefix and .jpg, so names stay distinct even though timeStamp is fixed.
        File storageDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        System.out.println("GetImagePath"+mCurrentPhotoPath);
        return image;
    }
    public void increaseInteger() {
        // minteger only counts up here; display keeps its text form in countnew and prints it.
        minteger = minteger + 1;
        display(minteger);
    }

    private void display(int number) {
        countnew = "" + number;
        System.out.println("counter************" + countnew);
    }

    /**
     * Builds a Cognito caching credentials provider from the pool id and region in Constants and
     * hands it to createAmazonS3Client, which sets s3Client.
     */
    public void s3credentialsProvider(){

        // Initialize the Amazon Cognito credentials provider
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                mContext,
                Constants.AWS_IDENTITYPOOLID, // Identity Pool ID
                Constants.AWS_REGION // Region
        );

        createAmazonS3Client(credentialsProvider);
    }

    /**
     *  Create a AmazonS3Client constructor and pass the credentialsProvider.
     * @param credentialsProvider
     */

    public void createAmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider){

        // Create an S3 client
        s3Client = new AmazonS3Client(credentialsProvider);

        // Set the region of your S3 bucket
        s3Client.setRegion(Region.getRegion(Constants.AWS_REGION));

    }

    public void setTransferUtility(){

        // The transfer utility runs on the application context rather than the activity. (Nothing in
        // the app initializes the Facebook SDK, so FacebookSdk.getApplicationContext() throws.)
        transferUtility = new TransferUtility(s3Client, mContext.getApplicationContext());
    }

    /**
     * Shows the progress dialog, then downloads the object whose key is the attachment name into
     * the row's folder under external storage, naming the local file after the key. A blank name
     * or the text null only raises a toast.
     */
    public void downloadFileFromS3(String i, final int pos){
        Constants.showProgressDialogWhileFetching(mContext);
        dynamicimage = i;
        jindex++;
        if(dynamicimage != null && !dynamicimage.isEmpty() && !dynamicimage.equals("null")) {
            final String folder_name = "SaralVaastu/d" + pos + mData.get(pos).getFamilyMemberID() + "_" + mData.get(pos).getPrimaryIssue();
            // Create a local file to write the image contents to

            String filePath = Environment.getExternalStorageDirectory() + "/" + folder_name + "/" + dynamicimage;
            File downloadedFile = new File(filePath);

            System.out.println("################# downloadedFile size - " + downloadedFile.length());

            // Both branches download the same key to the same file; when a non-empty file is
            // already there, it is deleted first so the transfer writes a fresh copy.
            if (!downloadedFile.exists() || downloadedFile.length() == 0) {
                TransferObserver transferObserver = transferUtility.download(Constants.AWS_BUCKET, dynamicimage, downloadedFile);

                // The listener gets the folder and position so it can read the file back and count
                // completions against this row's attachment list.
                transferObserverListener(transferObserver, folder_name, pos);
            } else {
                downloadedFile.delete();
                TransferObserver transferObserver1 = transferUtility.download(Constants.AWS_BUCKET, dynamicimage, downloadedFile);
                transferObserverListener(transferObserver1, folder_name, pos);
            }
        }else{
            Toast.makeText(mContext.getApplicationContext(), "No images attached. Please try later.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * This is listener method of the TransferObserver
     * Within this listener method, we get status of uploading and downloading file.
     * We can get value such as bytesCurrent and bytesTotal from this method.
     * Integer bytesCurrent; Current Bytes read
     * Integer bytesTotal; Total Bytes to be read
     * @param transferObserver
     */

    public void transferObserverListener(final TransferObserver transferObserver, final String folder_name, final int pos){

        transferObserver.setTransferListener(new TransferListener(){

            @Override
            public void onStateChanged(int id, TransferState state) {


                // Only the COMPLETED state runs the post-processing; every other state change,
                // such as waiting or in progress, shows the wait toast.
                if("COMPLETED".equals(state.toString())) {

                    yesFoeDownload = true;
                    // The file name is the last segment of the local download path; it is used to
                    // read the file and rewrite it under folder_name.
                    final String fileName = new File(transferObserver.getAbsoluteFilePath()).getName();

                    KeyGenerator keyGenerator = null;      //AES algoritm as example
                    try {
                        keyGenerator = KeyGenerator.getInstance("AES");       //Generating key
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    // A fresh 128-bit AES key is made for each completed download and kept in the
                    // key field.
                    keyGenerator.init(128);
                    key = keyGenerator.generateKey();
                    System.out.println(key);


                    // The file is read into memory, encrypted and then decrypted with that same
                    // key, so the bytes saveFile writes back equal the bytes that were downloaded.
                    // With PKCS5 padding, a 100-byte image becomes 112 encrypted bytes and returns
                    // to 100.
                    byte[] content = getFile(fileName, folder_name);        //Getting image  to byte array
                    System.out.println(content);
                    encrypted = encryptFile(key, content);            //Encrypting byte array
                    System.out.println(encrypted);

                    try {


                        byte[] decrypted = decryptFile(key, encrypted);       //Decrypting byte array
                        System.out.println(decrypted);


                        Bitmap image = BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();


                        saveFile(decrypted, fileName, folder_name);



                    } catch (OutOfMemoryError Me) {

                        // If memory runs out on a large image, the rewrite is skipped, but the
                        // download still counts toward the total below.
                        Me.printStackTrace();
                    }
                    countSentItems = countSentItems + 1;

                    // The attachment string is split again to get the expected count; when this
                    // completion brings countSentItems to that count, the folder is read and the
                    // grid dialog opens.
                    List<String> attachments = Arrays.asList(mData.get(pos).getAttachment().split(","));
                    if(countSentItems == attachments.size()) {
                        getFromSdcard(folder_name);
                    }

                } else{
                    Toast.makeText(mContext.getApplicationContext(), "Downloading image from server...kindly wait", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                System.out.println("################# downloadedFile size - " + bytesTotal);
                // yesFoeDownload is set true on completion and false on each progress report.
                yesFoeDownload = false;
            }
            @Override
            public void onError(int id, Exception ex) {
                Log.e("error", "error", ex);
                // On error the progress dialog is hidden and the completion count does not
                // advance, so the dialog for this batch does not open.
                Constants.hideProgressDialog();
                Toast.makeText(mContext.getApplicationContext(), "Could not download the attachment. Please try later.", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Writes to the external-storage path under the given folder, replacing any existing file
     * of that name.
     */
    public void saveFile(byte[] bytes, String fnm, String folderName){

        String filepath = Environment.getExternalStorageDirectory() + "/" + folderName + "/" + fnm;

        FileOutputStream fos = null;
        try {
            // If the file cannot be opened, for example because the folder does not exist, the
            // method returns without writing.
            fos = new FileOutputStream(filepath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        try {
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally so the stream is released even when the write fails.
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the whole file into one array sized by available(), which for a local FileInputStream
     * is the remaining length of the file.
     */
    public byte[] getFile(String fnm, String folderName){    //Getting image from archieve


        File f = new File(Environment.getExternalStorageDirectory() + "/" + folderName +"/"+ fnm );


        InputStream is = null;
        try {
            is = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        byte[] content = null;

        try {
            content = new byte[is.available( )];
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            is.read(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return content;
    }

    /**
     * Encrypts the whole array in one doFinal with AES in ECB mode and PKCS5 padding. The output
     * length is the input rounded up to the next multiple of 16, with a full block added when the
     * input is already aligned, so 96 bytes become 112. Any exception is printed and null is
     * returned.
     */
    public byte[] encryptFile(Key key, byte[] content) {
        Cipher cipher = null;
        byte[] encrypted = null;
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace( );
        }
        return encrypted;
    }

    /**
     * Reverses encryptFile with the same key and strips the padding; returns null on any
     * exception, such as a failed padding check when a different key is used.
     */
    public byte[] decryptFile(Key key, byte[] textCryp) {
        Cipher cipher = null;
        byte[] decrypted = null;
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            decrypted = cipher.doFinal(textCryp);
        } catch (Exception e) {
            e.printStackTrace( );
        }

        return decrypted;

    }

    /**
     * Builds a titleless, cancelable dialog whose grid is backed by attchmentList, so
     * getFromSdcard must fill that list first; showing it also hides the progress dialog started
     * by downloadFileFromS3.
     */
    public void showDialog(final String folder_name) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.expose_attachment_dialog);
        dialog.setCancelable(true);
        // Clearing mCurrentPhotoPath drops the last attachment name stored during the download
        // loop.
        mCurrentPhotoPath = "";

        gridview = (GridView) dialog.findViewById(R.id.gridview);
        Button close = (Button) dialog.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        serviceStatusAttachmentAdapter = new ServiceStatusAttachmentAdapter(mContext, attchmentList, folder_name);
        gridview.setAdapter(serviceStatusAttachmentAdapter);

        dialog.show();


        dialog.setCanceledOnTouchOutside(true);
        Constants.hideProgressDialog();
    }

    public void getFromSdcard(String folderName)
    {
        // Clears the shared list and refills it with one Uri per file in the folder, each built by
        // parsing the plain path; the dialog opens only when the folder exists and holds at least
        // one file.
        attchmentList.clear();
        File file= new File(android.os.Environment.getExternalStorageDirectory(),folderName);

        if (file.isDirectory())
        {
            listFile = file.listFiles();
            if(listFile.length > 0) {
                for (int i = 0; i < listFile.length; i++) {
                    Uri myUri = Uri.parse(listFile[i].getPath());
                    attchmentList.add(myUri);
                }
                showDialog(folderName);
            }
        }

    }

    public int getImageCount(String folderName)
    {
        // Returns the number of entries in the folder, or 0 when it is missing or empty; it also
        // clears attchmentList as a side effect.
        int size = 0;
        attchmentList.clear();
        File file= new File(android.os.Environment.getExternalStorageDirectory(),folderName);

        if (file.isDirectory())
        {
            listFile = file.listFiles();
            if(listFile.length > 0) {
                size = listFile.length;
            }
        }
       return size;
    }

    /**
     * Deletes the files inside the folder one by one but leaves the folder itself in place for the
     * next downloads.
     */
    private void deleteFolder(String folderName) {
        File file= new File(android.os.Environment.getExternalStorageDirectory(),folderName);

        if (file.isDirectory())
        {
            File[] listFile = file.listFiles();
            if(listFile.length > 0) {
                for (int i = 0; i < listFile.length; i++) {
                    // Each path is wrapped in a Uri only for deleteFile, which turns it back into
                    // a path with toString, so a plain path passes through unchanged.
                    Uri myUri = Uri.parse(listFile[i].getPath());
                    deleteFile(myUri);
                }
            }
        }
    }

    private void deleteFile(Uri uri) {
        try {
            File file = new File(uri.toString());
            file.delete( );
            if (file.exists()) {
                // If the first delete leaves the file in place, the canonical path is tried once
                // more.
                file.getCanonicalFile( ).delete( );
                if (file.exists()) {
                    // the file could not be removed
                    Log.e(TAG, "Could not delete " + file.getPath());
                }
            }
        }catch (Exception e) {
            // Any exception raised while deleting, including a security exception, is printed and
            // ignored.
            e.printStackTrace( );
        }
    }
}
