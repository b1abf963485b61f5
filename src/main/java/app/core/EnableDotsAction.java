package app.core;

import android.content.Context;
import android.content.Intent;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The "enable notification dots" sheet: the system setting for dots is off, and its button opens
 * the system's notification settings where the user turns them on.
 */
public final class EnableDotsAction extends Lambda<Unit> implements Function1<BottomSheetBuilder<Object>, Unit> {
    public final DotsViewModel viewModel;

    public EnableDotsAction(DotsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(BottomSheetBuilder<Object> sheet) {
        sheet.setTitle(R.string.notification_dots_enable_title_long);
        sheet.addPositiveButton(sheet.context.getText(R.string.button_enable), null, (Function1<Context, Object>) context -> {
            context.startActivity(new Intent("android.settings.NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
