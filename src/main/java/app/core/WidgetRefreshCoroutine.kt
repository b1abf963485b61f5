package app.core

/**
 * Forwards the enabled and animated flags fixed at construction to refresh.
 */
class WidgetRefreshCoroutine(
  private val repository: Logger2,
  private val enabled: Boolean,
  private val animated: Boolean,
) {
  suspend operator fun invoke() {
    repository.refresh(enabled = enabled, animated = animated)
  }
}
