package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import dralalio.launcher.backend.model.common.LoginRequest;
import dralalio.launcher.backend.model.common.LoginResponse;
import dralalio.launcher.purchase.BillingManager;
import dralalio.launcher.util.ServerConnectionException;
import kotlinx.serialization.json.Json;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the pro status the gated features read. The status is pro only while the store reports an
 * owned pro purchase; it is recomputed after every purchase query and purchase answer, and the
 * listeners hear each change. showUpgrade opens the purchase screen.
 */
public final class ProManager implements BillingManager.QueryListener, BillingManager.PurchaseListener {
    public final List<ProStatusListener> listeners = new CopyOnWriteArrayList<>();
    public final BillingManager billing;
    private final Context context;
    private ProState status = ProState.FREE;

    public ProManager(Context context, BillingManager billing) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.billing = billing;
        billing.purchaseListeners.add(this);
    }

    public ProState getStatus() {
        return status;
    }

    /** Asks the store for the owned purchases; the status follows the answer. */
    public void refresh() {
        billing.queryPurchases(this);
    }

    @Override
    public void onPurchasesQueried(List<Purchase> purchases) {
        update();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        update();
    }

    private void update() {
        Purchase owned = billing.proPurchase();
        ProState next = new ProState(owned != null);
        if (!next.equals(status)) {
            status = next;
            if (owned != null) {
                new Thread(() -> login(owned)).start();
            }
            for (ProStatusListener listener : listeners) {
                listener.onProStatusChanged(next);
            }
        }
    }

    /**
     * Signs in to the backend with the owned purchase: the answered token is kept in the user
     * session; an answer with an error drops the session's token; an unreachable backend leaves it.
     */
    private void login(Purchase purchase) {
        SharedPreferences prefs = AppComponent.lookup(SharedPreferences.class);
        UserSession session = new UserSession(prefs);
        HttpClient http = AppComponent.lookup(HttpClient.class);
        LoginRequest body = new LoginRequest(purchase.getPurchaseToken(), purchase.getSkus().get(0),
                new UsageIdStore(prefs).toString(), session.getToken());
        LoginResponse answer;
        try {
            answer = http.execute(http.post("https://app.example/api/login", body, LoginRequest.Companion.serializer(), false),
                    data -> Json.Default.decodeFromString(LoginResponse.Companion.serializer(), data),
                    data -> session.signOut());
        } catch (ServerConnectionException e) {
            return;
        }
        if (answer.err == null && answer.signInToken != null) {
            session.signIn(answer.signInToken);
        } else {
            session.signOut();
        }
    }

    /** Opens the purchase screen; origin says which feature asked (kept for analytics). */
    public void showUpgrade(View source, int origin) {
        Context from = source != null ? source.getContext() : context;
        Intent intent = new Intent().setClassName(from, "dralalio.launcher.purchase.ui.PurchaseProActivity")
                .putExtra("origin", origin);
        if (source == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
