/*
 * Shows image attachments from a list of Uris, each row with an image and a delete icon. The icon
 * appears only when the adapter's context is exactly ServiceStatusActivity. Tapping it removes the
 * file behind that Uri and the list entry, then asks that activity to refresh.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ServiceStatusActivity;

import java.io.File;
import java.util.ArrayList;

public class ServiceStatusAttachmentAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Uri> uriArrayList = new ArrayList<Uri>();
    /**
     * Inflater obtained from this adapter's context.
     */
    private LayoutInflater inflater = null;
    private String folderName;

    public ServiceStatusAttachmentAdapter(Context context, ArrayList<Uri> uris, String folderName) {
        mContext = context;
        this.uriArrayList = uris;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.folderName = folderName;
    }

    public int getCount() {
        return uriArrayList.size();
    }

    /**
     * The adapter keeps no item objects or ids, so callers go by position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Rows are inflated only when no view is recycled; every row is then filled with its
        // current image and delete position.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.attachment_row, parent, false);
        }
            ImageView attachmentImage = vi.findViewById(R.id.imgAttach);
            ImageView imgDelete = vi.findViewById(R.id.imgClose);
            // Compares exact classes, so a subclass of ServiceStatusActivity also hides the icon.
            if (this.mContext.getClass() == ServiceStatusActivity.class) {
                imgDelete.setVisibility(View.VISIBLE);
            } else {
                imgDelete.setVisibility(View.GONE);
            }

            imgDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Uses the position captured when this row was last filled.
                    deleteFile(position);

                }
            });

            // Failures while loading the image are printed, and the row is still returned.
            try {
                attachmentImage.setImageURI(Uri.parse(uriArrayList.get(position).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        return vi;
    }

    /**
     * Treats the Uri's string form as a file path. The entry leaves the list even if deletion
     * fails. If the file is still there, deletion is retried through its canonical path and then
     * by name in the app's private files directory. The later cast to ServiceStatusActivity
     * matches the only context that shows the delete icon.
     */
    private void deleteFile(int fileName) {
        try {
            File file = new File(uriArrayList.get(fileName).toString());

            file.delete();
            uriArrayList.remove(fileName); //deletes the element from the list
            if (file.exists()) {
                file.getCanonicalFile().delete();
                // if the file still exists, delete it through the context
                if(file.exists()){
                    mContext.deleteFile(file.getName());
                }
            }
            ((ServiceStatusActivity) mContext).getNotifyDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
