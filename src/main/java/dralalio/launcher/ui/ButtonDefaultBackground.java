/*
 * Material button styled in code after the superclass constructor runs. It gets rounded corners of
 * corner_radius_xxl, padding from material32 (horizontal) and material8 (vertical), a material72
 * minimum height, centered text, a stroke width and a press scale-down state list animator. The
 * typeface comes from the app font provider's font family and uses isFontExtravagant, which counts
 * as true when the attribute is missing. The two-argument constructor passes defStyleAttr 0.
 */
package dralalio.launcher.ui;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import app.core.ContextUtilsKt;
import com.google.android.material.shape.ShapeAppearanceModel;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

import com.google.android.material.button.MaterialButton;

/**
 * A Material button with large rounded corners, fixed padding and minimum height, the
 * launcher's font and a pressed-state scale-down animation.
 */
public class ButtonDefaultBackground extends MaterialButton {
  /**
   * Shared SubtitleFormatter, whose joinWithSubtitle puts a smaller subtitle line under a primary
   * text.
   */
  public static final SubtitleFormatter Companion = new SubtitleFormatter(null);

  public ButtonDefaultBackground(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ButtonDefaultBackground(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final float cornerRadius =
        getResources().getDimension(R.dimen.corner_radius_xxl);
    final ShapeAppearanceModel.Builder shapeBuilder = ShapeAppearanceModel.builder();
    // Corner family 0 is CornerFamily.ROUNDED in the Material library, applied to all four
    // corners.
    shapeBuilder.setAllCorners(0, cornerRadius);

    final int horizontalPadding = ContextUtilsKt.getDimensionOffset(context, R.dimen.material32);
    final int verticalPadding = ContextUtilsKt.getDimensionOffset(context, R.dimen.material8);

    // No added spacing; each line is 1.25 times the font's line height.
    setLineSpacing(0, 1.25f);
    // Horizontal padding is used for left and right and vertical padding for top and bottom,
    // giving symmetric insets.
    super.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    setMinHeight(ContextUtilsKt.getDimensionOffset(context, R.dimen.material72));
    setGravity(Gravity.CENTER);
    setStrokeWidth(ContextUtilsKt.getDimensionOffset(context, R.dimen.stroke_width_button));
    setShapeAppearanceModel(shapeBuilder.build());

    // The typed array must outlive the getBoolean read in setTypeface, so it is recycled at the
    // end of the constructor.
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {
      R.attr.isFontExtravagant
    });
    setTypeface(LauncherApplication.Companion.getAppComponent(context).fontProvider
        .getFontFamily().getTypeface(typedArray.getBoolean(0, true), true));
    setStateListAnimator(
        AnimatorInflater.loadStateListAnimator(context, R.animator.selection_scale_down));
    typedArray.recycle();
  }

  @Override
  public final void setLineSpacing(float add, float mult) {
    super.setLineSpacing(add, mult);
  }

  @Override
  public final void setPadding(int left, int top, int right, int bottom) {
    super.setPadding(left, top, right, bottom);
  }
}
