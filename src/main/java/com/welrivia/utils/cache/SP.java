/*
 * Persists settings in one SharedPreferences file through a lazily created singleton that
 * implements ICache. init sets the file name and only has an effect if it runs before the first
 * getInstance, because the constructor opens the file once. All writes share one editor and are
 * applied asynchronously with apply, while reads go straight to the preferences.
 */
package com.welrivia.utils.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SP implements ICache {

    /**
     * Static and set by the constructor, so every caller shares the same preferences and the same
     * editor.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static String SP_NAME = "config";
    private static SP instance;

    /**
     * A null or empty name keeps the current one, which starts as "config".
     */
    public static void init(String spName) {
        if (!TextUtils.isEmpty(spName)) {
            SP_NAME = spName;
        }
    }

    @SuppressLint("CommitPrefEdits")
    private SP(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Double-checked locking creates the single instance once; only the first context passed
     * matters.
     */
    public static SP getInstance(Context context) {
        if (instance == null) {
            synchronized (SP.class) {
                if (instance == null) {
                    instance = new SP(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Stores Integer, Long, Boolean and String values through the typed methods below; any other
     * type is not stored.
     */
    @Override
    public void put(String key, Object value) {
        // A null value or any other type matches no branch, so nothing is written and no error is
        // raised.
        if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            putString(key, (String) value);
        }
    }

    /**
     * What is stored under key, or null.
     */
    @Override
    public Object get(String key) {
        // Reads from the getAll snapshot, so the stored value comes back as whatever type it was
        // saved with.
        return sharedPreferences.getAll().get(key);
    }

    @Override
    public void remove(String key) {
        // remove and clear go through the shared editor, so any pending edits on it are applied
        // along with them.
        editor.remove(key);
        editor.apply();
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public void clear() {
        editor.clear().apply();
    }

    //Below is definition for put and get
    public void putInt(String key, int val) {
        editor.putInt(key, val);
        editor.apply();
    }

    public int getInt(String key, int defVal) {
        return sharedPreferences.getInt(key, defVal);
    }

    public void putLong(String key, Long val) {
        // The Long parameter is unboxed here, so a null value throws NullPointerException.
        editor.putLong(key, val);
        editor.apply();
    }

    public long getLong(String key, long defVal) {
        // As with the other typed getters, a value stored under this key with a different type
        // makes SharedPreferences throw ClassCastException.
        return sharedPreferences.getLong(key, defVal);
    }

    public void putBoolean(String key, Boolean val) {
        // A null Boolean throws NullPointerException when unboxed.
        editor.putBoolean(key, val);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defVal) {
        return sharedPreferences.getBoolean(key, defVal);
    }

    public void putString(String key, String val) {
        editor.putString(key, val);
        editor.apply();
    }

    public String getString(String key, String defVal) {
        return sharedPreferences.getString(key, defVal);
    }
}
