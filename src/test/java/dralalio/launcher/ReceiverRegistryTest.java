/*
 * Tests ReceiverRegistry's package receivers using a Recorder subclass that logs each added or
 * removed callback and updates the inherited installed flag. broadcast() sends a package-scheme
 * intent with EXTRA_REPLACING and idles the main looper, so registered receivers have run before
 * the next assertion. One test installs a single package and checks that registration reports it
 * while a receiver for an absent package stays silent. It then checks that an added broadcast
 * reaches only the receiver for the named package. The other test checks that a removed-then-added
 * pair flagged as replacing produces no events, while a plain removal does.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.core.ReceiverRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The package receivers the Kustom and Sesame integrations register: an installed package is
 * reported at registration, later broadcasts reach only the receiver of that package, and the
 * removal half of an update is not reported as a removal.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverRegistryTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Each callback flips the base receiver's installed flag and appends one entry, so events
     * keeps the order in which the registry called them.
     */
    private static final class Recorder extends ReceiverRegistry.PackageFilterReceiver {
        final List<String> events = new ArrayList<>();

        Recorder(String packageName) {
            super(packageName);
        }

        @Override
        public void onPackageAdded() {
            installed = true;
            events.add("added");
        }

        @Override
        public void onPackageRemoved() {
            installed = false;
            events.add("removed");
        }
    }

    private void broadcast(String action, String packageName, boolean replacing) {
        // The data is a package: URI with the package name as its scheme-specific part, the form
        // that system package broadcasts carry.
        Intent intent = new Intent(action, Uri.fromParts("package", packageName, null));
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        context.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void installedPackageIsReportedAtRegistrationAndBroadcastsReachOnlyItsReceiver() {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.kustom.widget";
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
        ReceiverRegistry registry = new ReceiverRegistry(context);
        Recorder widget = new Recorder("org.kustom.widget");
        Recorder wallpaper = new Recorder("org.kustom.wallpaper");

        registry.register(widget);
        registry.register(wallpaper);
        // Registration alone reports the installed package once, and reports nothing for the
        // absent one.
        assertEquals(List.of("added"), widget.events);
        assertEquals(List.of(), wallpaper.events);

        broadcast(Intent.ACTION_PACKAGE_ADDED, "org.kustom.wallpaper", false);
        assertEquals(List.of("added"), wallpaper.events);
        assertEquals(List.of("added"), widget.events);
    }

    @Test
    public void anUpdateIsNotReportedAsARemoval() {
        ReceiverRegistry registry = new ReceiverRegistry(context);
        Recorder sesame = new Recorder("ninja.sesame.app.edge");
        registry.register(sesame);

        broadcast(Intent.ACTION_PACKAGE_REMOVED, "ninja.sesame.app.edge", true);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "ninja.sesame.app.edge", true);
        assertEquals(List.of(), sesame.events);

        broadcast(Intent.ACTION_PACKAGE_REMOVED, "ninja.sesame.app.edge", false);
        assertEquals(List.of("removed"), sesame.events);
    }
}
