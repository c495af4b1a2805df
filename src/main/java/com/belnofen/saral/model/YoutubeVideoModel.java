/*
 * writeToParcel writes link, summary and description in that order. The Parcel constructor reads
 * them back in the same order, and CREATOR calls that constructor, so Android can rebuild each
 * video and its arrays on the receiving side.
 */
package com.belnofen.saral.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the video list: its YouTube id ("link"), title ("summary") and description.
 * Parcelable because the list reaches SaralVaastuYoutubeVideoActivity as the parcelable array
 * list extra "YoutubeLinkList".
 */
public class YoutubeVideoModel implements Parcelable {

    private String link;
    private String summary;
    private String description;

    /**
     * Leaves every field null.
     */
    public YoutubeVideoModel() {
    }

    public YoutubeVideoModel(String link, String summary, String description) {
        this.link = link;
        this.summary = summary;
        this.description = description;
    }

    /**
     * Must read in the order writeToParcel writes; swapping two reads would put, for example, the
     * summary into link.
     */
    protected YoutubeVideoModel(Parcel in) {
        link = in.readString();
        summary = in.readString();
        description = in.readString();
    }

    public static final Creator<YoutubeVideoModel> CREATOR = new Creator<YoutubeVideoModel>() {
        @Override
        public YoutubeVideoModel createFromParcel(Parcel in) {
            return new YoutubeVideoModel(in);
        }

        @Override
        public YoutubeVideoModel[] newArray(int size) {
            return new YoutubeVideoModel[size];
        }
    };

    /**
     * A field added to the class must be written here and read at the matching place in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(summary);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags apply.
        return 0;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
