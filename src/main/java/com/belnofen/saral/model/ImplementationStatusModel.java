/*
 * Serializable row pairing a solution name with its implemented status and date from JSON, plus a
 * locally set isSpinnerSelected flag.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImplementationStatusModel implements Serializable {

    public boolean isSpinnerSelected() {
        return isSpinnerSelected;
    }

    public void setSpinnerSelected(boolean spinnerSelected) {
        isSpinnerSelected = spinnerSelected;
    }


    public boolean isSpinnerSelected;
    public String getImplementationDate() {
        return ImplementationDate;
    }

    public void setImplementationDate(String implementationDate) {
        ImplementationDate = implementationDate;
    }



    public String getImplementedStatus() {
        return ImplementedStatus;
    }

    public void setImplementedStatus(String implementedStatus) {
        ImplementedStatus = implementedStatus;
    }

    public String getSuggestedWork() {
        return SuggestedWork;
    }

    public void setSuggestedWork(String suggestedWork) {
        SuggestedWork = suggestedWork;
    }
    /**
     * The JSON key Implemented maps to ImplementedStatus and is held as text, so callers compare
     * strings rather than test a boolean.
     */
    @SerializedName("Implemented")
    @Expose
    private String ImplementedStatus;
    @SerializedName("implementedDate")
    @Expose
    private String ImplementationDate;

    @SerializedName("solutionName")
    @Expose
    private String SuggestedWork;



}
