/*
 * Wraps one Play Billing client for the pro products. Work that needs a connection goes through
 * runConnected, which either runs it at once or queues it until onBillingSetupFinished.
 * queryPurchases and querySkuDetails chain a subscription query and an in-app query, then publish
 * the merged result. Purchase results from the store arrive in onPurchasesUpdated, which extends
 * the owned list. proPurchase and currentPeriod read that list.
 */
package dralalio.launcher.purchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of Play Billing: one connection, the pro product ids, the plan details and the
 * owned purchases. Purchase listeners hear the store's answer to a purchase attempt; query
 * listeners hear the owned purchases after each query.
 */
public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final String SKU_MONTHLY = "pro_subscription_monthly";
    public static final String SKU_YEARLY = "pro_subscription_yearly";
    public static final String SKU_LIFETIME = "pro_lifetime";

    public interface PurchaseListener {
        void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
    }

    public interface QueryListener {
        void onPurchasesQueried(List<Purchase> purchases);
    }

    /**
     * Copy-on-write lists, so a listener may add or remove listeners while the lists are being
     * iterated.
     */
    public final List<PurchaseListener> purchaseListeners = new CopyOnWriteArrayList<>();
    public final List<QueryListener> queryListeners = new CopyOnWriteArrayList<>();

    /** Plan details by product id, filled by querySkuDetails. */
    public final Map<String, SkuDetails> skuDetailsById = new HashMap<>();
    /**
     * Replaced with a new list on every change rather than mutated, so a list read earlier keeps
     * its contents.
     */
    public List<Purchase> purchases = new ArrayList<>();

    private final BillingClient client;
    /**
     * True from startConnection until setup finishes or the service disconnects. It stops a second
     * connection attempt while one is pending.
     */
    private boolean connecting;
    /**
     * Tasks waiting for a connection. They run in the order they were added once setup finishes.
     */
    private final List<Runnable> whenConnected = new ArrayList<>();

    public BillingManager(Context context) {
        this.client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    public void connect() {
        // Does nothing if the client is already connected or a connection is already pending.
        if (client.isReady() || connecting) {
            return;
        }
        connecting = true;
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        connecting = false;
        // Reports true only for an OK setup result.
        app.core.BillingStatus.update(result.getResponseCode() == BillingClient.BillingResponseCode.OK);
        // Copies the queue and clears it before running the tasks. A task that queues again adds
        // to the cleared list instead of the one being iterated.
        List<Runnable> queued = new ArrayList<>(whenConnected);
        whenConnected.clear();
        for (Runnable task : queued) {
            task.run();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only clears the flag. Queued tasks stay until a later setup finishes, and the next
        // runConnected call reconnects.
        connecting = false;
    }

    private void runConnected(Runnable task) {
        if (client.isReady()) {
            task.run();
        } else {
            // Queues the task first, then connects, so the task runs in the setup callback that
            // follows.
            whenConnected.add(task);
            connect();
        }
    }

    /** Registers the listener and asks the store for the owned subscriptions and products. */
    public void queryPurchases(QueryListener listener) {
        // The contains check keeps one listener from being notified twice per query.
        if (listener != null && !queryListeners.contains(listener)) {
            queryListeners.add(listener);
        }
        // Queries subscriptions first, then in-app products, and merges them with subscriptions
        // first. For example, one monthly subscription and one lifetime purchase give a list of
        // two. The result codes are not checked.
        runConnected(() -> client.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subs) ->
                client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inappResult, inapp) -> {
                    List<Purchase> owned = new ArrayList<>(subs);
                    owned.addAll(inapp);
                    purchases = owned;
                    // Every registered listener hears the result, not only the caller that started
                    // this query.
                    for (QueryListener l : queryListeners) {
                        l.onPurchasesQueried(owned);
                    }
                })));
    }

    /** Loads the details of every pro plan, then runs done. */
    public void querySkuDetails(final Runnable done) {
        // Two queries: monthly and yearly as subscriptions, then lifetime as an in-app product.
        // done runs only after the second query answers.
        runConnected(() -> client.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
                        .setSkusList(Arrays.asList(SKU_MONTHLY, SKU_YEARLY)).build(),
                (subsResult, subs) -> client.querySkuDetailsAsync(
                        SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP)
                                .setSkusList(Arrays.asList(SKU_LIFETIME)).build(),
                        (inappResult, inapp) -> {
                            // Keyed by product id, so a repeated query overwrites earlier details
                            // instead of adding duplicates.
                            for (SkuDetails d : subs) skuDetailsById.put(d.getSku(), d);
                            for (SkuDetails d : inapp) skuDetailsById.put(d.getSku(), d);
                            done.run();
                        })));
    }

    /** Starts the store's purchase flow for the plan; the answer also reaches the purchase listeners. */
    public BillingResult launchPurchase(Activity activity, SkuDetails plan) {
        // The returned result only says whether the flow started. The purchase outcome comes later
        // through onPurchasesUpdated.
        return client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(plan).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> updated) {
        // An OK result with a list appends the new purchases to a copy of the owned list. Any
        // other result leaves the owned list unchanged.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && updated != null) {
            List<Purchase> owned = new ArrayList<>(purchases);
            owned.addAll(updated);
            purchases = owned;
        }
        // Listeners hear every result, including non-OK ones and a null list.
        for (PurchaseListener l : purchaseListeners) {
            l.onPurchasesUpdated(result, updated);
        }
    }

    /** The owned pro purchase, if any: only a completed purchase of a pro product counts. */
    public Purchase proPurchase() {
        for (Purchase p : purchases) {
            // Skips pending purchases, so only a completed purchase counts as pro.
            if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            // Returns the first purchase, in list order, whose products include any of the three
            // pro ids. A purchase of other products is passed over.
            for (String sku : p.getSkus()) {
                if (SKU_MONTHLY.equals(sku) || SKU_YEARLY.equals(sku) || SKU_LIFETIME.equals(sku)) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The period of the owned pro plan, or null when nothing is owned. */
    public BillingPeriod currentPeriod() {
        Purchase p = proPurchase();
        // The period is looked up from the first product id of that purchase.
        return p == null ? null : app.core.BillingPeriods.periodOf(p.getSkus().get(0));
    }
}
