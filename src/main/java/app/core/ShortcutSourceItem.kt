package app.core

import android.view.ViewGroup
import dralalio.launcher.R
import org.koin.core.context.GlobalContext

/** The first row of the add-shortcut page: space as tall as the list's top padding, in the page's colour. */
class ShortcutSourceItem(init: LauncherInitializer, @JvmField val color: Int) :
    ListItem(init, R.layout.home_tile_spacer, GlobalIds.nextGlobalId()) {

    override fun bind(holder: ReusableViewHolder) {
        val height = GlobalContext.get().get<FavoritesPaddingSettings>().currentTopPadding
        val view = holder.itemView
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            .also { it.height = height }
        view.setBackgroundColor(color)
    }

    override fun isFullWidth(): Boolean = true
}
