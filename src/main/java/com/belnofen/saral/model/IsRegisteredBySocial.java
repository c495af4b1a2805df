/*
 * Serializable wrapper around one IsRegisteredBySocialResult, kept in a package-private field
 * named like its type; the setter returns this so the wrapper can be filled in one expression.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

public class IsRegisteredBySocial  implements Serializable{
    IsRegisteredBySocialResult IsRegisteredBySocialResult;

    public com.belnofen.saral.model.IsRegisteredBySocialResult getIsRegisteredBySocialResult() {
        return IsRegisteredBySocialResult;
    }

    public com.belnofen.saral.model.IsRegisteredBySocial setIsRegisteredBySocialResult(com.belnofen.saral.model.IsRegisteredBySocialResult isRegisteredBySocialResult) {
        IsRegisteredBySocialResult = isRegisteredBySocialResult;
        return this;
    }
}
