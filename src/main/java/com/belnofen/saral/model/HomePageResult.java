/*
 * Serializable wrapper around one GetHomePageDetailsResult. Unlike the other result wrappers here,
 * its setter returns void, so it cannot be chained.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

public class HomePageResult implements Serializable {


    private GetHomePageDetailsResult GetHomePageDetailsResult;

    public com.belnofen.saral.model.GetHomePageDetailsResult getGetHomePageDetailsResult() {
        return GetHomePageDetailsResult;
    }

    public void setGetHomePageDetailsResult(com.belnofen.saral.model.GetHomePageDetailsResult getHomePageDetailsResult) {
        GetHomePageDetailsResult = getHomePageDetailsResult;
    }
}
