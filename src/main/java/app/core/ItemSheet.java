package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.java.KoinJavaComponent;

import dralalio.launcher.R;

/**
 * The details sheet of one list entry (DialogManager.showDetails): the entry's title above a
 * dimmed backdrop; a tap on the backdrop closes it.
 */
public final class ItemSheet extends SheetBase {
    public final ListEntry item;
    /** What the options sheet is opened from: the item itself, or the pop-up it lies in (ParentPopUp). */
    public final ItemProvider parent;

    public ItemSheet(ListEntry item) {
        this(item, item instanceof ItemProvider ? (ItemProvider) item : null);
    }

    public ItemSheet(ListEntry item, ItemProvider parent) {
        this.item = item;
        this.parent = parent;
    }

    /** The title shown on top: a launcher item's title, else none. */
    public CharSequence getTitle() {
        return item instanceof LauncherItem ? ((LauncherItem) item).getTitle() : null;
    }

    @Override
    public SheetViewHolder<? extends SheetBase> createViewHolder(ParentView parent) {
        return new Holder(parent, this);
    }

    public static final class Holder extends SheetViewHolder<ItemSheet> {
        public Holder(ParentView parent, ItemSheet sheet) {
            super(parent, sheet);
            ViewGroup container = parent.getContainer();
            View root = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_sheet_root, container, false);
            ((TextView) root.findViewById(R.id.header_text_view)).setText(sheet.getTitle());
            root.findViewById(R.id.dismiss_view).setOnClickListener(v -> dismiss());
            if (sheet.item instanceof LauncherItem) {
                // A launcher item's details are its options; an option that has run closes the sheet.
                LauncherItem item = (LauncherItem) sheet.item;
                RecyclerView options = root.findViewById(R.id.recycler_view);
                options.setLayoutManager(new LinearLayoutManager(container.getContext()));
                options.setAdapter(new AppOptionsSheet(KoinJavaComponent.<LauncherInitializer>get(LauncherInitializer.class),
                        new ItemUpdater(null, this::dismiss), new ParentState(sheet.parent, ItemKey.ALL)));
            }
            attach(root);
        }
    }
}
