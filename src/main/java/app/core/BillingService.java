package app.core;

import android.os.Bundle;
import android.os.IInterface;

/** Binder interface of a remote service. */
public interface BillingService extends IInterface {
  /**
   * Sends an action with its argument, an extras bundle and a timestamp.
   */
  void sendCommand(String action, String argument, Bundle extras, long timestamp);
  int getVersion();
}
