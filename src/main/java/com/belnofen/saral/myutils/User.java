/*
 * Plain mutable holder for a user's name, email, Facebook ID and gender.
 */
package com.belnofen.saral.myutils;

public class User {
    public String name;
    public String email;
    public String facebookID;
    public  String gender;
}
