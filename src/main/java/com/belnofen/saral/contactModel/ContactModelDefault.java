package com.belnofen.saral.contactModel;

/**
 * The database node saralapp/settings/contact_default: the phone number for all other regions,
 * under "number", filled by property name.
 */
public class ContactModelDefault {

    private String number;

    public ContactModelDefault() {
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
