package app.core;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home page's model: the favourites, the widget slot and the two FAB actions (tap and slide).
 * Each is a HomeList of type 0 with its own change type; a change reaches every listening
 * host whose ids hold that change type (null ids hear every change).
 */
public final class HomeModel {
    public static final int TYPE = 0;
    public static final int FAVORITES = 1;
    public static final int WIDGET = 5;
    public static final int MEDIA_SUGGESTIONS = 6;
    public static final int FAB_ACTION = 10;
    public static final int FAB_SLIDE_ACTION = 11;

    public final List<HostBase> listeners = new CopyOnWriteArrayList<>();
    public HomeList favorites = new HomeList(this, TYPE, FAVORITES);
    /** The apps suggested while headphones are connected (the media suggestion row). */
    public final HomeList suggestionModel = new HomeList(this, TYPE, MEDIA_SUGGESTIONS);
    public final HomeList widgetSlot = new HomeList(this, TYPE, WIDGET);
    public final HomeList fabAction = new HomeList(this, TYPE, FAB_ACTION);
    public final HomeList fabSlideAction = new HomeList(this, TYPE, FAB_SLIDE_ACTION);

    /** The list or slot that holds item (favourites first, then the others), or null. */
    public HomeList find(LauncherItem item) {
        for (HomeList list : new HomeList[] {favorites, suggestionModel, widgetSlot, fabAction, fabSlideAction}) {
            if (list.items.contains(item)) return list;
        }
        return null;
    }

    static boolean listensTo(HostBase host, int changeType) {
        int[] ids = host.ids;
        if (ids == null) return true;
        for (int id : ids) {
            if (id == changeType) return true;
        }
        return false;
    }

    void dispatchItems(HomeList set, List<LauncherItem> added, List<LauncherItem> removed,
                       Collection<LauncherItem> byId, Collection<LauncherItem> byPackage, boolean orderChanged) {
        for (HostBase host : listeners) {
            if (listensTo(host, set.changeType)) {
                host.onItemsUpdated(set, added, removed, byId, byPackage, orderChanged);
            }
        }
    }

    void dispatchSlot(HomeList set, LauncherItem oldItem, LauncherItem newItem) {
        for (HostBase host : listeners) {
            if (listensTo(host, set.changeType)) {
                host.onSlotChanged(set, oldItem, newItem);
            }
        }
    }
}
