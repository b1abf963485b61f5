package app.core

import org.koin.core.context.GlobalContext

/** The first row of the add-shortcut page: space as tall as the list's top padding, in the page's colour. */
class ShortcutSourceItem(init: LauncherInitializer, @JvmField val color: Int) :
    SearchBarItem(init, GlobalContext.get().get<FavoritesPaddingSettings>().currentTopPadding) {

    override fun bind(holder: ReusableViewHolder) {
        super.bind(holder)
        holder.itemView.setBackgroundColor(color)
    }
}
