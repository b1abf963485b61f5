package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dralalio.launcher.dialog.DialogInstance
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The view holder of a DialogConfig dialog: it lays the icon, title, message, optional content
 * and buttons into the parent's container, over a dimmed backdrop. A button press records how
 * the dialog closed in the config (sheet.result), runs the button's action and dismisses the
 * dialog; a tap on the backdrop dismisses it when the config allows.
 */
class ItemState(parent: ParentView, config: DialogConfig) : SheetViewHolder<DialogConfig>(parent, config) {
    /** The screen that shows the dialog. */
    @JvmField
    val owner: ParentView = parent

    @JvmField
    val context: Context = parent.container.context

    /** The context and pinning service the preview binders read. */
    @JvmField
    val item: ItemInfo = ItemInfo(context)

    @JvmField
    val iconView: ImageView

    @JvmField
    val titleView: TextView

    @JvmField
    val messageView: TextView

    /** The inflated layoutRes content, or null when the dialog has none. */
    @JvmField
    var contentView: View? = null

    init {
        val density = context.resources.displayMetrics.density
        val pad = (16 * density).toInt()

        val backdrop = FrameLayout(context)
        backdrop.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        backdrop.background = ColorDrawable(0x99000000.toInt())
        backdrop.setOnClickListener {
            if (config.dismissOnTouchOutside && config.dismissible) {
                dismiss()
            }
        }

        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        card.setPadding(pad, pad, pad, pad)
        card.background = ColorDrawable(Color.WHITE)
        // Taps on the card itself do not reach the backdrop.
        card.isClickable = true
        backdrop.addView(
            card,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )
        )

        iconView = ImageView(context)
        iconView.visibility = View.GONE
        val iconSize = (48 * density).toInt()
        card.addView(iconView, LinearLayout.LayoutParams(iconSize, iconSize))

        titleView = TextView(context)
        titleView.textSize = 20f
        titleView.text = config.title
        card.addView(titleView)

        messageView = TextView(context)
        messageView.text = config.message
        messageView.visibility = if (config.message == null) View.GONE else View.VISIBLE
        card.addView(messageView)

        if (config.layoutRes != 0) {
            val content = LayoutInflater.from(context).inflate(config.layoutRes, card, false)
            card.addView(content)
            contentView = content
        }

        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.gravity = Gravity.END
        addButton(buttons, config.neutralText, DialogInstance.NEUTRAL, null)
        // setNegativeButton keeps the negative button's label in detail, beside its negativeAction.
        addButton(buttons, config.detail ?: config.negativeText, DialogInstance.NEGATIVE, config.negativeAction)
        addButton(buttons, config.positiveText, DialogInstance.POSITIVE, config.positiveAction)
        if (buttons.childCount > 0) {
            card.addView(buttons)
        }

        attach(backdrop)

        val content = contentView
        if (content != null) {
            config.contentBinder?.invoke(this, content)
        }
        bindIcon(config)
    }

    private fun addButton(
        row: LinearLayout,
        text: CharSequence?,
        result: DialogInstance,
        action: ((ItemState, View) -> Unit)?,
    ) {
        if (text == null) return
        val button = Button(context)
        button.text = text
        button.setOnClickListener { view ->
            sheet.result = result
            action?.invoke(this, view)
            dismiss()
        }
        row.addView(button)
    }

    private fun bindIcon(config: DialogConfig) {
        val icon = config.icon
        if (icon != null) {
            showIcon(icon)
            return
        }
        val loader = config.iconLoader ?: return
        scope.launch {
            val loaded = suspendCoroutineUninterceptedOrReturn<Drawable?> { cont ->
                loader.invoke(this@ItemState, context, cont)
            }
            if (loaded != null) showIcon(loaded)
        }
    }

    private fun showIcon(icon: Drawable) {
        iconView.setImageDrawable(icon)
        iconView.visibility = View.VISIBLE
    }
}
