package com.coonexis_gallery.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the "app_prefs" SharedPreferences. Every accessor also stores the
 * opened preferences in the static field, so code that reads the field directly sees the same file.
 */
public class AppPreference {
    public static SharedPreferences preferences;

    public AppPreference() {
    }

    private static SharedPreferences getPreferences(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        return preferences;
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        setBoolean(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    // Folder of the image being edited, stored under "folder_path" beside its "file_name".
    public String getFolderPath() {
        return preferences.getString("folder_path", "");
    }
}
