/*
 * Serializable wrapper holding one ChangePasswordResult in a field that reuses the type's name;
 * the setter returns this so a response can be built in one chained expression.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

public class ChangePassResponse implements Serializable {
    private ChangePasswordResult ChangePasswordResult;

    public com.belnofen.saral.model.ChangePasswordResult getChangePasswordResult() {
        return ChangePasswordResult;
    }

    public com.belnofen.saral.model.ChangePassResponse setChangePasswordResult(com.belnofen.saral.model.ChangePasswordResult changePasswordResult) {
        ChangePasswordResult = changePasswordResult;
        return this;
    }
}
