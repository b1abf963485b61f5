package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One package broadcast receiver for the whole app. Each registered PackageFilterReceiver watches
 * one package: it learns at registration whether that package is installed, and hears when it is
 * added, removed or changed afterwards. One without a package (null) hears every package's changes.
 */
public final class ReceiverRegistry {
    private final Context context;
    private final CopyOnWriteArrayList<PackageFilterReceiver> receivers = new CopyOnWriteArrayList<>();
    private boolean listening;

    private final BroadcastReceiver packageReceiver = new DelegatingReceiver((context, intent) -> dispatch(intent));

    public ReceiverRegistry(Context context) {
        this.context = context;
    }

    /** Adds the receiver; an installed package is reported to it at once as added. */
    public void register(PackageFilterReceiver receiver) {
        if (!listening) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addDataScheme("package");
            context.registerReceiver(packageReceiver, filter);
            listening = true;
        }
        receivers.add(receiver);
        if (receiver.packageName != null && isInstalled(receiver.packageName)) {
            receiver.onPackageAdded();
        }
    }

    public void unregister(PackageFilterReceiver receiver) {
        receivers.remove(receiver);
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void dispatch(Intent intent) {
        Uri data = intent.getData();
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (packageName == null || intent.getAction() == null) {
            return;
        }
        // A replaced package sends REMOVED with EXTRA_REPLACING first; only the final state counts.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        for (PackageFilterReceiver receiver : receivers) {
            if (receiver.packageName != null && !packageName.equals(receiver.packageName)) {
                continue;
            }
            switch (intent.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED:
                    if (!replacing) {
                        receiver.onPackageAdded();
                    }
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    if (!replacing) {
                        receiver.onPackageRemoved();
                    }
                    break;
                default:
                    receiver.onPackageChanged();
                    break;
            }
        }
    }

    /** Watches one package; `installed` is the receiver's own record, set by its callbacks. */
    public abstract static class PackageFilterReceiver {
        public final String packageName;
        public boolean installed;

        public PackageFilterReceiver(String packageName) {
            this.packageName = packageName;
        }

        public void onPackageAdded() {
            onPackageChanged();
        }

        public void onPackageRemoved() {
            onPackageChanged();
        }

        public void onPackageChanged() {
        }
    }
}
