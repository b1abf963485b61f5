package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import dralalio.launcher.R;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The builder a BottomSheet hands to its customize block, under the name and member forms the
 * settings, survey and consent sheets use. Each form is one of BottomSheetBuilder's: the default
 * masks keep BottomSheetBuilder's bit meanings (bit 4 title from titleRes, bit 16 description
 * from descriptionRes, bit 32 no icon, bit 64 no leading action, bit 128 unchecked, bit 256
 * enabled).
 */
public class OptionsBuilder<ItemId> extends BottomSheetBuilder<ItemId> {
    public OptionsBuilder(BottomSheet<ItemId> sheet, Context context) {
        super(sheet, context);
    }

    /** An icon tile callback for a drawable resource. */
    public Function2<Context, Continuation<Drawable>, Object> icon(int drawableRes) {
        return createIconCallback(drawableRes);
    }

    /** A link-styled button that runs its callback and closes the sheet. */
    public void addLink(int titleRes, Function1<Context, ? extends Object> callback) {
        addNegativeButton(titleRes, callback);
    }

    public static void addDescription$default(OptionsBuilder builder, int titleRes, boolean centered, int mask, Object thiz) {
        addMessageRes$default(builder, titleRes, centered, mask, thiz);
    }

    public static void addMessage$default(OptionsBuilder builder, CharSequence title, boolean centered, int mask, Object thiz) {
        BottomSheetBuilder.addMessage$default(builder, title, centered, mask, thiz);
    }

    /** Every caller leaves the flag at its default, so only the title counts. */
    public static void addSubheader$default(OptionsBuilder builder, int titleRes, boolean flag, int mask, Object thiz) {
        builder.addSubheader(titleRes);
    }

    public static void addSubheaderWithDefaults(OptionsBuilder builder, int titleRes, boolean flag, int mask, Object thiz) {
        builder.addSubheader(titleRes);
    }

    /** A positive button: bit 2 drops the description, bit 4 the callback. */
    public static void addButton$default(OptionsBuilder builder, int titleRes, int descriptionRes, Function1 callback, int mask, Object thiz) {
        addPositiveButton$default(builder, titleRes, descriptionRes, callback, mask, thiz);
    }

    /** A tile without selection indicator; enabled keeps its default (true). */
    public static void addItem$default(OptionsBuilder builder, Object id, int titleRes, CharSequence title, int descriptionRes,
            CharSequence descriptionText, Function2 icon, Function2 leading, boolean checked, int mask, Object thiz) {
        addTile$default(builder, id, titleRes, title, descriptionRes, descriptionText, icon, leading, checked, true, mask | 256, thiz);
    }

    /** The same tile with enabled given: bit 256 of mask leaves it at its default (true). */
    public static void addItem$default(OptionsBuilder builder, Object id, int titleRes, CharSequence title, int descriptionRes,
            CharSequence descriptionText, Function2 icon, Function2 leading, boolean checked, boolean enabled, int mask, Object thiz) {
        addTile$default(builder, id, titleRes, title, descriptionRes, descriptionText, icon, leading, checked, enabled, mask, thiz);
    }

    public static void addItem(OptionsBuilder builder, Object id, int titleRes, CharSequence title, int descriptionRes,
            CharSequence descriptionText, Function2 icon, Function2 leading, boolean checked, boolean enabled, int mask, Object thiz) {
        addTile$default(builder, id, titleRes, title, descriptionRes, descriptionText, icon, leading, checked, enabled, mask, thiz);
    }

    public static void addOption(OptionsBuilder builder, Object id, int titleRes, CharSequence title, int descriptionRes,
            CharSequence descriptionText, Function2 icon, Function2 leading, boolean checked, boolean enabled, int mask, Object thiz) {
        addTile$default(builder, id, titleRes, title, descriptionRes, descriptionText, icon, leading, checked, enabled, mask, thiz);
    }

    public static void addSwitch$default(OptionsBuilder builder, Object id, int titleRes, CharSequence title, int descriptionRes,
            CharSequence descriptionText, Function2 icon, Function2 leading, boolean checked, int mask, Object thiz) {
        BottomSheetBuilder.addSwitch$default(builder, id, titleRes, title, descriptionRes, descriptionText, icon, leading, checked, mask, thiz);
    }

    public static void addSwitch(OptionsBuilder builder, Object id, int titleRes, CharSequence title, int descriptionRes,
            CharSequence descriptionText, Function2 icon, Function2 leading, boolean checked, int mask, Object thiz) {
        BottomSheetBuilder.addSwitch$default(builder, id, titleRes, title, descriptionRes, descriptionText, icon, leading, checked, mask, thiz);
    }

    /** A tile of the given selection type (1 switch, 2 radio button, 3 checkbox, 4 none). */
    public static void addSwitchItem$default(OptionsBuilder builder, int type, Object id, int titleRes, CharSequence title,
            int descriptionRes, CharSequence descriptionText, Function2 icon, Function2 leading, boolean checked,
            boolean enabled, int mask, Object thiz) {
        addSelection$default(builder, type, id, titleRes, title, descriptionRes, descriptionText, icon, leading, checked, enabled, mask, thiz);
    }

    /** The listener hears the one chosen id; bit 1 makes the sheet close on a choice. */
    public static void setOptions$default(OptionsBuilder builder, boolean dismissible, boolean expanded, Function1 listener, int mask, Object thiz) {
        setListenerHolder$default(builder, dismissible, expanded, listener, mask, thiz);
    }
}
