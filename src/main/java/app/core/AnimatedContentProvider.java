package app.core;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Content binder of a dialog whose content is a Lottie animation (a raw resource) in
 * dialog_content_animation. slide: the animation slides up into place when bound; collapse: the
 * animation view is taken away once it has played.
 */
public final class AnimatedContentProvider extends Lambda implements Function2 {
    public final boolean slide;
    public final boolean collapse;
    public final int animationRes;

    public AnimatedContentProvider(boolean slide, boolean collapse, int animationRes) {
        super(2);
        this.slide = slide;
        this.collapse = collapse;
        this.animationRes = animationRes;
    }

    @Override
    public Object invoke(Object state, Object content) {
        View view = (View) content;
        final LottieAnimationView animationView = view.findViewById(dralalio.launcher.R.id.animation_view);
        animationView.setAnimation(animationRes);
        if (collapse) {
            animationView.addAnimatorListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    animationView.setVisibility(View.GONE);
                }
            });
        }
        if (slide) {
            float distance = 24 * view.getResources().getDisplayMetrics().density;
            animationView.setTranslationY(distance);
            animationView.setAlpha(0f);
            animationView.animate().translationY(0f).alpha(1f).start();
        }
        animationView.playAnimation();
        return Unit.INSTANCE;
    }
}
