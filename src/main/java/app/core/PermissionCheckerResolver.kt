/*
 * Resolves a PermissionChecker from Koin whenever invoked. The component's own scope is used when
 * it exposes one, and the root scope is used otherwise. The Function0 shape lets it back a lazy
 * property.
 */
package app.core

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

// Lazily resolves PermissionChecker from the component's own scope, or from the root scope.
class PermissionCheckerResolver(
    private val component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    /**
     * The opt-in covers the internal scopeRegistry access needed for the root-scope fallback.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        val component = this.component
        // Scoped components keep lookups inside their own lifetime, and other components share the
        // root scope's instances.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(PermissionChecker::class, null, null)
    }
}
