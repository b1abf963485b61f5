package app.core;

/**
 * The launcher's shared selection state: which chip owner (notification or item) the home screen
 * is showing entries for. A chip tap makes its owner current; clear() drops it when the
 * selection empties. model is the launcher component the entries are built against.
 */
public final class Repository {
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
