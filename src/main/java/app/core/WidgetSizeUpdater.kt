package app.core

import android.appwidget.AppWidgetHostView
import android.os.Bundle

/** Tells the widget the size (in dp) it is now shown at; posted to the main thread. */
class WidgetSizeUpdater(
    private val view: AppWidgetHostView,
    private val widthDp: Int,
    private val heightDp: Int,
) : Runnable {
    override fun run() {
        @Suppress("DEPRECATION")
        view.updateAppWidgetSize(Bundle(), widthDp, heightDp, widthDp, heightDp)
    }
}
