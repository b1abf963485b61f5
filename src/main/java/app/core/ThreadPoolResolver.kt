/*
 * Looks up a ThreadPool through Koin each time it is invoked. A scoped component uses its own
 * scope, while any other component uses the root scope taken from the scope registry.
 */
package app.core

import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Lazily resolves ThreadPool from the component's own scope, or from the root scope.
class ThreadPoolResolver(
    private val component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        val component = this.component
        // Scope choice happens on every invoke, not at construction, so no scope reference is held
        // between calls.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // If the selected scope has no ThreadPool definition, Koin's get throws.
        return scope.get(ThreadPool::class, null, null)
    }
}
