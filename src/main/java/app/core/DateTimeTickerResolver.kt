/*
 * Supplies a DateTimeTicker each time it is invoked, so it can serve as a lazy initializer.
 * Nothing is cached here, so the Koin definition decides whether repeated calls share one
 * instance.
 */
package app.core

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Lazily resolves DateTimeTicker from the component's own scope, or from the root scope.
class DateTimeTickerResolver(
    private val component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any? {
        val component = this.component
        // A scoped component's own scope takes precedence. Only plain KoinComponents fall back to
        // the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Koin's get throws when no DateTimeTicker definition is visible from the chosen scope.
        return scope.get(DateTimeTicker::class, null, null)
    }
}
