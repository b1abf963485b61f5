package app.core;

public final class ItemBinder extends LambdaBase implements Function2 {

    public final LauncherItem item;
    public final ItemEntry entry;

    public ItemBinder(LauncherItem item, ItemEntry entry) {
        super(2);
        this.item = item;
        this.entry = entry;
    }

    @Override
    public Object invoke(Object source, Object view) {
        // Both arguments are ignored. The entry captured at construction is always the one
        // handled.
        item.parent.itemHandler.handle(entry);
        return Unit.INSTANCE;
    }
}
