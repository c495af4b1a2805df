package com.belnofen.saral.contactModel;

/**
 * The database node saralapp/settings/contact_gu: the phone number for Gujarat,
 * under "number", filled by property name.
 */
public class ContactGu {

    private String number;

    public ContactGu() {
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
