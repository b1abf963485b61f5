/*
 * Shared two-argument lambda that recolours the large floating action button inside a given view
 * to match an item's category swatch. The icon drawable takes the swatch tint, and the button
 * background takes the swatch color.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.core.view.ViewCompat;

public final class FabTintApplier extends Lambda implements Function2 {
	public static final FabTintApplier INSTANCE = new FabTintApplier();

	public FabTintApplier() {
		super(2);
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		ItemState state = (ItemState) obj;
		// The view must contain a large_fab child, since the result is used without a null check.
		FloatingActionButton fab = ((View) obj2).findViewById(dralalio.launcher.R.id.large_fab);
		ColorSwatch swatch = state.item.state.category;
		int tint = swatch.tint;
		int color = swatch.color;
		Drawable drawable = fab.getDrawable();
		drawable.setTint(tint);
		// ColorStateList.valueOf yields one color for every state, so pressed and disabled states
		// look the same.
		ViewCompat.setBackgroundTintList(fab, ColorStateList.valueOf(color));
		return Unit.INSTANCE;
	}
}
