package dralalio.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.core.AttributesCallback;
import app.core.ContextUtilsKt;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import dralalio.launcher.R;

public final class SettingsToolbar extends View {

    public final MaterialShapeDrawable materialShapeDrawable;

    public SettingsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        materialShapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context);
        var cornerRadius = getResources().getDimension(R.dimen.corner_radius_huge);

        var builder = ShapeAppearanceModel.builder();
        // Corner family 0 (rounded) with the huge radius on every corner.
        builder.setAllCorners(0, cornerRadius);

        ContextUtilsKt.withStyledAttributes(context, new int[] { android.R.attr.windowBackground }, new AttributesCallback(this));

        var model = builder.build();
        // Replacing the shape invalidates the drawable, so it shows the new shape.
        materialShapeDrawable.setShapeAppearanceModel(model);

        // Set last, once the shape model is in place.
        setBackground(materialShapeDrawable);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);

        // the super constructor may call this before the drawable is created
        if (materialShapeDrawable != null) {
            // The shape is rebuilt only when the elevation actually changes.
            if (materialShapeDrawable.getElevation() != elevation) {
                materialShapeDrawable.setElevation(elevation);
            }
        }
    }
}
