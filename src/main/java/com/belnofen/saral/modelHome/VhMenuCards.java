/*
 * Holds an icon resource id, a card name and a description, fixed by the constructor and read
 * through getters.
 */
package com.belnofen.saral.modelHome;

public class VhMenuCards {

    private int iconResId;
    /**
     * The constructor always overwrites these empty defaults, so a null argument is stored as
     * null.
     */
    private String cardName="";
    private String desc="";

    public VhMenuCards(int iconResId, String cardName, String desc) {
        this.iconResId = iconResId;
        this.cardName = cardName;
        this.desc = desc;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getDesc() {
        return desc;
    }
}
