package app.core

/**
 * Where a widget the user picks goes (the favourites, or the pop-up of an item): it may ask
 * before its current widget is replaced, and receives the created widget.
 */
interface WidgetResultListener {
    /** True when the target already holds a widget the new one would replace. */
    fun shouldConfirm(): Boolean

    fun add(widget: ResizableWidgetHost)
}
