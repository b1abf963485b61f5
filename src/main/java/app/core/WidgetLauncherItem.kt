package app.core

import android.content.ComponentName

/** A widget placed on the home page (the model's widget item) under the name the home page gives it. */
typealias WidgetLauncherItem = ResizableWidgetHost

/** The widget's provider. */
val WidgetLauncherItem.provider: ComponentName
    get() = ComponentName(entity.packageName, entity.className)

/** The component the widget comes from (its provider), whose package the music card is checked against. */
val WidgetLauncherItem.component: ComponentName
    get() = provider
