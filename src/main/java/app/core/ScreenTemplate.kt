package app.core

/**
 * A settings page as a template: its preference key, its sub-pages, and the view
 * ([SettingsScreen2]) that shows it once the user opens it.
 */
interface ScreenTemplate {
    val key: String
    val children: List<@JvmWildcard ScreenTemplate>
    fun createChild(host: ScreenHost, attach: SettingsScreen2.ChildAttach): SettingsScreen2
}
