@file:JvmName("AppComponentWeather")

package app.core

import org.koin.core.component.get

/** The weather settings: location and units. */
val AppComponent.settings: HostScope get() = get()

val AppComponent.permissionChecker: PermissionChecker get() = get()

/** The queue of suggestion cards of the home list. */
val AppComponent.eventBus: WorkScheduler get() = get()
