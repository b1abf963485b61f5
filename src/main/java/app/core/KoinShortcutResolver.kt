package app.core

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves a SelectionTracker from a Koin scope each time it is invoked, not when constructed.
 */
@OptIn(KoinInternalApi::class)
class KoinShortcutResolver(
  private val component: KoinComponent,
  qualifier: Qualifier?,
  parameters: (() -> Any?)?
) : () -> SelectionTracker {

  override fun invoke(): SelectionTracker {
    // The scope is looked up on each call: the component's own scope if it has one, else the root scope
    val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
    return scope.get()
  }
}
