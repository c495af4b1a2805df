/*
 * Serializable menu entry holding a URL, a name and a category, plus a list of Submenu items and a
 * single Submenu.
 */
package com.belnofen.saral.solutionWebviewModels;

import java.io.Serializable;
import java.util.ArrayList;

public class DrawerModel implements Serializable {

    public String url;
    public String name;
    public String category;
    /**
     * Package-private, unlike url, name and category; Java serialization of this object needs
     * Submenu to be Serializable.
     */
    ArrayList<Submenu> arrayList;
    Submenu submenu;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<Submenu> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Submenu> arrayList) {
        this.arrayList = arrayList;
    }

    public Submenu getSubmenu() {
        return submenu;
    }

    public void setSubmenu(Submenu submenu) {
        this.submenu = submenu;
    }
}
