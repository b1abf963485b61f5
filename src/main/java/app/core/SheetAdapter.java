package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Shows a BottomSheet: its title and its rows (messages, subheaders, selectable tiles and
 * buttons) in a list above a dimmed backdrop. A tile tap checks it (one choice: only it) and
 * tells the sheet's listener the checked ids; a dismissible sheet then closes. A button runs its
 * callback and closes the sheet; a tap on the backdrop closes a cancelable sheet.
 */
public class SheetAdapter<ItemId> extends SheetViewHolder<BottomSheet<ItemId>> {
    public final ItemListAdapter adapter;
    public final RecyclerView recyclerView;

    public SheetAdapter(ParentView parent, BottomSheet<ItemId> sheet) {
        super(parent, sheet);
        ViewGroup container = parent.getContainer();
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_sheet_root, container, false);
        ((TextView) root.findViewById(R.id.header_text_view)).setText(sheet.title);
        root.findViewById(R.id.dismiss_view).setOnClickListener(v -> {
            if (sheet.cancelable) {
                dismiss();
            }
        });
        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setNestedScrollingEnabled(sheet.scrollable);
        adapter = createAdapter(sheet.items);
        recyclerView.setAdapter(adapter);
        attach(root);
    }

    /** The rows' adapter: a button closes the sheet, a check change reports the checked ids. */
    protected ItemListAdapter createAdapter(List<ListItem> rows) {
        return new ItemListAdapter(rows, () -> {
            dismiss();
            return Unit.INSTANCE;
        }, () -> {
            onChanged();
            return Unit.INSTANCE;
        }, scope);
    }

    /** The ids of the checked tiles, in row order. */
    public List<ItemId> checkedIds() {
        List<ItemId> ids = new ArrayList<>();
        for (int i = 0; i < adapter.items.size(); i++) {
            ListItem row = adapter.items.get(i);
            if (row instanceof CheckableItem && ((CheckableItem<?>) row).checked) {
                ids.add(((CheckableItem<ItemId>) row).itemKey);
            }
        }
        return ids;
    }

    /** Tells the sheet's listener the checked ids; a dismissible sheet then closes. */
    public void onChanged() {
        if (sheet.onSelected != null) {
            sheet.onSelected.invoke(checkedIds());
        }
        if (sheet.dismissible) {
            dismiss();
        }
    }
}
