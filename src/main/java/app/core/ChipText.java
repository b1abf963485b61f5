/*
 * invoke sends a quick-reply chip's text through a notification's reply intent. It takes the
 * activity from a weak reference, looks up LauncherInitializer through Koin and reads the chip
 * owner stored on its wallpaperManager. Only a ReplyTarget owner gets a reply.
 */
package app.core;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * A tapped quick-reply chip, handed to the home activity: once the activity is there, the chip's
 * text is sent as the reply of the chip owner the tap selected (the notification's reply action).
 */
public final class ChipText extends Lambda<Unit> implements Function1<WeakReference<LocationHost>, Unit> {
    public final CharSequence label;

    public ChipText(CharSequence label) {
        super(1);
        this.label = label;
    }

    @Override
    public Unit invoke(WeakReference<LocationHost> reference) {
        LocationHost activity = reference.get();
        // The activity may be gone by the time this runs; then, as with null or empty text,
        // nothing is sent.
        if (activity == null || label == null || label.length() == 0) {
            return Unit.INSTANCE;
        }
        LauncherInitializer launcher = (LauncherInitializer) GlobalContext.INSTANCE.get()
                .get(Reflection.getOrCreateKotlinClass(LauncherInitializer.class), null, null);
        ChipOwner owner = launcher.wallpaperManager.owner;
        if (!(owner instanceof ReplyTarget)) {
            return Unit.INSTANCE;
        }
        ReplyTarget target = (ReplyTarget) owner;
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle results = new Bundle();
        // The text is stored under the remote input's result key. addResultsToIntent then attaches
        // it for the action's remote inputs, the form in which the receiving app reads replies.
        results.putString(target.remoteInput.getResultKey(), label.toString());
        RemoteInput.addResultsToIntent(target.action.getRemoteInputs(), intent, results);
        try {
            // If the reply intent was cancelled, the user sees a generic error toast instead.
            target.getPendingIntent().send(activity, 0, intent);
        } catch (PendingIntent.CanceledException e) {
            ToastUtils.showToast(activity, R.string.error_unknown, activity, 0);
        }
        return Unit.INSTANCE;
    }
}
