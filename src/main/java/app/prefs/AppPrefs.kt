/*
 * Stores and reads Int values in the private "my_app" SharedPreferences file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber

class AppPrefs(private val context: Context) {

    private var prefs: SharedPreferences = context.getSharedPreferences("my_app", Context.MODE_PRIVATE)

    fun getInt(key: String): Int {
        // A missing key reads as 0, so a stored 0 and an absent key look the same.
        return prefs.getInt(key, 0)
    }

    fun saveInt(key: String, data: Int) {
        // Logs only when a logging tree is installed
        if (Timber.treeCount() > 0) Timber.d("save $data to $key")
        val editor = prefs.edit()
        editor.putInt(key, data)
        // apply() writes to disk asynchronously, but later getInt calls on the same prefs see the
        // new value at once.
        editor.apply()
    }

}
