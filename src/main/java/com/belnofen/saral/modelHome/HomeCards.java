/*
 * Pairs an icon resource id with a card label; the constructor sets both once, and no setters
 * change them.
 */
package com.belnofen.saral.modelHome;

public class HomeCards {

    private int iconResId;
    private String cardName;

    public HomeCards(int iconResId, String cardName) {
        this.iconResId = iconResId;
        this.cardName = cardName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getCardName() {
        return cardName;
    }
}
