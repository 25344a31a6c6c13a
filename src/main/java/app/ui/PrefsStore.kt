package app.ui

import android.content.SharedPreferences

/** Shared preferences behind the analytics queue; putString writes one value in the background. */
class PrefsStore(val prefs: SharedPreferences) {
    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
