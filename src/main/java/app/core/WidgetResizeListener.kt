package app.core

import com.google.android.material.slider.Slider

/** The popup's widget height slider: the widget takes the chosen height as the user drags it. */
class WidgetResizeListener(
    private val presenter: ReplyPresenter,
    private val widget: ResizableWidgetHost
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            widget.updateDefaultHeight(value.toInt())
            widget.updateWidgetSize()
        }
    }
}
