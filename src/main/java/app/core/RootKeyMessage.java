/*
 * Supplies, as one shared no-argument function, the error text that Builder.addPreference throws
 * when a preference uses the reserved key root.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RootKeyMessage extends Lambda implements Function0 {
   public static final app.core.RootKeyMessage INSTANCE = new app.core.RootKeyMessage();

   public RootKeyMessage() {
      super(0);
   }

   @Override
   public Object invoke() {
      return "A screen with key 'root' cannot be added as a sub-screen!\nIf you are trying to add a sub-screen to your preferences model,\nuse the `subScreen {}` function.";
   }
}
