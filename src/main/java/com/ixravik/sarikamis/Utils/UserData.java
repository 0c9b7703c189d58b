/*
 * Persists the user id and the Firebase token as strings in the app's default SharedPreferences,
 * through one lazily created DataPreferences shared by all static calls. Every key gets the suffix
 * "Evlat100" before it is stored, and a missing value reads back as "0", which other code treats
 * as not set.
 */
package com.ixravik.sarikamis.Utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixravik.sarikamis.RootApp;

public class UserData {

    private final static String userIDName = "UserID";
    private final static String firebaseTokenName = "firebaseToken";


    /**
     * Created on first use; it reads RootApp.appContext, which must be set by then.
     */
    private static DataPreferences getDataPreferences() {
        if (dataPreferences == null) {
            dataPreferences = new DataPreferences();
        }
        return dataPreferences;
    }

    private static DataPreferences dataPreferences;

    //region SharedPreferences

    /**
     * SharedPreferences classı
     */
    private static class DataPreferences {
        /**
         * Appended to each key rather than used as a file name; for example, "UserID" is stored as
         * "UserIDEvlat100".
         */
        private final String preferencesName = "Evlat100";
        private SharedPreferences sharedPreferences;
        private SharedPreferences.Editor editor;

        private DataPreferences() {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RootApp.appContext);
            // One editor is kept and reused for every write; each setter commits at once,
            // synchronously, and ignores the boolean result.
            editor = sharedPreferences.edit();
        }

        public void setStringData(String key, String data) {
            editor.putString(key + preferencesName, data);
            editor.commit();
        }

        public String getStringData(String key) {
            // Returns "0" when nothing was saved, the same value that an explicitly saved "0"
            // would give.
            return sharedPreferences.getString(key + preferencesName, "0");
        }

        private void setIntegerData(String key, int data) {
            editor.putInt(key + preferencesName, data);
            editor.commit();
        }

        private int getIntegerData(String key) {
            return sharedPreferences.getInt(key + preferencesName, 0);
        }

        private void setBooleanData(String key, boolean data) {
            editor.putBoolean(key + preferencesName, data);
            editor.commit();
        }

        private boolean getBooleanData(String key) {
            return sharedPreferences.getBoolean(key + preferencesName, false);
        }

        private void setFloatData(String key, float data) {
            editor.putFloat(key + preferencesName, data);
            editor.commit();
        }

        private float getFloatData(String key) {
            return sharedPreferences.getFloat(key + preferencesName, 0);
        }


    }
    //endregion

    public static String getUserID() {
        return getDataPreferences().getStringData(userIDName);
    }

    public static void setUserID(String userID) {
        getDataPreferences().setStringData(userIDName, userID);
    }

    public static String getFirebaseToken() {
        return getDataPreferences().getStringData(firebaseTokenName);
    }

    /**
     * MessagingService calls this whenever Firebase issues a new token.
     */
    public static void setFirebaseToken(String firebaseToken) {
        getDataPreferences().setStringData(firebaseTokenName, firebaseToken);
    }
}
