package app.core

import dralalio.launcher.dialog.DialogManager

class DialogManagerLookup(
    private val capturedScope: org.koin.core.component.KoinComponent,
    key: org.koin.core.qualifier.Qualifier?,
    block: Function0<Any?>?
) : Function0<Any?> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any? = with(capturedScope) {
        // Use the component's own scope when it has one, else the root scope.
        val koin = if (this is org.koin.core.component.KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
        // Each invoke resolves DialogManager again from the chosen scope, passing no qualifier and
        // no parameters.
        koin.get(DialogManager::class, null, null)
    }
}
