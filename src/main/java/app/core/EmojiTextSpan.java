/*
 * Draws one emoji glyph for a span by switching the paint to the table's emoji typeface for a
 * moment and drawing two characters from the table's char data.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.emoji2.text.EmojiCompat;

import java.util.Objects;

public final class EmojiTextSpan extends EmojiSpan {
    public EmojiTextSpan(BufferTable table) {
        super(table);
    }

    @Override
    @SuppressLint({"UnknownNullness"})
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        EmojiCompat emojiCompat = EmojiCompat.get();
        Objects.requireNonNull(emojiCompat);
        Typeface emojiTypeface = table.metadata.typeface;
        Typeface getFont = paint.getTypeface();
        paint.setTypeface(emojiTypeface);
        // Each glyph takes two chars, so index 3 draws chars 6 and 7 at baseline y.
        int index = table.index * 2;
        canvas.drawText(table.metadata.chars, index, 2,
                x, (float) y, paint);
        // Restores the caller's typeface, since the same Paint goes on to draw the surrounding
        // text.
        paint.setTypeface(getFont);
    }
}
