package app.core

class ServiceLookupSecond(
    private val capturedScope: org.koin.core.component.KoinComponent,
    key: org.koin.core.qualifier.Qualifier?,
    block: Function0<Any?>?
) : Function0<Any?> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any? = with(capturedScope) {
        // Use the component's own scope when it has one, else the root scope.
        val koin = if (this is org.koin.core.component.KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
        // Resolves the font settings (Koin's font loader) from the chosen scope on every call, with
        // no qualifier and no parameters.
        koin.get(FontSettings::class, null, null)
    }
}
