/*
 * Serializable bundle of page content: several URL and text fields, a list of ProgramInfo entries,
 * one EventMessage and one FooterContent, each with a plain getter and setter. There is no
 * @SerializedName here, so a reflective JSON mapper such as Gson matches keys to these field names
 * exactly, including capitals and the spelling TipOftheDay.
 */
package com.belnofen.saral.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePageData implements Serializable {

    private String AboutUsUrl;

    public String getAboutUsUrl() {
        return AboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        AboutUsUrl = aboutUsUrl;
    }

    private String UploadFloorPlanUrl;

    public String getUploadFloorPlanUrl() {
        return UploadFloorPlanUrl;
    }

    public void setUploadFloorPlanUrl(String uploadFloorPlanUrl) {
        UploadFloorPlanUrl = uploadFloorPlanUrl;
    }

    private String CompassPageHelpUrl;

    public String getCompassPageHelpUrl() {
        return CompassPageHelpUrl;
    }

    public void setCompassPageHelpUrl(String compassPageHelpUrl) {
        CompassPageHelpUrl = compassPageHelpUrl;
    }

    /**
     * The list starts null, unlike the lists in CustomerAppData and FeedbackSubmitModel, so
     * getProgramInfo() returns null until a setter or deserializer fills it.
     */
    private ArrayList<ProgramInfo> ProgramInfo;

    /**
     * Returns the stored list itself, so changes made through it are visible to every holder of
     * this object.
     */
    public ArrayList<com.belnofen.saral.model.ProgramInfo> getProgramInfo() {
        return ProgramInfo;
    }

    public void setProgramInfo(ArrayList<com.belnofen.saral.model.ProgramInfo> programInfo) {
        ProgramInfo = programInfo;
    }

    /**
     * All text and URL values are stored exactly as given; nothing trims or validates them.
     */
    private String WishMessage;
    private String LuckyDays;
    private String BannerUrl;
    private String DirectionsUrl;
    private String TipOftheDay;
    private String FooterUrl;
    private String FooterThumbnailUrl;
    private String ColorsUrl;
    /**
     * EventMessage and FooterContent are single nested objects that stay null when absent, so
     * callers must check them before reading their fields.
     */
    private EventMessage EventMessage;
    /**
     * Because this class is Serializable, Java serialization of it also requires FooterContent to
     * be serializable, or writing the object fails with NotSerializableException.
     */
    private FooterContent FooterContent;

    public String getWishMessage() {
        return WishMessage;
    }

    public void setWishMessage(String wishMessage) {
        WishMessage = wishMessage;
    }

    public String getLuckyDays() {
        return LuckyDays;
    }

    public void setLuckyDays(String luckyDays) {
        LuckyDays = luckyDays;
    }

    public String getBannerUrl() {
        return BannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        BannerUrl = bannerUrl;
    }

    public String getDirectionsUrl() {
        return DirectionsUrl;
    }

    public void setDirectionsUrl(String directionsUrl) {
        DirectionsUrl = directionsUrl;
    }

    public String getTipOftheDay() {
        return TipOftheDay;
    }

    public void setTipOftheDay(String tipOftheDay) {
        TipOftheDay = tipOftheDay;
    }

    public String getFooterUrl() {
        return FooterUrl;
    }

    public void setFooterUrl(String footerUrl) {
        FooterUrl = footerUrl;
    }

    public String getFooterThumbnailUrl() {
        return FooterThumbnailUrl;
    }

    public void setFooterThumbnailUrl(String footerThumbnailUrl) {
        FooterThumbnailUrl = footerThumbnailUrl;
    }

    public String getColorsUrl() {
        return ColorsUrl;
    }

    public void setColorsUrl(String colorsUrl) {
        ColorsUrl = colorsUrl;
    }


    public com.belnofen.saral.model.EventMessage getEventMessage() {
        return EventMessage;
    }

    public void setEventMessage(com.belnofen.saral.model.EventMessage eventMessage) {
        EventMessage = eventMessage;
    }

    public com.belnofen.saral.model.FooterContent getFooterContent() {
        return FooterContent;
    }

    public void setFooterContent(com.belnofen.saral.model.FooterContent footerContent) {
        FooterContent = footerContent;
    }
}
