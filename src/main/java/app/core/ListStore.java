package app.core;

import android.content.SharedPreferences;

/**
 * The item lists the options sheet reads and changes: favourites, hidden apps (blacklist), apps
 * left out of suggestions, the apps suggested now (promotion) and the apps whose media card is
 * pinned (parentTarget) and the apps that have a pop-up (popUpRegistry).
 */
public final class ListStore {
    public final ItemRegistry favoritesRegistry;
    public final ItemRegistry blacklistRegistry;
    public final ItemRegistry suggestionRegistry;
    public final ItemRegistry promotionRegistry;
    public final ItemRegistry parentTarget;
    public final ItemRegistry popUpRegistry;
    /** What a tap on the floating launcher button starts (the options sheet lets the user choose). */
    public final ItemAction showAction = new ItemAction(HomeModel.FAB_ACTION);
    /** What a swipe up on the floating launcher button starts (a pro feature). */
    public final ItemAction addAction = new ItemAction(HomeModel.FAB_SLIDE_ACTION);

    public ListStore(SharedPreferences preferences) {
        this.favoritesRegistry = new ItemRegistry(preferences, "dralalio.launcher.key.LIST_FAVORITES");
        this.blacklistRegistry = new ItemRegistry(preferences, "dralalio.launcher.key.LIST_HIDDEN");
        this.suggestionRegistry = new ItemRegistry(preferences, "dralalio.launcher.key.LIST_NOT_SUGGESTED");
        this.promotionRegistry = new ItemRegistry(preferences, "dralalio.launcher.key.LIST_SUGGESTED");
        this.parentTarget = new ItemRegistry(preferences, "dralalio.launcher.key.LIST_MEDIA_PINNED");
        this.popUpRegistry = new ItemRegistry(preferences, "dralalio.launcher.key.LIST_POP_UPS");
    }
}
