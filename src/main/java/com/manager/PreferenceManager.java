/*
 * Static helpers that read, write and remove typed values in a named private SharedPreferences
 * file, so callers pass the file name on every call instead of holding a SharedPreferences object.
 * Each setter and remover opens an editor, applies one change and commits it. Each getter falls
 * back to a fixed default when the key is absent.
 */
package com.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreferenceManager {

    /**
     * These defaults are returned for absent keys, so a stored -1, empty string or false can't be
     * told apart from a missing key.
     */
    private static final String DEFAULT_VALUE_STRING = "";
    private static final boolean DEFAULT_VALUE_BOOLEAN = false;
    private static final int DEFAULT_VALUE_INT = -1;
    private static final long DEFAULT_VALUE_LONG = -1;
    private static final float DEFAULT_VALUE_FLOAT = -1;

    private static SharedPreferences getPreferences(Context context, String prefName) {
        // MODE_PRIVATE keeps the file readable only by this app, and the same name always maps to
        // the same file.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is persisted before the method returns; every
        // setter below follows the same pattern.
        editor.commit();
    }

    public static void setBoolean(Context context, String key, boolean value, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setInt(Context context, String key, int value, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setLong(Context context, String key, long value, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void setFloat(Context context, String key, float value, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        // If the key was stored with another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return prefs.getString(key, DEFAULT_VALUE_STRING);
    }

    public static boolean getBoolean(Context context, String key, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        return prefs.getBoolean(key, DEFAULT_VALUE_BOOLEAN);
    }

    public static int getInt(Context context, String key, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        return prefs.getInt(key, DEFAULT_VALUE_INT);
    }

    public static long getLong(Context context, String key, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        return prefs.getLong(key, DEFAULT_VALUE_LONG);
    }

    public static float getFloat(Context context, String key, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        return prefs.getFloat(key, DEFAULT_VALUE_FLOAT);
    }


    /**
     * Builds one "key,value" string per stored entry from the value's string form, so an int 3
     * under "score" gives "score,3". Entries of any type are included, order follows the map's key
     * set, and an empty file gives an empty list.
     */
    public static List<String> getStringAll(Context context, String prefName) {
        List<String> entries = new ArrayList<>();

        SharedPreferences prefs = getPreferences(context, prefName);
        Map<String, ?> all = prefs.getAll();
        for (String key : all.keySet()) entries.add(key + "," + all.get(key));

        return entries;
    }

    public static void removeKey(Context context, String key, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        SharedPreferences.Editor editor = prefs.edit();
        // Removing an absent key leaves the file unchanged.
        editor.remove(key);
        editor.commit();
    }

    public static void clear(Context context, String prefName) {
        SharedPreferences prefs = getPreferences(context, prefName);
        SharedPreferences.Editor editor = prefs.edit();
        // clear empties only the named file and leaves other preference files untouched.
        editor.clear();
        editor.commit();
    }
}
