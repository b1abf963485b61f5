package dralalio.launcher.ui;

import android.view.View;

import app.core.ItemState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The permission dialog's okay button. The dialog closes itself on any button, and its dismiss
 * listener ends the activity, so the button has nothing more to do.
 */
public final class OkayButtonAction implements Function2<ItemState, View, Unit> {
  public static final OkayButtonAction INSTANCE = new OkayButtonAction();

  @Override
  public Unit invoke(ItemState state, View view) {
    return Unit.INSTANCE;
  }
}
