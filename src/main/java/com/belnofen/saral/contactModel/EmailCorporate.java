package com.belnofen.saral.contactModel;

/**
 * The database node saralapp/settings/email_corporate: the corporate contact e-mail address, under
 * "email", filled by property name.
 */
public class EmailCorporate {

    private String email;

    public EmailCorporate() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
