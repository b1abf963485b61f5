package app.core

/**
 * Resolves a SelectionTracker from a Koin scope each time it is invoked, not when constructed.
 */
class KoinShortcutResolver(
  private val component: KoinComponent,
  qualifier: ScopeQualifier?,
  parameters: (() -> Any?)?
) : () -> SelectionTracker {

  override fun invoke(): SelectionTracker {
    // The scope is looked up on each call: the component's own scope if it has one, else the root scope
    val scope = if (component is ComponentOwner<*>) component.scope() else component.koin.scopeRegistry.rootScope
    return scope.get()
  }
}
