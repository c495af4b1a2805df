/*
 * Plain data holder with no logic: each getter returns its field and each setter overwrites it.
 * The dates stay as unparsed text, and nothing here checks that the start date comes before the
 * end date.
 */
package com.belnofen.saral.model;

import java.util.ArrayList;

/**
 * One entry of "serviceLog" in GetServiceInfo's serviceData: its Name, startDate, endDate and the
 * status entries of "logDetails".
 */
public class ServiceLogModel {

    /**
     * Capitalised, unlike its siblings, to match the entry's key "Name".
     */
    private String Name;
    private String startDate;
    private String endDate;
    private ArrayList<ServiceStatusModel> logDetails;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the held list itself, so a caller's changes show in this entry. It is null when
     * nothing set it.
     */
    public ArrayList<ServiceStatusModel> getLogDetails() {
        return logDetails;
    }

    public void setLogDetails(ArrayList<ServiceStatusModel> logDetails) {
        this.logDetails = logDetails;
    }
}
