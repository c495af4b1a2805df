/*
 * Describes one app entry through name, icon, package name, website, call number, banner image and
 * store-link strings, plus a list of VideoSolutionsModel items. Each setter assigns its argument
 * directly, so the list is shared by reference and not copied, and any unset field reads as null.
 * Serializing an instance also needs every list element to be serializable.
 */
package com.belnofen.saral.modelOurSolutions;

import java.io.Serializable;
import java.util.ArrayList;

public class OurSolutionsModel implements Serializable {

    /**
     * These fields have package access, so classes in this package can read and write them without
     * going through the accessors.
     */
    String appName;
    String appIcon;
    String packageName;
    String website_url;
    String call_number;
    String banner_image;
    String playStoreUrl;

    ArrayList<VideoSolutionsModel> arrayList;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    public String getCall_number() {
        return call_number;
    }

    public void setCall_number(String call_number) {
        this.call_number = call_number;
    }

    public ArrayList<VideoSolutionsModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<VideoSolutionsModel> arrayList) {
        this.arrayList = arrayList;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
