/*
 * Drives PurchaseProActivity under Robolectric with TestBilling as its billing backend. It checks
 * what the locked screen shows, how the plan sheet prices its plans, and how a paid or unpaid plan
 * changes the screen. Every test that opens the screen directly goes through open(), which runs
 * the main looper for two seconds so the delayed first refresh has happened before the presenter
 * or views are read. shows() searches the view tree for a visible TextView with exactly the given
 * text. TestBilling is driven through static calls, so forgetPurchases() clears it after each
 * test.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AnalyticsEventLatch;
import app.core.AnalyticsLatchSource;
import app.core.BasePreference;
import app.core.PayloadTimestamp;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.TestBilling;
import de.Maxr1998.modernpreferences.PreferencesAdapter;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.purchase.BillingManager;
import dralalio.launcher.purchase.ui.PurchaseProActivity;
import dralalio.launcher.settings.SettingsActivity;
import java.util.concurrent.TimeUnit;
import kotlin.Triple;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The purchase screen against the billing stand-in, opened from the settings' pro card: the locked tiles and the priced plan sheet; unpaid stays locked and says so; paid unlocks. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {
    /**
     * Runs after every test, whether it passes or fails, so a plan marked paid by setPaid cannot
     * leave the screen unlocked for the next test.
     */
    @After
    public void forgetPurchases() {
        TestBilling.reset();
    }

    /**
     * Builds the activity through create, start and resume. It then advances the main looper's
     * clock by two seconds, so callers see the screen after its first refresh rather than before
     * it.
     */
    private static PurchaseProActivity open() {
        PurchaseProActivity activity = Robolectric.buildActivity(PurchaseProActivity.class).setup().get();
        // The first refresh runs 800 ms after the start.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * Depth-first search for a TextView whose whole text equals text and which isShown(), meaning
     * it and all its ancestors are visible. Unlike findText, a hidden match does not count, so the
     * tests can assert that a message is absent as well as present.
     */
    private static boolean shows(View view, CharSequence text) {
        // contentEquals compares characters, so a styled Spannable text still matches a plain
        // String.
        if (view instanceof TextView && view.isShown() && text.toString().contentEquals(((TextView) view).getText())) {
            return true;
        }
        // A view that is not a group ends its branch. A group's children are tried in index order,
        // and the first match stops the whole walk.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void anUnpaidPurchaseAttemptStaysLockedAndTheScreenSaysSo() {
        PurchaseProActivity activity = open();
        View root = activity.findViewById(R.id.root_view);
        // The plan sheet prices the billing stand-in's plans: the lifetime plan on its tertiary button.
        String lifetime = activity.presenter().skuDetailsById.get(BillingManager.SKU_LIFETIME).getPrice();
        // Only the last line of the tertiary button is checked: it must be a newline followed by
        // this price-and-period line. Any label above it can change without breaking the test.
        String priceLine = activity.getString(R.string.concatenation_price_with_period, lifetime, activity.getString(R.string.iap_button_period));
        assertTrue(((TextView) root.findViewById(R.id.button_tertiary)).getText().toString().endsWith("\n" + priceLine));

        // No plan has been marked paid in this test, so this tap on the primary button is a
        // purchase attempt with nothing paid behind it.
        root.findViewById(R.id.button_primary).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Three results must all hold. No pro purchase is recorded, no unlocked card exists
        // (card_view is absent, not merely hidden), and the not-paid message is visible.
        assertNull(activity.presenter().billingManager.proPurchase());
        assertNull(root.findViewById(R.id.card_view));
        assertTrue(shows(root, activity.getString(R.string.purchase_error_not_paid)));
    }

    @Test
    public void theLockedScreenShowsTheProTilesAndTheirLinksOpen() {
        PurchaseProActivity activity = open();
        View root = activity.findViewById(R.id.root_view);
        // Gives the tree a real 1080 x 1920 size with a measure and layout pass before its text is
        // searched.
        TestSupportKt.layOut(root, 1080, 1920);
        assertNotNull(TestSupportKt.findText(root, activity.getString(R.string.purchase_pro_benefit_calendar_and_weather)));
        // The tap goes to the button tile's row.
        ((View) TestSupportKt.findText(root, activity.getString(R.string.purchase_pro_button_all_features)).getParent()).performClick();
        // getNextStartedActivity reads the application's queue of started activities, so this
        // fails if the tap started nothing. If it did start something, the data must be the pro
        // features article.
        assertEquals("https://help.app.example/article/40-pro-features", Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void anOfferedPromotionLeadsTheLockedScreenOnce() {
        // The promotion names at least one plan, and takes the promotion picture when its icon is left out (0x20).
        assertThrows(IllegalArgumentException.class, () -> new AnalyticsEventLatch(RuntimeEnvironment.getApplication(),
                new PayloadTimestamp(0L), new Triple<>(null, null, null), 0, "Sale", 0, false, 0x20));
        // This valid offer names the yearly plan and ends a minute from now. It is queued before
        // open(), so the screen can take it when it starts.
        AnalyticsLatchSource.offer(new AnalyticsEventLatch(RuntimeEnvironment.getApplication(),
                new PayloadTimestamp(System.currentTimeMillis() + 60_000L), new Triple<>(BillingManager.SKU_YEARLY, null, null), 0, "Sale", 0, false, 0x20));
        View root = open().findViewById(R.id.root_view);
        TestSupportKt.layOut(root, 1080, 1920);
        assertNotNull(TestSupportKt.findText(root, "Sale"));
        assertNotNull(((ImageView) root.findViewById(R.id.promotion_image)).getDrawable());
        // The screen has taken the offered latch, so the source is now empty and a second opening
        // has no promotion left to lead with.
        assertNull(AnalyticsLatchSource.takeLatch());
    }

    @Test
    public void thePlanSheetsAllPlansLinkShowsTheLifetimePlan() {
        PurchaseProActivity activity = open();
        View root = activity.findViewById(R.id.root_view);
        root.findViewById(R.id.button_small_all_plans).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The all-plans link sets the presenter's showAllPlans flag. After that, the lifetime plan
        // appears as its title, a space and its price: title T and price P read "T P".
        assertTrue(activity.presenter().showAllPlans);
        SkuDetails lifetime = activity.presenter().skuDetailsById.get(BillingManager.SKU_LIFETIME);
        assertTrue(shows(root, lifetime.getTitle() + " " + lifetime.getPrice()));
    }

    @Test
    public void theSettingsProCardOpensThePurchaseScreen() {
        // Gets the LauncherApplication instance first, before the settings screen is built on top
        // of it.
        LauncherApplication.getInstance(RuntimeEnvironment.getApplication());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Clicks each preference on the root screen whose key is KEY_NIAGARA_PRO. The bare
        // ViewHolder around a new View only gives performClick a holder to receive.
        for (BasePreference preference : settings.contentBinding.getAdapter().getCurrentScreen().preferences) {
            if (preference.key.equals("KEY_NIAGARA_PRO")) {
                preference.performClick(new PreferencesAdapter.ViewHolder(new View(settings), null, null, null, null));
            }
        }
        // The intent started by the pro card is replayed into a new PurchaseProActivity, so the
        // screen starts with whatever the card put in the intent.
        Intent intent = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(PurchaseProActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseProActivity activity = Robolectric.buildActivity(PurchaseProActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Nothing was marked paid, so the screen reached this way stays locked and has no unlocked
        // card.
        assertNull(activity.findViewById(R.id.root_view).findViewById(R.id.card_view));
    }

    @Test
    public void aPaidPlanShowsTheUnlockedCard() {
        // Marks the yearly plan paid before the screen opens, so the first refresh already sees
        // the purchase; forgetPurchases undoes this afterwards.
        TestBilling.setPaid(BillingManager.SKU_YEARLY);
        PurchaseProActivity activity = open();
        View root = activity.findViewById(R.id.root_view);
        assertNotNull(root.findViewById(R.id.card_view));
        assertFalse(shows(root, activity.getString(R.string.purchase_error_not_paid)));
    }
}
