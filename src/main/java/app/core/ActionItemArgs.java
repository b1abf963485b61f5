/*
 * Holds the host and the settings pair that ActionItem reads its context, type and observer from.
 */
package app.core;

public final class ActionItemArgs {
   public final BindingPair settings;
   public final LauncherInitializer host;

   public ActionItemArgs(LauncherInitializer host, BindingPair settings) {
      this.host = host;
      this.settings = settings;
   }
}
