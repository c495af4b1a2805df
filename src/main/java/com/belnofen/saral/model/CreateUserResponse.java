/*
 * Serializable wrapper around one CreateUserResult, stored in a package-private field of the same
 * name; the setter returns this so it can be chained.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

public class CreateUserResponse implements Serializable {
    CreateUserResult CreateUserResult;

    public com.belnofen.saral.model.CreateUserResult getCreateUserResult() {
        return CreateUserResult;
    }

    public com.belnofen.saral.model.CreateUserResponse setCreateUserResult(com.belnofen.saral.model.CreateUserResult createUserResult) {
        CreateUserResult = createUserResult;
        return this;
    }


}
