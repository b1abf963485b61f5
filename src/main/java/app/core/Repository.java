package app.core;

import android.graphics.drawable.Drawable;

import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.HashSet;
import java.util.Set;

/**
 * The launcher's shared selection state: which chip owner (notification or item) the home screen
 * is showing entries for. A chip tap makes its owner current; clear() drops it when the
 * selection empties. model is the launcher component the entries are built against.
 */
public final class Repository implements WallpaperManager {
    public final AppComponent appComponent;
    public final LauncherInitializer model;
    public ChipOwner owner;

    /** The entry kept for an app: the selection of that app's popup drops it after ten minutes. */
    public Cached cache;

    public Repository(AppComponent appComponent, LauncherInitializer model) {
        this.appComponent = appComponent;
        this.model = model;
    }

    public void setOwner(ChipOwner owner) {
        this.owner = owner;
    }

    public void clear() {
        this.owner = null;
    }

    /** A group row was expanded: its app's entry is kept, made when the row was last shown. */
    @Override
    public void show(LauncherItem header, ExpandableItem group, long lastShownTime) {
        this.cache = new Cached(header.holder, lastShownTime);
    }

    /**
     * A notification's category chip was tapped: the category becomes the owner, or, when it is
     * the owner already, the selection is let go. True when the category is the owner now.
     */
    public Boolean resolveCategory(NotificationCategory category) {
        if (category.equals(this.owner)) {
            clear();
            return Boolean.FALSE;
        }
        setOwner(category);
        return Boolean.TRUE;
    }

    /** How far a picked-up row's icon lifts (its scale). */
    public static final float LIFTED_SCALE = 1.15f;
    /** The icon springs lifted now. */
    private final Set<SpringAnimation> lifted = new HashSet<>();

    /**
     * Lifts a picked-up row's icon on its spring; false when the row has no icon yet or its icon
     * is lifted already, so nothing changed.
     */
    public boolean canSpring(Drawable icon, ListItem item, SpringAnimation spring) {
        if (icon == null || !lifted.add(spring)) {
            return false;
        }
        spring.animateToFinalPosition(LIFTED_SCALE);
        return true;
    }

    /** A row went back to the pool: the lifted icons spring back to their size. */
    public void release() {
        for (SpringAnimation spring : lifted) {
            spring.animateToFinalPosition(1f);
        }
        lifted.clear();
    }

    /**
     * Keeps the entry of the given item (its app and user, stamped now): the selection of that
     * app's popup keeps its cached result for ten minutes (SelectionController.setSelection).
     */
    public void loadSettings(LauncherItem item) {
        this.cache = new Cached(item.holder, System.currentTimeMillis());
    }

    /** An entry kept for one app and user (name), made at timestamp (ms). */
    public static final class Cached {
        public final UserKey name;
        public final long timestamp;

        public Cached(UserKey name, long timestamp) {
            this.name = name;
            this.timestamp = timestamp;
        }
    }
}
