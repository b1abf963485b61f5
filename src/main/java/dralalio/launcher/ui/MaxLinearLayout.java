/*
 * LinearLayout that caps its measured width and height at maxima read from XML attributes or set
 * in code. The caps work by shrinking the incoming measure specs before the normal LinearLayout
 * measurement. Each setter requests a new layout only when the value actually changes.
 */
package dralalio.launcher.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.core.ErrorReporter;
import dralalio.launcher.R;

public final class MaxLinearLayout extends LinearLayout {

  /**
   * Integer.MAX_VALUE means no cap, and it is also the fallback when the XML attribute is absent.
   */
  public int maxHeight = Integer.MAX_VALUE;
  public int maxWidth = Integer.MAX_VALUE;

  public MaxLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    if (attrs != null) {
      TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MaxLinearLayout, 0, 0);
      try {
        this.setMaxWidth(obtainStyledAttributes.getDimensionPixelSize(1, this.maxWidth));
        this.setMaxHeight(obtainStyledAttributes.getDimensionPixelSize(0, this.maxHeight));
      } finally {
        // Recycled in finally so the TypedArray is released even if reading a dimension throws.
        obtainStyledAttributes.recycle();
      }
    }
  }

  public final int getMaxHeight() {
    return this.maxHeight;
  }

  public final int getMaxWidth() {
    return this.maxWidth;
  }

  @Override // android.widget.LinearLayout, android.view.View
  @SuppressLint("DrawAllocation")
  public void onMeasure(int i10, int i11) {
    int makeMeasureSpec;
    int makeMeasureSpec2;
    try {
      if (View.MeasureSpec.getSize(i10) > this.maxWidth) {
        // Only the size is clamped and the parent's mode is kept, so an AT_MOST 1200 px spec with
        // maxWidth 800 becomes AT_MOST 800.
        makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(this.maxWidth, View.MeasureSpec.getMode(i10));
      } else {
        makeMeasureSpec2 = i10;
      }
      if (View.MeasureSpec.getSize(i11) > this.maxHeight) {
        makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.getMode(i11));
      } else {
        makeMeasureSpec = i11;
      }
      super.onMeasure(makeMeasureSpec2, makeMeasureSpec);
    } catch (Exception unused) {
      // If measuring with the clamped specs throws, the failure is reported and measurement falls
      // back to the original specs with no cap.
      ErrorReporter.report(new RuntimeException("MaxHeightException"), null, 2);
      super.onMeasure(i10, i11);
    }
  }

  public final void setMaxHeight(int i10) {
    if (this.maxHeight != i10) {
      this.maxHeight = i10;
      requestLayout();
    }
  }

  public final void setMaxWidth(int i10) {
    if (this.maxWidth != i10) {
      this.maxWidth = i10;
      requestLayout();
    }
  }
}
