package com.belnofen.saral.model;

/**
 * One appointment time offered by the lead service's "times" call: "key" is what create-lead is
 * sent, "value" is the text the time spinner shows.
 */
public class AvailableTimeSlots {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The shown text, so an adapter or log that prints the object prints the time.
     */
    @Override
    public String toString() {
        return value;
    }
}
