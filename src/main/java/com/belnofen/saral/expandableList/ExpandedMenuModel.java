package com.belnofen.saral.expandableList;

/**
 * A header row of the expandable menu: its name and the drawable resource of its icon. Equality
 * is identity, so the same header object must be used as the key of its child list.
 */
public class ExpandedMenuModel {

    private String iconName = "";
    private int iconImg = -1;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getIconImg() {
        return iconImg;
    }

    public void setIconImg(int iconImg) {
        this.iconImg = iconImg;
    }
}
