package dralalio.launcher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.FixedCornerSize;
import core.RoundedShapeDrawable;
import core.RoundedShapeDrawableState;
import core.ShapeAppearanceModelBuilder;
import core.ShapeModel;
import core.Styleables;
import core.Utils;

import dralalio.launcher.R;

/**
 * A {@link ConstraintLayout} whose background is a {@link RoundedShapeDrawable} with rounded
 * top corners. The fill color comes from the layout attributes, falling back to
 * {@code R.attr.backgroundColor}; elevation is forwarded to the drawable.
 */
public final class BackgroundRoundedTopView extends ConstraintLayout {

  public final RoundedShapeDrawable shapeDrawable;

  public BackgroundRoundedTopView(
      Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    shapeDrawable = RoundedShapeDrawable.create(context);

    final float cornerRadius =
        getResources().getDimension(R.dimen.corner_radius_large);
    final ShapeAppearanceModelBuilder builder = new ShapeAppearanceModelBuilder();
    // Only the two top corners are configured. The bottom corners keep the builder's defaults.
    ShapeAppearanceModelBuilder.cornerTreatmentSize(builder.topLeftCorner = Utils.createCornerTreatment(0));
    builder.topLeftCornerSize = new FixedCornerSize(cornerRadius);
    ShapeAppearanceModelBuilder.cornerTreatmentSize(builder.topRightCorner = Utils.createCornerTreatment(0));
    builder.topRightCornerSize = new FixedCornerSize(cornerRadius);

    final TypedArray context_attributes =
        getContext()
            .obtainStyledAttributes(
                attrs, Styleables.roundedTopAttrs, 0, 0);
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
    final ShapeModel shapeModel = builder.build();
    // The model is written straight into the drawable's state, so invalidateSelf is needed for it
    // to redraw.
    shapeDrawable.state.shapeModel = shapeModel;
    shapeDrawable.invalidateSelf();
    setBackground(shapeDrawable);
  }

  @Override
  public void setElevation(float elevation) {
    super.setElevation(elevation);
    // May be called by the super constructor before the drawable is created.
    final RoundedShapeDrawable materialShapeDrawable = shapeDrawable;
    if (materialShapeDrawable != null) {
      final RoundedShapeDrawableState state = materialShapeDrawable.state;
      // The shadow is recomputed only when the elevation actually changes.
      if (state.elevation != elevation) {
        state.elevation = elevation;
        materialShapeDrawable.updateShadow();
      }
    }
  }
}
