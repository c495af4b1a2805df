/*
 * Carries four URL strings, and each getter and setter pair stores and returns its value
 * unchanged, with no checks, so a field that was never set reads back as null. Implementing
 * Serializable lets standard Java serialization write and restore an instance together with its
 * strings.
 */
package com.belnofen.saral.model.seekprediction;

import java.io.Serializable;

public class Data implements Serializable {


    /**
     * These fields begin with an upper-case letter, unlike the accessor names built around them.
     */
    private String GenericdetailsUrl;
    private String PredictionUrl;
    private String TestimonialThumbnailUrl;
    private String TestimonialUrl;

    public String getGenericdetailsUrl() {
        return GenericdetailsUrl;
    }

    public void setGenericdetailsUrl(String GenericdetailsUrl) {
        this.GenericdetailsUrl = GenericdetailsUrl;
    }

    public String getPredictionUrl() {
        return PredictionUrl;
    }

    public void setPredictionUrl(String PredictionUrl) {
        this.PredictionUrl = PredictionUrl;
    }

    public String getTestimonialThumbnailUrl() {
        return TestimonialThumbnailUrl;
    }

    public void setTestimonialThumbnailUrl(String TestimonialThumbnailUrl) {
        this.TestimonialThumbnailUrl = TestimonialThumbnailUrl;
    }

    public String getTestimonialUrl() {
        return TestimonialUrl;
    }

    public void setTestimonialUrl(String TestimonialUrl) {
        this.TestimonialUrl = TestimonialUrl;
    }
}
