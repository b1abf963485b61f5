/*
 * Runs the in-app review flow once the activity is available: it resolves a WeakReference to the
 * activity, launches the review with the ReviewInfo from an earlier task, records when the prompt
 * was shown and, if a callback was given, runs it on the main thread when the flow finishes. If
 * the activity has already been collected, nothing happens and Unit is returned.
 */
package app.core;

import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatePromptAction extends Lambda implements Function1 {

    public final PromptState state;
    public final Task reviewInfoTask;
    public final Function0<Unit> onComplete;
    public final long promptTimeMillis;

    public RatePromptAction(PromptState state, Task reviewInfoTask, Function0<Unit> onComplete, long promptTimeMillis) {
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
            final Task reviewFlow =
                    ((ReviewManager) state.reviewManagerProvider.getValue()).launchReviewFlow(activityObject, (ReviewInfo) reviewInfoTask.getResult());
            SharedPreferences preferences = state.preferences;
            long promptTimeMillis = this.promptTimeMillis;
            SharedPreferences.Editor editor = preferences.edit();
            // The time is stored as soon as the flow is launched, before it completes, and apply
            // writes it to disk asynchronously.
            editor.putLong("dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE", promptTimeMillis);
            editor.apply();
            if (onComplete != null) {
                CompleteListener listener = new CompleteListener(onComplete);
                Objects.requireNonNull(reviewFlow);
                Executor executor = TaskExecutors.MAIN_THREAD;
                reviewFlow.addOnCompleteListener(executor, listener);
            }
        }

        return Unit.INSTANCE;
    }
}
