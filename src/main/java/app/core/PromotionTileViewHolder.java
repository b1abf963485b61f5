/*
 * Binds a promotion tile by showing its text and image at once, then launching a
 * LoadPromotionImage coroutine on the adapter's lifecycle scope with the tile's timestamp, this
 * holder and the adapter. The holder keeps the running job so that each new bind can cancel the
 * one before it.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class PromotionTileViewHolder extends BaseAdapter.BaseViewHolder<PromotionTile> {
    private final PurchaseAdapter adapter;
    public Job imageLoadJob;

    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;

    public PromotionTileViewHolder(PurchaseAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.promotion_title);
        this.subtitleView = view.findViewById(R.id.promotion_subtitle);
        this.imageView = view.findViewById(R.id.promotion_image);
    }

    @Override
    public void bind(PromotionTile item) {
        PromotionTile pTile = (PromotionTile)item;
        this.titleView.setText(pTile.text);
        this.imageView.setImageDrawable(pTile.image);

        final long timestamp = pTile.timestamp;
        // Cancel the earlier load first, so work started for a previously bound tile is stopped
        // before the new one begins.
        Job job = this.imageLoadJob;
        if (job != null)
            job.cancel(null);

        // Because it is tied to the lifecycle scope, the job is also cancelled when that lifecycle
        // is destroyed.
        this.imageLoadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.adapter.lifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPromotionImage(timestamp, this, this.adapter,
                        null));
    }
}
