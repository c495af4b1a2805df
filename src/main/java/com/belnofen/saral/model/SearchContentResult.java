package com.belnofen.saral.model;

import java.io.Serializable;
import java.util.List;

/**
 * Body of "SearchContentResult" in a messageBoardFeeds reply: the posts under "Data". Gson fills
 * the list with an ArrayList, which the callers cast to.
 */
public class SearchContentResult implements Serializable {

    private List<Datum> Data;

    public List<Datum> getData() {
        return Data;
    }

    public void setData(List<Datum> data) {
        Data = data;
    }
}
