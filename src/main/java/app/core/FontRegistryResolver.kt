/*
 * Produces a FontRegistry from Koin when invoked, choosing the search scope from the component's
 * kind. Each call performs a fresh lookup; any sharing comes from how FontRegistry is declared.
 */
package app.core

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Lazily resolves FontRegistry from the component's own scope, or from the root scope.
@OptIn(KoinInternalApi::class)
class FontRegistryResolver(
    private val component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    /**
     * The opt-in on the class is needed because scopeRegistry, used below, is internal Koin API.
     */
    override fun invoke(): Any? {
        val component = this.component
        // Components without a scope of their own read the root scope from the Koin scope
        // registry.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(FontRegistry::class, null, null)
    }
}
