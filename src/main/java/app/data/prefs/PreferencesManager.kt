package app.data.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Manager for preferences specific to the app
 *
 * @param context context used to open the preferences
 */
class PreferencesManager(
    val context: Context,
) {
    /**
     * Opened once at construction. Keys live in the private "my_app" file.
     */
    var preferences: SharedPreferences = context.getSharedPreferences(
        "my_app",
        Context.MODE_PRIVATE
    )
}
