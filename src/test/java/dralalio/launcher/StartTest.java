/*
 * Checks the app's start under Robolectric. The Application must be a LauncherApplication, Koin's
 * global context must hold the same LauncherInitializer that getInstance returns, and every
 * definition in ModuleHolder.MODULE must resolve. A second test gets the HomePromotion and
 * ProManager from Koin. It checks that the promotion stays disabled until TestBilling marks the
 * lifetime plan paid and ProManager refreshes.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import app.core.HomePromotion;
import app.core.LauncherInitializer;
import app.core.ProManager;
import com.android.billingclient.api.TestBilling;
import dralalio.launcher.purchase.BillingManager;
import app.core.ModuleHolder;
import dralalio.launcher.core.LauncherApplication;
import kotlin.jvm.JvmClassMappingKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start as Android runs it: the manifest's Application starts Koin and loads the launcher state. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theApplicationStartsKoinAndEveryBindingResolves() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LauncherApplication); // TestLauncherApplication under tests
        LauncherInitializer launcher = LauncherApplication.getInstance(app);
        Koin koin = GlobalContext.INSTANCE.get();
        assertSame(launcher, koin.get(JvmClassMappingKt.getKotlinClass(LauncherInitializer.class), null, null));
        // Each mapping's primary type is fetched from Koin, and the type's name is the failure
        // message, so a null result names the binding that failed.
        for (InstanceFactory<?> factory : ModuleHolder.MODULE.getMappings().values()) {
            BeanDefinition<?> definition = factory.getBeanDefinition();
            assertNotNull(definition.getPrimaryType().toString(), koin.get(definition.getPrimaryType(), null, null));
        }
        // A fresh install counts as the current version, so no migration runs again.
        assertEquals(498, launcher.preferences.getInt("dralalio.launcher.key.VERSION_NAME", 0));
    }

    @Test
    public void theHomePromotionOpensOnlyWithAnOwnedProPurchase() {
        LauncherApplication.getInstance(RuntimeEnvironment.getApplication());
        Koin koin = GlobalContext.INSTANCE.get();
        HomePromotion promotion = koin.get(JvmClassMappingKt.getKotlinClass(HomePromotion.class), null, null);
        ProManager pro = koin.get(JvmClassMappingKt.getKotlinClass(ProManager.class), null, null);
        ShadowLooper.idleMainLooper();
        assertFalse(promotion.getState().enabled);
        // The reset sits in finally, so a failed assertion still clears the paid plan for later
        // tests.
        try {
            TestBilling.setPaid(BillingManager.SKU_LIFETIME);
            // The promotion is read only after refresh and a looper pass, so whatever the refresh
            // posts has run.
            pro.refresh();
            ShadowLooper.idleMainLooper();
            assertTrue(promotion.getState().enabled);
        } finally {
            TestBilling.reset();
        }
    }
}
