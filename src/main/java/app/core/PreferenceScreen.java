/*
 * A preference that holds a list of child preferences and is built from a builder. The constructor
 * copies the builder's settings, takes over its collections and attaches each child to this
 * screen. Equality and hashing use the key and the child list.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleObserver;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceScreen extends BasePreference {

   /** The builder callers name as PreferenceScreen.Builder. */
   public static final class Builder extends app.core.Builder {
      /**
       * Only forwards to the core builder, so both names build a screen the same way.
       */
      public Builder(android.content.Context context, String key) {
         super(context, key);
      }
   }

   public final SharedPreferences sharedPreferences;
   public final List<BasePreference> preferences;
   public final List<LifecycleObserver> lifecycleObservers;
   public final boolean autoAttach, persistent;
   public PreferencesAdapter adapter;

   public PreferenceScreen(app.core.Builder b, DefaultConstructorMarker marker) {
      super(b.key);
      this.titleRes = b.titleRes;
      this.title = b.title;
      sharedPreferences = b.sharedPreferences;
      // The builder's own list objects are kept here; they are not copied.
      preferences = b.preferenceList;
      lifecycleObservers = b.lifecycleObservers;
      autoAttach = b.autoAttach;
      persistent = b.persistent;
      this.layoutRes = b.layoutRes;
      this.summaryRes = b.summaryRes;
      this.enabledState = b.enabledState;
      this.visibleState = b.visibleState;
      this.dependencyKey = b.dependencyKey;
      this.onClickListener = b.onClickListener;
      this.iconRes = b.iconRes;
      this.defaultValue = b.defaultValue;
      this.order = b.order;
      this.widgetRes = b.widgetRes;
      this.lastModified = b.lastModified;

      // Attach every child preference to this screen, recording its position
      int lastIndex = preferences.size() - 1;
      if (lastIndex >= 0) {
         int index = 0;

         while (true) {
            int next = index + 1;
            BasePreference it = preferences.get(index);
            // A preference can belong to only one screen, so adding it to a second screen fails
            // here at build time.
            if (!(it.screen == null)) {
               throw new IllegalStateException("Preference was already attached to a screen!".toString());
            }

            it.screen = this;
            it.screenPosition = index;
            // The screen, the position and the shared preferences are all set before attach is
            // called.
            it.attachedSharedPreferences = sharedPreferences;
            PreferenceCache instance = PreferenceCache.instance;
            it.attach();
            if (next > lastIndex) {
               break;
            }

            index = next;
         }
      }

   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (other != null) {
         if (this == other) {
            return equal;
         }

         // The class must match exactly, and two screens are equal when both their keys and their
         // child lists are equal.
         if (Intrinsics.areEqual(PreferenceScreen.class, other.getClass())) {
            String ownKey = this.key;
            PreferenceScreen otherScreen = (PreferenceScreen) other;
            if (Intrinsics.areEqual(ownKey, otherScreen.key)) {
               if (Intrinsics.areEqual(this.preferences, otherScreen.preferences)) {
                  return equal;
               }
            }
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // Combines the same two fields that equals compares, so equal screens have equal hashes.
      return 31 * this.key.hashCode() + this.preferences.hashCode();
   }
}
