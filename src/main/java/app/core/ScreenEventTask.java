/*
 * Packs one of four analytics calls into a task. Each constructor sets a kind and fills owner,
 * payload and callback, whose types depend on that kind. Later, run casts the fields back and
 * dispatches to the logger. Kinds 0 and 1 reach the logger through a config, and kinds 2 and 3
 * reach it through a wrapper's config. On failure only kind 1 answers its callback, with null.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Objects;

public final class ScreenEventTask extends BaseTask {
  /**
   * Picks the branch in run and onFailure, and the casts there hold only for the fields set by the
   * matching constructor.
   */
  public final int kind;
  public final Object owner;
  public final Object payload;
  public final Object callback;

  public ScreenEventTask(AnalyticsWrapper wrapper, Activity activity, EventCallback eventCallback) {
    super(wrapper.config, true);
    this.kind = 3;
    this.owner = wrapper;
    this.payload = activity;
    this.callback = eventCallback;
  }

  public ScreenEventTask(AnalyticsWrapper wrapper, Bundle bundle, Activity activity) {
    super(wrapper.config, true);
    this.kind = 2;
    this.owner = wrapper;
    this.payload = bundle;
    this.callback = activity;
  }

  public ScreenEventTask(AnalyticsConfig config, String name, EventCallback eventCallback) {
    super(config, true);
    this.kind = 1;
    this.owner = config;
    this.payload = name;
    this.callback = eventCallback;
  }

  public ScreenEventTask(AnalyticsConfig config, String name, Object value) {
    // Only this constructor passes false to the base task; the other three pass true.
    super(config, false);
    this.kind = 0;
    this.owner = config;
    this.payload = name;
    this.callback = value;
  }

  @Override
  public void onFailure() {
    switch (this.kind) {
      case 1:
        ((EventCallback) this.callback).onResult(null);
        return;
      default:
        return;
    }
  }

  @Override
  public final void run() {
    Bundle bundle = null;
    AnalyticsLogger logger;
    switch (this.kind) {
      case 0:
        logger = ((AnalyticsConfig) this.owner).logger;
        Objects.requireNonNull(logger, "null reference");
        // Here the callback field holds the plain value, which is wrapped into the first object
        // slot, while the other two slots get wrapped nulls.
        logger.logHealthData(5, (String) this.payload, ObjectWrapper.wrap(this.callback),
            ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
        return;
      case 1:
        logger = ((AnalyticsConfig) this.owner).logger;
        Objects.requireNonNull(logger, "null reference");
        logger.getMaxUserProperties((String) this.payload, (EventCallback) this.callback);
        return;
      case 2:
        // Only the screen service entry of the saved state is passed on.
        if ((Bundle) this.payload != null) {
          // A non-null saved state always yields a new bundle, left empty when the entry is
          // missing or is not a Bundle. A null saved state passes null.
          bundle = new Bundle();
          if (((Bundle) this.payload).containsKey("com.google.app_measurement.screen_service")) {
            Object screenService = ((Bundle) this.payload).get("com.google.app_measurement.screen_service");
            if (screenService instanceof Bundle) {
              bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) screenService);
            }
          }
        }
        logger = ((AnalyticsWrapper) this.owner).config.logger;
        Objects.requireNonNull(logger, "null reference");
        Activity createdActivity = (Activity) this.callback;
        logger.onActivityCreated(ObjectWrapper.wrap(createdActivity), bundle, this.timestamp);
        return;
      // Only kind 3 reaches this branch; here payload is the activity and callback the result
      // receiver.
      default:
        logger = ((AnalyticsWrapper) this.owner).config.logger;
        Objects.requireNonNull(logger, "null reference");
        Activity activity = (Activity) this.payload;
        logger.onActivitySaveInstanceState(ObjectWrapper.wrap(activity), (EventCallback) this.callback, this.timestamp);
        return;
    }
  }
}
