/*
 * Turns a caller's init function into a fixed dialog description: the constructor runs init on a
 * fresh DialogConfigBuilder, rejects a missing title, then copies the builder's fields into final
 * ones. createViewHolder wraps the config in an ItemState, and resultFor keeps whichever holder
 * its parent class returns. When close runs, that holder and the recorded result go to the dismiss
 * callback. This happens at most once, and not while the handler still reports the dialog as
 * queued.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import dralalio.launcher.dialog.DialogInstance;

public class DialogConfig extends SheetBase {
    public final CharSequence detail;
    public final Drawable icon;
    public final boolean dismissible;
    public final int layoutRes;
    public final CharSequence title;
    public final CharSequence message;
    public final Function2<ItemState, View, Unit> positiveAction;
    public final Function2<ItemState, View, Unit> contentBinder;
    public final CharSequence positiveText;
    public final CharSequence negativeText;
    public final CharSequence neutralText;
    public final boolean defaultChecked;
    public final boolean dismissOnTouchOutside;
    public final Function2<ItemState, View, Unit> negativeAction;
    public final Function2<ItemState, DialogInstance, Unit> dismissAction;
    public final boolean cancelable;
    public final Function3<ItemState, Context, Continuation<? super Drawable>, Object> iconLoader;
    public final boolean hasButtons;
    public final boolean messageLinksClickable;

    /**
     * Fields that init leaves alone keep the builder's defaults: dismissOnTouchOutside starts
     * true, other booleans false, ints 0 and references null.
     */
    public DialogConfig(Context ctx, boolean cancelable, Function1<? super DialogConfigBuilder, Unit> init) {
        this.cancelable = cancelable;
        DialogConfigBuilder builder = new DialogConfigBuilder(ctx);
        init.invoke(builder);
        // Checked only after init returns, so a title set anywhere inside init counts; without one
        // the constructor throws and no config exists.
        if (builder.title == null) {
            throw new IllegalStateException("Title cannot be null".toString());
        }
        this.title = builder.title;
        this.message = builder.message;
        // These casts only narrow the builder's wildcard function types to the exact types of
        // these fields; as unchecked generic casts they check nothing at runtime.
        this.positiveAction = (Function2<ItemState, View, Unit>) builder.positiveAction;
        this.negativeAction = (Function2<ItemState, View, Unit>) builder.negativeAction;
        this.dismissAction = (Function2<ItemState, DialogInstance, Unit>) builder.dismissAction;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.neutralText = builder.neutralText;
        this.defaultChecked = builder.defaultChecked;
        this.detail = builder.detail;
        this.icon = builder.icon;
        this.iconLoader = (Function3<ItemState, Context, Continuation<? super Drawable>, Object>) (Function3) builder.iconLoader;
        this.dismissOnTouchOutside = builder.dismissOnTouchOutside;
        this.dismissible = builder.dismissible;
        // A nonzero layoutRes wins. With layoutRes 0 and contentLayout set to some layout id, that
        // layout is used. setLayout always sets layoutRes, so after it contentLayout is ignored.
        this.layoutRes = builder.layoutRes != 0 ? builder.layoutRes : builder.contentLayout;
        this.contentBinder = (Function2<ItemState, View, Unit>) builder.contentBinder;
        this.hasButtons = builder.hasButtons;
        this.messageLinksClickable = builder.messageLinksClickable;
    }

    @Override
    public SheetViewHolder<? extends SheetBase> createViewHolder(ParentView parent) {
        return new ItemState(parent, this);
    }

    /** How the dialog was closed; its view holder sets it before it dismisses the dialog. */
    public DialogInstance result;
    /** The holder made the last time the dialog was shown. */
    public SheetViewHolder<? extends SheetBase> shownHolder;
    private boolean dismissDelivered;

    @Override
    public SheetViewHolder<? extends SheetBase> resultFor(ParentView parent) {
        // Stored so close can hand the holder to the dismiss callback; if close runs before any
        // resultFor call, the callback gets null.
        shownHolder = super.resultFor(parent);
        return shownHolder;
    }

    /**
     * The dismiss listener hears once how the dialog closed; with no button pressed, NEUTRAL. A
     * dialog that only made way for another and waits in the queue has not closed yet.
     */
    @Override
    public void close() {
        // Returns early if the callback already ran, none was registered, or a non-null handler
        // says this dialog is still waiting in its queue.
        if (dismissDelivered || dismissAction == null || (handler != null && handler.isQueued(this))) {
            return;
        }
        // Set before the callback runs, so a close call made from inside the callback returns at
        // once.
        dismissDelivered = true;
        // If no button recorded a result, NEUTRAL is passed. The cast matches the ItemState that
        // createViewHolder builds.
        dismissAction.invoke((ItemState) shownHolder, result != null ? result : DialogInstance.NEUTRAL);
    }
}
