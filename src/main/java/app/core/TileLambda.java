/*
 * Suspend lambda that loads a drawable resource with ContextCompat and wraps it in a
 * FramedIconDrawable built with the builder's context and the stored tint. As in IconLambda,
 * invoke creates a fresh instance on the caller's continuation and runs it at once; nothing
 * suspends, so the framed drawable is returned directly.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BottomSheetBuilder builder;
    public final int $iconRes;
    public final int $tint;

    public TileLambda(BottomSheetBuilder builder, int iconRes, int tint, Continuation continuation) {
        super(2, continuation);
        this.builder = builder;
        this.$iconRes = iconRes;
        this.$tint = tint;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TileLambda(this.builder, this.$iconRes, this.$tint, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The Context argument is unused; invokeSuspend reads the builder's context instead.
        Context context = (Context) p1;
        Continuation continuation = (Continuation) p2;
        return new TileLambda(this.builder, this.$iconRes, this.$tint, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure; invoke passes Unit, so this passes on
        // that path.
        ResultKt.throwOnFailure(result);
        Context context = this.builder.context;
        int iconRes = this.$iconRes;
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        // The remaining constant arguments are the same for every tile; only the resource and tint
        // vary.
        return new FramedIconDrawable(this.builder.context,
                drawable,
                -1, this.$tint, 0.0F, 16);
    }
}
