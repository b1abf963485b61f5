package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dralalio.launcher.R;

/** Opens a new mail to the app's contact address in the user's mail app. */
public final class MailComposer {
    public static final MailComposer INSTANCE = new MailComposer();

    private MailComposer() {
    }

    /** attachment, when given, goes with the mail. A missing mail app is told in a toast. */
    public void compose(Context context, String subject, String body, Uri attachment) {
        Intent intent = new Intent(attachment == null ? Intent.ACTION_SENDTO : Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_EMAIL, new String[] {context.getString(R.string.contact_mail_address)})
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (attachment == null) {
            intent.setData(Uri.parse("mailto:"));
        } else {
            intent.setType("message/rfc822").putExtra(Intent.EXTRA_STREAM, attachment);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, R.string.error_app_not_available, context, 0);
        }
    }
}
