package com.belnofen.saral.contactModel;

/**
 * The database node saralapp/settings/contact_ka: the phone number for Karnataka,
 * under "number", filled by property name.
 */
public class ContactKa {

    private String number;

    public ContactKa() {
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
