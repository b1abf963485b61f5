package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A letter icon: the text (a letter or two) centred in letterColor on a shape filled with
 * backgroundColor. A null shape is a circle; a given path is scaled from a 100x100 box to the
 * bounds. A bubble draws its text smaller, as a badge.
 */
public final class LetterIconDrawable extends Drawable {
    public final String text;
    public final int letterColor;
    public final int backgroundColor;
    public final Path shape;
    public final boolean bubble;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public LetterIconDrawable(Context context, CharSequence text, int letterColor, int backgroundColor, Path shape, boolean bubble) {
        this.text = text.toString();
        this.letterColor = letterColor;
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.bubble = bubble;
        this.size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        fill.setColor(backgroundColor);
        textPaint.setColor(letterColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Default-argument form: bit 16 leaves out the shape (null), bit 32 bubble (false). */
    public LetterIconDrawable(Context context, char letter, int letterColor, int backgroundColor, Path shape, boolean bubble, int mask) {
        this(context, String.valueOf(letter), letterColor, backgroundColor, (mask & 16) != 0 ? null : shape, (mask & 32) != 0 ? false : bubble);
    }

    /** Default-argument form with the text: bits 16 and 32 as above, bit 64 the float (no member keeps it). */
    public LetterIconDrawable(Context context, CharSequence text, int letterColor, int backgroundColor, Path shape, boolean bubble, float unused, int mask) {
        this(context, text, letterColor, backgroundColor, (mask & 16) != 0 ? null : shape, (mask & 32) != 0 ? false : bubble);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float side = Math.min(bounds.width(), bounds.height());
        if (shape == null) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), side / 2f, fill);
        } else {
            Path scaled = new Path(shape);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setScale(side / 100f, side / 100f);
            matrix.postTranslate(bounds.left, bounds.top);
            scaled.transform(matrix);
            canvas.drawPath(scaled, fill);
        }
        textPaint.setTextSize(side * (bubble ? 0.4f : 0.5f) / Math.max(1, text.length() > 1 ? 1.3f : 1f));
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
