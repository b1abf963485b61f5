/*
 * Binds a widget picker row with its title, an optional description and a preview sized from the
 * provider info. A live preview is shown when the platform supports it and the provider declares a
 * preview layout. Otherwise a static image is loaded, with its height taken from the target cells
 * or the minimum size. Clicks pass this holder to the handler.
 */
package app.core

import android.view.View
import dralalio.launcher.R
import org.koin.core.component.inject
import org.koin.core.component.KoinComponent

class WidgetPreviewViewHolder(
  context: LauncherInitializer,
  val widgetItem: WidgetItem,
  private val clickHandler: ((WidgetPreviewViewHolder) -> Unit)?,
  private val adapter: ItemCategory
) : ListItem(context, 16, IdGenerator.idOf(widgetItem)), KoinComponent {

  private val sizeProvider: FavoritesPaddingSettings by inject()

  override fun onClick(holder: ReusableViewHolder, view: View) {
    clickHandler?.invoke(this)
  }

  override fun category(): ItemCategory = adapter

  override fun bind(holder: ReusableViewHolder) {
    // Throws IllegalArgumentException for any other holder type, and smart-casts the holder for
    // the view accesses below.
    require(holder is WidgetViewHolder)
    val ctx = holder.context

    holder.titleView.text = widgetItem.title

    val description = widgetItem.description
    val showDescription = !description.isNullOrEmpty()
    holder.subtitleView.visibility =
      if (showDescription) View.VISIBLE else View.GONE
    if (showDescription) {
      holder.subtitleView.text = description
    }

    val info = widgetItem.providerInfo
    val widgetHeight = (info.minHeight * sizeProvider.density).toFloat()

    val container = holder.previewContainer
    // Clears any preview left over from an earlier binding of this reused holder.
    container.removeAllViews()

    // A live preview needs platform support and a declared preview layout
    val canUseLive = AppCapabilities.supportsWidgetPreview &&
        info.previewLayout != -1 &&
        info.previewLayout != 0
    if (canUseLive) {
      val view = LivePreviewView(ctx)
      // A clone is used so that swapping in the preview layout leaves the provider info shared
      // with the item unchanged.
      val previewInfo = info.clone()
      previewInfo.initialLayout = info.previewLayout
      view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
      view.setAppWidget(-1, previewInfo)
      view.updateAppWidget(null)
      view.visibility = View.VISIBLE
      view.isFocusable = false
      view.setPadding(0, 0, 0, 0)

      try {
        container.addView(view)
      } catch (e: RuntimeException) {
        ErrorReporter.report(e, null)
      }
    }

    val previewHeight = if (canUseLive) {
      widgetHeight.toInt().coerceIn(
        ctx.getDimensionOffset(R.dimen.widget_live_preview_min_height),
        ctx.getDimensionOffset(R.dimen.widget_live_preview_max_height),
      )
    } else {
      // Kept at least 1 so the height-to-width ratio below never divides by zero.
      val widgetWidth = (info.minWidth * sizeProvider.density).coerceAtLeast(1f)
      val aspect = if (AppCapabilities.supportsWidgetPreview &&
        info.targetCellWidth != 0 && info.targetCellHeight != 0) {
        info.targetCellHeight.toFloat() / info.targetCellWidth
      } else {
        0f
      }
      // For example, with minHeight 100, minWidth 200, density 2 and no target cells, the scale is
      // 200/400 = 0.5. It is raised to 1, giving 200 × 0.66 = 132 before the clamp.
      val scale = if (aspect == 0f) (widgetHeight / widgetWidth) else aspect
      (widgetHeight * 0.66f * scale.coerceAtLeast(1f)).toInt().coerceIn(
        ctx.getDimensionOffset(R.dimen.widget_static_preview_min_height),
        ctx.getDimensionOffset(R.dimen.widget_static_preview_max_height),
      )
    }

    val frameParams = holder.previewFrame.layoutParams
    frameParams.height = previewHeight
    holder.previewFrame.layoutParams = frameParams

    // Live previews clear the icon so that a static image from an earlier binding does not remain.
    if (canUseLive) {
      holder.iconView.setImageDrawable(null)
    } else {
      holder.loadStaticPreview(widgetItem)
    }
  }

  companion object
}
