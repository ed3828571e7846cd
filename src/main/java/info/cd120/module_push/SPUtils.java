/*
 * Reads and writes string values in one private preferences file that every call shares, used here
 * to keep the push device token.
 */
package info.cd120.module_push;

import android.content.Context;
import android.content.SharedPreferences;

class SPUtils {
    private static final String S_NAME = "info.cd120.module_push.sharedpreferences";

    static void put(Context context, String key, String content) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate get sees the new value.
        getEditor(context).putString(key, content).apply();
    }

    static String get(Context context, String key, String def) {
        return getSharedPreferences(context).getString(key, def);
    }


    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(S_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }
}
