/*
 * When invoked, applies the stored enabled and animated flags to the theme colors.
 */
package app.core

class WidgetRefreshCoroutine(
  private val repository: ThemeManager,
  private val enabled: Boolean,
  private val animated: Boolean,
) {
  suspend operator fun invoke() {
    repository.updateColors(enabled, animated)
  }
}
