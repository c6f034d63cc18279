/*
 * Small wrapper over one named SharedPreferences file in private mode that reads and writes
 * boolean values by key.
 */
package reader.something.novel.quiz;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private final String name;
    private final Context context;

    public SharedPreferencesHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    private SharedPreferences getPreferences() {
        // The preferences are looked up again on each call instead of being cached, so each call
        // works on the file named at construction.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while the new value is visible to getBoolean at
        // once.
        edit().putBoolean(key, value).apply();
    }
}
