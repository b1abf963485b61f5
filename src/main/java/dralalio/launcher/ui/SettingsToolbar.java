package dralalio.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.core.AttributesCallback;
import app.core.ContextUtilsKt;
import app.core.CornerShapeDrawable;
import app.core.ShapeModelBuilder;

import dralalio.launcher.R;

public final class SettingsToolbar extends View {

    public final CornerShapeDrawable materialShapeDrawable;

    public SettingsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        materialShapeDrawable = CornerShapeDrawable.create(context);
        var cornerRadius = getResources().getDimension(R.dimen.corner_radius_huge);

        var builder = new ShapeModelBuilder();
        // Only corner 0 gets the huge radius. The other corners keep the builder's default.
        builder.setCornerRadius(0, cornerRadius);

        ContextUtilsKt.withStyledAttributes(context, new int[] { android.R.attr.windowBackground }, new AttributesCallback(this));

        var model = builder.build();
        // Replacing the shape needs invalidateSelf before the drawable shows it.
        materialShapeDrawable.state.shapeAppearance = model;
        materialShapeDrawable.invalidateSelf();

        // Set last, once the shape model is in place.
        setBackground(materialShapeDrawable);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);

        // the super constructor may call this before the drawable is created
        if (materialShapeDrawable != null) {
            var state = materialShapeDrawable.state;
            // The shape is rebuilt only when the elevation actually changes.
            if (state.elevation != elevation) {
                state.elevation = elevation;
                materialShapeDrawable.updateShape();
            }
        }
    }
}
