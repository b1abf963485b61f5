/*
 * Wraps a resizable widget host as a list entry. Kind 1 passes true and 23 to the superclass, and
 * other kinds pass false and 20.
 */
package app.core

internal class ShortcutListEntry(
    context: LauncherInitializer,
    item: LauncherItem,
    private val widget: ResizableWidgetHost,
    position: Int,
    private val kind: Int
) : ConfirmDialogItem(context, item, widget, position, kind == 1, if (kind == 1) 23 else 20, 1) {
    override fun asItem(): LauncherItem
        = getItem()

    fun getItem(): ResizableWidgetHost
        = widget

    override fun sortOrder(): Int
        = 0

    override fun bind(holder: ReusableViewHolder) {
        // Kind 0 expects a WidgetViewHolder, and any other kind sizes a plain view.
        when (kind) {
            0 -> {
                (holder as WidgetViewHolder).setWidgetColumns(widget)
            }
            else -> {
                holder.itemView.apply {
                    // Assigning layoutParams back makes the view request a new layout at
                    // widget.defaultHeight.
                    layoutParams = layoutParams.apply {
                        height = widget.defaultHeight
                    }
                }
            }
        }
    }
}
