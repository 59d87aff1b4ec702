package app.prefs

import android.content.Context
import android.content.SharedPreferences

class AppPrefs(private val context: Context) {

    private var prefs: SharedPreferences = context.getSharedPreferences("my_app", Context.MODE_PRIVATE)

    /**
     * Keys never saved read as 0, so an absent key and a stored 0 look the same.
     */
    fun getInt(key: String): Int {
        return prefs.getInt(key, 0)
    }

    fun saveInt(key: String, data: Int) {
        // Logs only when a logging tree is installed
        if (s.a.a.b() > 0) s.a.a.d.a(null as Throwable?, "save $data to $key", *arrayOf<Any>())
        val editor = prefs.edit()
        editor.putInt(key, data)
        // apply() writes to disk asynchronously, but the new value is readable at once.
        editor.apply()
    }

}
