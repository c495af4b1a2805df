package com.belnofen.saral.contactModel;

/**
 * The database node saralapp/settings/contact_mah: the phone number for Maharashtra,
 * under "number", filled by property name.
 */
public class ContactMah {

    private String number;

    public ContactMah() {
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
