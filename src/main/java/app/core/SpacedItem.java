/*
 * Item that passes its title resource and a fixed 0.25 to ItemBase.
 */
package app.core;

public final class SpacedItem extends ItemBase {
    public static final SpacedItemCompanion Companion = new SpacedItemCompanion();

    public SpacedItem(int titleRes) {
        super(titleRes, 0.25F);
    }

}
