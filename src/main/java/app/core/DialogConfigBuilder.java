/*
 * Collects dialog settings in public mutable fields, which DialogConfig's init function fills and
 * the DialogConfig constructor then copies. The static helpers take an int defaults mask in which
 * each set bit swaps one argument for its default, and the instance methods call them with fixed
 * masks such as 2, 14 or 30. Labels come from string resources through context.getText. The toggle
 * helpers attach EnableAction and DisableAction so that the button labels and actions follow a
 * feature's current on or off state.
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

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogInstance;

public final class DialogConfigBuilder {
    public final Context context;
    public int layoutRes;
    public CharSequence title;
    public CharSequence message;
    public boolean dismissible;
    public boolean hasButtons;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    public boolean defaultChecked;
    public boolean dismissOnTouchOutside;
    public Function2<? super ItemState, ? super View, Unit> negativeAction;
    public Function2<? super ItemState, ? super DialogInstance, Unit> dismissAction;
    public Function2<? super ItemState, ? super View, Unit> contentBinder;
    public CharSequence detail;
    public Drawable icon;
    public Function3<? super ItemState, ? super Context, ? super Continuation<? super Drawable>, ? extends Object> iconLoader;
    public Function2<? super ItemState, ? super View, Unit> positiveAction;
    /** Whether links in the message open when tapped. */
    public boolean messageLinksClickable;
    /** The title shows in every dialog (ItemState); callers that say so set this. */
    public boolean showHeader = true;
    /** The layout shown under the message, set directly (layoutRes wins when both are set). */
    public int contentLayout;

    public DialogConfigBuilder(Context context) {
        this.context = context;
        // This is the only default set here besides showHeader; every other field starts at false,
        // 0 or null until a setter runs.
        this.dismissOnTouchOutside = true;
    }

    /**
     * @param title The id of a string resource to be used as the dialog title.
     */
    public final void setTitleRes(int title) {
        // getText returns a CharSequence, so any styling in the string resource is kept.
        this.title = this.context.getText(title);
    }

    // Bits in defaults select the default value of an omitted argument.
    public static void setMessageRes(DialogConfigBuilder builder, int message, boolean dismissible, int defaults) {
        // Bit 2 forces dismissible to false. The instance setMessageRes passes mask 2, so through
        // it the message is never dismissible.
        if ((defaults & 2) != 0) {
            dismissible = false;
        }
        builder.message = builder.context.getText(message);
        builder.dismissible = dismissible;
    }

    public static void setLayout(DialogConfigBuilder builder, int contentLayout, boolean slide, boolean collapse, int defaults) {
        // Bit 2 forces slide to true, and bit 4 forces collapse to false.
        if ((defaults & 2) != 0) {
            slide = true;
        }

        if ((defaults & 4) != 0) {
            collapse = false;
        }

        // The real content layout goes into AnimatedContentProvider, which becomes the content
        // binder, while layoutRes points at the animation host layout; because that is nonzero,
        // DialogConfig ignores contentLayout.
        AnimatedContentProvider provider = new AnimatedContentProvider(slide, collapse, contentLayout);
        builder.layoutRes = R.layout.dialog_content_animation;
        builder.contentBinder = provider;
    }

    /**
     * Sets the callback run once the dialog has closed. Only one such callback may be registered.
     */
    public final void setDismissListener(Function2<? super ItemState, ? super DialogInstance, Unit> listener) {
        // A second registration throws, so the first listener stays in place.
        if (this.dismissAction == null) {
            this.dismissAction = listener;
        } else {
            throw new IllegalArgumentException("Another onDialogClosed callback was already registered".toString());
        }
    }

    public final void setNegativeButton(int label, Function2<? super ItemState, ? super View, Unit> negativeAction) {
        // The label goes into detail, not negativeText; DialogConfig copies it into its own detail
        // field.
        this.detail = this.context.getText(label);
        this.negativeAction = negativeAction;
    }

    public final void setToggleButtons(boolean enabled, Function1<? super ItemState, Unit> onSelected, Function2<? super ItemState, ? super Boolean, Unit> onToggle) {
        // When the feature is on, the positive label reads keep enabled; when it is off, it reads
        // enable.
        int confirmRes = enabled ? R.string.button_keep_enabled : R.string.button_enable;
        // Mask 14 (2+4+8) sets negative, neutral and defaultChecked to 0, 0 and false. Bit 16 is
        // clear, so the EnableAction stays as the positive action.
        setButtonTexts(this, confirmRes, 0, 0, false, new EnableAction(enabled, onToggle, onSelected), 14);
        // The negative label mirrors the positive one: disable when the feature is on, keep
        // disabled when it is off.
        setNegativeButton(enabled ? R.string.button_disable : R.string.button_keep_disabled, new DisableAction(enabled, onToggle, onSelected));
    }

    public final void setDisableButton(boolean enabled, Function2<? super ItemState, ? super View, Unit> action) {
        // Uses the same label choice as setToggleButtons, but runs the given action directly
        // instead of a DisableAction.
        this.setNegativeButton(enabled ? R.string.button_disable : R.string.button_keep_disabled, action);
    }

    public static void configureDefault(DialogConfigBuilder builder, HomePromotion src, boolean enabled, boolean closeOnSelect, int defaults) {
        // Bit 2 forces enabled to false, and bit 4 forces closeOnSelect to false.
        if ((defaults & 2) != 0) {
            enabled = false;
        }
        if ((defaults & 4) != 0) {
            closeOnSelect = false;
        }
        builder.hasButtons = true;
        // The promo's title and subtitle become the positive and negative labels. The neutral
        // label is cleared and a ButtonAction wrapping the promo becomes the positive action.
        HomePromotion.PromoItem promoInfo = src.createInfo(enabled, 4);
        CharSequence primary = promoInfo.title;
        CharSequence secondary = promoInfo.subtitle;
        ButtonAction action = new ButtonAction(promoInfo);
        builder.positiveText = primary;
        builder.negativeText = secondary;
        builder.neutralText = null;
        builder.defaultChecked = closeOnSelect;
        builder.positiveAction = action;
    }

    public static void configureToggle(DialogConfigBuilder builder, HomePromotion promotion, boolean enabled, boolean scrollToPromotion, Function1 onSelected, Function2 onToggle, int defaults) {
        // Bit 4 forces scrollToPromotion to false, and bit 8 drops onSelected; onToggle has no
        // default bit and is always used as passed.
        if ((defaults & 4) != 0) {
            scrollToPromotion = false;
        }

        if ((defaults & 8) != 0) {
            onSelected = null;
        }

        builder.hasButtons = true;
        // When the promotion's state is on, the usual toggle pair is used. Otherwise
        // configureDefault runs with scrollToPromotion as its enabled argument, and mask 4 forces
        // closeOnSelect false. A DisableAction negative button is then added.
        if (promotion.getState().enabled) {
            builder.setToggleButtons(enabled, onSelected, onToggle);
        } else {
            configureDefault(builder, promotion, scrollToPromotion, false, 4);
            builder.setNegativeButton(enabled ? R.string.button_disable : R.string.button_keep_disabled, new DisableAction(enabled, onToggle, onSelected));
        }

    }

    // The given action becomes the negative action.
    public static void setDetailRes(DialogConfigBuilder builder, int label, Function2 action, int defaults) {
        // The defaults mask is not read here, and the action is stored as the negative action.
        builder.detail = builder.context.getText(label);
        builder.negativeAction = action;
    }

    public static void setButtonTexts(DialogConfigBuilder builder, int positive, int negative, int neutral, boolean defaultChecked, Function2 positiveAction, int defaults) {
        // Bit 2 sets negative to 0, bit 4 sets neutral to 0, bit 8 sets defaultChecked to false
        // and bit 16 sets positiveAction to null. For example, mask 30 (2+4+8+16) applies all
        // four.
        if ((defaults & 2) != 0) {
            negative = 0;
        }

        if ((defaults & 4) != 0) {
            neutral = 0;
        }

        if ((defaults & 8) != 0) {
            defaultChecked = false;
        }

        if ((defaults & 16) != 0) {
            positiveAction = null;
        }

        CharSequence positiveLabel = builder.context.getText(positive);
        // A resource id of 0 means no button, so that label stays null.
        CharSequence negativeLabel = negative != 0 ? builder.context.getText(negative) : null;
        CharSequence neutralLabel = neutral != 0 ? builder.context.getText(neutral) : null;
        // All three labels and both flags are overwritten, so a later call replaces earlier
        // buttons, including clearing neutralText.
        builder.positiveText = positiveLabel;
        builder.negativeText = negativeLabel;
        builder.neutralText = neutralLabel;
        builder.defaultChecked = defaultChecked;
        builder.positiveAction = positiveAction;
    }

    public final void setTitle(int title) {
        setTitleRes(title);
    }

    public final void setMessageRes(int message) {
        // Mask 2 overrides the passed false anyway, so the message is not dismissible.
        setMessageRes(this, message, false, 2);
    }

    public static void setMessage(DialogConfigBuilder builder, int message, boolean dismissible, int defaults) {
        // Passes everything straight to the static setMessageRes, with the same mask bits.
        setMessageRes(builder, message, dismissible, defaults);
    }

    /** A positive button that only closes the dialog (its result is POSITIVE). */
    public final void setPositiveButton(int label) {
        // Mask 30 also forces the action to null.
        setButtonTexts(this, label, 0, 0, false, null, 30);
    }

    public final void setPositiveButton(int label, Function2<? super ItemState, ? super View, Unit> listener) {
        // Mask 14 leaves bit 16 clear, so the listener is kept as the positive action.
        setButtonTexts(this, label, 0, 0, false, listener, 14);
    }

    public final void setNegativeButton(int label) {
        // With a null action, pressing the button runs nothing here.
        setNegativeButton(label, null);
    }

    public static void setButton(DialogConfigBuilder builder, int positive, int negative, int neutral, boolean defaultChecked, Function2 positiveAction, int defaults) {
        // Passes everything straight to setButtonTexts, with the same mask bits.
        setButtonTexts(builder, positive, negative, neutral, defaultChecked, positiveAction, defaults);
    }
}
