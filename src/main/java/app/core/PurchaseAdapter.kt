package app.core

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import dralalio.launcher.R

/**
 * The tiles of the locked purchase screen (promotion, bullet points, headlines, link buttons) in
 * the order of their ids. [tileSource] replaces the shown tiles; button tiles run their own action
 * when tapped.
 */
class PurchaseAdapter(launcher: LauncherInitializer, host: LauncherScreenHost) :
    BaseAdapter<PurchaseTile>(PurchaseTile::class.java, null) {

    @JvmField
    val context: Context = launcher.context

    /** Promotion pictures load while the screen's activity lives. */
    @JvmField
    val lifecycleOwner: LifecycleOwner = host.activity as LifecycleOwner

    @JvmField
    val tileSource = TileSource()

    inner class TileSource {
        fun setTiles(tiles: List<PurchaseTile>) {
            setItems(tiles)
        }
    }

    override fun layoutOf(item: PurchaseTile): Int = item.layoutId

    override fun sameItem(old: PurchaseTile, new: PurchaseTile): Boolean = old.id == new.id

    override fun sameContent(old: PurchaseTile, new: PurchaseTile): Boolean = old.isSameItem(new)

    override fun compare(a: PurchaseTile, b: PurchaseTile): Int = a.compareTo(b)

    override fun onCreateViewHolder(view: View, viewType: Int): BaseViewHolder<*> = when (viewType) {
        R.layout.purchase_tile_bullet_point -> BulletPointViewHolder(this, view)
        R.layout.purchase_tile_headline -> HeadlineTileViewHolder(this, view)
        R.layout.purchase_tile_button -> ButtonTileViewHolder(this, view)
        R.layout.purchase_tile_promotion -> PromotionTileViewHolder(this, view)
        else -> throw IllegalArgumentException("No purchase tile has the layout $viewType")
    }

    /** Taps on view run action with the view and the tile the holder shows at that moment. */
    fun <I : PurchaseTile> registerClickListener(holder: BaseViewHolder<I>, view: View, action: (View, I) -> Unit) {
        attachClickHandler(holder, view, action)
    }
}
