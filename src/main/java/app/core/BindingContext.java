/*
 * Reads the sheet config from the ItemState when invoked and writes it into the views captured at
 * construction, so the config current at invoke time is shown, not the one present when the
 * coroutine was built; the scope and continuation arguments are never read, and the invocation
 * always returns Unit.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The coroutine that fills in the header that ExpandableHeaderBinder hid: the dialog's icon and
 * title, its message as the content text with the expand arrow beside it; then the header shows.
 */
public final class BindingContext extends Lambda implements Function2 {
    public final ViewModel owner;
    public final ItemState host;
    public final ImageView iconView;
    public final TextView headerView;
    public final View view;
    public final AppCompatTextView contentView;
    public final View expandView;

    public BindingContext(ViewModel owner, ItemState host, ImageView iconView, TextView headerView, View view,
            AppCompatTextView contentView, View expandView, Continuation<?> completion) {
        // Arity 2 matches the two-argument invoke below, which Function2 callers use.
        super(2);
        this.owner = owner;
        this.host = host;
        this.iconView = iconView;
        this.headerView = headerView;
        this.view = view;
        this.contentView = contentView;
        this.expandView = expandView;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        DialogConfig config = host.sheet;
        iconView.setImageDrawable(config.icon);
        headerView.setText(config.title);
        CharSequence content = config.message;
        // A null or empty message leaves the content text and arrow at whatever visibility they
        // already had; nothing here hides them.
        if (content != null && content.length() > 0) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.VISIBLE);
        }
        // Full opacity is set only after every view is filled, so no half-bound header is drawn.
        view.setAlpha(1.0f);
        return Unit.INSTANCE;
    }
}
