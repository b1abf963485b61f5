/*
 * Koin factory lambda that, when invoked, resolves the Database from the Koin scope tied to the
 * given ComponentCallbacks and returns it as Any.
 */
package dralalio.launcher.notification

import android.content.ComponentCallbacks

import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

import dralalio.launcher.savesystem.Database

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

class SummaryFlagInitializer(
    val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: Function0<Any>?
) : Lambda<Any>(0), Function0<Any> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        // Koin throws if the scope has no definition for Database.
        val instance = callbacks.getKoinScope().get<Any>(
            Database::class, null, null
        )

        return instance
    }
}
