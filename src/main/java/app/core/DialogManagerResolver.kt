/*
 * Looks up a DialogManager through Koin each time invoke runs. The only decision is which scope to
 * search: the caller's own scope if it has one, otherwise the application-wide root scope.
 */
package app.core

import dralalio.launcher.dialog.DialogManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Lazily resolves DialogManager from the component's own scope, or from the root scope.
class DialogManagerResolver(
    private val component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any? {
        val component = this.component
        // Checking for KoinScopeComponent lets components with a narrower lifetime get scoped
        // instances instead of root ones.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The result is typed Any?, so callers must cast it to DialogManager themselves.
        return scope.get(DialogManager::class, null, null)
    }
}
