/*
 * Serializable wrapper around one SearchContentResult held in a package-private field of the same
 * name; its setter returns this so construction can be chained.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

public class FilteredFeedData implements Serializable {
    SearchContentResult SearchContentResult;

    public com.belnofen.saral.model.SearchContentResult getSearchContentResult() {
        return SearchContentResult;
    }

    public com.belnofen.saral.model.FilteredFeedData setSearchContentResult(com.belnofen.saral.model.SearchContentResult searchContentResult) {
        SearchContentResult = searchContentResult;
        return this;
    }


}
