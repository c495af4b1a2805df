/*
 * Fetches Play Store details for one entry of a shared app list off the main thread and writes the
 * title and icon back into that entry. onPreExecute shows a progress dialog, and doInBackground
 * scrapes by the entry's package name. onPostExecute dismisses the dialog, then either shows an
 * error toast or updates the entry and builds an HTML summary of category, developer and
 * description. As AsyncTask requires, the task must be started on the main thread.
 */
package com.belnofen.saral.asyncTasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.belnofen.saral.modelOurSolutions.OurSolutionsModel;
import com.belnofen.saral.myutils.GooglePlayScraper;
import com.belnofen.saral.myutils.HtmlBuilder;

import java.util.ArrayList;

public class ScrapePlayStoreTask  extends AsyncTask<String,Void,GooglePlayScraper.AppDetails> {
    Activity activity;
    ArrayList<OurSolutionsModel> mApplist;
    private ProgressDialog progressDialog;
    OnScrapComplete onScrapComplete;
    int size;
    String TAG = ScrapePlayStoreTask.class.getSimpleName();
    int position = 0;
    String mPackageName;

    public interface OnScrapComplete {
        void onComplete();
    }

    /**
     * position must be a valid index into mApplist, which is read in the background and written
     * later on the main thread.
     */
    public ScrapePlayStoreTask(Activity activity, ArrayList<OurSolutionsModel> mApplist, int position, int size) {
        this.activity = activity;
        this.mApplist = mApplist;
        this.position = position;
        this.onScrapComplete = onScrapComplete;
        this.size = size; // arraylist size
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "Please Wait...", "getting data...");
    }

    @Override
    protected GooglePlayScraper.AppDetails doInBackground(String... strings) {
        try {
            Log.e(TAG, "Mohan::" + mApplist.get(position).getPackageName());
            return GooglePlayScraper.scrapeAppDetails(mApplist.get(position).getPackageName());
        } catch (GooglePlayScraper.WebScrapeException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(GooglePlayScraper.AppDetails appDetails) {
        // The dialog is dismissed before the null check, so it closes on failure as well.
        progressDialog.dismiss();

        Log.e(TAG, "mohan::" + appDetails);

        if (appDetails == null) {
            Toast.makeText(activity, "Error  not getting app details from server", Toast.LENGTH_LONG).show();
            return;
        }
        // Updates the caller's list entry in place, and no adapter is notified here.
        mApplist.get(position).setAppName(appDetails.title);
        mApplist.get(position).setAppIcon(appDetails.icon);
        setResultText(appDetails);
        Log.d("ScrapePlayStoreTaskLog", String.valueOf(position));
    }

    /**
     * Builds three paragraphs with HtmlBuilder: a bold label with its value for the category and
     * for the developer, then a bold description label followed by the description text as its own
     * paragraph.
     */
    void setResultText(GooglePlayScraper.AppDetails appDetails) {
        HtmlBuilder builder = new HtmlBuilder();
        builder.p().b("Category: ").append(appDetails.category).close();
        builder.p().b("Developer: ").append(appDetails.developer).close();
        builder.p().b("Description: ").close().p(appDetails.description);
    }
}
