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
}
