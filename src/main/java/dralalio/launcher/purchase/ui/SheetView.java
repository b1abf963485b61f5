package dralalio.launcher.purchase.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AbsoluteCornerSize;
import app.core.BuildersKt;
import app.core.ContextUtilsKt;
import app.core.ShapeAppearanceModel;
import app.core.ShapeAppearanceModel.Builder;
import app.core.ShapeDrawable;
import app.core.ShapeDrawable.DrawableState;
import app.core.SheetViewAttributes;

import dralalio.launcher.R;

public final class SheetView extends ConstraintLayout {
    public final ShapeDrawable background;

    public SheetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        background = ShapeDrawable.create(context);

        float cornerRadius = getResources().getDimension(R.dimen.corner_radius_large);
        Builder builder = new Builder();
        // Only the two left corners get the large radius. The right corners keep the builder's
        // default.
        builder.topLeftCorner = BuildersKt.createCornerTreatment(0);
        Builder.compatCornerTreatmentSize(builder.topLeftCorner);
        builder.topLeftCornerSize = new AbsoluteCornerSize(cornerRadius);
        builder.bottomLeftCorner = BuildersKt.createCornerTreatment(0);
        Builder.compatCornerTreatmentSize(builder.bottomLeftCorner);
        builder.bottomLeftCornerSize = new AbsoluteCornerSize(cornerRadius);


        int[] attrs = {R.attr.backgroundColorSecondary, R.attr.backgroundColor};

        SheetViewAttributes attributesCallback = new SheetViewAttributes(this, context);
        // Runs before the shape model is built and applied.
        ContextUtilsKt.withStyledAttributes(context, attrs, attributesCallback);

        ShapeAppearanceModel model = builder.build();
        // Applied before setBackground, so the first draw already uses the rounded shape.
        background.drawableState.shapeAppearanceModel = model;
        background.invalidateSelf();
        setBackground(background);
    }

    private static void getMaterialShapeDrawable$annotations() {
    }


    @Override
    public void setElevation(float value) {
        super.setElevation(value);
        ShapeDrawable shapeDrawable = background;
        // The superclass constructor can call setElevation before this field is assigned, so it
        // may still be null here.
        if (shapeDrawable != null) {
            DrawableState state = shapeDrawable.drawableState;
            // Skips the shape invalidation when the elevation has not changed.
            if (state.elevation != value) {
                state.elevation = value;
                shapeDrawable.invalidateShape();
            }
        }
    }
}
