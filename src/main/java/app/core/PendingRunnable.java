package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Runs on the main thread after keys were queued with ScreenController.onKeyChanged: takes the
 * queued keys in one batch and has the home screen and the all-apps list rewrap the items that
 * belong to them.
 */
public final class PendingRunnable implements Runnable {
    public final ScreenController controller;

    public PendingRunnable(ScreenController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        List<UserKey> keys = new ArrayList<>(controller.pendingItems);
        controller.pendingItems.clear();
        if (keys.isEmpty()) {
            return;
        }
        controller.getScreen().rewrapItems(keys, CollectionsKt.emptyList());
        controller.getItemAdapter().rewrapItems(keys, CollectionsKt.emptyList());
    }
}
