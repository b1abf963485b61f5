/*
 * Collects a bottom sheet's title, ordered rows, behaviour flags and selection listener until
 * BottomSheet copies them. Each add method appends one row whose index is the list size at that
 * moment and whose layout resource decides how it is drawn. Selection rows go through
 * addSelection, which maps a tile type to a layout. The static $default methods are Kotlin
 * default-argument bridges: they replace each parameter whose mask bit is set with its default,
 * then call the real method. Drawable callbacks are suspend lambdas that load icons later with the
 * builder's context.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.ui.ButtonDefaultBackground;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class BottomSheetBuilder<ItemId> {
  public final Context context;
  public final BottomSheet<ItemId> sheet;
  public CharSequence title;
  public boolean cancelable;
  /**
   * Rows are only appended or replaced in place, so each row's stored index matches its position.
   */
  public final List<ListItem> items;

  /**
   * Raw type: whatever the listener bridges store is copied unchecked into BottomSheet.onSelected.
   */
  public Function1 listener;
  public boolean dismissible;
  public boolean expanded;
  public boolean scrollable;

  public BottomSheetBuilder(BottomSheet<ItemId> sheet, Context context) {
    this.sheet = sheet;
    this.context = context;

    this.items = new ArrayList<>();
    // expanded and scrollable keep Java's default false until a bridge sets them.
    this.cancelable = true;
    this.dismissible = true;
  }

  /**
   * Replaces each CheckableItem whose itemKey equals key and that is not checked with item.copy(),
   * at the same position. Intrinsics.areEqual is null-safe, so a null key matches rows with a null
   * itemKey. Checked rows, other keys and other row kinds are left alone.
   */
  public void refreshItems(ItemId key) {
    ListIterator<ListItem> iterator = items.listIterator();
    while (iterator.hasNext()) {
      ListItem next = iterator.next();
      if (next instanceof CheckableItem) {
        CheckableItem item = (CheckableItem) next;
        if (Intrinsics.areEqual(item.itemKey, key) && !item.checked) {
          // ListIterator.set makes no structural change, so iteration continues without
          // ConcurrentModificationException.
          iterator.set(item.copy());
        }
      }
    }
  }

  public void setTitle(int titleRes) {
    this.title = this.context.getText(titleRes);
  }

  public void addSubheader(int titleRes) {
    String title = this.context.getString(titleRes);
    // getString yields a plain String, dropping styling that getText would keep.
    this.items.add(new TitledItem(title, items.size(), R.layout.dialog_sheet_tile_subheader));
  }

  public void addMessage(CharSequence title, boolean centered) {
    int itemType = centered ? R.layout.dialog_sheet_message_centered : R.layout.dialog_sheet_message;
    this.items.add(new TitledItem(title, items.size(), itemType));
  }

  public void addSelection(
    int type,
    ItemId id,
    CharSequence title,
    CharSequence descriptionText,
    Function2<Context, Continuation<Drawable>, Object> icon,
    Function2<Context, Continuation<Drawable>, Object> leading,
    boolean checked,
    boolean enabled
  ) {
    int itemType;
    // Any typeFor result outside 0 to 3 throws NoWhenBranchMatchedException, so no row is added
    // for it.
    switch (TileTypes.typeFor(type)) {
      case 0: itemType = R.layout.dialog_sheet_tile_switch; break;
      case 1: itemType = R.layout.dialog_sheet_tile_radio_button; break;
      case 2: itemType = R.layout.dialog_sheet_tile_checkbox; break;
      case 3: itemType = R.layout.dialog_sheet_tile_no_selection_indicator; break;
      default: throw new NoWhenBranchMatchedException();
    }
    // Uses the raw type: among the bridges here only addRadioButton$default passes 2, so only its
    // rows are single-choice.
    boolean singleChoice = type == 2;
    CheckableItem item = new CheckableItem(
      title, descriptionText, icon, leading, items.size(), id, checked, itemType, singleChoice, enabled
    );
    this.items.add(item);
  }

  public void addNegativeButton(int titleRes, Function1<Context, ? extends Object> callback) {
    this.items.add(new SheetButtonItem(this.context.getText(titleRes), items.size(), R.layout.dialog_sheet_button_negative, onView(callback)));
  }

  public void addPositiveButton(CharSequence title, CharSequence descriptionText, Function1<Context, ? extends Object> callback) {
    // The description is merged into the title through joinWithSubtitle, so the row stores one
    // text.
    CharSequence withDefault = ButtonDefaultBackground.Companion.joinWithSubtitle(title, descriptionText);
    this.items.add(new SheetButtonItem(withDefault, items.size(), R.layout.dialog_sheet_button_positive, onView(callback)));
  }

  /** Button rows hand their callback the clicked view (ButtonClickAction); these callbacks take its context. */
  private static Function1<View, Unit> onView(Function1<Context, ? extends Object> callback) {
    // A null callback yields null rather than an empty lambda; otherwise the callback's own result
    // is discarded.
    return callback == null ? null : view -> {
      callback.invoke(view.getContext());
      return Unit.INSTANCE;
    };
  }

  public Function2<Context, Continuation<Drawable>, Object> createTileCallback(int drawableRes, int tint) {
    // The null continuation is never run; each invoke creates a fresh TileLambda on the caller's
    // continuation, so one callback serves many loads.
    return (Function2) new TileLambda(this, drawableRes, tint, null);
  }

  public Function2<Context, Continuation<Drawable>, Object> createIconCallback(int drawableRes) {
    return (Function2) new IconLambda(this, drawableRes, null);
  }

  public static void addMessageRes$default(BottomSheetBuilder builder, int titleRes, boolean centered, int mask, Object thiz) {
    // Bit 2 marks centered omitted, defaulting it to false. Example: mask 2 with centered true
    // still adds a non-centered message.
    if ((mask & 2) != 0) {
      centered = false;
    }

    builder.addMessage(builder.context.getText(titleRes), centered);
  }

  public static void addMessage$default(BottomSheetBuilder builder, CharSequence title, boolean centered, int mask, Object thiz) {
    builder.addMessage(title, (mask & 2) != 0 ? false : centered);
  }

  // Kotlin default-argument bridge: each set bit of mask marks a parameter left at its default
  public static void addSelection$default(
    BottomSheetBuilder builder,
    int type,
    Object id,
    int titleRes,
    CharSequence title,
    int descriptionRes,
    CharSequence descriptionText,
    Function2 icon,
    Function2 leading,
    boolean checked,
    boolean enabled,
    int mask,
    Object thiz
  ) {
    // A non-null thiz signals a super call, which this bridge refuses.
    if (thiz != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addSelection");
    }

    int resolvedTitleRes = (mask & 4) != 0 ? 0 : titleRes;
    // Bit 8 marks the title omitted; it is then read from titleRes.
    CharSequence resolvedTitle = (mask & 8) != 0 ? builder.context.getText(resolvedTitleRes) : title;

    if ((mask & 16) != 0) {
      descriptionRes = 0;
    }

    // Bit 32 marks the description omitted: it is read from descriptionRes, or null when that id
    // is 0, so mask 48 gives no description. Bits 128, 256 and 512 default leading to null,
    // checked to false and enabled to true.
    builder.addSelection(
      type,
      id,
      resolvedTitle,
      (mask & 32) != 0 ? descriptionRes == 0 ? null : builder.context.getText(descriptionRes) : descriptionText,
      icon,
      (mask & 128) == 0 ? leading : null,
      (mask & 256) != 0 ? false : checked,
      (mask & 512) != 0 ? true : enabled
    );
  }

  /**
   * Resolves title and description with its own bits (2 titleRes, 4 title, 8 descriptionRes, 16
   * description, 32 icon, 64 leading, 128 checked), then forwards type 1.
   */
  public static void addSwitch$default(
    BottomSheetBuilder builder,
    Object id,
    int titleRes,
    CharSequence title,
    int descriptionRes,
    CharSequence descriptionText,
    Function2 icon,
    Function2 leading,
    boolean checked,
    int mask,
    Object thiz
  ) {
    if ((mask & 2) != 0) {
      titleRes = 0;
    }

    CharSequence resolvedTitle = (mask & 4) != 0 ? builder.context.getText(titleRes) : title;

    if ((mask & 8) != 0) {
      descriptionRes = 0;
    }

    // Forwarding mask 512 leaves the resolved values untouched but replaces the false passed for
    // enabled with its default true, so switches are always enabled.
    addSelection$default(
      builder,
      1,
      id,
      titleRes,
      resolvedTitle,
      descriptionRes,
      (mask & 16) != 0 ? descriptionRes == 0 ? null : builder.context.getText(descriptionRes) : descriptionText,
      (mask & 32) != 0 ? null : icon,
      (mask & 64) != 0 ? null : leading,
      (mask & 128) != 0 ? false : checked,
      false,
      512,
      null
    );
  }

  /**
   * Same as addSwitch$default but forwards type 2, which addSelection marks single-choice, and
   * never forwards leading, so bit 64 has no effect.
   */
  public static void addRadioButton$default(
    BottomSheetBuilder builder,
    Object id,
    int titleRes,
    CharSequence title,
    int descriptionRes,
    CharSequence descriptionText,
    Function2 icon,
    Function2 leading,
    boolean checked,
    int mask,
    Object thiz
  ) {
    if ((mask & 2) != 0) {
      titleRes = 0;
    }

    CharSequence resolvedTitle = (mask & 4) != 0 ? builder.context.getText(titleRes) : title;

    if ((mask & 8) != 0) {
      descriptionRes = 0;
    }

    addSelection$default(
      builder,
      2,
      id,
      titleRes,
      resolvedTitle,
      descriptionRes,
      (mask & 16) != 0 ? descriptionRes == 0 ? null : builder.context.getText(descriptionRes) : descriptionText,
      (mask & 32) == 0 ? icon : null,
      null,
      (mask & 128) != 0 ? false : checked,
      false,
      512,
      null
    );
  }

  /**
   * Forwards type 3; like addRadioButton$default it drops leading and always adds an enabled row.
   */
  public static void addCheckbox$default(
    BottomSheetBuilder builder,
    Object id,
    int titleRes,
    CharSequence title,
    int descriptionRes,
    CharSequence descriptionText,
    Function2 icon,
    Function2 leading,
    boolean checked,
    int mask,
    Object thiz
  ) {
    if ((mask & 2) != 0) {
      titleRes = 0;
    }

    CharSequence resolvedTitle = (mask & 4) != 0 ? builder.context.getText(titleRes) : title;

    if ((mask & 8) != 0) {
      descriptionRes = 0;
    }

    addSelection$default(
      builder,
      3,
      id,
      titleRes,
      resolvedTitle,
      descriptionRes,
      (mask & 16) != 0 ? descriptionRes == 0 ? null : builder.context.getText(descriptionRes) : descriptionText,
      (mask & 32) == 0 ? icon : null,
      null,
      (mask & 128) != 0 ? false : checked,
      false,
      512,
      null
    );
  }

  /**
   * Bit 1 defaults dismissible to true and bit 2 expanded to false; the listener has no default
   * and is stored as given, even if null.
   */
  public static void setListener$default(
    BottomSheetBuilder builder,
    boolean dismissible,
    boolean expanded,
    Function1 listener,
    int mask,
    Object thiz
  ) {
    if ((mask & 1) != 0) {
      dismissible = true;
    }

    if ((mask & 2) != 0) {
      expanded = false;
    }

    builder.listener = listener;
    builder.dismissible = dismissible;
    builder.expanded = expanded;
  }

  /**
   * Same defaults, but the listener is wrapped in an ActionHolder, created even when listener is
   * null.
   */
  public static void setListenerHolder$default(
    BottomSheetBuilder builder,
    boolean dismissible,
    boolean expanded,
    Function1 listener,
    int mask,
    Object thiz
  ) {
    if ((mask & 1) != 0) {
      dismissible = true;
    }

    if ((mask & 2) != 0) {
      expanded = false;
    }

    builder.listener = new ActionHolder(listener);
    builder.dismissible = dismissible;
    builder.expanded = expanded;
  }

  /**
   * Bit 2 defaults descriptionRes to 0, giving a null description; bit 4 defaults callback to
   * null, leaving the button without a click action.
   */
  public static void addPositiveButton$default(
    BottomSheetBuilder builder,
    int titleRes,
    int descriptionRes,
    Function1 callback,
    int mask,
    Object thiz
  ) {
    if ((mask & 2) != 0) {
      descriptionRes = 0;
    }

    if ((mask & 4) != 0) {
      callback = (Function1) null;
    }

    builder.addPositiveButton(builder.context.getText(titleRes), descriptionRes != 0 ? builder.context.getText(descriptionRes) : null, callback);
  }

  /**
   * Same bits as addSwitch$default plus 256 for enabled, but resolves every default itself and
   * calls addSelection with type 4, keeping the caller's enabled value unless bit 256 is set.
   */
  public static void addTile$default(
    BottomSheetBuilder builder,
    Object id,
    int titleRes,
    CharSequence title,
    int descriptionRes,
    CharSequence descriptionText,
    Function2 icon,
    Function2 leading,
    boolean checked,
    boolean enabled,
    int mask,
    Object thiz
  ) {
    int resolvedTitleRes = titleRes;
    if ((mask & 2) != 0) {
      resolvedTitleRes = 0;
    }

    CharSequence resolvedTitle = title;
    if ((mask & 4) != 0) {
      resolvedTitle = builder.context.getText(resolvedTitleRes);
    }

    int resolvedDescriptionRes = descriptionRes;
    if ((mask & 8) != 0) {
      resolvedDescriptionRes = 0;
    }

    CharSequence resolvedDescriptionText = descriptionText;
    // Example: mask 24 gives no description, since bit 8 forces the id to 0; mask 16 with a
    // non-zero id loads the text.
    if ((mask & 16) != 0) {
      if (resolvedDescriptionRes != 0) {
        resolvedDescriptionText = builder.context.getText(resolvedDescriptionRes);
      } else {
        resolvedDescriptionText = null;
      }
    }

    Function2 resolvedIcon = icon;
    if ((mask & 32) != 0) {
      resolvedIcon = (Function2) null;
    }

    Function2 resolvedLeading = leading;
    if ((mask & 64) != 0) {
      resolvedLeading = (Function2) null;
    }

    boolean resolvedChecked = checked;
    if ((mask & 128) != 0) {
      resolvedChecked = false;
    }

    boolean resolvedEnabled = enabled;
    if ((mask & 256) != 0) {
      resolvedEnabled = true;
    }

    builder.addSelection(
      4,
      id,
      resolvedTitle,
      resolvedDescriptionText,
      resolvedIcon,
      resolvedLeading,
      resolvedChecked,
      resolvedEnabled
    );
  }

  /**
   * Omitting scrollable (bit 1) sets it to true, although the field starts false until this runs.
   */
  public static void setScrollable$default(
    BottomSheetBuilder builder,
    boolean scrollable,
    int mask,
    Object thiz
  ) {
    if ((mask & 1) != 0) {
      scrollable = true;
    }

    builder.scrollable = scrollable;
  }

  // The forms the top-apps recap calls (TopAppsRecapAction).

  /** A link-styled action under the buttons; it runs its callback and closes the sheet. */
  public void addAction(int titleRes, Function1<Context, ? extends Object> callback) {
    // Produces exactly the row addNegativeButton would, with the same layout and callback
    // handling.
    addNegativeButton(titleRes, callback);
  }

  public static void addText$default(BottomSheetBuilder builder, CharSequence text, boolean centered, int mask, Object thiz) {
    // The mask passes on unchanged, so bit 2 still defaults centered to false.
    addMessage$default(builder, text, centered, mask, thiz);
  }

  public static void addItem$default(BottomSheetBuilder builder, Object id, int titleRes, CharSequence title, int descriptionRes,
      CharSequence descriptionText, Function2 icon, Function2 leading, boolean checked, boolean enabled, int mask, Object thiz) {
    // Same mask layout as addTile$default, forwarded unchanged.
    addTile$default(builder, id, titleRes, title, descriptionRes, descriptionText, icon, leading, checked, enabled, mask, thiz);
  }

  public static void addButton$default(BottomSheetBuilder builder, int titleRes, int descriptionRes, Function1 callback, int mask, Object thiz) {
    // Forwarded unchanged, so bits 2 and 4 keep their addPositiveButton$default meaning.
    addPositiveButton$default(builder, titleRes, descriptionRes, callback, mask, thiz);
  }
}
