package com.belnofen.saral.myutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.belnofen.saral.model.FeedBackModel;
import com.belnofen.saral.model.ImplementationStatusModel;
import com.belnofen.saral.model.ServiceSubmitData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Small shared helpers: network check, month names, map sorting, and the Gson readers of the JSON
 * that SqliteDatabasehelper keeps in its text columns.
 */
public class Utils {

    private static final String TAG = "Utils";

    /** YouTube id of the "about us" video; the home data may replace it. */
    public static String GLOBAL_SETTINGS_aboutUs = "iHQj1EVQhC0";
    /** YouTube id of the "upload floor plan" video; the home data may replace it. */
    public static String GLOBAL_SETTINGS_floorp = "ftxqKYpEgIg";
    /** Address of the help audio; the home data sets it. */
    public static String GLOBAL_SETTINGS_help = "";

    private static final Gson gson = new Gson();

    /**
     * True when the device has a connected (or connecting) network.
     */
    public static boolean isConnectedToInternet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Month number "1".."12" to the month's full name in the default locale ("3" -> "March").
     * Anything else comes back unchanged.
     */
    public static String MonthInName(String monthNumber) {
        try {
            int m = Integer.parseInt(monthNumber.trim());
            if (m >= 1 && m <= 12) {
                return new DateFormatSymbols(Locale.getDefault()).getMonths()[m - 1];
            }
        } catch (Exception e) {
            Log.e(TAG, "MonthInName: " + monthNumber);
        }
        return monthNumber;
    }

    /**
     * Month name to its number 1..12. Full and short names are accepted, in the default locale and
     * in English, ignoring case ("March", "Mar", "mar" -> 3); a number is taken as it is. 0 when
     * the text is no month.
     */
    public static int MonthInNumber(String monthName) {
        if (monthName == null) {
            return 0;
        }
        String name = monthName.trim();
        try {
            int m = Integer.parseInt(name);
            if (m >= 1 && m <= 12) {
                return m;
            }
        } catch (NumberFormatException ignored) {
        }
        Locale[] locales = {Locale.getDefault(), Locale.ENGLISH};
        for (Locale locale : locales) {
            DateFormatSymbols symbols = new DateFormatSymbols(locale);
            String[] longNames = symbols.getMonths();
            String[] shortNames = symbols.getShortMonths();
            for (int i = 0; i < 12; i++) {
                if (name.equalsIgnoreCase(longNames[i]) || name.equalsIgnoreCase(shortNames[i])
                        || name.equalsIgnoreCase(stripDot(shortNames[i]))) {
                    return i + 1;
                }
            }
        }
        Log.e(TAG, "MonthInNumber: not a month: " + monthName);
        return 0;
    }

    private static String stripDot(String s) {
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * A new map with the entries of the given one ordered by value (ascending); the given map is
     * left as it is.
     */
    public static <K, V extends Comparable<? super V>> HashMap<K, V> sortByValues(HashMap<K, V> map) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> a, Map.Entry<K, V> b) {
                if (a.getValue() == null) {
                    return b.getValue() == null ? 0 : -1;
                }
                if (b.getValue() == null) {
                    return 1;
                }
                return a.getValue().compareTo(b.getValue());
            }
        });
        LinkedHashMap<K, V> sorted = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    /**
     * The feedback list that was stored as JSON; an empty list for no or bad JSON.
     */
    public static ArrayList<FeedBackModel> getServiceFeedbackDataModel(String json) {
        ArrayList<FeedBackModel> list = fromJson(json, new TypeToken<ArrayList<FeedBackModel>>() {
        });
        return list != null ? list : new ArrayList<FeedBackModel>();
    }

    /**
     * The service data that was stored as JSON; null for no or bad JSON.
     */
    public static ServiceSubmitData getServiceDataModel(String json) {
        return fromJson(json, new TypeToken<ServiceSubmitData>() {
        });
    }

    /**
     * The implementation status list that was stored as JSON; an empty list for no or bad JSON.
     */
    public static ArrayList<ImplementationStatusModel> getImplementationStatusModelfromDb(String json) {
        ArrayList<ImplementationStatusModel> list = fromJson(json, new TypeToken<ArrayList<ImplementationStatusModel>>() {
        });
        return list != null ? list : new ArrayList<ImplementationStatusModel>();
    }

    private static <T> T fromJson(String json, TypeToken<T> type) {
        if (json == null || json.trim().isEmpty() || json.trim().equals("null")) {
            return null;
        }
        try {
            return gson.fromJson(json, type.getType());
        } catch (Exception e) {
            Log.e(TAG, "stored JSON not readable: " + e.getMessage());
            return null;
        }
    }
}
