/*
 * Protobuf-lite message holding a name plus count, enabled and hidden values, with a shared
 * default instance registered when the class loads. Presence is kept as bits in flags: setName
 * sets bit 1 and hasCount tests bit 8.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

public final class SettingsMessage extends GeneratedMessageLite<SettingsMessage, SettingsMessageBuilder> implements SettingsMessageOrBuilder {
   private static final SettingsMessage DEFAULT_INSTANCE;
   private int count;
   private boolean enabled;
   private int flags;
   private boolean hidden;
   private String name;

   static {
      SettingsMessage instance = new SettingsMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, instance);
   }

   public SettingsMessage() {
      this.name = "";
   }

   public static void setName(SettingsMessage message, String name) {
      // A null name throws NullPointerException before anything changes, so flags and name stay as
      // they were.
      if (name != null) {
         message.flags |= 1;
         message.name = name;
      } else {
         throw new NullPointerException();
      }
   }

   public static SettingsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final int getCount() {
      return this.count;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg, Object arg2) {
      // Cases follow protobuf-lite's MethodToInvoke order: 0 reports the message as initialized, 2
      // builds the message info, 3 makes a new mutable instance, 4 a new builder and 5 returns the
      // default instance; any other case returns null.
      switch (method.ordinal()) {
      case 0:
         return (byte) 1;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", ""};
         return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new SettingsMessage();
      case 4:
         return new SettingsMessageBuilder(null);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }

   public final String getName() {
      return this.name;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isHidden() {
      return this.hidden;
   }

   public final boolean hasCount() {
      return (this.flags & 8) != 0;
   }
}
