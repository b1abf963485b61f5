/*
 * Turns a LauncherActivityInfo into an AppEntity. createEntry reads the package, user serial,
 * version code, install time, categories and rank, then fills the label and icon through loadLabel
 * and ensureIcon, throwing EntityException if either cannot be loaded. refreshEntry builds a fresh
 * entry and copies chosen flag bits, names, categories, user titles and override icons from the
 * prior entry, keeping usage data unless a full reload is forced. One timestamp, taken at
 * construction, is shared by every entry the instance makes. The normalizer, usage snapshot and
 * allowlist are built lazily, so entries made without categories never create the usage snapshot.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserHandle;


import com.android.billingclient.api.Purchase;
import dralalio.launcher.app.AppEntity;
import dralalio.launcher.util.EntityException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * Builds AppEntity records for launcher activities. On refresh it carries flags, titles, categories
 * and icons over from a previous entry.
 */
public final class AppInfoLoader implements KoinComponent {
    public final ServiceComponent host;
    public final long userId;
    public final PackageManager packageManager;
    /**
     * Read once at construction and passed to the icon loader on every load; it can be null.
     */
    public final CachedRecord cachedRecord;
    /**
     * Taken once at construction; createEntry asks it whether each activity's user is in quiet
     * mode and sets flag 1024 if so.
     */
    public final QuietModeSnapshot userFilter;
    public final long loadTimeMillis;
    public final Lazy labelFormatter;
    public final IconLoader iconLoader;
    public final boolean iconsEnabled;
    public final Lazy usageStats;
    public final Lazy hiddenApps;

