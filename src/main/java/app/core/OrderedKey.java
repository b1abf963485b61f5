/*
 * Priority entry ordered first by the base comparison, then by its notification key, then by its
 * index.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class OrderedKey extends KeyedPriority {
   public final int index;
   public final LauncherNotification key;

   public OrderedKey(int index, LauncherNotification key) {
      super(1);
      this.index = index;
      this.key = key;
   }

   @Override
   public int compareTo(OrderedItem other) {
      int compareTo = super.compareTo(other);
      if (compareTo != 0) {
         return compareTo;
      }
      if (other instanceof OrderedKey) {
         LauncherNotification ownKey = this.key;
         OrderedKey otherKey = (OrderedKey) other;
         int keyComparison = ownKey.compareTo(otherKey.key);
         // Example: with equal base rank and equal keys, indexes 2 and 5 give a negative result,
         // so index 2 sorts first.
         return keyComparison != 0 ? keyComparison : Intrinsics.compare(this.index, otherKey.index);
      }
      throw new IllegalArgumentException("Failed requirement.".toString());
   }
}
