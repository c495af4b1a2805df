package com.belnofen.saral.modelOurScience;

/**
 * A video item under the database node "our_science": title, image_url and the YouTube id in
 * video_url, filled by property name.
 */
public class OurScienceModel {

    private String title;
    private String image_url;
    private String video_url;

    public OurScienceModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
