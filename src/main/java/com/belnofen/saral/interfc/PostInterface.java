/*
 * Callback asking its implementer to load the given page number.
 */
package com.belnofen.saral.interfc;

public interface PostInterface {

    void load(final int page);
}
