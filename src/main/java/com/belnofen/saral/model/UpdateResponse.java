/*
 * Wraps a single UpdateUserResult value, with a setter that returns this so calls can be chained.
 */
package com.belnofen.saral.model;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
	public UpdateUserResult UpdateUserResult;

	public UpdateUserResult getUpdateUserResult() {
		return UpdateUserResult;
	}

	public UpdateResponse setUpdateUserResult(UpdateUserResult updateUserResult) {
		UpdateUserResult = updateUserResult;
		return this;
	}

}
