package app.core

/** Hears that one of the at-a-glance sources has new data (AtAGlanceManager republishes). */
interface AlertCallback {
    fun notifyListeners()
}
