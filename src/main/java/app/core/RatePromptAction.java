package app.core;

import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class RatePromptAction extends LambdaBase implements ActionFunction {

    public final PromptState state;
    public final ReviewTask reviewInfoTask;
    public final Function0Like<Unit> onComplete;
    public final long promptTimeMillis;

    public RatePromptAction(PromptState state, ReviewTask reviewInfoTask, Function0Like<Unit> onComplete, long promptTimeMillis) {
        super(1);
        this.state = state;
        this.reviewInfoTask = reviewInfoTask;
        this.onComplete = onComplete;
        this.promptTimeMillis = promptTimeMillis;
    }

    @Override
    public Object invoke(Object activity) {
        final LocationHost activityObject = (LocationHost) ((WeakReference) activity).get();
        if (activityObject != null) {
            final ReviewTask reviewFlow =
                    ((ReviewManager) state.reviewManagerProvider.getValue()).launchReviewFlow(activityObject, (ReviewInfo) reviewInfoTask.getReviewInfo());
            SharedPreferences preferences = state.preferences;
            long promptTimeMillis = this.promptTimeMillis;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE", promptTimeMillis);
            editor.apply();
            if (onComplete != null) {
                CompleteListener listener = new CompleteListener(onComplete);
                Objects.requireNonNull(reviewFlow);
                Executor executor = CallbackExecutors.DEFAULT;
                reviewFlow.listenerQueue.add(new ExecutorCompleteListener<>(executor, listener));
                reviewFlow.notifyListeners();
            }
        }

        return Unit.INSTANCE;
    }
}
