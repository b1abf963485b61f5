/*
 * Single-argument Kotlin function that detaches a given animator listener from the stored Lottie
 * view and then resumes the stored continuation with Unit, so a suspended caller continues once
 * its listener is gone.
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatorRemovalFunction extends Lambda implements Function1 {
    public final LottieAnimationView view;
    public final Continuation<Unit> continuation;

    public AnimatorRemovalFunction(LottieAnimationView lottieAnimationView, Continuation<? super Unit> continuation) {
        super(1);
        this.view = lottieAnimationView;
        this.continuation = (Continuation<Unit>) continuation;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be an Animator.AnimatorListener, or this cast throws
        // ClassCastException.
        Animator.AnimatorListener animatorListener = (Animator.AnimatorListener) obj;
        this.view.removeAnimatorListener(animatorListener);
        Continuation continuation = this.continuation;
        Unit unit = Unit.INSTANCE;
        // Resumes only after the listener is removed, so the resumed caller never runs with it
        // still attached.
        continuation.resumeWith(unit);
        return unit;
    }
}
