/*
 * Fills a dialog builder with a warning that only its buttons can close: a title, a message, a
 * link button and a cancel button. The link button opens a help page on dontkillmyapp.com chosen
 * by the device manufacturer. One shared stateless instance is applied to the builder, which it
 * receives as the receiver.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.os.Build;

import dralalio.launcher.R;

import java.util.Locale;

public final class BackgroundRestrictionsDialog extends Lambda implements Function1 {
    public static final BackgroundRestrictionsDialog INSTANCE;

    static {
        BackgroundRestrictionsDialog instance = new BackgroundRestrictionsDialog();
        INSTANCE = instance;
    }

    public BackgroundRestrictionsDialog() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        DialogConfigBuilder builder = (DialogConfigBuilder) receiver;
        builder.setTitleRes(R.string.accessibility_service_broken_title);
        String[] strArr = {"huawei", "samsung", "oneplus", "xiaomi", "meizu", "asus", "wiko", "lenovo", "oppo", "nokia", "sony", "google", "htc"};
        // Locale.ROOT keeps the lowercasing the same whatever the device language, so a name like
        // "Samsung" always becomes "samsung" and matches the list.
        String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // A manufacturer not in the list, or spelled differently, falls back to the "general"
        // page, so the link always points at an existing path.
        if (!ArraysKt.contains(strArr, lowerCase)) {
            lowerCase = "general";
        }
        String url = Intrinsics.stringPlus("https://dontkillmyapp.com/", lowerCase);
        // The untranslated app name is used because it is inserted into the message text that
        // tells the user which app the linked page is about.
        String appName = builder.context.getString(R.string.app_name_untranslated);
        builder.message = new StringBuilder()
                .append(builder.context.getString(R.string.dialog_notifications_broken_text_link, "dontkillmyapp.com", appName))
                .append('\n').append('(')
                .append(builder.context.getString(R.string.dialog_notifications_broken_text_restart))
                .append(')');
        builder.dismissible = false;
        DialogConfigBuilder.setButton(builder, R.string.dialog_notifications_broken_button_link, 0, 0, false, new LinkClickListener(url), 14);
        builder.setNegativeButton(R.string.button_cancel, null);
        return Unit.INSTANCE;
    }
}
