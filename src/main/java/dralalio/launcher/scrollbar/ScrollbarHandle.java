package dralalio.launcher.scrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fast-scroll bar's handle: a round knob (its background) with the letter of the section it
 * is on drawn in the indicator colour.
 */
public class ScrollbarHandle extends View {
    public int indicatorColor = 0xFFFFFFFF;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The section the handle is on (a Section.Listener), or null. */
    public Object currentSection;

    public ScrollbarHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCurrentSection(Object section) {
        if (currentSection != section) {
            currentSection = section;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentSection == null) {
            return;
        }
        String label = String.valueOf(currentSection);
        paint.setColor(indicatorColor);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(label.isEmpty() ? "" : label.substring(0, 1), getWidth() / 2f, baseline, paint);
    }
}
