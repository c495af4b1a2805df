/*
 * Receives a dialog choice; CommonDialog passes "ok" or "cancel".
 */
package com.belnofen.saral.model;

public interface InterfaceUnjoinDialog {

    void onSelected(String str);

}
