/*
 * Collects the preferences for one screen and turns them into a PreferenceScreen. addPreference
 * checks each preference and records it in an ordered list, a key map and, for lifecycle
 * observers, an observer list. build then opens the shared preferences file and passes the builder
 * to the PreferenceScreen constructor, which reads these collections.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

import kotlin.Lazy;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.HashMap;

public class Builder extends PreferenceScreenBuilder {

   public Context context;
   public final HashMap<String, BasePreference> preferenceMap;
   public final ArrayList<BasePreference> preferenceList;
   public final ArrayList<LifecycleObserver> lifecycleObservers;
   public boolean persistent;
   public boolean autoAttach;
   public String prefsName;
   public SharedPreferences sharedPreferences;

   /**
    * The preferences file name is the package name plus "_preferences", so a package x.y gives
    * x.y_preferences; a null context or null package name gives package_preferences.
    */
   public Builder(Context context, String key) {
      super(key);
      this.context = context;
      this.preferenceMap = new HashMap<>();
      this.preferenceList = new ArrayList<>();
      this.lifecycleObservers = new ArrayList<>();
      Context currentContext = this.context;
      String prefix;
      if (currentContext == null) {
         prefix = "package";
      } else {
         String packageName = currentContext.getPackageName();
         prefix = packageName == null ? "package" : packageName;
      }

      this.prefsName = Intrinsics.stringPlus(prefix, "_preferences");
      this.persistent = true;
   }

   /**
    * Call this once, after every preference is added: the context is cleared here, so a second
    * call would store null shared preferences.
    */
   public final PreferenceScreen build() {
      Context currentContext = this.context;
      this.sharedPreferences = currentContext == null ? null : currentContext.getSharedPreferences(this.prefsName, 0);
      this.context = null;
      return new PreferenceScreen(this, null);
   }

   public void addPreference(BasePreference prefs) {
      // The checks run in this order: the reserved root key, then an empty key (allowed only for
      // screens), then a duplicate key. Screens with an empty key go into the list but not into
      // the map.
      if (Intrinsics.areEqual(prefs.key, "root")) {
         Lazy message = LazyKt.lazy(RootKeyMessage.INSTANCE);
         throw new UnsupportedOperationException((String) ((Lazy) message).getValue());

      } else if (prefs.key.length() == 0 && !(prefs instanceof PreferenceScreen)) {
         throw new UnsupportedOperationException("Preference key may not be empty!");
      } else if (prefs.key.length() > 0 && this.preferenceMap.put(prefs.key, prefs) != null) {
         throw new UnsupportedOperationException("A preference with this key is already in the screen!");
      } else {
         this.preferenceList.add(prefs);
         if (prefs instanceof LifecycleObserver) {
            this.lifecycleObservers.add((LifecycleObserver) prefs);
         }

      }
   }
}
