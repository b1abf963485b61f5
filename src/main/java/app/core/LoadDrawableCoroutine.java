/*
 * Loads a drawable resource and frames it at a fixed size, as a Kotlin suspend lambda that
 * receives an Android Context. Both create and invoke build a fresh coroutine with the same
 * resource id and size, and store the received object in the context field before the body runs.
 */
package app.core;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class LoadDrawableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


    public LoadDrawableCoroutine(int resId, int outerSize, Continuation<? super LoadDrawableCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.resId = resId;
        this.size = outerSize;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoadDrawableCoroutine coroutine = new LoadDrawableCoroutine(resId, size, (Continuation) continuation);
        coroutine.context = obj;
        return (Continuation) coroutine;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Context context = (Context) obj;
        Continuation continuation = (Continuation) obj2;
        LoadDrawableCoroutine coroutine = new LoadDrawableCoroutine(resId, size, continuation);
        coroutine.context = context;
        Object unit = Unit.INSTANCE;
        return coroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed prior result is rethrown here, so no drawable is loaded after an error.
        ResultKt.throwOnFailure(obj);
        Drawable drawable;
        Context context = (Context) this.context;
        int num = resId;

        Object helper = DrawableHelper.INSTANCE;
        drawable = DrawableHelper.load(context, num);
        // The body never suspends, so the framed drawable is returned directly as the coroutine
        // result.
        return new FramedIconDrawable(context, drawable, -1, this.size, 0.0f, 16);


    }

    public Object context;
    public final int resId;
    public final int size;
}
