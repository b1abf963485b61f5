/*
 * Fills the notification summary dialog builder it is invoked with, using the launcher settings
 * held by TileController. It sets a non-dismissible title and a note, derives tile colours from
 * three theme colours, and adds two fixed feature items. When no notification listener instance
 * exists, it adds only a button asking for notification access. Otherwise it adds an app picker
 * item that summarises the chosen apps, plus two switches backed by preferences.
 */
package app.core;

import android.content.Context;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotificationSummaryFunction extends Lambda implements Function1 {
  /**
   * Supplies the launcher for the chosen-app list and the preferences read for the switch states,
   * and is the target of the click and toggle handlers.
   */
  public final TileController settings;

  public NotificationSummaryFunction(TileController sr) {
    super(1);
    this.settings = sr;
  }

  @Override
  public Object invoke(Object obj) {
    OptionsBuilder createDialog = (OptionsBuilder) obj;
    createDialog.dismissible = false;
    createDialog.setTitle(R.string.notification_summary);
    OptionsBuilder.addDescription$default(createDialog, R.string.notification_summary_experimental_note, false, 2, null);
    Context context = createDialog.context;
    List colors = new ArrayList(2);
    int midBlue = ContextCompat.getColor(context, R.color.niagara_mid_blue);
    int midBlueVariant = ContextCompat.getColor(context, R.color.niagara_mid_blue_variant);
    int darkBlueVariant = ContextCompat.getColor(context, R.color.niagara_dark_blue_variant);

    // Three tints along a gradient: mid blue, then its variant, then the dark variant.
    float steps = 2;
    // With steps 2 the split is 0.8. Index 0 gives blend factor 0, which is pure mid blue. Index 1
    // passes the split and moves from the variant toward dark blue by 0.2/1.2, about 0.17. Index 2
    // gives 1.2/1.2, which is pure dark variant.
    float split = 0.4F * steps;
    int index = 0;
    while (true) {
      int next = index + 1;
      float position = index;
      colors.add(Integer.valueOf(position <= split
          ? ColorUtils.blendARGB(midBlue, midBlueVariant, position / split)
          : ColorUtils.blendARGB(midBlueVariant, darkBlueVariant, (position - split) / (steps - split))));
      // The loop stops after index 2, so the list holds three colours, one for each of the indices
      // 0 to 2.
      if (index == 2) {
        break;
      }
      index = next;
    }

    OptionsBuilder.addItem$default(createDialog, 0,
        R.string.notification_summary_reduce_interruptions, null,
        R.string.notification_summary_reduce_interruptions_summary, null,
        createDialog.createTileCallback(R.drawable.ic_snooze, ((Number) colors.get(0)).intValue()),
        null, false, false, 212, null);
    OptionsBuilder.addItem$default(createDialog, 1,
        R.string.notification_summary_no_missing_out, null,
        R.string.notification_summary_no_missing_out_summary, null,
        createDialog.createTileCallback(R.drawable.ic_urgent_message, ((Number) colors.get(1)).intValue()),
        null, false, false, 212, null);
    // When no listener instance exists, only the access button follows. The app picker and both
    // switches appear only when an instance is present.
    if (NotificationListener.Companion.getInstance() == null) {
      OptionsBuilder.addButton$default(createDialog,
          R.string.notification_onboarding_button_allow_notification_access, 0,
          ReturnUnitLambda.INSTANCE, 2, null);
    } else {
      List notifications = SummaryApps.chosenItems(this.settings.launcher);
      // With no chosen apps, the summary is the zero-quantity plural string. Otherwise the names
      // are joined with commas through AppNameFunction, and limit -1 means no cut-off.
      String summary = notifications.isEmpty()
          ? createDialog.context.getResources()
              .getQuantityString(R.plurals.select_apps, 0, Integer.valueOf(0))
          : CollectionsKt.joinToString(notifications, ", ", "", "",
              -1, "...", AppNameFunction.INSTANCE);
      OptionsBuilder.addItem$default(createDialog, 2,
          R.string.notification_summary_choose_apps, null, 0, summary, null,
          new ChooseAppsClickHandler(this.settings, createDialog), false, false, 428, null);
      // When a key is unset, batching silent notifications starts off and excluding conversations
      // starts on.
      boolean flag = this.settings.preferences.getBoolean("dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", false);
      OptionsBuilder.addSwitch$default(createDialog, 3,
          R.string.notification_summary_include_silent, null,
          R.string.notification_summary_include_silent_summary, null, null,
          new SilentNotificationsToggle(this.settings), flag, 52, null);
      flag = this.settings.preferences.getBoolean("dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", true);
      OptionsBuilder.addSwitch$default(createDialog, 4,
          R.string.notification_summary_exclude_conversations, null,
          R.string.notification_summary_exclude_conversations_summary, null, null,
          new ExcludeConversationsToggle(this.settings), flag, 52, null);
    }
    return Unit.INSTANCE;
  }
}