    public AppInfoLoader(ServiceComponent host, long userId) {
        this.host = host;
        this.userId = userId;
        this.packageManager = this.host.context.getPackageManager();
        this.cachedRecord = this.host.settings.loadCachedRecord();
        if (this.cachedRecord != null) {
            String recordName = this.cachedRecord.name;
        }
        this.userFilter = this.host.userRegistry.getQuietModeSnapshot();
        // This one timestamp feeds the sampled recheck in refreshEntry and both time fields of
        // each new AppEntity.
        this.loadTimeMillis = System.currentTimeMillis();
        // Resolves the label normalizer through Koin on first use.
        final class LabelFormatterLoader extends Lambda implements Function0 {
            public LabelFormatterLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The class is final and implements only KoinComponent, so this check fails and
                // the normalizer always comes from the root scope.
                KoinComponent koinComponent = AppInfoLoader.this;
                if (koinComponent instanceof KoinScopeComponent) {
                    return ((KoinScopeComponent) koinComponent).getScope().get(Reflection.getOrCreateKotlinClass(TextNormalizer.class), null, null);
                }
                return koinComponent.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TextNormalizer.class), null, null);
            }
        }
        this.labelFormatter = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new LabelFormatterLoader());
        this.iconLoader = this.host.settings.getIconLoader();
        this.iconsEnabled = this.host.settings.isIconsEnabled();
        final class UsageStatsLoader extends Lambda implements Function0 {
            public UsageStatsLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppInfoLoader appInfoLoader = AppInfoLoader.this;
                return new UsageStatsSnapshot(appInfoLoader.host.context, appInfoLoader.packageManager);
            }
        }
        // The default lazy mode is synchronized, so the snapshot is built once even if entries are
        // created from several threads.
        this.usageStats = LazyKt.lazy(new UsageStatsLoader());
        // Supplies the allowlist object; createEntry forces it before reading the static package
        // list.
        this.hiddenApps = LazyKt.lazy(HiddenAppsFactory.INSTANCE);
    }

    // Default-argument form: bit 2 of defaults selects the default user id of -1.
    public AppInfoLoader(ServiceComponent host, long userId, int defaults) {
        this(host, (defaults & 2) != 0 ? -1L : userId);
    }

    /**
     * Sets or clears the override bit before loading, so the icon loader sees the current state.
     * It stores the bytes and colour only when the loader returns both a result and non-null
     * bytes. On false the entry's icon is left untouched.
     */
    public final boolean loadIcon(LauncherActivityInfo launcherActivityInfo, AppEntity appEntry, IconOverride iconOverride) {
        int flags = appEntry.flags;
        // 0x40 marks an icon taken from an override
        appEntry.flags = iconOverride != null ? flags | 0x40 : flags & ~0x40;
        IconResult load = this.iconLoader.load(launcherActivityInfo, appEntry, this.cachedRecord, iconOverride, this.iconsEnabled);
        if (load == null) {
            return false;
        }
        byte[] iconBytes = (byte[]) load.iconBytes;
        if (iconBytes == null) {
            return false;
        }
        appEntry.icon = iconBytes;
        appEntry.iconColor = load.flags;
        return true;
    }

    /**
     * An entry that already holds an override icon is left as it is and counts as loaded;
     * otherwise the default icon is loaded with no override.
     */
    public final boolean ensureIcon(LauncherActivityInfo launcherActivityInfo, AppEntity appEntry) {
        if ((appEntry.flags & 0x40) == 0x40) {
            return true;
        }
        return loadIcon(launcherActivityInfo, appEntry, null);
    }

    /**
     * Returns false and changes nothing when the title bit is set; otherwise a null label becomes
     * the empty string before it is normalized.
     */
    public final boolean loadLabel(LauncherActivityInfo launcherActivityInfo, AppEntity appEntry) {
        CharSequence label;
        // 0x20 marks a title set by the user, which is kept
        if ((appEntry.flags & 0x20) != 0x20) {
            String title;
            label = launcherActivityInfo.getLabel();
            if (label != null) {
                title = label.toString();
                if (title == null) {
                    title = "";
                }
            } else {
                title = "";
            }
            // Mask 2 makes the second parameter take its declared default, so the false passed
            // here has no effect.
            String searchLabel = TextNormalizer.normalize$default((TextNormalizer) this.labelFormatter.getValue(), title, false, 2);
            appEntry.label = title;
            appEntry.normalizedLabel = searchLabel;
            return true;
        }
        return false;
    }

    /**
     * Builds a new entry at position 0, then merges in state from previous. A reset, or a previous
     * entry with either bit of 0x300 set, forces a full reload: categories are computed and the
     * old usage and update date are dropped.
     */
    public final AppEntity refreshEntry(LauncherActivityInfo launcherActivityInfo, AppEntity previous, boolean reset) {
        boolean pinned = previous != null && (previous.flags & 0x300) != 0;
        boolean fullReload = reset || previous == null || pinned;
        AppEntity entry = createEntry(launcherActivityInfo, 0, fullReload);
        if (previous != null) {
            // 0x1875 covers 0x20, 0x40 and all of 0x815, so the title, override-icon and pending
            // bits survive along with the data copied below.
            entry.flags |= previous.flags & 0x1875;
            entry.packageName = previous.packageName;
            entry.className = previous.className;
            entry.pendingUpdateFlag = previous.pendingUpdateFlag;
            if (!fullReload) {
                entry.usage = previous.usage;
                entry.lastUpdatedDate = previous.lastUpdatedDate;
            }
            int previousFlags = previous.flags;
            // With bit 0x100 the old categories win, even over ones just computed in a full
            // reload.
            if ((previousFlags & 0x100) == 0x100) {
                entry.categories = previous.categories;
            }
            if ((previousFlags & 0x20) == 0x20) {
                entry.label = previous.label;
                entry.normalizedLabel = previous.normalizedLabel;
            }
            // Roughly one load in 32 rechecks even without the pending bit.
            boolean sampled = (this.loadTimeMillis & 0x1fL) == 0L;
            if ((previous.flags & 1) == 1 || sampled) {
                // The loop runs at most length + 1 times. For "a.b/a.b.Main" (12 characters) that
                // is 13 attempts, each pending one followed by a 300 ms wait, about 3.9 s at
                // worst.
                int length = (entry.packageName + "/" + entry.className).length();
                for (int attempt = 0; attempt <= length; attempt++) {
                    boolean pending;
                    if (BillingStatus.current().enabled) {
                        Iterable records = this.host.getProManager().billing.purchases;
                        ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
                        for (Purchase record : (Iterable<Purchase>) records) {
                            ids.add(record.getPurchaseToken());
                        }
                        // Pending holds while billing is enabled and no purchase token is 32 or
                        // more characters long; an empty purchase list counts as pending.
                        boolean noLongIds = true;
                        for (String id : ids) {
                            if (id != null && id.length() >= 32) {
                                noLongIds = false;
                                break;
                            }
                        }
                        pending = noLongIds;
                    } else {
                        pending = false;
                    }
                    int flags = entry.flags;
                    // The 0x815 group is set or cleared as a whole on each attempt, so a
                    // non-pending result clears bits copied from previous.
                    entry.flags = pending ? flags | 0x815 : flags & ~0x815;
                    if (!pending) {
                        break;
                    }
                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
            // Icon bytes from a previous override replace the default icon that was just loaded.
            if ((previous.flags & 0x40) == 0x40) {
                entry.icon = previous.icon;
            }
        }
        return entry;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * position is stored as given. When withCategories is false, the usage and allowlist lookups
     * are skipped and categories and rank are both 0.
     */
    public final AppEntity createEntry(LauncherActivityInfo launcherActivityInfo, int position, boolean withCategories) {
        ApplicationInfo applicationInfo = launcherActivityInfo.getApplicationInfo();
        ComponentName componentName = launcherActivityInfo.getComponentName();
        ComponentName launchComponent = launcherActivityInfo.getComponentName();
        UserHandle user = launcherActivityInfo.getUser();
        long userSerial = this.host.userRegistry.getSerialNumber(user);
        boolean systemApp = (applicationInfo.flags & 1) == 1;
        Pair categoryAndRank;
        if (withCategories) {
            UsageStatsSnapshot snapshot = (UsageStatsSnapshot) this.usageStats.getValue();
            long declaredCategory = 1L;
            // On devices with category support, ApplicationInfo.category picks a single bit;
            // undefined (-1) and unknown values give 0.
            if (SdkFeatures.appCategories) {
                // Maps the declared app category to its category bit; bit 1 marks games.
                switch (applicationInfo.category) {
                    case 0:
                        break;
                    case 1:
                        declaredCategory = 16L;
                        break;
                    case 2:
                        declaredCategory = 32L;
                        break;
                    case 3:
                        declaredCategory = 128L;
                        break;
                    case 4:
                        declaredCategory = 4L;
                        break;
                    case 5:
                        declaredCategory = 8L;
                        break;
                    case 6:
                        declaredCategory = 524288L;
                        break;
                    case 7:
                        declaredCategory = 2L;
                        break;
                    default:
                        declaredCategory = 0L;
                        break;
                }
            } else if ((applicationInfo.flags & 0x2000000) != 0x2000000) {
                // 0x2000000 is the legacy game flag
                declaredCategory = 0L;
            }
            // Categories known for the package in the usage snapshot are ORed in; a package absent
            // from the map adds nothing.
            Long knownCategories = (Long) ((Map) snapshot.packageCategories.getValue()).get(applicationInfo.packageName);
            long categories = declaredCategory | (knownCategories == null ? 0L : knownCategories.longValue());
            Long categoriesValue = categories;
            Objects.requireNonNull((PackageAllowlist) this.hiddenApps.getValue());
            // Rank 2 goes to allowlisted packages, or to categories that contain every bit of
            // 0x601f40 or every bit of 0x70000 (0x70000 alone qualifies). Otherwise system apps
            // get 1 and all others 0.
            Integer rank = ((Collection<?>) PackageAllowlist.packages.getValue()).contains(launchComponent.getPackageName())
                    || categories != 0L && ((categories & 0x601f40L) == 0x601f40L || (categories & 0x70000L) == 0x70000L) ? 2
                    : systemApp ? 1 : 0;
            categoryAndRank = new Pair<>(categoriesValue, rank);
        } else {
            Long categoriesValue = 0L;
            Integer rank = 0;
            categoryAndRank = new Pair<>(categoriesValue, rank);
        }
        long categories = ((Number) categoryAndRank.getFirst()).longValue();
        int rank = ((Number) categoryAndRank.getSecond()).intValue();
        String packageName = componentName.getPackageName();
        String className = componentName.getClassName();
        long loadTimeMillis = this.loadTimeMillis;
        long firstInstallTime = launcherActivityInfo.getFirstInstallTime();
        PackageManager packageManager = this.packageManager;
        String versionPackageName = componentName.getPackageName();
        long versionCode = 0L;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(versionPackageName, 0);
            // getLongVersionCode exists from API 28; if the package is not found, the version code
            // stays 0.
            versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {}
        AppEntity entry = new AppEntity(position, packageName, className, userSerial, 0, 0, versionCode, firstInstallTime,
                loadTimeMillis, loadTimeMillis, 0, rank, 0, categories, null, null, null);
        // Label and icon must both load, in this order, or the activity yields no entry.
        if (!loadLabel(launcherActivityInfo, entry)) {
            throw new EntityException("no label", null, 2);
        }
        if (!ensureIcon(launcherActivityInfo, entry)) {
            throw new EntityException("no icon", null, 2);
        }
        int flags = launcherActivityInfo.getApplicationInfo().flags;
        boolean system = (flags & 1) == 1;
        // 0x40000 is the external storage flag, 0x40000000 the suspended flag
        boolean externalStorage = (flags & 0x40000) == 0x40000;
        boolean suspended = SdkFeatures.suspendedFlag && (flags & 0x40000000) != 0;
        // The flags word is replaced outright with 8 for system, 2 for external storage, 128 for
        // suspended and 1024 for a quiet user; refreshEntry adds carried bits on top afterwards.
        entry.flags = (system ? 8 : 0) | (externalStorage ? 2 : 0) | (suspended ? 128 : 0)
                | (this.userFilter.isQuiet(launcherActivityInfo.getUser()) ? 1024 : 0);
        return entry;
    }
}
