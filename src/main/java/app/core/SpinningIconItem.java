/*
 * Builds a list item whose icon is a letter drawable on a shaped, coloured background, optionally
 * with a second letter drawable for a bubble, and spins that icon about its Y axis on request.
 * startSpin starts one rotation and keeps its animator, and the update and end listeners of that
 * spin share one IntRef. cancelSpin cancels the animator and clears the started flag so a later
 * startSpin can run again.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import dralalio.launcher.R;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class SpinningIconItem extends BaseItem
{
	public static final Companion Companion = new Companion();

	public boolean animationStarted;
	public final Drawable drawable;
	public ViewPropertyAnimator animator;

	// mask marks which of the optional arguments fall back to their defaults
	public SpinningIconItem(
		LauncherInitializer launcher,
		IconProvider factory,
		String title,
		int color,
		int rgbColor,
		String desc,
		String bubble,
		int mask)
	{
		// Bit 0x20 shows the first two characters of title instead of desc; bit 0x10 swaps
		// rgbColor for a colour looked up from color, or from 0 when bit 8 is also set.
		super(launcher,
			0,
			title,
			IconProvider.decorate$default(factory,
				new LetterIconDrawable(launcher.context, (mask & 0x20) != 0 ? StringsKt.take(title, 2) : desc, DrawableHelper.getColor(launcher.context, R.color.white), (mask & 0x10) != 0 ? DrawableHelper.getColor(launcher.context, (mask & 8) != 0 ? 0 : color) : rgbColor, launcher.getIconCache().currentShape().outline(100f), false, 0f, 96),
				CachedIcon.ICON_SIZE_DP,
				false,
				4
			),
			0L,
			16
		);
		if (!(title.length() > 0)) {
			throw new IllegalArgumentException("Failed requirement.".toString());
		}
		// Bit 0x40 or a null bubble leaves drawable null; otherwise the bubble uses the same
		// colour rules but passes no outline shape.
		this.drawable = ((mask & 0x40) == 0 && bubble != null) ? IconProvider.decorate$default(factory,
			new LetterIconDrawable(launcher.context, bubble, DrawableHelper.getColor(launcher.context, R.color.white), (mask & 0x10) != 0 ? DrawableHelper.getColor(launcher.context, (mask & 8) != 0 ? 0 : color) : rgbColor, null, true, 0f, 80),
			CachedIcon.ICON_SIZE_DP,
			false,
			4
		) : null;
	}

	public static final class Companion
	{
		private Companion() { }
	}

	@Override
	public void cancelSpin(ReusableViewHolder holder)
	{
		super.cancelSpin(holder);
		ViewPropertyAnimator animator2 = this.animator;
		if (animator2 != null) {
			animator2.cancel();
		}
		this.animator = null;
		this.animationStarted = false;
	}

	@Override
	public void startSpin(ReusableViewHolder holder, View view)
	{
		ImageView imageView = ((ItemHolder) holder).iconView;
		if (!this.animationStarted) {
			Ref.IntRef intHolder = new Ref.IntRef();
			// Resetting rotation first gives each spin a full turn from 0 to 360 degrees.
			imageView.setRotationY(0f);
			this.animationStarted = true;
			this.animator = imageView.animate().rotationY(360f).setDuration(1200L).setInterpolator(AnimationPresets.INTERPOLATOR).setUpdateListener(new IconSwapListener(this, intHolder, imageView)).withEndAction(new SpinEndAction(this, intHolder, imageView));
		}
	}
}
