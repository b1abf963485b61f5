/*
 * When invoked, loads this item's settings through the sheet host's wallpaper manager.
 */
package app.core

class WidgetSettingsCoroutine(
  private val source: AppOptionsSheet,
  private val settings: LauncherItem,
) {
  suspend operator fun invoke() {
    source.host.wallpaperManager.loadSettings(settings)
  }
}
