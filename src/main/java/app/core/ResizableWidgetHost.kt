/*
 * Represents a resizable app widget shown as a launcher item and sizes its host view. The stored
 * height arrives in dp and is kept in pixels. applyWidgetLayout turns widthPercent into a pixel
 * width from the root view's width and margins, sets the host view's layout params and posts the
 * dp size to the widget. It then sets sizeApplied, so later unforced calls do nothing until
 * updateDefaultHeight clears it. updateWidgetSize writes the size back to the widget table.
 */
package app.core

import android.appwidget.AppWidgetHostView
import android.graphics.drawable.Drawable
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.widget.WidgetEntity
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.Pair

class ResizableWidgetHost(
    component: AppComponent,
    params: HostParams
) : LauncherItem(
    component,
    UserKey(component, params.user, params.findLifecycleOwner),
    AddedItem(params.name, 1),
    params.label,
    params.description,
    null,
    0,
    ItemCategory.WIDGET,
    0,
    0
) {
    val widgetHost: HostPendingCount = component.pendingCount
    val sizeHelper: WidgetSizeHelper = WidgetSizeHelper(holder, params.sizeSource)
    /** The widget's stored row. */
    val entity: WidgetEntity = params.entity
    val widgetColumns: Int = params.widgetColumns
    val flags: Int = params.flags
    @JvmField val alignment: Int = params.alignment
    /** The id the app widget host knows the widget by. */
    @JvmField val widgetId: Int = entity.widgetId
    /** The widget's provider in its profile, as a WidgetItem's widgetKey names it. */
    val widgetKey = MessageTarget(params.provider, holder.user)
    var scratchSize: Int = 0
    /**
     * Share of the available width, in percent, that applyWidgetLayout gives the widget and that
     * updateWidgetSize stores.
     */
    var widthPercent: Int = params.widthPercent
    var defaultHeight: Int = 0
    /**
     * Set by applyWidgetLayout and cleared by updateDefaultHeight; while true, unforced layout
     * calls return early.
     */
    var sizeApplied: Boolean = false
    /**
     * Pixel sizes last applied to the host view; widgetHeight follows defaultHeight.
     */
    var widgetWidth: Int = 0
    var widgetHeight: Int = 0
    var minResizeWidth: Int = 0
    var minResizeHeight: Int = 0

    init {
        // Scaling the stored dp height by density gives pixels, e.g. 200 dp at density 2.625 is
        // 525 px.
        this.defaultHeight = (params.heightDp * context.resources.displayMetrics.density).toInt()
        // The layout starts from the stored height and the provider's smallest size.
        this.widgetHeight = defaultHeight
        this.minResizeWidth = sizeHelper.minResizeWidth
        this.minResizeHeight = sizeHelper.minResizeHeight
    }

    override val canResizeWidget: Boolean = true

    override val isPersistable: Boolean = true

    override val canEditWidget: Boolean = true

    override val canReloadWidget: Boolean = true

    /**
     * Takes a pixel height and clears sizeApplied so the next applyWidgetLayout call sizes the
     * view again.
     */
    fun updateDefaultHeight(height: Int) {
        defaultHeight = height
        widgetHeight = height
        sizeApplied = false
    }

    /**
     * True only when every bit of flag is set in flags.
     */
    fun hasFlag(flag: Int): Boolean = (flags and flag) == flag

    fun getMaxResizeHeight(): Int {
        // Bit 128 selects the actions cap instead of the home cap.
        @DimenRes val heightRes = if (hasFlag(128)) {
            R.dimen.widget_max_resize_height_actions
        } else {
            R.dimen.widget_max_resize_height_home
        }
        return context.getPixelOffset(heightRes)
    }

    fun createResizeSpec(): ResizeSpec {
        val range = IntRange(minResizeHeight, getMaxResizeHeight())
        // Clamps defaultHeight into the range: with range 200..600, a defaultHeight of 800 gives
        // 600. coerceIn throws if minResizeHeight exceeds the cap.
        val size = defaultHeight.coerceIn(range)
        return ResizeSpec(range, size)
    }

    override fun createDefaultIcon(context: Context): Drawable {
        val factory = WidgetBackgroundFactory(context, this)
        // Attribute order matters: WidgetBackgroundFactory reads the background color at index 0
        // and the primary color at index 1.
        return context.withStyledAttributes(
            intArrayOf(R.attr.backgroundColor, R.attr.primaryColor),
            factory
        )
    }

    override fun bindView(app: LauncherInitializer, view: View?, item: ListItem?, extra: Bundle?) {
    }

    override fun onAttach(app: LauncherInitializer) {
        screen.launch {
            // The user is asked first, and nothing is removed unless they confirm.
            val confirmed = confirmRemoval(
                R.string.dialog_remove_widget,
                context.getString(R.string.dialog_remove_widget)
            )
            if (confirmed) {
                // Clears the widget slot only when it still holds this item, so another widget in
                // the slot is left alone.
                if (app.model.widgetSlot.getItem() == this@ResizableWidgetHost) app.model.widgetSlot.setItem(null)
                app.widgetManager.removeWidget(this@ResizableWidgetHost)
            }
        }
    }

    fun updateWidgetSize() {
        val displayMetrics = context.resources.displayMetrics
        val width = widthPercent
        // Converts the pixel height back to dp for storage, e.g. 525 px at density 2.625 stores
        // 200.
        val height = (widgetHeight / displayMetrics.density).toInt()
        screen.database.widgetDao().setSize(itemKey.name, width, height)
    }

    fun applyWidgetLayout(root: View, widgetHostView: AppWidgetHostView, force: Boolean) {
        if (sizeApplied && !force) return

        val containerWidth = root.width
        // Returns without setting sizeApplied, so a later call tries again once the root has been
        // measured.
        if (containerWidth <= 0) {
            ErrorReporter.logError(
                RuntimeException("Root view width is zero. Aborting updating widget size"),
                null
            )
            return
        }

        val isValid = minResizeWidth > 0 && minResizeHeight > 0 && containerWidth > 0 && widgetHeight > 0
        if (!isValid) {
            throw IllegalStateException(
                "At least one widget dimension is invalid (<= 0): containerWidth=$containerWidth, minResizeWidth=$minResizeWidth, minResizeHeight=$minResizeHeight, height=$widgetHeight"
            )
        }

        val lp = root.layoutParams as ViewGroup.MarginLayoutParams
        // Adds the current margins back so the width does not depend on margins set by an earlier
        // call.
        val availWidth = containerWidth + lp.marginStart + lp.marginEnd

        val resources = root.context.resources
        val leftMargin = resources.getDimensionPixelSize(R.dimen.tile_horizontalMargin)
        val rightMargin = resources.getDimensionPixelSize(R.dimen.tile_horizontalMargin_end_combined)

        // Alignment 0 keeps the root flush, or offsets its end by the difference of the tile
        // margins when centering is on. Alignment 1 uses negative margins to widen it past the
        // tile margins. Alignment 2 insets both sides by the actions padding.
        val (startMargin, endMargin) = when (alignment) {
            0 -> {
                if (resources.getBoolean(R.bool.center_custom_widgets)) {
                    Pair(0, leftMargin - rightMargin)
                } else {
                    Pair(0, 0)
                }
            }
            1 -> {
                Pair(-leftMargin, -rightMargin)
            }
            2 -> { // actions
                val padding = resources.getDimensionPixelSize(R.dimen.actions_tile_padding)
                Pair(padding, padding)
            }
            else -> throw SwitchCaseException(alignment)
        }

        (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = startMargin
            marginEnd = endMargin
        }
        // Reassigning the same params makes the view request a new layout, so the margin changes
        // take effect.
        root.layoutParams = root.layoutParams

        val padding = widgetHost.context.getPixelOffset(R.dimen.widget_padding)
        val totalWidth = availWidth - startMargin - endMargin - padding * 2

        // Width is widthPercent of totalWidth, raised to minResizeWidth unless totalWidth is
        // smaller. With totalWidth 1000 and 30 percent, 300 becomes 400 if minResizeWidth is 400.
        val calculatedWidth = max(
            (widthPercent / 100.0F * totalWidth).toInt(),
            min(totalWidth, minResizeWidth)
        )
        widgetWidth = calculatedWidth

        val density = context.resources.displayMetrics.density
        val customWidth = (widgetWidth / density).toInt()
        val customHeight = (widgetHeight / density).toInt()

        // The dp size reaches the widget on the main looper through WidgetSizeUpdater.
        Handler(Looper.getMainLooper()).post(WidgetSizeUpdater(widgetHostView, customWidth, customHeight))

        // Bit 0x40 in flags aligns the host view to the start; otherwise it is centered
        // horizontally.
        val gravity = if ((flags and 0x40) == 64) {
            Gravity.START
        } else {
            Gravity.CENTER_HORIZONTAL
        }
        // The host view gets the pixel sizes, while the widget was told the dp sizes above.
        widgetHostView.layoutParams = FrameLayout.LayoutParams(widgetWidth, widgetHeight, gravity)
        sizeApplied = true
    }

    /** Allowed height range of the widget together with its current height. */
    class ResizeSpec(
        val range: IntRange,
        val size: Int
    )

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
