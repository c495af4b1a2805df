package com.belnofen.saral.contactModel;

/**
 * The database node saralapp/settings/email_residential: the residential contact e-mail address, under
 * "email", filled by property name.
 */
public class EmailResidential {

    private String email;

    public EmailResidential() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
