/*
 * Holds a MeetingDetails list that starts empty; the getter hands out the live list, and the
 * setter may replace it, even with null.
 */
package com.belnofen.saral.model;

import java.util.ArrayList;

public class MeetingDataArrayList {
    private ArrayList<MeetingDetails> DetailsCategoris = new ArrayList<MeetingDetails>();

    public ArrayList<MeetingDetails> getDetailsCategoris() {
        return DetailsCategoris;
    }

    public void setDetailsCategoris(ArrayList<MeetingDetails> mDetailsCategoris) {
        DetailsCategoris = mDetailsCategoris;
    }
}
