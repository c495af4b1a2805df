package com.belnofen.saral.model;

/**
 * One page of a home-page banner pager: a title, a description and the drawable resource of its
 * picture.
 */
public class BannerModel {

    private String title;
    private String description;
    private int iconResId;

    public BannerModel(String title, String description, int iconResId) {
        this.title = title;
        this.description = description;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
