package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dralalio.launcher.R;
import kotlinx.coroutines.Job;

/**
 * The music card's row: title and subtitle, the artwork (the row's icon view), the play/pause
 * button (artView, showing playIcon or pauseIcon) and the artwork load running for this row.
 */
public final class MediaViewHolder extends ReusableViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView artView;
    public final Drawable playIcon;
    public final Drawable pauseIcon;
    /** The artwork load started by the last bind; a newer bind cancels it. */
    public Job loadJob;

    public MediaViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(android.R.id.title);
        this.subtitleView = view.findViewById(android.R.id.summary);
        this.artView = view.findViewById(R.id.action_play);
        this.playIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_media_play);
        this.pauseIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_media_pause);
    }
}
