package app.core;

/**
 * What the floating launcher button does on one gesture: type is the home model's slot it sets
 * (HomeModel.FAB_ACTION for a tap, HomeModel.FAB_SLIDE_ACTION for a swipe up; the swipe up is a
 * pro feature).
 */
public final class ItemAction {
    public final int type;

    public ItemAction(int type) {
        this.type = type;
    }
}
