/*
 * A shared Supplier whose getValue returns the AppServices clock service's current value on each
 * call.
 */
package app.core;

public final class DefaultProvider implements Supplier {
   public static final Supplier INSTANCE = new DefaultProvider();

   @Override
   public final Object getValue() {
      ConfigFlag<Long> flag = ConfigKeys.TIMESTAMP;
      return AppServices.INSTANCE.getClockService().get();
   }
}
