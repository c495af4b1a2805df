package com.belnofen.saral.myutils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable object into a text that fits in SharedPreferences (Base64 of the Java
 * serialization) and back.
 */
public class ObjectSerializerHelper {

    private static final String TAG = "ObjectSerializerHelper";

    /**
     * The Base64 text of the object, or null when it cannot be serialized (an element that is not
     * Serializable).
     */
    public static String objectToString(Serializable object) {
        if (object == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "not serializable: " + e);
            return null;
        }
    }

    /**
     * The object that objectToString wrote, or null for null, empty or unreadable text.
     */
    public static Object stringToObject(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        try {
            byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            Log.e(TAG, "not readable: " + e);
            return null;
        }
    }
}
