package app.core;

import app.core.WorkspaceModel.ItemChangeSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The launcher's settings model: the change set that holds the current settings, and the
 * listeners told when it changes.
 */
public final class LauncherSettings {
  public final CopyOnWriteArrayList<OnSettingChangedListener> listeners = new CopyOnWriteArrayList<>();
  public final ItemChangeSet changeSet;

  public LauncherSettings(ItemChangeSet changeSet) {
    this.changeSet = changeSet;
  }

  /**
   * Tells every listener that the settings of the change set changed.
   */
  public void notifySettingsChanged(List<LauncherItem> items, List<LauncherItem> otherItems,
      boolean changedFlags) {
    for (OnSettingChangedListener listener : this.listeners) {
      listener.onSettingsChanged(this.changeSet, items, otherItems, items, otherItems, changedFlags);
    }
  }
}
