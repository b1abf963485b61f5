/*
 * Completion callback that serves two unrelated roles. In one, it is a task continuation that may
 * store a CacheJsonParser on a ConfigTaskCache. In the other, it is the completion hook for a
 * SesameIntegration request, which records two preferences, refreshes the integration, and updates
 * an optional toggle and event stream. The three fields are typed Object and are cast back in each
 * method.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import ninja.sesame.lib.bridge.v1.IntegrationOnComplete;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class IntegrationCallback implements IntegrationOnComplete, SuccessContinuation {
  public final Object owner;
  public final boolean enabled;
  public final Object reference;

  /**
   * This constructor serves then; the other serves onComplete. Calling the wrong method
   * throws ClassCastException.
   */
  public IntegrationCallback(ConfigTaskCache owner, boolean enabled, CacheJsonParser reference) {
    this.owner = owner;
    this.enabled = enabled;
    this.reference = reference;
  }

  public IntegrationCallback(boolean enabled, SesameIntegration owner, WeakReference reference) {
    this.enabled = enabled;
    this.owner = owner;
    this.reference = reference;
  }

  @Override
  public Task then(Object arg) {
    ConfigTaskCache owner = (ConfigTaskCache) this.owner;
    boolean enabled = this.enabled;
    CacheJsonParser reference = (CacheJsonParser) this.reference;
    Void v = (Void) arg;
    Map<String, ConfigTaskCache> instances = ConfigTaskCache.instances;
    Objects.requireNonNull(owner);
    // Only when enabled is the owner's cachedTask replaced, under the owner's lock, with an
    // already completed task. The returned task carries the same parser either way.
    if (enabled) {
      synchronized (owner) {
        owner.cachedTask = Tasks.forResult(reference);
      }
    }
    return Tasks.forResult(reference);
  }

  @Override
  public void onComplete(final boolean succeeded) {
    boolean enabled = this.enabled;
    SesameIntegration owner = (SesameIntegration) this.owner;
    WeakReference reference = (WeakReference) this.reference;
    if (!succeeded) {
      // A failed completion changes nothing: no preferences are written, no refresh runs and no
      // event is emitted.
      return;
    }
    if (enabled) {
      // These preference writes happen before refreshState runs.
      PreferenceStore.putBoolean(owner.host.preferences, "dralalio.launcher.key.HOME_SEARCH", true);
      PreferenceStore.putBoolean(owner.host.preferences, "dralalio.launcher.key.SESAME_PERMISSION_SEEN", true);
    }
    owner.refreshState();
    owner.updateConnection();
    // The preference is held weakly, so the reference may be null or cleared. Either case skips
    // the toggle update but still emits the event.
    if (reference != null) {
      TogglePreference preference = (TogglePreference) reference.get();
      if (preference != null) {
        preference.setChecked(owner.isIntegrationEnabled());
        preference.notifyChanged();
      }
    }
    owner.permissionEvents.tryEmit(owner.isIntegrationEnabled());
  }
}
