/*
 * Fetches a HomePromotion from Koin on every invoke. Scoped components search their own scope, and
 * all other components search the root scope.
 */
package app.core

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Lazily resolves HomePromotion from the component's own scope, or from the root scope.
@OptIn(KoinInternalApi::class)
class HomePromotionResolver(
    private val component: KoinComponent,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : Function0<Any?> {
    override fun invoke(): Any? {
        val component = this.component
        // The scope is chosen per call, so a scoped component's current scope is used at the
        // moment of lookup.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // This throws from Koin if the chosen scope cannot provide HomePromotion. The value is
        // returned untyped for the caller to cast.
        return scope.get(HomePromotion::class, null, null)
    }
}
