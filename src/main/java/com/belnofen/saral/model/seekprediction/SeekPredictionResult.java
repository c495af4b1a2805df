/*
 * Wraps one GetPredictionResult value behind a getter and setter; it stays null until set and must
 * itself be serializable before this object can be serialized.
 */
package com.belnofen.saral.model.seekprediction;

import java.io.Serializable;

public class SeekPredictionResult implements Serializable {

    private GetPredictionResult GetPredictionResult;

    public GetPredictionResult getGetPredictionResult() {
        return GetPredictionResult;
    }

    public void setGetPredictionResult(GetPredictionResult getPredictionResult) {
        this.GetPredictionResult = getPredictionResult;
    }


}
