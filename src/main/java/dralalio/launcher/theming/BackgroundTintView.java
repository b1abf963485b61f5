/*
 * Full-size view that fills its area with one tint color whose alpha and hue are animated.
 * setShowTint fades the tint's alpha between 0 and 115 over 300 ms. setBackgroundColor either
 * animates to the new color when the tint is visible, or swaps the color in at the current alpha.
 * Both animators write the shared tintColor field and invalidate, and onDraw fills the canvas with
 * it.
 */
package dralalio.launcher.theming;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import androidx.core.graphics.ColorUtils;
import kotlin.math.MathKt;


public final class BackgroundTintView extends View {

  public static final TintCompanion Companion = new TintCompanion();

  public ValueAnimator tintAnimator;
  public int tintColor;
  public boolean showTint;

  public BackgroundTintView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // Alpha runs from 0 to 115 (114.75 rounded); start() fades the tint in and reverse() fades it
    // out.
    final ValueAnimator tintAnimator = ValueAnimator.ofInt(0, MathKt.roundToInt(114.75));
    tintAnimator.setDuration(300);
    tintAnimator.addUpdateListener(
        (ValueAnimator animation) -> {
          final int alpha = ((int) animation.getAnimatedValue());
          // Only the alpha byte is replaced, so a color set earlier keeps its RGB while fading.
          tintColor = ColorUtils.setAlphaComponent(tintColor, alpha);
          invalidate();
        });
    this.tintAnimator = tintAnimator;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawColor(tintColor);
  }

  @Override
  public void setBackgroundColor(int color) {
    // Alpha comes from the top byte of the current tint and stays 0 until setShowTint(true) has
    // animated it up.
    final int alpha = (tintColor >> 24 & 0xFF);
    if (alpha != 0 && showTint) {
      // When the tint is visible, ArgbEvaluator animates every channel, alpha included, from the
      // current tint to the new color.
      final ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), tintColor, color);
      colorAnimator.setDuration(300);
      colorAnimator.addUpdateListener(
          (ValueAnimator animation) -> {
            tintColor = ((int) animation.getAnimatedValue());
            invalidate();
          });
      colorAnimator.start();
    } else {
      // Otherwise the new RGB is kept with the current alpha, so a hidden tint stays at alpha 0
      // until it is shown.
      tintColor = ColorUtils.setAlphaComponent(color, alpha);
      invalidate();
    }
  }

  public final boolean getShowTint() {
    return this.showTint;
  }

  public final void setShowTint(boolean value) {
    // Repeated calls with the same value return early, so a running fade is not restarted or
    // reversed.
    if (value == showTint) {
      return;
    }
    showTint = value;
    if (value) {
      tintAnimator.start();
    } else {
      tintAnimator.reverse();
    }
  }

  public static final class TintCompanion {}
}
