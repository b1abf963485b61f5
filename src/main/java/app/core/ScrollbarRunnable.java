package app.core;

/**
 * Work the fast-scroll bar posts to its handler. Kind 1: the drag tick. Kind 0: after a drag,
 * the rows the drag marked as its section's are unmarked.
 */
public final class ScrollbarRunnable implements Runnable {
    public final ScrollbarController controller;
    public final int kind;

    public ScrollbarRunnable(ScrollbarController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            this.controller.tick();
            return;
        }
        BaseFabHost host = this.controller.listScreen.getItemAdapter();
        if (host == null || host.items == null) {
            return;
        }
        for (ListItem item : host.items) {
            item.setSelected(false);
        }
        if (host.isSelectionActive()) {
            this.controller.listScreen.listUpdater.notifyItemRangeChanged(0, host.items.size());
        }
    }
}
