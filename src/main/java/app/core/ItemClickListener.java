/*
 * Click listener that puts four kinds of row and notification taps into one class. Each
 * constructor sets kind and fills the generic slots first to fourth, and onClick casts those slots
 * back according to kind. A notification tap tries a category handler before sending the action's
 * PendingIntent. List taps go to the adapter callbacks. Home-screen taps restart a coroutine job
 * held in a shared reference.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;

import dralalio.launcher.ui.HomeActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. The four-argument constructors set 0 and 1, and the
     * two-argument ones set 2 and 3; kind 1 is handled by the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ItemClickListener(LauncherNotification launcherNotification, LauncherInitializer launcherInitializer, NotificationViewModel notificationState, ActionEntry actionEntry) {
        kind = 0;
        this.first = launcherNotification;
        this.second = launcherInitializer;
        this.third = notificationState;
        this.fourth = actionEntry;
    }

    public ItemClickListener(Ref.ObjectRef taskHolder, HomeActivity homeActivity, Ref.ObjectRef taskHolder2, ClickTarget clickTarget) {
        kind = 1;
        this.first = taskHolder;
        this.second = homeActivity;
        this.third = taskHolder2;
        this.fourth = clickTarget;
    }
    /** A row of a list adapter: the tap goes to the row behind the holder. */
    public ItemClickListener(ReusableViewHolder holder, ViewHolderCallbacks callbacks) {
        kind = 2;
        this.first = holder;
        this.second = callbacks;
        this.third = null;
        this.fourth = null;
    }

    /** A row of a selection list: the adapter hears which button of the row was tapped. */
    public ItemClickListener(ViewHolderCallbacks callbacks, ReusableViewHolder holder) {
        kind = 3;
        // Both two-argument constructors store the holder first and the callbacks second, whatever
        // the argument order, so onClick casts them the same way.
        this.first = holder;
        this.second = callbacks;
        this.third = null;
        this.fourth = null;
    }

    @Override
    public final void onClick(View view) {
        Boolean result = null;
        switch (kind) {
            case 0:
                LauncherNotification notification = (LauncherNotification) this.first;
                LauncherInitializer initializer = (LauncherInitializer) this.second;
                NotificationViewModel state = (NotificationViewModel) this.third;
                ActionEntry action = (ActionEntry) this.fourth;
                // The wallpaper manager handles the category only when its id equals the action's
                // key; a mismatch clears it, so the PendingIntent path runs instead.
                NotificationCategory category = state.category;
                if (category != null) {
                    if (!Intrinsics.areEqual(action.key, category.id))
                        category = null;
                    if (category != null) {
                        result = initializer.wallpaperManager.resolveCategory(category);
                    }
                }
                // A null result, from no category, a key mismatch or the handler itself, falls
                // through to sending the intent; a non-null result means nothing is sent.
                if (result == null) {
                    Context context = notification.context;
                    PendingIntent pendingIntent = action.pendingIntent;
                    if (pendingIntent != null) {
                        try {
                            // With the flag set, activity options built from the tapped view go
                            // with the send; a cancelled intent is ignored and the click just
                            // ends.
                            if (BuildFlags.useActivityOptions)
                                pendingIntent.send(context, 0, null, null, null, null,
                                        AnimationPresets.makeOptions(view));
                            else
                                pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            return;
                        }
                    } else
                        return;
                } else
                    result.booleanValue();
                return;
            case 2: {
                ReusableViewHolder holder = (ReusableViewHolder) this.first;
                ListItem item = ((ViewHolderCallbacks) this.second).getItemAt(holder);
                // A null item means there is no row to notify, and the tap is dropped.
                if (item != null) {
                    item.onClick(holder, view);
                }
                return;
            }
            case 3:
                ((ViewHolderCallbacks) this.second).onItemClicked((ReusableViewHolder) this.first, view.getId());
                return;
            default:
                Ref.ObjectRef taskHolder = (Ref.ObjectRef) this.first;
                HomeActivity homeActivity = (HomeActivity) this.second;
                Ref.ObjectRef taskHolder2 = (Ref.ObjectRef) this.third;
                ClickTarget clickTarget = (ClickTarget) this.fourth;
                // The previous job is cancelled before a new one is launched. The new job is
                // stored back in the same holder so the next click can cancel it.
                Job job = (Job) taskHolder.element;
                if (job != null) {
                    job.cancel(null);
                }
                taskHolder.element = BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(homeActivity),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new ItemClickAction(taskHolder2, clickTarget, homeActivity, null));
                return;
        }
    }
}
