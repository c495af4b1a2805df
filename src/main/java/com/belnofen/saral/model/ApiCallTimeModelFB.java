/*
 * Gson-mapped holder for the single JSON key timedurationtocallapi, kept as an unparsed String so
 * any conversion is left to whoever reads it.
 */
package com.belnofen.saral.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiCallTimeModelFB {

    @SerializedName("timedurationtocallapi")
    @Expose
    public String timedurationtocallapi;

    public String getTimedurationtocallapi() {
        return timedurationtocallapi;
    }

    public void setTimedurationtocallapi(String timedurationtocallapi) {
        this.timedurationtocallapi = timedurationtocallapi;
    }
}
