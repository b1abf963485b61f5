/*
 * Builds RemoteActionCompat suggestions (browse, email, dial, SMS, add contact) for a text
 * category and the text's value. getRemoteActions picks the intents for a category and hands each
 * one to buildAction. buildAction resolves the intent, pins it to the handling activity, loads
 * that activity's icon, checks the activity against the PackageActivityFilter and wraps it in a
 * PendingIntent. A null result from buildAction means the action is left out. User restrictions
 * are read once, in the constructor, and then gate the dial and SMS actions.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;

import androidx.core.app.RemoteActionCompat;
import androidx.core.graphics.drawable.IconCompat;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import static java.util.Collections.emptyList;
import static java.util.Collections.unmodifiableList;

public final class IntentActionProvider implements RemoteActionProvider {

    /**
     * Used whenever no activity icon can be loaded; such actions are marked not to show their
     * icon.
     */
    public static final IconCompat defaultIcon = IconCompat.createWithData(new byte[0], 0, 0);

    public final Context context;
    public final PackageManager packageManager;
    public final Bundle userRestrictions;
    public final ActivityFilter activityFilter;

    public IntentActionProvider(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Object systemService = context.getSystemService(Context.USER_SERVICE);

        Bundle userRestrictions;
        if (systemService instanceof UserManager) {
            userRestrictions = ((UserManager) systemService).getUserRestrictions();
        } else {
            // Without a UserManager no restriction is set, so dial and SMS stay available.
            userRestrictions = new Bundle();
        }
        ActivityFilter activityFilter = new PackageActivityFilter(context);

        this.context = context;
        this.packageManager = Objects.requireNonNull(packageManager);
        this.userRestrictions = Objects.requireNonNull(userRestrictions);
        this.activityFilter = activityFilter;
    }

    /**
     * Returns null when nothing resolves the intent or when the filter rejects the resolved
     * activity. The passed intent is changed in place: it becomes explicit when a real app handles
     * it. The id is the PendingIntent request code.
     */
    public final RemoteActionCompat buildAction(
        Intent intent,
        String title,
        String desc,
        int id) {
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        if (resolveInfo == null || resolveInfo.activityInfo == null) return null;

        IconCompat icon = defaultIcon;
        boolean systemIcon = false;

        String packageName = resolveInfo.activityInfo.packageName;

        // When several apps match, the match is the system resolver in the "android" package; the
        // intent is then left implicit and keeps the default icon.
        if (!"android".equals(packageName)) { // skip the system resolver
            intent.setClassName(packageName, resolveInfo.activityInfo.name);
            if (resolveInfo.activityInfo.getIconResource() != 0) {
                try {
                    Resources resources = packageManager.getResourcesForApplication(packageName);
                    icon = IconCompat.createWithResource(
                        resources, packageName, resolveInfo.activityInfo.getIconResource());
                    systemIcon = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }

        // Resolving again checks the component the intent now targets, so the filter sees the
        // final activity.
        ResolveInfo resolveInfo2 = packageManager.resolveActivity(intent, 0);
        PendingIntent intent2 = resolveInfo2 != null && resolveInfo2.activityInfo != null
            && activityFilter.accept(resolveInfo2.activityInfo)
            ? PendingIntent.getActivity(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
            : null;
        if (intent2 == null) return null;

        RemoteActionCompat action = new RemoteActionCompat(
            icon,
            title,
            desc,
            intent2);
        action.setShouldShowIcon(systemIcon);
        return action;
    }

    @Override
    public List<RemoteActionCompat> getRemoteActions(String category, CharSequence text) {
        List<RemoteActionCompat> result;
        switch (category) {
            case "url": {
                String url = text.toString();
                Uri uri = Uri.parse(url);
                if (uri.getScheme() == null) {
                    url = UriUtils.withPrefix("http://", url);
                }
                RemoteActionCompat action = buildAction(
                    new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url))
                        .putExtra(
                            "com.android.browser.application_id",
                            context.getPackageName()),
                    context.getString(R.string.browse),
                    context.getString(R.string.browse_desc),
                    0);
                result = action != null
                    ? unmodifiableList(Collections.singletonList(action))
                    : emptyList();
                break;
            }
            case "email": {
                String email = text.toString();
                List<RemoteActionCompat> emailActions = new ArrayList<>();

                RemoteActionCompat sendEmailAction = buildAction(
                    new Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse(
                            String.format("mailto:%s", email))),
                    context.getString(R.string.email),
                    context.getString(R.string.email_desc),
                    0);
                if (sendEmailAction != null) emailActions.add(sendEmailAction);

                RemoteActionCompat createContactAction = buildAction(
                    new Intent(
                        Intent.ACTION_INSERT_OR_EDIT)
                        .setType(Contacts.CONTENT_ITEM_TYPE)
                        .putExtra(ContactsContract.Intents.Insert.EMAIL, email),
                    context.getString(R.string.add_contact),
                    context.getString(R.string.add_contact_desc),
                    email.hashCode());
                if (createContactAction != null) emailActions.add(createContactAction);

                result = !emailActions.isEmpty() ? unmodifiableList(emailActions) : emptyList();
                break;
            }
            case "phone": {
                String number = text.toString();
                List<RemoteActionCompat> phoneActions = new ArrayList<>();

                // A DISALLOW_OUTGOING_CALLS restriction drops the dial action; the add-contact
                // action is still offered.
                if (!userRestrictions.getBoolean(UserManager.DISALLOW_OUTGOING_CALLS, false)) {
                    RemoteActionCompat dialAction = buildAction(
                        new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse(
                                String.format("tel:%s", number))),
                        context.getString(R.string.dial),
                        context.getString(R.string.dial_desc),
                        0);
                    if (dialAction != null) phoneActions.add(dialAction);
                }

                // The resulting order is dial, add contact, then SMS, with any unavailable action
                // left out.
                RemoteActionCompat createContactAction = buildAction(
                    new Intent(
                        Intent.ACTION_INSERT_OR_EDIT)
                        .setType(Contacts.CONTENT_ITEM_TYPE)
                        .putExtra(ContactsContract.Intents.Insert.PHONE, number),
                    context.getString(R.string.add_contact),
                    context.getString(R.string.add_contact_desc),
                    number.hashCode());
                if (createContactAction != null) phoneActions.add(createContactAction);

                if (!userRestrictions.getBoolean(UserManager.DISALLOW_SMS, false)) {
                    RemoteActionCompat sendSmsAction = buildAction(
                        new Intent(
                            Intent.ACTION_SENDTO,
                            Uri.parse(
                                String.format("smsto:%s", number))),
                        context.getString(R.string.sms),
                        context.getString(R.string.sms_desc),
                        0);
                    if (sendSmsAction != null) phoneActions.add(sendSmsAction);
                }

                result = !phoneActions.isEmpty() ? unmodifiableList(phoneActions) : emptyList();
                break;
            }
            default: {
                result = emptyList();
            }
        }
        return result;
    }
}
