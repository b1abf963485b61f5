/*
 * Sets up the dialog's title, its message, a choose-file button and a cancel button with no
 * handler. The choose-file button builds an open-document intent limited to font MIME types, finds
 * the Activity behind the clicked view and starts the picker there for a result. When no Activity
 * is found, or no app can handle the intent, a toast reports the error and nothing is started.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The "add custom font" dialog: its button opens the system file picker for a font file. The
 * pick comes back with request code 5404 to the activity the dialog shows in (home or settings),
 * which hands it to FontSettings through the home bus; FontSettings imports it.
 */
public final class ShowDialogCallback extends Lambda<Unit> implements Function1<DialogConfigBuilder, Unit> {
    /**
     * Passed to startActivityForResult so the returning pick can be told apart from other results.
     */
    public static final int REQUEST_PICK_FONT = 5404;

    public final FontSettings settings;

    public ShowDialogCallback(FontSettings settings) {
        super(1);
        this.settings = settings;
    }

    @Override
    public Unit invoke(DialogConfigBuilder builder) {
        builder.setTitleRes(R.string.font_add_custom_font);
        builder.setMessageRes(R.string.font_add_custom_font_message);
        builder.setPositiveButton(R.string.font_choose_file, (state, view) -> {
            pickFont(view);
            return Unit.INSTANCE;
        });
        builder.setNegativeButton(R.string.button_cancel, null);
        return Unit.INSTANCE;
    }

    private void pickFont(View view) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"font/ttf", "font/otf", "application/x-font-ttf", "application/octet-stream"});
        // A view's context may be a wrapper around the Activity, so it is unwrapped. A null view
        // goes straight to the error toast.
        Activity activity = view == null ? null : activityOf(view.getContext());
        if (activity == null) {
            ToastUtils.showToast(settings.context, R.string.error_unknown, settings.context, 0);
            return;
        }
        try {
            activity.startActivityForResult(intent, REQUEST_PICK_FONT);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(settings.context, R.string.error_app_not_available, settings.context, 0);
        }
    }

    private static Activity activityOf(Context context) {
        // Walks down the chain of base contexts and returns null once a base is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
