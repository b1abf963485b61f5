/*
 * Drives an integration with the Sesame library. It decides when the Sesame promotion and
 * permission cards show and builds their action items. It also connects or disconnects the Sesame
 * frontend as install state, the settings flag and the seen-prompt preference change.
 * PackageMonitor reports installs and removals, which rerun updateConnection and re-post both
 * cards through the event bus. integrationActive records the last state applied, while connected
 * follows onConnect and onDisconnect. Shortcut items are cached by id in a lazily built cache that
 * is emptied when either of two preferences changes.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.util.LruCache;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.util.SwitchCaseException;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameInitOnComplete;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

public final class SesameIntegration implements SesameInitOnComplete, HomePromotion.Listener,
      UsageObserver,
      SharedPreferences.OnSharedPreferenceChangeListener {

   public SesameIntegration(ServiceComponent host, ReceiverRegistry receivers) {
      this.host = host;
      context = host.context;
      // Replay 0 with one buffered slot and DROP_OLDEST means emits never suspend: a new value
      // replaces an unconsumed one, and late collectors get nothing old.
      permissionEvents =
            SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
      permissionStates = FlowKt.asSharedFlow(permissionEvents);
      edgeMonitor = new PackageMonitor("ninja.sesame.app.edge");
      // The cache is only created on the first getShortcutCache call.
      shortcutCache = LazyKt.lazy(CacheFactory.INSTANCE);
      sequenceCounter = new AtomicInteger(0);

      // All fields are assigned above, so any callback from these registrations sees a fully
      // set-up object.
      HomePromotion.register(host.navigator, this, false, 2);
      receivers.register(edgeMonitor);

      host.preferences.registerOnSharedPreferenceChangeListener(this);
   }

   public final MutableSharedFlow<Boolean> permissionEvents;
   public final SharedFlow<Boolean> permissionStates;

   @Override
   public boolean shouldShow(SuggestionType suggestion) {
      // Example: with Sesame installed and settings enabled, the pro promotion is hidden and the
      // permission prompt shows until it is seen; any other suggestion type throws.
      switch (suggestion) {
         case SESAME_PRO_PROMOTION:
            if (!edgeMonitor.installed
                  || host.preferences.getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false)
                  || host.navigator.getSettings().enabled)
               return false;
            break;
         case SESAME_PERMISSION_PROMPT:
            if (!edgeMonitor.installed || hasSeenPermissionPrompt()
                  || !host.navigator.getSettings().enabled)
               return false;
            break;
         default:
            throw new SwitchCaseException(suggestion);
      }
      return true;
   }

   @Override
   public ActionItem createPrompt(SuggestionType suggestion, ActionItemArgs args) {
      int nameRes;
      switch (suggestion) {
         case SESAME_PRO_PROMOTION:
            nameRes = R.string.sesame_pro_promotion_title;
            break;
         case SESAME_PERMISSION_PROMPT:
            nameRes = R.string.sesame_integration_enable;
            break;
         default:
            throw new SwitchCaseException(suggestion);
      }

      return new ActionItem(args, nameRes, null, R.string.button_more, null, R.drawable.ic_sesame_24dp, null,
            0, (item, anchorView) -> {
         showSetupDialog(true, null);
         return Unit.INSTANCE;
      }, 212);
   }

   @Override
   public void accept(BooleanFlags flags) {
      requestPermissionPrompt();
      host.eventBus.postWork(SuggestionType.SESAME_PRO_PROMOTION, this);
      updateConnection();
   }

   public ShortcutItem shortcutItemFor(SesameShortcut shortcut) {
      // Shortcuts without an id get no item, because the id is the cache key.
      if (shortcut.id == null) return null;

      var item = getShortcutCache().get(shortcut.id);
      if (item == null) {
         // Each miss takes the next counter value, starting at 1, so an item rebuilt after
         // eviction gets a new number.
         item = new ShortcutItem(host, shortcut, sequenceCounter.incrementAndGet());
         getShortcutCache().put(shortcut.id, item);
      }
      return item;
   }

   public boolean isIntegrationActive() {
      // Unlike isIntegrationEnabled, this also requires the onConnect callback to have arrived.
      return isReady() && SesameFrontend.getIntegrationState(context);
   }

   public void updateConnection() {
      var active =
            edgeMonitor.installed && host.navigator.getSettings().enabled && hasSeenPermissionPrompt();
      // Only transitions reach the frontend, so repeated calls with the same result do not repeat
      // init or disconnect; because the flag starts false, a first call with conditions unmet
      // makes no disconnect call.
      if (active == integrationActive) return;
      integrationActive = active;

      if (active)
         SesameFrontend.init(context, this);
      else
         SesameFrontend.disconnect(context);
   }

   public void requestPermissionPrompt() {
      host.eventBus.postWork(SuggestionType.SESAME_PERMISSION_PROMPT, this);
   }

   public boolean isReady() {
      // integrationActive can be true before onConnect arrives, so this stays false until the
      // connection is confirmed.
      return integrationActive && connected && host.navigator.getSettings().enabled;
   }

   public boolean isIntegrationEnabled() {
      return integrationActive && host.navigator.getSettings().enabled &&
            SesameFrontend.getIntegrationState(context);
   }

   /** Asks Sesame to turn the integration on or off; the settings switch in ref follows its answer. */
   public void setIntegrationEnabled(boolean enabled, WeakReference<?> ref) {
      SesameFrontend.setIntegrationState(context, enabled, new IntegrationCallback(enabled, this, ref));
   }

   /** The permission prompt was answered: it goes, and the connection follows. */
   public void onPermissionSeen() {
      updateConnection();
      requestPermissionPrompt();
   }

   /** Both cards are checked again against the current state. */
   public void refreshState() {
      requestPermissionPrompt();
      requestProPromotion(this);
   }

   /** Whether the Sesame app is installed. */
   public boolean isInstalled() {
      return edgeMonitor.installed;
   }

   public boolean hasSeenPermissionPrompt() {
      return host.preferences.getBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", false);
   }

   public LruCache<String, ShortcutItem> getShortcutCache() {
      // First access runs CacheFactory and creates the 64-entry cache; later calls return that
      // same instance.
      return (LruCache) shortcutCache.getValue();
   }

   /** Tracks whether the Sesame app is installed. */
   public final class PackageMonitor extends ReceiverRegistry.PackageFilterReceiver {
      PackageMonitor(String packageName) {
         super(packageName);
      }

      @Override
      public void onPackageAdded() {
         // The flag is set before updateConnection, which reads it when deciding whether to init.
         installed = true;
         updateConnection();
         requestProPromotion(SesameIntegration.this);
         requestPermissionPrompt();
      }

      @Override
      public void onPackageRemoved() {
         installed = false;

         // Both flags are reset only if set, so a reinstall shows the permission prompt and the
         // promotion again.
         if (hasSeenPermissionPrompt())
            PreferenceStore.putBoolean(host.preferences, "dralalio.launcher.key.SESAME_PERMISSION_SEEN", false);
         if (host.preferences.getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false))
            PreferenceStore.putBoolean(host.preferences, "dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false);

         // With installed now false, this disconnects if the integration was active.
         updateConnection();
         requestProPromotion(SesameIntegration.this);
         requestPermissionPrompt();
      }
   }

   public void showSetupDialog(boolean enableUi, WeakReference<TogglePreference> togglePref) {
      // Both states are read once here, so the dialog built later reflects them as of this call.
      var integrationEnabled = isIntegrationEnabled();
      var settingsEnabled = host.navigator.getSettings().enabled;
      DialogManager.show(host.dialogManager, false, false, 0, arg -> {
         DialogConfigBuilder dialog = (DialogConfigBuilder) arg;
         dialog.setTitleRes(R.string.pref_sesame_integration);
         dialog.showHeader = true;
         dialog.icon = DrawableHelper.load(dialog.context, R.drawable.sesame_x_niagara);
         if (edgeMonitor.installed) {
            var message = context.getText(R.string.sesame_integration_explanation);
            var spanned = new SpannableStringBuilder();
            spanned.append(message);
            spanned.append('\n');
            ClickableSpanHelper.appendClickable(spanned, context, R.string.button_learn_more, null,
                  new OpenUrlClickListener(context, "https://help.app.example/article/20-sesame-integration"));
            // The permission text is added only when the settings flag is on and the caller allows
            // it; the card's click passes true.
            if (settingsEnabled && enableUi) {
               spanned.append('\n');
               spanned.append(context.getText(R.string.sesame_integration_permission));
               spanned.append(' ');
               spanned.append(context.getString(R.string.sesame_integration_search_gesture_enabled,
                     context.getString(R.string.pref_search_gesture)));
            }
            dialog.message = spanned;
            dialog.messageLinksClickable = true;
            // With settings on, an already enabled integration gets a plain keep button and
            // otherwise an enable action; with settings off, the default setup is applied.
            if (settingsEnabled) {
               if (integrationEnabled)
                  DialogConfigBuilder.setButton(dialog, R.string.button_keep_enabled, 0, 0, false, null, 30);
               else
                  DialogConfigBuilder.setButton(dialog, R.string.button_enable, 0, 0, false,
                        new EnableIntegrationAction(this, togglePref), 14);
            } else
               DialogConfigBuilder.configureDefault(dialog, host.navigator, false, false, 4);
         } else {
            // Without Sesame installed, the message is plain text and the positive button is a
            // learn-more action.
            DialogConfigBuilder.setMessage(dialog, R.string.sesame_integration_explanation, false, 2);
            DialogConfigBuilder.setButton(dialog, R.string.button_learn_more, 0, 0, false,
                  new LearnMoreAction(context), 14);
         }
         // The negative button depends only on the enabled state read at the start.
         if (integrationEnabled)
            dialog.setNegativeButton(R.string.button_disable,
                  new DisableIntegrationAction(this, togglePref));
         else
            dialog.setNegativeButton(R.string.button_keep_disabled,
                  new NegativeButtonHandler(settingsEnabled, this));
         return Unit.INSTANCE;
      }, 7);
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
      // Objects.equals tolerates a null key; a change to either preference drops every cached
      // item, so later lookups rebuild them.
      if (Objects.equals(key, "dralalio.launcher.key.SYSTEM_STATE")
            || Objects.equals(key, "dralalio.launcher.key.ADAPTIVE_ICON_SHAPE_PATH"))
         getShortcutCache().evictAll();
   }

   @Override
   public void onConnect() {
      Logger.INSTANCE.info("onConnect");
      // Only these callbacks change connected, which isReady requires.
      connected = true;
   }

   @Override
   public void onDisconnect() {
      Logger.INSTANCE.info("onDisconnect");
      connected = false;
   }

   /**
    * Static helper that posts the promotion card for the given instance; PackageMonitor calls it
    * through the outer reference.
    */
   public static void requestProPromotion(SesameIntegration feature) {
      feature.host.eventBus.postWork(SuggestionType.SESAME_PRO_PROMOTION, feature);
   }

   public final ServiceComponent host;
   public final Context context;
   public final PackageMonitor edgeMonitor;

   /**
    * Last state applied by updateConnection, not the live state reported by Sesame.
    */
   public boolean integrationActive;
   public boolean connected;
   public final Lazy shortcutCache;
   /**
    * Hands out increasing numbers to new shortcut items; AtomicInteger keeps increments distinct
    * across threads.
    */
   public final AtomicInteger sequenceCounter;

}
