package app.core

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/**
 * What the home activity's scrollbar shows: the fast-scroll sections of the list on screen
 * (primaryValue, published by the list that builds them) and whether the home list shows the
 * scrollbar at all (secondaryValue: off while "hide scrollbar in home" is set).
 */
class ScrollbarStyle(preferences: SharedPreferences) : SharedPreferences.OnSharedPreferenceChangeListener {
    val primaryValue = MutableLiveData<List<*>>()
    val secondaryValue = MutableLiveData(!preferences.getBoolean(KEY_HIDE_SCROLLBAR, false))

    init {
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == KEY_HIDE_SCROLLBAR) {
            secondaryValue.postValue(!preferences.getBoolean(KEY_HIDE_SCROLLBAR, false))
        }
    }

    companion object {
        const val KEY_HIDE_SCROLLBAR = "dralalio.launcher.key.HIDE_SCROLLBAR_IN_HOME"
    }
}
