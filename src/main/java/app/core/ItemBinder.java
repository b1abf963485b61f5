package app.core;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemBinder extends Lambda implements Function2 {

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
