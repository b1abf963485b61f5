/*
 * Describes one bottom sheet whose content is fixed at construction. A fresh builder from
 * createBuilder is passed to the caller's customize function, and the builder's title, items,
 * flags and listener are then copied into final fields. A title is required, or construction
 * throws IllegalStateException. createViewHolder hands the whole sheet to a SheetAdapter for
 * display.
 */
package app.core;

import android.content.Context;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BottomSheet<ItemId> extends SheetBase {
  public final boolean cancelable;
  public final CharSequence title;
  public final List<ListItem> items;
  public final List<ListItem> entries;
  public final Context context;

  public final Function1<Collection<? extends ItemId>, Unit> onSelected;
  public final boolean dismissible;
  public final boolean expanded;
  public final boolean scrollable;

  public BottomSheet(
    Context context,
    Function1<? super BottomSheetBuilder<ItemId>, Unit> customize
  ) {
    // Assigned before createBuilder runs, because that method passes context into the builder.
    this.context = context;

    BottomSheetBuilder<ItemId> builder = createBuilder();
    customize.invoke(builder);

    CharSequence title = builder.title;
    if (title == null) {
      throw new IllegalStateException("Title cannot be null");
    }
    this.title = title;
    this.cancelable = builder.cancelable;
    this.items = builder.items;
    this.entries = builder.sheet.entries;
    this.onSelected = builder.listener;
    this.dismissible = builder.dismissible;
    this.expanded = builder.expanded;
    this.scrollable = builder.scrollable;
  }

  public BottomSheetBuilder<ItemId> createBuilder() {
    return new OptionsBuilder<>(this, context);
  }

  @Override
  public SheetViewHolder<? extends SheetBase> createViewHolder(ParentView view) {
    return new SheetAdapter<>(view, this);
  }
}
