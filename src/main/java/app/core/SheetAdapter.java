package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Shows a BottomSheet: its title and its rows (messages, subheaders, selectable tiles and
 * buttons) in a list above a dimmed backdrop. A tile tap checks it (one choice: only it) and
 * tells the sheet's listener the checked ids; a dismissible sheet then closes. A button runs its
 * callback and closes the sheet; a tap on the backdrop closes a cancelable sheet.
 */
public class SheetAdapter<ItemId> extends SheetViewHolder<BottomSheet<ItemId>> {
    public final List<ListItem> rows;
    public final RecyclerView recyclerView;

    public SheetAdapter(ParentView parent, BottomSheet<ItemId> sheet) {
        super(parent, sheet);
        this.rows = new ArrayList<>(sheet.items);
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
        recyclerView.setAdapter(new RowAdapter());
        attach(root);
    }

    /** The ids of the checked tiles, in row order. */
    public List<ItemId> checkedIds() {
        List<ItemId> ids = new ArrayList<>();
        for (ListItem row : rows) {
            if (row instanceof CheckableItem && ((CheckableItem<?>) row).checked) {
                ids.add(((CheckableItem<ItemId>) row).itemKey);
            }
        }
        return ids;
    }

    public void onRowClick(int position, View view) {
        ListItem row = rows.get(position);
        if (row instanceof SheetButtonItem) {
            Function1 callback = ((SheetButtonItem) row).onClick;
            if (callback != null) {
                // Button callbacks take the context (BottomSheetBuilder.addPositiveButton).
                ((Function1) callback).invoke(view.getContext());
            }
            dismiss();
            return;
        }
        if (!(row instanceof CheckableItem)) {
            return;
        }
        CheckableItem<ItemId> tile = (CheckableItem<ItemId>) row;
        if (!tile.clickable) {
            return;
        }
        if (tile.selectable) {
            // One choice: the tapped tile becomes the only checked one.
            for (int i = 0; i < rows.size(); i++) {
                ListItem other = rows.get(i);
                if (i != position && other instanceof CheckableItem && ((CheckableItem<?>) other).checked) {
                    flip(i, view);
                }
            }
            if (!tile.checked) {
                flip(position, view);
            }
        } else {
            flip(position, view);
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (sheet.onSelected != null) {
            sheet.onSelected.invoke(checkedIds());
        }
        if (sheet.dismissible) {
            dismiss();
        }
    }

    /** Flips a tile; its own callback hears the new state, as in the item lists (CheckChangeAction). */
    private void flip(int position, View view) {
        CheckableItem<?> copy = ((CheckableItem<?>) rows.get(position)).copy();
        rows.set(position, copy);
        if (copy.onClick != null) {
            copy.onClick.invoke(view, copy.checked);
        }
    }

    final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getLayoutResId();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int layoutRes) {
            View view = LayoutInflater.from(group.getContext()).inflate(layoutRes, group, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            view.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onRowClick(position, v);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ListItem row = rows.get(position);
            View view = holder.itemView;
            TextView title = view.findViewById(R.id.header_text_view);
            if (title != null && row instanceof TitledItem) {
                title.setText(((TitledItem) row).title);
            }
            if (!(row instanceof CheckableItem)) {
                return;
            }
            CheckableItem<?> tile = (CheckableItem<?>) row;
            TextView secondary = view.findViewById(R.id.secondary_text_view);
            if (secondary != null) {
                boolean visible = tile.description != null && tile.description.length() > 0;
                secondary.setVisibility(visible ? View.VISIBLE : View.GONE);
                secondary.setText(tile.description);
            }
            CompoundButton check = view.findViewById(R.id.compound_button);
            if (check != null) {
                check.setChecked(tile.checked);
            }
            view.setEnabled(tile.clickable);
            ImageView icon = view.findViewById(R.id.icon_image_view);
            if (icon != null) {
                bindIcon(tile, icon);
            }
        }
    }

    /** Shows the tile's icon; a loader runs once, in the holder's scope, and its drawable is kept. */
    void bindIcon(CheckableItem<?> tile, ImageView icon) {
        icon.setImageDrawable(tile.icon);
        icon.setVisibility(tile.iconLoader == null && tile.icon == null ? View.GONE : View.VISIBLE);
        if (tile.iconReady || tile.iconLoader == null) {
            return;
        }
        Context context = icon.getContext();
        // A loader that suspends (one that reads off the main thread) answers later through this
        // continuation; the icon is set on the icon's thread.
        Continuation<Drawable> later = new Continuation<Drawable>() {
            @Override
            public CoroutineContext getContext() {
                return scope.getCoroutineContext();
            }

            @Override
            public void resumeWith(Object result) {
                icon.post(() -> showIcon(tile, icon, result));
            }
        };
        showIcon(tile, icon, tile.iconLoader.invoke(context, later));
    }

    private static void showIcon(CheckableItem<?> tile, ImageView icon, Object result) {
        if (result instanceof Drawable) {
            tile.icon = (Drawable) result;
            tile.iconReady = true;
            icon.setImageDrawable(tile.icon);
        }
    }
}
