/*
 * Sends an optional JSON body and turns the answer into an object of clazz. Volley calls
 * getHeaders, getBodyContentType and getBody when sending. parseNetworkResponse then decodes the
 * bytes with Gson, and deliverResponse hands the result to the listener. Decode failures become a
 * ParseError, which Volley hands to the error listener.
 */
package com.belnofen.saral.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A Volley request that sends a JSON body and reads the JSON answer into an object of the given
 * class with Gson.
 */
public class GsonRequestPost<T> extends Request<T> {

    private static final String CONTENT_TYPE = "application/json; charset=utf-8";

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    private final String body;

    /**
     * @param headers extra headers, or null for none
     * @param body    the JSON sent as the request body, or null for none
     */
    public GsonRequestPost(int method, String url, Class<T> clazz, Map<String, String> headers,
                           Response.Listener<T> listener, Response.ErrorListener errorListener,
                           JsonElement body) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
        // The body is turned into text once, here; later changes to the JsonElement do not change
        // what is sent.
        this.body = body == null ? null : body.toString();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Non-null headers replace Volley's default headers rather than add to them.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        // Declared even when there is no body; the charset matches the UTF-8 bytes of getBody.
        return CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (body == null) {
            return null;
        }
        return body.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header of the answer, or UTF-8 when it names
            // none.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Gson gives null for an empty answer, so the listener can receive null as a success.
            T result = gson.fromJson(json, clazz);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
