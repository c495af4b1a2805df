package com.belnofen.saral.contactModel;

/**
 * The database node saralapp/settings/contact_business: the phone number for business enquiries,
 * under "number", filled by property name.
 */
public class ContactBusiness {

    private String number;

    public ContactBusiness() {
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
