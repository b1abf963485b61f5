package dralalio.launcher.notification

import android.content.ComponentCallbacks

import kotlin.jvm.internal.Reflection
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda
import app.core.UserCache

import org.koin.android.ext.android.getKoinScope

class RemoteConfigInitializer(
    val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: Function0<Any>?
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Gets the UserCache instance from the lookup built on callbacks, with null qualifier and
     * parameters, and returns it.
     */
    override fun invoke(): Any {
        val instance = callbacks.getKoinScope().get<Any>(
            Reflection.getOrCreateKotlinClass(
                UserCache::class.java
            ), null, null
        )

        return instance
    }
}
