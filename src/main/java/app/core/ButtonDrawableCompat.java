/*
 * Returns the button drawable of a CompoundButton, through the public getter on API 23 and later
 * and a cached reflective field read before that.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class ButtonDrawableCompat {
   public static Field buttonDrawableField;
   public static boolean reflectionTried;

   public static Drawable getButtonDrawable(CompoundButton button) {
      if (Build.VERSION.SDK_INT >= 23) {
         return button.getButtonDrawable();
      }
      // older platforms only expose the drawable through the private field
      if (!reflectionTried) {
         try {
            buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
            buttonDrawableField.setAccessible(true);
         } catch (NoSuchFieldException e) {
            // field not present; the lookup below then yields null
         }

         // Set even when the lookup fails, so the reflective search runs at most once per process
         // and later calls go straight to the cached field or null.
         reflectionTried = true;
      }
      Field field = buttonDrawableField;
      if (field != null) {
         try {
            Object obj = field.get(button);
            return (Drawable) obj;
         } catch (IllegalAccessException e) {
            // With the field cleared and reflectionTried still true, every later call on older
            // platforms returns null without retrying.
            buttonDrawableField = null;
            return null;
         }
      } else {
         return null;
      }
   }
}
