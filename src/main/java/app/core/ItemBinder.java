package app.core;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemBinder extends Lambda implements Function2 {

    public final LauncherInitializer item;
    public final LauncherItem entry;

    public ItemBinder(LauncherInitializer item, LauncherItem entry) {
        super(2);
        this.item = item;
        this.entry = entry;
    }

    @Override
    public Object invoke(Object source, Object view) {
        // Both arguments are ignored. The entry captured at construction is always the one
        // handled.
        // Confirming hides the app: it goes into the hidden apps list.
        item.listStore.blacklistRegistry.add(entry);
        item.refresher.refresh();
        return Unit.INSTANCE;
    }
}
