package com.belnofen.saral.model;

import java.io.Serializable;

/**
 * Body of "GetHomePageDetailsResult" in a homeData reply: the home page payload under "Data".
 */
public class GetHomePageDetailsResult implements Serializable {

    private HomePageData Data;

    public HomePageData getData() {
        return Data;
    }

    public void setData(HomePageData data) {
        Data = data;
    }
}
