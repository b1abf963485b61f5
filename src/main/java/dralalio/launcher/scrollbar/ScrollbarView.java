package dralalio.launcher.scrollbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import app.core.ScrollbarController;
import dralalio.launcher.ui.RubberBandLayout;

/**
 * The home list's container: it holds the list, draws it shifted by the start offset (the list
 * slides into place when the home screen starts), fades the list out under the system bars, and
 * carries the fast-scroll bar's controller.
 */
public class ScrollbarView extends RubberBandLayout {
    /** Bit of dirtyFlags: the top fade changed. */
    public static final int DIRTY_TOP = 0x01;
    /** Bit of dirtyFlags: the bottom fade changed. */
    public static final int DIRTY_BOTTOM = 0x02;

    /** Start offset in px; the drawn shift is offset - offsetAnimation.value. */
    public float offset;
    public final OffsetAnimation offsetAnimation = new OffsetAnimation();

    /** Height in px of the fade at the top and bottom edge. */
    public int topFade;
    public boolean topFadeEnabled;
    public int bottomFade;
    public boolean bottomFadeEnabled;
    /** Which fades changed since they were last drawn (DIRTY_TOP, DIRTY_BOTTOM). */
    public int dirtyFlags;

    public ScrollbarController scrollbar;
    public boolean scrollbarEnabled = true;

    private final Paint topFadePaint = new Paint();
    private final Paint bottomFadePaint = new Paint();

    public ScrollbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PorterDuffXfermode erase = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        topFadePaint.setXfermode(erase);
        bottomFadePaint.setXfermode(erase);
        setWillNotDraw(false);
    }

    public final void setScrollbar(ScrollbarController controller) {
        this.scrollbar = controller;
        invalidate();
    }

    public final void setScrollbarEnabled(boolean enabled) {
        if (scrollbarEnabled != enabled) {
            scrollbarEnabled = enabled;
            invalidate();
        }
    }

    /** Text colour readable on the wallpaper (the theme's primary text colour). */
    public final int getTextColorOnWallpaper() {
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        try {
            return a.getColor(0, 0xFFFFFFFF);
        } finally {
            a.recycle();
        }
    }

    /** Shadow behind that text: dark for light text, light for dark text. */
    public final int getTextShadowColorOnWallpaper() {
        int text = getTextColorOnWallpaper();
        int luminance = (((text >> 16) & 0xFF) * 299 + ((text >> 8) & 0xFF) * 587 + (text & 0xFF) * 114) / 1000;
        return luminance > 128 ? 0x66000000 : 0x66FFFFFF;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean fade = (topFadeEnabled && topFade > 0) || (bottomFadeEnabled && bottomFade > 0);
        int layer = fade ? canvas.saveLayer(0, 0, getWidth(), getHeight(), null) : -1;
        float shift = offset - offsetAnimation.value;
        int save = canvas.save();
        canvas.translate(0, shift);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        if (scrollbar != null && scrollbarEnabled) scrollbar.draw(canvas);
        if (fade) {
            if ((dirtyFlags & DIRTY_TOP) != 0) {
                topFadePaint.setShader(new LinearGradient(0, 0, 0, topFade, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP));
            }
            if ((dirtyFlags & DIRTY_BOTTOM) != 0) {
                int h = getHeight();
                bottomFadePaint.setShader(new LinearGradient(0, h - bottomFade, 0, h, 0x00000000, 0xFF000000, Shader.TileMode.CLAMP));
            }
            if (topFadeEnabled && topFade > 0 && topFadePaint.getShader() != null) {
                canvas.drawRect(0, 0, getWidth(), topFade, topFadePaint);
            }
            if (bottomFadeEnabled && bottomFade > 0 && bottomFadePaint.getShader() != null) {
                canvas.drawRect(0, getHeight() - bottomFade, getWidth(), getHeight(), bottomFadePaint);
            }
            canvas.restoreToCount(layer);
        }
        dirtyFlags = 0;
    }

    /** Runs value from `from` to `to` once restart() is called while running is set. */
    public final class OffsetAnimation {
        public float from;
        public float to;
        public float value;
        public boolean running;
        private ValueAnimator animator;

        public void restart() {
            if (animator != null) {
                animator.removeAllListeners();
                animator.cancel();
            }
            value = from;
            if (!running) {
                invalidate();
                return;
            }
            ValueAnimator a = ValueAnimator.ofFloat(from, to);
            a.setDuration(350);
            a.setInterpolator(new DecelerateInterpolator());
            a.addUpdateListener(animation -> {
                value = (float) animation.getAnimatedValue();
                invalidate();
            });
            a.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    running = false;
                }
            });
            animator = a;
            a.start();
        }
    }
}
