package com.belnofen.saral.modelGender;

/**
 * A video node of the database (e.g. about_saralVastu, about_guruji): the YouTube video id under
 * "key" and the thumbnail under "image_url", filled by property name. title and cleverEventName
 * are set by the screen that lists the video.
 */
public class YoutubeModel {

    private String key;
    private String image_url;
    private String title;
    private String cleverEventName;

    public YoutubeModel() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCleverEventName() {
        return cleverEventName;
    }

    public void setCleverEventName(String cleverEventName) {
        this.cleverEventName = cleverEventName;
    }
}
