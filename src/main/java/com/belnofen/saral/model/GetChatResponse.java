/*
 * Wrapper around one GetChatHistoryBySessionIdResult whose setter returns this. Unlike the other
 * result wrappers here, it does not implement Serializable, so Java serialization rejects it.
 */
package com.belnofen.saral.model;

public class GetChatResponse {
    GetChatHistoryBySessionIdResult GetChatHistoryBySessionIdResult;

    public com.belnofen.saral.model.GetChatHistoryBySessionIdResult getGetChatHistoryBySessionIdResult() {
        return GetChatHistoryBySessionIdResult;
    }

    public com.belnofen.saral.model.GetChatResponse setGetChatHistoryBySessionIdResult(com.belnofen.saral.model.GetChatHistoryBySessionIdResult getChatHistoryBySessionIdResult) {
        GetChatHistoryBySessionIdResult = getChatHistoryBySessionIdResult;
        return this;
    }
}
