/*
 * Builds and queues the phone-overuse survey dialog for one duration, packaged as a coroutine
 * body. create and invoke each make a fresh copy carrying the same duration and presenter. invoke
 * then runs invokeSuspend at once, and since that body never suspends, the whole survey is queued
 * before invoke returns. invokeSuspend formats the duration and a seventh of it through
 * ExtensionStripper with the presenter's context. It puts the first into the title and the second
 * into the message, then hands both to an OveruseSurveyDialogLambda that goes onto the presenter's
 * dialog manager.
 */
package app.core;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OveruseSurveyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long duration;
    public final TopAppsPresenter presenter;

    public OveruseSurveyCoroutine(long duration, TopAppsPresenter topAppsPresenter, Continuation<? super OveruseSurveyCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.duration = duration;
        this.presenter = topAppsPresenter;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        OveruseSurveyCoroutine overuseSurveyCoroutine = new OveruseSurveyCoroutine(this.duration, this.presenter, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) overuseSurveyCoroutine;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope argument is ignored; only the continuation is carried into the new copy.
        OveruseSurveyCoroutine overuseSurveyCoroutine = new OveruseSurveyCoroutine(this.duration, this.presenter, (Continuation) continuation);
        overuseSurveyCoroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value holds a failure, so no dialog is queued in that case.
        ResultKt.throwOnFailure(obj);
        long duration = this.duration;
        // Integer division truncates: 7000 gives 1000, 20 gives 2, and any duration below 7 gives
        // 0.
        long reducedDuration = duration / ((long) 7);
        ExtensionStripper extensionStripper = ExtensionStripper.INSTANCE;
        String durationString = extensionStripper.formatDuration(this.presenter.context, duration);
        String reducedDurationString = extensionStripper.formatDuration(this.presenter.context, reducedDuration);
        this.presenter.dialogManager.enqueue(false, new OveruseSurveyDialogLambda(this.presenter.context.getString(R.string.survey_phone_overuse_title, durationString), this.presenter.context.getString(R.string.survey_phone_overuse_message, reducedDurationString), this.presenter, this.duration));
        return Unit.INSTANCE;
    }
}
