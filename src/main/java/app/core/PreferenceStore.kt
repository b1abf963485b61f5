package app.core

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONException

/**
 * The app's remote configuration. The remote-config service is not part of this build: values
 * live in the "remote_config" preferences file (a run or test may write them there or through
 * [activate]); a key nobody set is absent, so callers fall back to their own defaults.
 */
class PreferenceStore(private val values: SharedPreferences) {

    /** Run after [activate] has stored new values. */
    @JvmField
    val refreshListeners: MutableList<TaskAction> = ArrayList()

    /** The raw value of [key], or null when it is not set. */
    operator fun get(key: String): Any? = values.all[key]

    fun getString(key: String): String? = get(key)?.toString()

    fun getLong(key: String): Long? = when (val value = get(key)) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull()
        else -> null
    }

    /** The same as [getFlag], under the name the plan sheet reads it by. */
    fun getBoolean(key: String): Boolean? = getFlag(key)

    fun getFlag(key: String): Boolean? = when (val value = get(key)) {
        is Boolean -> value
        is String -> value.trim().lowercase().toBooleanStrictOrNull()
        else -> null
    }

    /** A list stored as a JSON array ("[497, 498]") or as comma-separated numbers. */
    fun getIntList(key: String, defaultValue: List<Int>?): List<Int>? {
        val value = getString(key) ?: return defaultValue
        val text = value.trim()
        if (text.startsWith("[")) {
            return try {
                val array = JSONArray(text)
                (0 until array.length()).map { array.getInt(it) }
            } catch (e: JSONException) {
                defaultValue
            }
        }
        if (text.isEmpty()) return emptyList()
        val numbers = text.split(',').map { it.trim().toIntOrNull() }
        return if (numbers.any { it == null }) defaultValue else numbers.map { it!! }
    }

    /** Stores fetched values (null removes a key) and tells the refresh listeners. */
    fun activate(fetched: Map<String, Any?>) {
        val editor = values.edit()
        for ((key, value) in fetched) {
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Double -> editor.putString(key, value.toString())
                is Collection<*> -> editor.putString(key, JSONArray(value).toString())
                else -> editor.putString(key, value.toString())
            }
        }
        editor.commit()
        for (listener in ArrayList(refreshListeners)) listener.run()
    }

    companion object {
        const val FILE_NAME = "remote_config"

        /** Writes one boolean setting and applies it. */
        @JvmStatic
        fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }

        /** The same, on the app's settings ([createPreferences]). */
        @JvmStatic
        fun putBoolean(context: Context, key: String, value: Boolean) {
            putBoolean(createPreferences(context), key, value)
        }

        /** The same, on the settings the integrations read through [UsageTracker]. */
        @JvmStatic
        fun putBoolean(preferences: UsageTracker, key: String, value: Boolean) {
            putBoolean(preferences.settings(), key, value)
        }

        @JvmStatic
        fun setBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
            putBoolean(preferences, key, value)
        }
    }
}

/** Writes one boolean setting and applies it. */
fun SharedPreferences.setBoolean(key: String, value: Boolean) {
    PreferenceStore.putBoolean(this, key, value)
}

/** The app's settings: the default preferences file, the one the settings screens write. */
fun createPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

fun createPreferenceStore(context: Context): PreferenceStore =
    PreferenceStore(context.getSharedPreferences(PreferenceStore.FILE_NAME, Context.MODE_PRIVATE))
