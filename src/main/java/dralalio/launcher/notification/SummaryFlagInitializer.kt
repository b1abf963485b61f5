package dralalio.launcher.notification

import android.content.ComponentCallbacks

import common.ClassReflector
import common.DefinitionQualifier
import common.LambdaBase
import common.Producer

import dralalio.launcher.savesystem.Database

import kotlin.io.lkGmsXlkBCsKuIk7M7

class SummaryFlagInitializer(
    val callbacks: ComponentCallbacks,
    qualifier: DefinitionQualifier?,
    parameters: Producer?
) : LambdaBase(0), Producer {
    /**
     * Gets the Database instance from the lookup built on callbacks, with null qualifier and
     * parameters, and returns it.
     */
    override fun invoke(): Any {
        val instance = lkGmsXlkBCsKuIk7M7.D1u9LZLzqjmtiYvyisuiW8Nh(callbacks).get(
            ClassReflector.getOrCreateKotlinClass(
                Database::class.java
            ), null, null
        )

        return instance
    }
}
