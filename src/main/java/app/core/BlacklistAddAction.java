/*
 * Fills a dialog config for adding an item to the blacklist: the item's title and icon, no
 * dismissal on an outside touch, a summary message, a confirm button backed by an ItemBinder for
 * the host and item, and a cancel button with no action.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

public final class BlacklistAddAction extends Lambda implements Function1 {
   public final LauncherItem $un_item;
   public final LauncherInitializer host;

   public BlacklistAddAction(LauncherItem item, LauncherInitializer host) {
      super(1);
      this.$un_item = item;
      this.host = host;
   }

   @Override
   public Object invoke(Object arg) {
      DialogConfigBuilder config = (DialogConfigBuilder) arg;
      LauncherItem item = this.$un_item;
      config.title = item.title;
      config.iconLoader = new IconLoader(item, null);
      config.dismissOnTouchOutside = false;
      DialogConfigBuilder.setMessageRes(config, R.string.app_options_app_list_blacklist_add_summary, false, 2);
      DialogConfigBuilder.setButton(config, R.string.app_options_app_list_blacklist_add, 0, 0, false, new ItemBinder(this.host, this.$un_item), 14);
      config.setNegativeButton(R.string.button_cancel, null);
      return Unit.INSTANCE;
   }

}
