/*
 * Suspend lambda that loads a drawable resource with AppCompatResources and wraps it in a
 * ScaledInsetDrawable at a scale of 0.6666667, about two thirds. invoke and create each build a
 * fresh instance bound to the given continuation. invoke runs the body at once, and since nothing
 * suspends, the drawable is returned directly.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IconLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BottomSheetBuilder builder;
    public final int $iconRes;

    public IconLambda(BottomSheetBuilder builder, int iconRes, Continuation continuation) {
        super(2, continuation);
        this.builder = builder;
        this.$iconRes = iconRes;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IconLambda(this.builder, this.$iconRes, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Context context = (Context) p1;
        Continuation continuation = (Continuation) p2;
        return new IconLambda(this.builder, this.$iconRes, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure; invoke passes Unit, so this passes on
        // that path.
        ResultKt.throwOnFailure(result);
        // The Context passed to invoke is ignored; the builder's context is used.
        Context context = this.builder.context;
        int iconRes = this.$iconRes;
        Drawable drawable = AppCompatResources.getDrawable(context, iconRes);
        return new ScaledInsetDrawable(drawable, 0.6666667F);
    }
}
