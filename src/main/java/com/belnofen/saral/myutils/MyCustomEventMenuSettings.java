/*
 * Carries one mutable string payload, set by the constructor and read directly.
 */
package com.belnofen.saral.myutils;

public class MyCustomEventMenuSettings {
    public String data;
    public MyCustomEventMenuSettings(String data){
        this.data=data;
    }

}
