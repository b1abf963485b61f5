/*
 * Binds a CheckableItem to a row with a title, an optional compound button, a secondary line and
 * an optional icon, and registers CheckChangeAction for row taps. An icon that is not ready is
 * loaded by a coroutine on the adapter's scope, and the holder keeps that job so the next bind can
 * cancel it.
 */
package app.core;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

public class CheckBoxViewHolder extends HeaderTextViewHolder<CheckableItem> {
    public final ItemListAdapter adapter;
    public final CompoundButton checkBox;
    /**
     * Null until bind starts a load, and set back to null when a later bind cancels it.
     */
    public kotlinx.coroutines.Job currentJob;
    public final ImageView iconView;
    public final TextView secondaryText;

    public CheckBoxViewHolder(ItemListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        // findViewById returns null when the layout lacks the view, which is why bind null-checks
        // checkBox and iconView.
        this.checkBox = (CompoundButton)itemView.findViewById(R.id.compound_button);
        this.secondaryText = (TextView)itemView.findViewById(R.id.secondary_text_view);
        ImageView iconView = (ImageView)itemView.findViewById(R.id.icon_image_view);
        this.iconView = iconView;
        adapter.attachClickHandler(this, itemView, new CheckChangeAction(adapter));
    }

    @Override
    public void bind(CheckableItem item) {
        TextView headerText = this.headerText;
        headerText.setText(item.title);
        CompoundButton checkBox = this.checkBox;
        if (checkBox != null) {
            checkBox.setChecked(item.checked);
        }

        TextView secondaryText = this.secondaryText;
        CharSequence description = item.description;
        boolean visible = false;
        boolean empty;
        // Null and empty descriptions both hide the secondary line with GONE, so it takes no
        // space.
        if (description == null || description.length() == 0) {
            empty = true;
        } else {
            empty = false;
        }

        if (empty ^ true) {
            visible = true;
        }

        secondaryText.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            secondaryText.setText(description);
        }

        this.itemView.setClickable(item.clickable);
        ImageView iconView = this.iconView;
        if (iconView != null) {
            // Holders are reused, and a load started for an earlier item still holds this
            // iconView, so cancelling it keeps it from setting an old image.
            kotlinx.coroutines.Job job = this.currentJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
                this.currentJob = null;
            }

            // Items without a loader hide the icon slot, and their iconReady is already true from
            // the constructor.
            iconView.setVisibility(item.iconLoader == null ? View.GONE : View.VISIBLE);
            if (item.iconReady) {
                iconView.setImageDrawable(item.icon);
            } else {
                iconView.setImageDrawable(null);
                // The old image is cleared before ImageFadeLoader is launched on the adapter's
                // scope with this item, view and adapter.
                this.currentJob = kotlinx.coroutines.BuildersKt.launch(this.adapter.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ImageFadeLoaderKt.ImageFadeLoader(scope, item, iconView, this.adapter, continuation));
            }

        }
    }
}
