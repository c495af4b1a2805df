package com.belnofen.saral.model;

/**
 * The database node saralapp/en/feedback_terms: the terms text under "key", where "_b" marks a
 * paragraph break.
 */
public class TermsAndCondition {

    private String key;

    public TermsAndCondition() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
