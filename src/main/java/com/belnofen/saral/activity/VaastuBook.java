/*
 * Shows a book's chapters as 31 tappable labels. A chapter's PDF is opened from external storage
 * when it is already on disk; otherwise it is downloaded in the language of the user's profile.
 * onCreate maps Constants.langValue to a URL segment, a folder and a file-name prefix, paints the
 * chapters already on disk green through setBackGround, and attaches one click handler to each
 * label. Chapter 0 has no gate. Each later chapter can be fetched only once checkHours finds that
 * the date saved in the "VaastuBook" preferences under the previous chapter's file name is earlier
 * than today. Downloads run through startDownload and DownloadFileAsync, which share the
 * activity's chapter, direct and filePath fields and its progress dialog; a successful download
 * repaints the labels and hands the PDF to a viewer.
 */
package com.belnofen.saral.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.belnofen.saral.R;
import com.belnofen.saral.SaralApplication;
import com.belnofen.saral.databaseHelper.DataController;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.Constants;
import com.belnofen.saral.myutils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class VaastuBook extends Activity {
    /**
     * Analytics payload for the "Vaastu Book Viewed" event. onCreate fills in the user and
     * language entries, and startDownload adds the chapter entries just before it pushes the
     * event.
     */
    HashMap<String, Object> VaastuBookViewed = new HashMap<String, Object>();
    /**
     * language is the lowercase path segment used in the download URL. direct is both the folder
     * name and the prefix of each chapter file name. chapter holds the file name of the label
     * tapped last, and the download task reads it while it runs.
     */
    String language = "", chapter = "", direct = "";
    /**
     * Label k stands for Chapter-(k-1).pdf, so cpt1 is Chapter-0 and cpt31 is Chapter-30. The
     * click handlers and setBackGround both pair them this way.
     */
    private TextView cpt1, cpt2, cpt3, cpt4, cpt5, cpt6, cpt7, cpt8, cpt9, cpt10, cpt11, cpt12, cpt13, cpt14, cpt15, cpt16, cpt17, cpt18, cpt19, cpt20, cpt21, cpt22, cpt23, cpt24, cpt25, cpt26, cpt27, cpt28, cpt29, cpt30, cpt31;
    SharedPreferences sharedpreferences;
    /**
     * Assigned in onCreate from one of MainActivity's static book directories, depending on the
     * profile language.
     */
    static File fileDir;
    DataController dbController;
    /**
     * Folder path relative to the external storage root, with leading and trailing slashes, so it
     * can be placed between the root path and direct + chapter.
     */
    String filePath = "";
    /**
     * value receives each checkHours result inside the handlers and decides whether a missing
     * chapter may be downloaded. setCol is raised after a successful download.
     */
    Boolean setCol = false, value = false;
    ProgressBar progressBar;
    /**
     * The one dialog that startDownload shows and that onPostExecute closes through dismissDialog.
     * It is created lazily and then reused.
     */
    ProgressDialog progressDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Id that onCreateDialog answers with a horizontal progress dialog.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    String storingFilePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below rely on this layout defining c1 to c31 and progress_bar_. findViewById
        // returns null for an absent id, and later calls on that label would then throw.
        setContentView(R.layout.activity_vaastu_book);
        dbController = DataController.getsInstance(getBaseContext());
        // Shown and hidden around downloads by startDownload and the download task.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_);
        cpt1 = (TextView) findViewById(R.id.c1);
        cpt2 = (TextView) findViewById(R.id.c2);
        cpt3 = (TextView) findViewById(R.id.c3);
        cpt4 = (TextView) findViewById(R.id.c4);
        cpt5 = (TextView) findViewById(R.id.c5);
        cpt6 = (TextView) findViewById(R.id.c6);
        cpt7 = (TextView) findViewById(R.id.c7);
        cpt8 = (TextView) findViewById(R.id.c8);
        cpt9 = (TextView) findViewById(R.id.c9);
        cpt10 = (TextView) findViewById(R.id.c10);
        cpt11 = (TextView) findViewById(R.id.c11);
        cpt12 = (TextView) findViewById(R.id.c12);
        cpt13 = (TextView) findViewById(R.id.c13);
        cpt14 = (TextView) findViewById(R.id.c14);
        cpt15 = (TextView) findViewById(R.id.c15);
        cpt16 = (TextView) findViewById(R.id.c16);
        cpt17 = (TextView) findViewById(R.id.c17);
        // From here on the casts are dropped, because Activity's generic findViewById infers
        // TextView from the field being assigned.
        cpt18 = findViewById(R.id.c18);
        cpt19 = findViewById(R.id.c19);
        cpt20 = findViewById(R.id.c20);
        cpt21 = findViewById(R.id.c21);
        cpt22 = findViewById(R.id.c22);
        cpt23 = findViewById(R.id.c23);
        cpt24 = findViewById(R.id.c24);
        cpt25 = findViewById(R.id.c25);
        cpt26 = findViewById(R.id.c26);
        cpt27 = findViewById(R.id.c27);
        cpt28 = findViewById(R.id.c28);
        cpt29 = findViewById(R.id.c29);
        cpt30 = findViewById(R.id.c30);
        cpt31 = findViewById(R.id.c31);


        // Each branch sets values that must agree with each other. For the English book, files
        // live at <external root>/SaralVaastu/English/EnglishChapter-3.pdf, and startDownload
        // fetches BOOK_BASEURL + english/Chapter-3.pdf.
        if (Constants.langValue.equals("hi")) {
            language = "hindi";
            direct = "Hindi";
            filePath = "/SaralVaastu/Hindi/";
            fileDir = MainActivity.vaastuBookHindi;
            fileDir = MainActivity.vaastuBookEnglish;
            // Hindi shows the last four labels, Chapter-27 to Chapter-30, like the English book
            // does.
            cpt31.setVisibility(View.VISIBLE);
            cpt30.setVisibility(View.VISIBLE);
            cpt29.setVisibility(View.VISIBLE);
            cpt28.setVisibility(View.VISIBLE);
        } else if (Constants.langValue.equals("en")) {
            language = "english";
            direct = "English";
            filePath = "/SaralVaastu/English/";
            fileDir = MainActivity.vaastuBookEnglish;
            cpt30.setVisibility(View.VISIBLE);
            cpt29.setVisibility(View.VISIBLE);
            cpt28.setVisibility(View.VISIBLE);
            cpt31.setVisibility(View.VISIBLE);
        } else if (Constants.langValue.equals("kn")) {
            language = "kannada";
            direct = "Kannada";
            filePath = "/SaralVaastu/Kannada/";
            fileDir = MainActivity.vaastuBookKannada;
            cpt30.setVisibility(View.INVISIBLE);
            cpt29.setVisibility(View.INVISIBLE);
            cpt28.setVisibility(View.INVISIBLE);
            cpt31.setVisibility(View.INVISIBLE);
        } else if (Constants.langValue.equals("gu")) {
            language = "gujarati";
            fileDir = MainActivity.vaastuBookGujrathi;
            direct = "Gujarati";
            filePath = "/SaralVaastu/Gujarati/";
            cpt31.setVisibility(View.VISIBLE);
            cpt30.setVisibility(View.VISIBLE);
            cpt29.setVisibility(View.VISIBLE);
            cpt28.setVisibility(View.VISIBLE);
        } else if (Constants.langValue.equals("mr")) {
            language = "marathi";
            fileDir = MainActivity.vaastuBookMarati;
            direct = "Marathi";
            filePath = "/SaralVaastu/Marathi/";
            cpt30.setVisibility(View.INVISIBLE);
            cpt29.setVisibility(View.INVISIBLE);
            cpt28.setVisibility(View.INVISIBLE);
            cpt31.setVisibility(View.INVISIBLE);
        } else if (Constants.langValue.equals("te")) {
            language = "english";
            direct = "English";
            filePath = "/SaralVaastu/English/";
            fileDir = MainActivity.vaastuBookEnglish;
            cpt30.setVisibility(View.VISIBLE);
            cpt29.setVisibility(View.VISIBLE);
            cpt28.setVisibility(View.VISIBLE);
            cpt31.setVisibility(View.VISIBLE);
        } else if (Constants.langValue.equals("ta")) {
            language = "english";
            direct = "English";
            filePath = "/SaralVaastu/English/";
            fileDir = MainActivity.vaastuBookEnglish;
            cpt30.setVisibility(View.VISIBLE);
            cpt29.setVisibility(View.VISIBLE);
            cpt28.setVisibility(View.VISIBLE);
            cpt31.setVisibility(View.VISIBLE);
        } else {
            language = "english";
            direct = "English";
            filePath = "/SaralVaastu/English/";
            fileDir = MainActivity.vaastuBookEnglish;
            cpt30.setVisibility(View.VISIBLE);
            cpt29.setVisibility(View.VISIBLE);
            cpt28.setVisibility(View.VISIBLE);
            cpt31.setVisibility(View.VISIBLE);
        }

        // Seeds the analytics entries that do not depend on which chapter is tapped, so every
        // later push carries them.
        VaastuBookViewed.put("UserId", Constants.GLOBAL_USER_ID);
        VaastuBookViewed.put("Viewed Language", language);
        VaastuBookViewed.put("Profile Language", Constants.langValue);
        // Preference keys are chapter file names such as Chapter-4.pdf. Each value is the
        // dd/MM/yyyy date on which that chapter's download was last requested, and that date gates
        // the next chapter.
        sharedpreferences = VaastuBook.this.getSharedPreferences("VaastuBook", Context.MODE_PRIVATE);

        // Must come after the language branch, because setBackGround builds its paths from
        // filePath and direct. Run earlier, both would be "" and it would check <external
        // root>Chapter-0.pdf instead of the book folder.
        setBackGround();
// Its result is thrown away. With "" it compares the current instant with today's midnight and
// returns false, so the call has no effect beyond console output.
checkHours("");

        // Chapter-0.pdf has no date gate, so an absent file is requested on every tap. This is
        // also the only handler that reports the click to ClevertapAnalytics.
        cpt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-0.pdf";
                // For the English book this resolves to <external
                // root>/SaralVaastu/English/EnglishChapter-0.pdf. The download task must write to
                // the same place for this check to find the file.
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    // Repaints the label here too, in case the file appeared after onCreate
                    // painted the labels.
                    cpt1.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    // The authority is the package name plus ".provider", which must match a
                    // FileProvider declared by the app. getUriForFile throws
                    // IllegalArgumentException for a file outside that provider's configured
                    // paths.
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    // The read-grant flag lets the chosen PDF app open the content URI, which it
                    // could not read otherwise.
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Wrapping the intent in a chooser asks the user to pick the viewer each time
                    // instead of using a default.
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    //file does not exist
                    startDownload(language, chapter);
                    // By now startDownload has either started the background task or only shown
                    // the no-connection toast. The date below is saved in both cases, because
                    // nothing here checks which one happened.
                    Calendar c = Calendar.getInstance();
                    System.out.println("Current time =&gt; " + c.getTime());

                    // Must be the same dd/MM/yyyy pattern that checkHours parses, or the gate of
                    // the next chapter can never open.
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = df.format(c.getTime());

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Written under Chapter-0.pdf, which is what gates cpt2. Each tap while the
                    // file is still absent overwrites the date with today's, so Chapter-1 opens up
                    // the day after the latest such tap.
                    editor.putString(chapter, formattedDate);
                    // commit writes synchronously, so the date is stored before the handler
                    // returns and the next tap reads it.
                    editor.commit();
                    // This check runs right after the background download was started. Whether the
                    // file exists yet depends on how far that thread has got; onPostExecute calls
                    // setBackGround again once a download completes.
                    File file1 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                    if (file1.exists()) {
                        cpt1.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    }
                }
                // Runs in both branches, so opening the chapter and requesting it are reported the
                // same way.
                ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID, Constants.GLOBAL_USER_NAME, Constants.GLOBAL_USER_CONT_NO, Constants.GLOBAL_USER_EMAIL, "get_free_prediction-click_aboutus");
            }
        });
        // Chapter-1.pdf, gated by the date stored for Chapter-0.pdf when cpt1 requested it.
        cpt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-1.pdf";
                // Returns "" when Chapter-0 was never requested on this install, and checkHours
                // turns that into false.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-0.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Example: Chapter-0 requested on day D stores D. A tap here on day D compares D
                // with today's midnight and gets false; from day D+1 the stored date is earlier,
                // so the result is true.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                // A chapter already on disk opens whatever the gate says; value only matters when
                // the file is absent.
                if (file.exists()) {
                    cpt2.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // Only an unlocked chapter is fetched; a locked one only shows the toast and
                    // changes nothing.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Stores today under Chapter-1.pdf, which opens cpt3's gate from tomorrow
                        // on.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                        // Same check as in cpt1's handler: it repaints only if the file is already
                        // on disk when the call returns.
                        File file1 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                        if (file1.exists()) {
                            cpt2.setBackgroundColor(getResources().getColor(R.color.greenBook));
                        }
                    }else{
                        // The same message covers two cases: the previous chapter was never
                        // requested, or it was requested today.
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-2.pdf, gated by Chapter-1.pdf's stored date.
        cpt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-2.pdf";
                // The key is the previous chapter's file name, so the gate follows the order of
                // the chapters, not the order of the labels on screen.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-1.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // The result goes into the shared value field, which only this handler reads
                // before the next tap overwrites it.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                // Files found here were placed by an earlier download in the same profile
                // language; a book in another language uses another folder and prefix.
                if (file.exists()) {
                    cpt3.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    if(value) {
                        // The task started here reads the chapter field when it runs, so the name
                        // assigned a few lines up decides where the file is written.
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Stores today under Chapter-2.pdf and so opens the gate of cpt4 from
                        // tomorrow on. Unlike the first two handlers, this one does not repaint;
                        // the green comes from onPostExecute.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        // Toast length LONG, shown without any change to preferences.
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-3.pdf, unlocked once Chapter-2.pdf carries a date before today.
        cpt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-3.pdf";
                // Each handler reads a fixed key; changing a chapter's file name means changing
                // both this key and the putString in the previous handler.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-2.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Returns false for a stored string that cannot be parsed, because checkHours
                // catches the ParseException.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt4.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    // CLEAR_TOP is set on the inner intent here; the chooser intent wraps it.
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    if(value) {
                        // Needs a connection; without one startDownload shows a toast and the date
                        // below is still stored.
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Stores today under Chapter-3.pdf, the key cpt5 reads.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-4.pdf behind the gate on Chapter-3.pdf.
        cpt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-4.pdf";
                // A date stored on an earlier day keeps the gate open from then on; only a new
                // download request can set it to a newer date.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-3.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Example: date stored on day D; a tap on D+3 finds D before today's midnight, so
                // the result is true.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                // The path is built fresh on each tap, so a file deleted outside the app shows up
                // as absent, though its label stays green until the activity is recreated.
                if (file.exists()) {
                    cpt5.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // The gate key for cpt6.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-5.pdf, gated by Chapter-4.pdf.
        cpt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-5.pdf";
                // "" here means Chapter-4 has never been requested, which keeps this chapter
                // locked.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-4.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // The previous chapter needs only to have been requested, not successfully
                // downloaded, because the date is saved before the task finishes.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt6.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // With the gate closed and the file absent, neither the download nor the date
                    // write happens.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Saves the date that opens cpt7 from tomorrow on.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        // The gate message also appears when the previous chapter was fetched
                        // earlier today.
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-6.pdf, gated by Chapter-5.pdf.
        cpt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-6.pdf";
                // Keys are case sensitive and must exactly match the string the previous handler
                // wrote.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-5.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                value =checkHours(value_date_shradPrefer);
                // The same folder and prefix as onCreate chose, so a change of language takes
                // effect only when the activity is created again.
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt7.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    if(value) {
                        // Starting a second download while one is running makes both tasks read
                        // the same chapter field.
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Writes the gate key for cpt8.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-7.pdf, gated by Chapter-6.pdf.
        cpt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-7.pdf";
                // Reads the date stored when Chapter-6 was last requested while it was still
                // absent.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-6.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Tapping the previous chapter again on the day it was requested, while it is
                // still absent, moves its date forward to today and re-locks this chapter until
                // tomorrow.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt8.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // Ordering matters: the download starts before this chapter's own date is
                    // stored.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt9.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-8.pdf, gated by Chapter-7.pdf.
        cpt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-8.pdf";
                // Returns "" when the preference was never written, for example after the app's
                // data was cleared.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-7.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Only the calendar day matters. A date stored late at night opens the gate just
                // after midnight, a few minutes later.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt9.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // Unlocked and absent: request it, then stamp today's date.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt10.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-9.pdf, gated by Chapter-8.pdf.
        cpt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-9.pdf";
                // The stored value is a plain string, so its format must stay dd/MM/yyyy for
                // checkHours to read it.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-8.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // checkHours builds new formatters on each call, so nothing is shared between
                // taps.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt10.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // A chapter from an earlier download opens through the other branch, whatever
                    // this gate would say.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt11.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-10.pdf, gated by Chapter-9.pdf. From here the chapter number has two digits,
        // which changes only the file name.
        cpt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-10.pdf";
                // Previous key Chapter-9.pdf; the numbers in the file names are not zero-padded.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-9.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // False until the day after Chapter-9 was requested.
                value =checkHours(value_date_shradPrefer);
                // Example for the English book: <external
                // root>/SaralVaastu/English/EnglishChapter-10.pdf.
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt11.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt12.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-11.pdf, gated by Chapter-10.pdf.
        cpt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-11.pdf";
                // Reads the date that cpt11's handler stored.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-10.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Returns true only when the stored date is strictly earlier than today; the same
                // day gives false.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt12.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    if(value) {
                        // startDownload also records Chapter-11.pdf in the analytics payload
                        // before pushing it.
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt13.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-12.pdf, gated by Chapter-11.pdf.
        cpt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-12.pdf";
                // An empty default keeps the gate shut on a fresh install.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-11.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // A date in the future, such as one stored while the device clock was set ahead,
                // keeps the gate shut until that day has passed.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt13.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    if(value) {
                        // Downloads are requested one chapter at a time; nothing here fetches
                        // several chapters ahead.
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt14.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-13.pdf, gated by Chapter-12.pdf.
        cpt14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-13.pdf";
                // Reads the date saved by cpt13's handler.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-12.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Example: Chapter-12 requested on day D and this label tapped on day D+1 gives
                // true, so an absent file is fetched.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt14.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The toast below appears only when this is false and the file is absent.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt15.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-14.pdf, gated by Chapter-13.pdf.
        cpt15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-14.pdf";
                // Reads the gate key stored by cpt14.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-13.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Opening the gate does not depend on the file of the previous chapter still being
                // on disk.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt15.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The date write below happens even when the download later fails;
                    // onPostExecute deletes the file but leaves the preference unchanged.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt16.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-15.pdf, gated by Chapter-14.pdf.
        cpt16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-15.pdf";
                // Reads the date stored by cpt15.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-14.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // The gate works the same way as for the other chapters: one day after the
                // previous chapter was requested.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt16.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // With a connection, the progress dialog appears and stays until onPostExecute
                    // dismisses it.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt17.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-16.pdf, gated by Chapter-15.pdf.
        cpt17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-16.pdf";
                // Reads the date stored by cpt16.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-15.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // False for the same day and for an empty key; true from the next day on.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt17.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // Download and date stamp happen only inside this branch.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt18.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-17.pdf, gated by Chapter-16.pdf.
        cpt18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-17.pdf";
                // Reads the date stored by cpt17.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-16.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // A stored string that does not match the pattern makes checkHours print a stack
                // trace and return false.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt18.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The download branch, reached only when the chapter is unlocked.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt19.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-18.pdf, gated by Chapter-17.pdf.
        cpt19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-18.pdf";
                // Reads the date stored by cpt18.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-17.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // The result is kept in the shared value field and read just below.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt19.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // This chapter is fetched only the day after Chapter-17 was last requested.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt20.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-19.pdf, gated by Chapter-18.pdf.
        cpt20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-19.pdf";
                // Reads the date stored by cpt19.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-18.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Example: Chapter-18 requested twice, on day D and again on D+2 while still
                // absent. The key now holds D+2, so this chapter opens on D+3.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt20.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // When unlocked, the task is started and today is stored under Chapter-19.pdf.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt21.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-20.pdf, gated by Chapter-19.pdf.
        cpt21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-20.pdf";
                // Reads the date stored by cpt20.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-19.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // The same rule again: true only from the day after.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt21.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // Reached only for a chapter that is absent and unlocked.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt22.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-21.pdf, gated by Chapter-20.pdf.
        cpt22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-21.pdf";
                // Reads the date stored by cpt21.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-20.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Today's date comes from the device clock, so changing that clock changes the
                // result.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt22.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The branch that requests the download.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt23.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-22.pdf, gated by Chapter-21.pdf.
        cpt23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-22.pdf";
                // Reads the date stored by cpt22.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-21.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Locked on the same day, unlocked from the next.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt23.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // Unlocked: the download is requested and the date stamped.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt24.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-23.pdf, gated by Chapter-22.pdf.
        cpt24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-23.pdf";
                // Reads the date stored by cpt23.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-22.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // The result is overwritten on the next tap of any label.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt24.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The download branch for Chapter-23.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt25.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-24.pdf, gated by Chapter-23.pdf.
        cpt25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-24.pdf";
                // Reads the date stored by cpt24.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-23.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // True from the day after Chapter-23 was requested.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt25.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The download branch for Chapter-24.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt26.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-25.pdf, gated by Chapter-24.pdf.
        cpt26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-25.pdf";
                // Reads the date stored by cpt25.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-24.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // The same day-after rule as the other chapters.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt26.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The download branch for Chapter-25.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Stores the Chapter-25.pdf key, which the cpt27 handler registered last
                        // in onCreate reads.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-27.pdf. Its gate key, Chapter-26.pdf, is written by the cpt27 handler further
        // down; the order of registration does not change which handler serves which label.
        cpt28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-27.pdf";
                // Reads the date stored by cpt27 when Chapter-26 was requested.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-26.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // For Kannada and Marathi this label is INVISIBLE, so this path is reached only
                // with the other books.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt28.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The download branch for Chapter-27.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt29.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-28.pdf, gated by Chapter-27.pdf.
        cpt29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-28.pdf";
                // Reads the date stored by cpt28.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-27.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Day-after rule on Chapter-27's date.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt29.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The download branch for Chapter-28.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt30.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-29.pdf, gated by Chapter-28.pdf.
        cpt30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-29.pdf";
                // Reads the date stored by cpt29.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-28.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // True from the day after Chapter-28 was requested.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt30.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The download branch for Chapter-29.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Gate key for cpt31.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-30.pdf, the last chapter, gated by Chapter-29.pdf.
        cpt31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-30.pdf";
                // Reads the date stored by cpt30.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-29.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // The last step of the chain: reaching it from Chapter-0 takes at least one
                // calendar day per chapter, 30 days at the shortest.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt31.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The download branch for the last chapter.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Stores the Chapter-30.pdf key, which no label reads as a gate.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Chapter-26.pdf, gated by Chapter-25.pdf. Attached last, but it serves label 27 like any
        // other handler.
        cpt27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapter = "Chapter-26.pdf";
                // Reads the date stored by cpt26.
                String value_date_shradPrefer = sharedpreferences.getString("Chapter-25.pdf","");
                System.out.println("value of shread : "+value_date_shradPrefer);
                // Day-after rule on Chapter-25's date.
                value =checkHours(value_date_shradPrefer);
                File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
                if (file.exists()) {
                    cpt27.setBackgroundColor(getResources().getColor(R.color.greenBook));
                    Uri path = FileProvider.getUriForFile(VaastuBook.this, getPackageName() + ".provider", file);
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(path, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = Intent.createChooser(pdfOpenintent, "open File");
                    startActivity(intent);
                } else {
                    // The download branch for Chapter-26.
                    if(value) {
                        startDownload(language, chapter);
                        Calendar c = Calendar.getInstance();
                        System.out.println("Current time =&gt; " + c.getTime());

                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());

                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        // Stores the Chapter-26.pdf key that cpt28's handler reads.
                        editor.putString(chapter, formattedDate);
                        editor.commit();
                    }else{
                        Toast.makeText(VaastuBook.this,R.string.vaastu_book_unlock, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


      /**
       * Starts the download of one chapter if a connection is available; otherwise only a toast is
       * shown. The task runs asynchronously, so the call returns before any byte arrives.
       */
      private void startDownload(String lang,String book_name) {
         String message = getString(R.string.vaastu_book_downloading);
         // Example: lang "english" and book_name "Chapter-3.pdf" give BOOK_BASEURL +
         // "english/Chapter-3.pdf", so BOOK_BASEURL must end with its own separator.
         String url = Constants.BOOK_BASEURL + lang + "/" + book_name;
        System.out.println("URL FOR BOOK: " + url);
        if (Utils.isConnectedToInternet(VaastuBook.this)) {
            // execute returns at once, so the bar is shown and hidden again within this call; the
            // dialog is what stays up during the transfer.
            progressBar.setVisibility(View.VISIBLE);
            // Must come before the task starts, because onPostExecute calls dismissDialog on
            // progressDialog.
            showProgressDialog(this, message);
            new DownloadFileAsync().execute(url);
            progressBar.setVisibility(View.GONE);
       // The event is pushed when a download is requested, not when it succeeds.
       VaastuBookViewed.put("Chapter",book_name);
       VaastuBookViewed.put("Name",Constants.GLOBAL_USER_NAME);
       VaastuBookViewed.put("Name",Constants.GLOBAL_USER_EMAIL);
       SaralApplication.cleverTap.pushEvent("Vaastu Book Viewed", VaastuBookViewed);
        } else {
            // No task is started and no dialog appears; the calling handler still stores today's
            // date.
            Toast.makeText(VaastuBook.this,R.string.no_connetion, Toast.LENGTH_LONG).show();
        }
    }

    // Progress Dialog
    @Override
    protected Dialog onCreateDialog(int id) {
        // The legacy managed-dialog hook: only id 0 builds a dialog, and every other id gets null.
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
                // A new ProgressDialog on each call, kept in mProgressDialog apart from the
                // progressDialog that downloads use.
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Downloading file. Please wait…");
                mProgressDialog.setIndeterminate(false);
                // Determinate from 0 to 100, matching the percentages the download task publishes.
                mProgressDialog.setMax(100);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The user can cancel the dialog with back.
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }

    }

    /**
     * Shows the dialog that a download uses, creating it on the first call and reusing it
     * afterwards with the new message.
     */
    public void showProgressDialog(Activity activity, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.getLayoutInflater();
        // The message is replaced on each call, so a second download shows the same dialog with
        // the latest text.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Precondition: showProgressDialog has run at least once, or progressDialog is null and this
     * throws. startDownload guarantees this before any task starts.
     */
    public void dismissDialog() {
        progressDialog.dismiss();
    }

    /**
     * Formats month first (MM/dd/yyyy), so its output cannot be stored where checkHours expects
     * dd/MM/yyyy.
     */
    private String getFormatDate(Date date) {
        SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy",
                Locale.getDefault());
        return dateformat.format(date);
    }

    // True when the given dd/MM/yyyy date lies before today.
    public boolean checkHours(String value) {
        // The date is formatted to text and parsed back further down, which drops the time of day.
        String dateStop = "";
        // Captured before the Calendar below; only used when value is empty.
        Date getDatestn = new Date();
        Calendar c = Calendar.getInstance();
        System.out.println("Current time =&gt; " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // Today's date in dd/MM/yyyy, based on the default time zone.
        String formattedDate = df.format(c.getTime());
        dateStop =formattedDate;
        Long difh= System.currentTimeMillis();
        boolean checkdate = false;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // into the next month or year instead of failing.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date date2 = null;

                // An empty value, meaning the previous chapter was never requested, compares the
                // current instant with today's midnight and so yields false.
                if (!value.equals("")) {
                    // Parses a stored date to its midnight in the default time zone.
                    date2 = format.parse(value);
                } else {
                    date2 = getDatestn;
                }

                Long.toString(difh);

            // date1 is today at 00:00. Example: at 15:40 today, date1 is today's midnight, a
            // stored yesterday compares below it and gives true, and a stored today compares equal
            // and gives false.
            Date date1 = format.parse(dateStop);

                // Strictly less than: equal dates keep checkdate false.
                if (date2.compareTo(date1) < 0) {
                    checkdate= true;
                    System.out.println("date2 is Greater than my date1");

                }
                else {
                        System.out.println("date2 is Not Greater than my date1");

                }
        } catch (ParseException e1) {
            // On a parse failure checkdate is still false, so a corrupt stored date keeps the
            // chapter locked.
            e1.printStackTrace();
        }
        return  checkdate;
    }
    /**
     * Paints green the label of every chapter found on disk in the current book folder. It only
     * turns labels green and never turns one back, so a label stays green after its file is
     * deleted until the activity is recreated.
     */
    public void setBackGround(){
        // Same layout as the click handlers: root + filePath + direct + "Chapter-n.pdf", with
        // fileK pairing with Chapter-(K-1) and cptK.
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-0.pdf");
        File file2 = new File( Environment.getExternalStorageDirectory().getAbsoluteFile() +filePath + direct + "Chapter-1.pdf");
        File file3 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-2.pdf");
        File file4 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-3.pdf");
        File file5 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-4.pdf");
        File file6 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-5.pdf");
        File file7 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-6.pdf");
        File file8 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-7.pdf");
        File file9 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-8.pdf");
        File file10 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-9.pdf");
        File file11 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-10.pdf");
        File file12 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-11.pdf");
        File file13 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-12.pdf");
        File file14 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-13.pdf");
        File file15 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-14.pdf");
        File file16 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-15.pdf");
        File file17 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-16.pdf");
        File file18 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-17.pdf");
        File file19 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-18.pdf");
        File file20 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-19.pdf");
        File file21 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-20.pdf");
        File file22 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-21.pdf");
        File file23 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-22.pdf");
        File file24 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-23.pdf");
        File file25 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-24.pdf");
        File file26 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-25.pdf");
        File file27 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-26.pdf");
        File file28 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-27.pdf");
        File file29 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-28.pdf");
        File file30 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-29.pdf");
        File file31 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + "Chapter-30.pdf");


        // Each label is checked independently; a gap in the downloaded chapters leaves only those
        // labels uncoloured.
        if (file1.exists()) {
            cpt1.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file2.exists()) {
            cpt2.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file3.exists()) {
            cpt3.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file4.exists()) {
            cpt4.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file5.exists()) {
            cpt5.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file6.exists()) {
            cpt6.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file7.exists()) {
            cpt7.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file8.exists()) {
            cpt8.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file9.exists()) {
            cpt9.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file10.exists()) {
            cpt10.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file11.exists()) {
            cpt11.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file12.exists()) {
            cpt12.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file13.exists()) {
            cpt13.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file14.exists()) {
            cpt14.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file15.exists()) {
            cpt15.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file16.exists()) {
            cpt16.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if (file17.exists()) {
            cpt17.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file18.exists()){
            cpt18.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file19.exists()){
            cpt19.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file20.exists()){
            cpt20.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file21.exists()){
            cpt21.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file22.exists()){
            cpt22.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file23.exists()){
            cpt23.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file24.exists()){
            cpt24.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file25.exists()){
            cpt25.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file26.exists()){
            cpt26.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file27.exists()){
            cpt27.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file28.exists()){
            cpt28.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file29.exists()){
            cpt29.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file30.exists()){
            cpt30.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }
        if(file31.exists()){
            cpt31.setBackgroundColor(getResources().getColor(R.color.greenBook));
        }

    }

    /**
     * Inner task that downloads one chapter off the main thread. It reads the activity's chapter
     * and direct fields as it runs and returns null on success or the exception text on failure.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // No preparation; the dialog was already shown by startDownload.
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // The number of bytes from the last read; -1 ends the loop.
            int count;
            try {

                // Only the first argument is used; startDownload passes exactly one URL.
                URL url = new URL(aurl[0]);
                // This connection is used only to read the Content-Length header.
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // Returns -1 when the server sends no length.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // url.openStream opens a second connection for the body itself.
                InputStream input = new BufferedInputStream(url.openStream());

                // The target is myDirectory/direct/direct + chapter, for example
                // <myDirectory>/English/EnglishChapter-3.pdf. The file is created or truncated
                // before any byte arrives, and the folder must already exist, otherwise the
                // constructor throws and the error path is taken.
                OutputStream output = new FileOutputStream(MainActivity.myDirectory.getPath() + '/'+ direct +'/' + direct + chapter);

                // 1 KB per read; the loop runs until the stream ends, however large the file is.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Example: with a length of 204800 bytes, after 51200 bytes the published
                    // value is 51200 * 100 / 204800 = "25". With a length of -1 the figure comes
                    // out negative, but onProgressUpdate only logs it.
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // Writes only the count bytes just read, not the whole buffer.
                    output.write(data, 0, count);

                }

                // Flushes before closing so the last buffered bytes reach the file before
                // onPostExecute opens it.
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // No response or an unwritable path: onPostExecute gets the error instead of null.
                return e.toString();
            }

            // null is the success signal that onPostExecute checks.
            return null;

        }
        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the main thread, but only logs the percentage; no dialog is updated from it.
            Log.d("ANDRO_ASYNC",progress[0]);

        }
        @Override
        protected void onPostExecute(String s) {
            // The path is rebuilt from filePath and direct, not from the path doInBackground
            // wrote. After a finished download the viewer is handed the file at this location.
            File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + filePath + direct + chapter);
            if (s != null) {
                // A failed download opens nothing and leaves no partial file behind.
                file.delete();
                progressBar.setVisibility(View.GONE);
                dismissDialog();
                Toast.makeText(VaastuBook.this, R.string.error_connection, Toast.LENGTH_LONG).show();
                return;
            }

            // The viewer is started directly here, without the chooser that the click handlers
            // use.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Uri fileUri = FileProvider.getUriForFile(
                    VaastuBook.this,
                    VaastuBook.this.getApplicationContext()
                            .getPackageName() + ".provider", file);
            intent.setDataAndType(fileUri, "application/pdf");
            // Grants the viewer read access to the content URI, as in the click handlers.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setCol = true;
            // Repaints the labels so the chapter just fetched turns green without a new tap.
            setBackGround();
            startActivity(intent);
            progressBar.setVisibility(View.GONE);
            // The dialog closes after the viewer has been asked to start, on the same main-thread
            // call.
            dismissDialog();
        }
    }

}
