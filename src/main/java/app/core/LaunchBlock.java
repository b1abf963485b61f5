package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The "create" button of the pop-up explanation (features screen, ScopeLauncher): a pop-up folder
 * is a shortcut of the launcher pinned to the home screen, whose pop-up then holds the entries
 * the user puts in it. The pin request goes to the default launcher (AddItemActivity when that is
 * this app); where pinning is not supported nothing happens.
 */
public final class LaunchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FeaturesPreferences screen;

    public LaunchBlock(FeaturesPreferences screen, Continuation<?> completion) {
        this.screen = screen;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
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
