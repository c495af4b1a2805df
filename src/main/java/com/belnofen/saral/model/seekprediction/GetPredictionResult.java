package com.belnofen.saral.model.seekprediction;

import java.io.Serializable;

/**
 * Body of "GetPredictionResult" in a SEEK_SOLUTION_API_URL reply: the result URLs under "Data".
 * Serializable because SeekPredictionResult travels as a Serializable fragment argument.
 */
public class GetPredictionResult implements Serializable {

    private Data Data;

    public com.belnofen.saral.model.seekprediction.Data getData() {
        return Data;
    }

    public void setData(com.belnofen.saral.model.seekprediction.Data data) {
        Data = data;
    }
}
