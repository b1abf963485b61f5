/*
 * A ConstraintLayout drawn on a MaterialShapeDrawable created with elevation overlay support. Only
 * the top-left and bottom-left corners are rounded, both by the large corner radius dimension. Two
 * theme color attributes are resolved through a styled-attributes callback that is given this view
 * and the context. setElevation is overridden to keep the drawable's elevation equal to the
 * view's.
 */
package dralalio.launcher.purchase.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ContextUtilsKt;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearanceModel.Builder;
import com.google.android.material.shape.RoundedCornerTreatment;
import app.core.SheetViewAttributes;

import dralalio.launcher.R;

public final class SheetView extends ConstraintLayout {
    public final MaterialShapeDrawable background;

    public SheetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Created with elevation overlay support so the fill can change with the view's elevation.
        background = MaterialShapeDrawable.createWithElevationOverlay(context);

        float cornerRadius = getResources().getDimension(R.dimen.corner_radius_large);
        Builder builder = ShapeAppearanceModel.builder();
        // The right-side corners keep the builder's default, so only the left edge is rounded.
        builder.setTopLeftCorner(new RoundedCornerTreatment());
        builder.setTopLeftCornerSize(new AbsoluteCornerSize(cornerRadius));
        builder.setBottomLeftCorner(new RoundedCornerTreatment());
        builder.setBottomLeftCornerSize(new AbsoluteCornerSize(cornerRadius));


        int[] attrs = {R.attr.backgroundColorSecondary, R.attr.backgroundColor};

        SheetViewAttributes attributesCallback = new SheetViewAttributes(this, context);
        ContextUtilsKt.withStyledAttributes(context, attrs, attributesCallback);

        ShapeAppearanceModel model = builder.build();
        background.setShapeAppearanceModel(model);
        setBackground(background);
    }

    private static void getMaterialShapeDrawable$annotations() {
    }


    @Override
    public void setElevation(float value) {
        super.setElevation(value);
        MaterialShapeDrawable shapeDrawable = background;
        // The null check is needed because the View constructor can call setElevation before this
        // field is assigned.
        if (shapeDrawable != null) {
            // Equal values are skipped so the drawable is not updated for no reason.
            if (shapeDrawable.getElevation() != value) {
                shapeDrawable.setElevation(value);
            }
        }
    }
}
