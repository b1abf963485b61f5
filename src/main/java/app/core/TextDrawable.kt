/*
 * Draws a string as a square icon whose text size is set from the real bounds at each draw, so the
 * glyphs scale to any size given; fill always draws, the stroke pass only adds an outline, and
 * alpha and colour filter reach both paints.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A few characters drawn as an icon (the FAB's custom characters): centred, in textColor and the
 * given typeface, scaled to fill the bounds' height, outlined in strokeColor when strokeWidth is
 * above zero and strokeColor is not transparent.
 */
class TextDrawable(
    context: Context,
    private val text: String,
    textColor: Int,
    private val strokeColor: Int,
    typeface: Typeface?,
    private val strokeWidth: Float = 0f,
) : Drawable() {
    /**
     * 24 dp in pixels, e.g. 48 px at density 2.0, reported as intrinsic width and height.
     */
    private val size = (24 * context.resources.displayMetrics.density).toInt()
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        this.typeface = typeface
        textAlign = Paint.Align.CENTER
    }
    /**
     * Copying fill keeps typeface, centre alignment and anti-aliasing, so the outline lines up
     * with the filled glyphs.
     */
    private val stroke = Paint(fill).apply {
        color = strokeColor
        style = Paint.Style.STROKE
        strokeWidth = this@TextDrawable.strokeWidth * context.resources.displayMetrics.density
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        fill.textSize = b.height() * 0.75f
        stroke.textSize = fill.textSize
        val x = b.exactCenterX()
        // Ascent is negative, so with ascent -30 and descent 8 the offset is -11 and the baseline
        // sits 11 px below centre, centring the glyphs vertically.
        val y = b.exactCenterY() - (fill.descent() + fill.ascent()) / 2
        canvas.drawText(text, x, y, fill)
        if (strokeWidth > 0f && strokeColor != 0) {
            canvas.drawText(text, x, y, stroke)
        }
    }

    override fun getIntrinsicWidth() = size

    override fun getIntrinsicHeight() = size

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        stroke.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        stroke.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
