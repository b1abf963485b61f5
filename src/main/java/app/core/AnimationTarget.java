/*
 * Suggestion item whose badge view shows a shadow drawable sized by iconSize. The drawable is
 * created lazily on first bind and reused on later binds. It is dropped and rebuilt when the
 * ThemeManager's darkTextMode differs from the value seen at the previous bind.
 */
package app.core;

import android.widget.ImageView;

import org.koin.java.KoinJavaComponent;

public final class AnimationTarget extends SuggestionViewHolder {
    public final int iconSize;
    /**
     * Starts false, so a first bind in dark mode only clears a drawable that is still null.
     */
    public boolean lastDarkMode;
    public ShadowDrawable drawable;

    public AnimationTarget(LauncherInitializer context, int containerWidth, int containerHeight, int iconSize, LauncherItem item) {
        super(context, 25, containerWidth, containerHeight, item, null, 32);
        this.iconSize = iconSize;
    }

    @Override
    public void bindView(ReusableViewHolder reusableViewHolder) {
        super.bindView(reusableViewHolder);
        // The holder must be a BadgedTileViewHolder, or this cast throws ClassCastException.
        ImageView imageView = ((BadgedTileViewHolder) reusableViewHolder).badgeView;
        boolean darkMode = ((ThemeManager) KoinJavaComponent.get(ThemeManager.class)).darkTextMode;
        // The cached drawable is rebuilt whenever the setting changes
        if (this.lastDarkMode != darkMode) {
            this.lastDarkMode = darkMode;
            this.drawable = null;
        }
        ShadowDrawable drawable2 = this.drawable;
        if (drawable2 == null) {
            drawable2 = ShadowDrawableFactory.create(ShadowDrawable.Companion, this.iconSize, imageView.getContext(), 0.0f, 4);
            this.drawable = drawable2;
        }
        imageView.setImageDrawable(drawable2);
    }
}
