/*
 * Koin factory lambda that, when invoked, looks up a PreferenceStore in the Koin scope of the
 * given ComponentCallbacks and returns it as Any.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks

import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import app.core.PreferenceStore

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class AnalyticsInitializer(
    val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: Function0<Any>?
) : Lambda<Any>(0), Function0<Any> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        // No qualifier or parameters are passed, so the unqualified PreferenceStore definition is
        // resolved.
        val instance = callbacks.getKoinScope().get<Any>(
            PreferenceStore::class, null, null
        )

        return instance
    }
}
