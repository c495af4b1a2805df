package com.belnofen.saral.model;

/**
 * A row of a drawer sub-list: its title and the drawable resource of its icon.
 */
public class DrawerItemSub {

    private String title;
    private int icon;

    public DrawerItemSub(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
