/*
 * Two-argument callback taking an ItemState and a View. Each call ignores both arguments, calls
 * acknowledge(false) on the owning ChangelogEntry and returns Unit.
 */
package app.core;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class MediaTrackerDismissAction extends Lambda implements Function2 {
  public final ChangelogEntry owner;

  public MediaTrackerDismissAction(ChangelogEntry owner) {
    super(2);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object o, Object o2) {
    ItemState holder = (ItemState) o;
    View view = (View) o2;
    owner.acknowledge(false);
    return Unit.INSTANCE;
  }
}
