package app.core

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's remote feature flags (such as `allow_notification_summary`). Remote config is a
 * stand-in service here: nothing is fetched, so every flag is unset (null) and each caller falls
 * back on its own default.
 */
class RemoteConfig {
    private val flags = ConcurrentHashMap<String, Boolean>()

    /** The flag's remote value, or null when the remote side never set it. */
    fun getFlag(key: String): Boolean? = flags[key]
}
