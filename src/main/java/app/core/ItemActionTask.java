package app.core;

import java.util.Collection;
import java.util.List;

import dralalio.launcher.R;
import kotlin.Unit;

/**
 * Lets the user choose what one gesture of the floating launcher button starts: a sheet lists
 * the launcher's items, the current one checked, and the chosen one goes into the home model's
 * slot for that gesture.
 */
public final class ItemActionTask implements Runnable {
    public final LauncherInitializer host;
    public final ItemAction action;

    public ItemActionTask(LauncherInitializer host, ItemAction action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void run() {
        final boolean slide = action.type == HomeModel.FAB_SLIDE_ACTION;
        final HomeList slot = slide ? host.model.fabSlideAction : host.model.fabAction;
        final List<LauncherItem> items = host.workspace.getSortedItems();
        host.dialogManager.<Integer>enqueue(false, builder -> {
            builder.setTitle(slide ? R.string.app_option_fab_swipe_up_action : R.string.app_option_fab_tap_action);
            for (int i = 0; i < items.size(); i++) {
                LauncherItem item = items.get(i);
                // Mask 8 | 32: no description, no icon; the title is the item's own.
                BottomSheetBuilder.addRadioButton$default(builder, i, 0, item.title, 0, null, null, null,
                        item == slot.getItem(), 40, null);
            }
            BottomSheetBuilder.setListener$default(builder, true, false, (kotlin.jvm.functions.Function1<Collection<Integer>, Unit>) chosen -> {
                for (Integer index : chosen) {
                    slot.setItem(items.get(index));
                    break;
                }
                return Unit.INSTANCE;
            }, 2, null);
            return Unit.INSTANCE;
        });
    }
}
