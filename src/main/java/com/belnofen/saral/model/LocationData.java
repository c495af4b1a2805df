/*
 * Serializable wrapper around one GetAllLocationsResult in a package-private field named after its
 * type; the setter returns this for chaining.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

public class LocationData implements Serializable {
    GetAllLocationsResult GetAllLocationsResult;

    public com.belnofen.saral.model.GetAllLocationsResult getGetAllLocationsResult() {
        return GetAllLocationsResult;
    }

    public com.belnofen.saral.model.LocationData setGetAllLocationsResult(com.belnofen.saral.model.GetAllLocationsResult getAllLocationsResult) {
        GetAllLocationsResult = getAllLocationsResult;
        return this;
    }
}
