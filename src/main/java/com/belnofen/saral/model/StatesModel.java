package com.belnofen.saral.model;

/**
 * One state from the lead service's "states" call: "label" is the name the state spinner shows,
 * "value" is what create-lead is sent.
 */
public class StatesModel {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The shown name, so an adapter or log that prints the object prints the state.
     */
    @Override
    public String toString() {
        return label;
    }
}
