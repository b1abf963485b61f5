package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The "create" button of the pop-up explanation (features screen, ScopeLauncher): a pop-up folder
 * is a shortcut of the launcher pinned to the home screen, whose pop-up then holds the entries
 * the user puts in it. The pin request goes to the default launcher (AddItemActivity when that is
 * this app); where pinning is not supported nothing happens.
 * The other forms: a view click's LaunchScope work (ViewLaunchFunction), a dialog button's refresh of its view model (ViewLaunchFunction2), and a
 * permission dialog's grant flow run in the dialog holder's scope (ViewFlowCollector).
 */
public final class LaunchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FeaturesPreferences screen;
    public ViewModel owner;
    public ItemState state;
    public Function1<Continuation<? super Boolean>, Object> block;
    public PermissionChecker checker;
    public LaunchScope launchScope;

    public LaunchBlock(FeaturesPreferences screen, Continuation<?> completion) {
        this.screen = screen;
    }

    public LaunchBlock(LaunchScope launchScope, Continuation<?> completion) {
        this((FeaturesPreferences) null, completion);
        this.launchScope = launchScope;
    }

    public LaunchBlock(ViewModel owner, ItemState state, Continuation<?> completion) {
        this((FeaturesPreferences) null, completion);
        this.owner = owner;
        this.state = state;
    }

    public LaunchBlock(Function1<Continuation<? super Boolean>, Object> block, PermissionChecker checker, ItemState state,
            Continuation<?> completion) {
        this((FeaturesPreferences) null, completion);
        this.block = block;
        this.checker = checker;
        this.state = state;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (block != null) {
            // The grant flow's own suspension is the coroutine's.
            return block.invoke((Continuation) continuation);
        }
        if (launchScope != null) {
            return launchScope.run(continuation);
        }
        if (owner != null) {
            ViewModel.refresh(owner);
            return Unit.INSTANCE;
        }
        Context context = screen.context;
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return Unit.INSTANCE;
        }
        // Each folder is a shortcut of its own, so its id is new every time.
        ShortcutInfoCompat folder = new ShortcutInfoCompat.Builder(context, "pop_up_folder_" + System.currentTimeMillis())
                .setShortLabel(context.getString(R.string.pop_up_folder_label))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_folder_24dp))
                .setIntent(open)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, folder, null);
        return Unit.INSTANCE;
    }
}
