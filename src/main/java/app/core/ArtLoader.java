package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

/** Puts a music card's artwork into its row's image, fading from the one shown before. */
public final class ArtLoader {
    private static final int FADE_MS = 150;

    private ArtLoader() {
    }

    /**
     * Default-argument form: bit 2 of mask fades (the default), otherwise fade says whether to;
     * a row with nothing shown yet, or an unchanged image, gets the artwork directly.
     */
    public static void loadInto(MediaViewHolder holder, Drawable artwork, boolean fade, int mask, Object unused) {
        if (!(holder.icon instanceof ImageView)) {
            return;
        }
        ImageView image = (ImageView) holder.icon;
        boolean animate = (mask & 2) != 0 || fade;
        Drawable current = image.getDrawable();
        if (!animate || current == null || artwork == null || current == artwork) {
            image.setImageDrawable(artwork);
            return;
        }
        if (current instanceof TransitionDrawable) {
            TransitionDrawable previous = (TransitionDrawable) current;
            current = previous.getDrawable(previous.getNumberOfLayers() - 1);
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{current, artwork});
        transition.setCrossFadeEnabled(true);
        image.setImageDrawable(transition);
        transition.startTransition(FADE_MS);
    }
}
