package com.belnofen.saral.myutils;

/**
 * Carries one string payload. The field is public, so handlers may reassign it or find it null.
 */
public class MyCustomEvent {
    /** The data passed around. */
    public String data;
    public MyCustomEvent(String data) {
        this.data = data;
    }
}
