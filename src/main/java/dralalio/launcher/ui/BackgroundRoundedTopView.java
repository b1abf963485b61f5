package dralalio.launcher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import dralalio.launcher.R;

/**
 * A {@link ConstraintLayout} whose background is a {@link MaterialShapeDrawable} with rounded
 * top corners. The fill color comes from the layout attributes, falling back to
 * {@code R.attr.backgroundColor}; elevation is forwarded to the drawable.
 */
public final class BackgroundRoundedTopView extends ConstraintLayout {

  public final MaterialShapeDrawable shapeDrawable;

  public BackgroundRoundedTopView(
      Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    shapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context);

    final float cornerRadius =
        getResources().getDimension(R.dimen.corner_radius_large);
    final ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
    // Only the two top corners are configured. The bottom corners keep the builder's defaults.
    builder.setTopLeftCorner(new RoundedCornerTreatment());
    builder.setTopLeftCornerSize(new AbsoluteCornerSize(cornerRadius));
    builder.setTopRightCorner(new RoundedCornerTreatment());
    builder.setTopRightCornerSize(new AbsoluteCornerSize(cornerRadius));

    final TypedArray context_attributes =
        getContext()
            .obtainStyledAttributes(
                attrs, R.styleable.BackgroundRoundedTopView, 0, 0);
    // Index 1 of roundedTopAttrs. A value of 0 covers both "not set" and fully transparent, and
    // both fall back to the theme color.
    final int backgroundColor = context_attributes.getColor(1, 0);
    final int color;
    if (backgroundColor != 0) {
      color = backgroundColor;
    } else {
      TypedArray typedArray =
          context.obtainStyledAttributes(
              new int[] {
                R.attr.backgroundColor
              });
      try {
        // If the theme also lacks backgroundColor, the fill stays 0 (transparent).
        color =
            typedArray.getColor(
                0, 0);
      } finally {
        typedArray.recycle();
      }
    }
    context_attributes.recycle();

    shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    final ShapeAppearanceModel shapeModel = builder.build();
    // setShapeAppearanceModel stores the model in the drawable's state and invalidates it, so it
    // redraws.
    shapeDrawable.setShapeAppearanceModel(shapeModel);
    shapeDrawable.setElevation(getElevation());
    setBackground(shapeDrawable);
  }

  @Override
  public void setElevation(float elevation) {
    super.setElevation(elevation);
    // May be called by the super constructor before the drawable is created.
    final MaterialShapeDrawable materialShapeDrawable = shapeDrawable;
    if (materialShapeDrawable != null) {
      // The shadow is recomputed only when the elevation actually changes.
      if (materialShapeDrawable.getElevation() != elevation) {
        materialShapeDrawable.setElevation(elevation);
      }
    }
  }
}
