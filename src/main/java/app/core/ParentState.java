package app.core;

/**
 * What an options sheet needs to know about its item's place: the parent it was opened from
 * (holder) and the list section (itemKey).
 */
public final class ParentState {
    public final ItemProvider holder;
    public final ItemKey itemKey;

    public ParentState(ItemProvider holder, ItemKey itemKey) {
        this.holder = holder;
        this.itemKey = itemKey;
    }
}
