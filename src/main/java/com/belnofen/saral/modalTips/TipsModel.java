package com.belnofen.saral.modalTips;

/**
 * A tips category: its title, its image and the content type whose posts it opens. Filled by
 * property name from the database (title, image_url, contentType).
 */
public class TipsModel {

    private String title;
    private String image_url;
    private String contentType;

    public TipsModel() {
    }

    public TipsModel(String title, String image_url, String contentType) {
        this.title = title;
        this.image_url = image_url;
        this.contentType = contentType;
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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
