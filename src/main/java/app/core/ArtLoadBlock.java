package app.core;

import android.graphics.drawable.Icon;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Loads a music card's artwork (its notification's large icon) off the main thread, then keeps it
 * on the card and shows it in the row, unless a newer bind has started another load for the row.
 */
public final class ArtLoadBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MusicCard card;
    public final MediaViewHolder holder;

    public ArtLoadBlock(MusicCard card, MediaViewHolder holder, Continuation<?> completion) {
        this.card = card;
        this.holder = holder;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Icon icon = card.session.notification.getLargeIcon();
        if (icon == null) {
            return Unit.INSTANCE;
        }
        final Job self = (Job) scope.getCoroutineContext().get(Job.Key);
        icon.loadDrawableAsync(holder.context, drawable -> {
            if (drawable == null || (self != null && self.isCancelled())) {
                return;
            }
            card.artwork = drawable;
            if (holder.loadJob == self) {
                ArtLoader.loadInto(holder, drawable, true, 0, null);
            }
        }, new Handler(Looper.getMainLooper()));
        return Unit.INSTANCE;
    }
}
