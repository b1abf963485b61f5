/*
 * Abstract base for launcher items backed by an app component. The constructor derives the user
 * key from the component's user and handle and passes fixed category and sort values up to
 * LauncherItem. Subclasses supply the label and the icon.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

public abstract class AppItem extends LauncherItem {
    /** Widget descriptions can be loaded from Android 12 (API 31) on. */
    public static final boolean DESCRIPTIONS_ENABLED = Build.VERSION.SDK_INT >= 31;
    public final MessageTarget component;
    public final IconProvider iconProvider;

    public AppItem(AppComponent app, MessageTarget component2, CharSequence charSequence, int i, IconProvider iconProvider2) {
        super(app, new UserKey(component2.getUser(), component2.userHandle), new AddedItem(i, 5), charSequence.toString(), "#", null, 0, ItemCategory.DEFAULT_CATEGORY, 0, 0);
        this.component = component2;
        this.iconProvider = iconProvider2;
    }

    @Override
    public void bindView(LauncherInitializer launcherInitializer, View view, ListItem listItem, Bundle bundle) {
        // Any attempt to bind one of these items to a view throws, and neither subclass shown
        // overrides this method.
        throw new UnsupportedOperationException();
    }
}
