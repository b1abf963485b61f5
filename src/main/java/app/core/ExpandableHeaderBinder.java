/*
 * Binds an item's header row. It takes an ItemState and a root View and finds the content wrapper
 * plus its header, content, icon and expand-arrow views. It hides the wrapper and the collapsible
 * parts, then launches a coroutine in the item's scope that is given the owner view model, the
 * item and those views.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ExpandableHeaderBinder extends Lambda
        implements Function2 {

    public final ViewModel owner;

    public ExpandableHeaderBinder(ViewModel viewModel) {
        super(2);
        this.owner = viewModel;
    }

    @Override
	public final Object invoke(Object obj, Object obj2) {
        ItemState host = (ItemState) obj;
        // Child views are looked up inside the wrapper, not the root, so they must be descendants
        // of content_wrapper.
        ViewGroup view = ((View) obj2).findViewById(R.id.content_wrapper);
        TextView headerTextView = view.findViewById(R.id.header_text_view);
        AppCompatTextView contentText = view.findViewById(R.id.content_text_view);
        ImageView iconImageView = view.findViewById(R.id.icon_image_view);
        View expandImageView = view.findViewById(R.id.expand_arrow);
        // Alpha 0 keeps the wrapper in layout but invisible, while 8 is View.GONE, so the content
        // text and arrow take no space until something shows them.
        view.setAlpha(0.0f);
        contentText.setVisibility(8);
        expandImageView.setVisibility(8);
        // With the default start the coroutine is scheduled right away, and invoke returns Unit
        // without waiting for it.
        BuildersKt.launch(
                host.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new BindingContext(
                        this.owner, host, iconImageView, headerTextView,
                        view, contentText, expandImageView, (Continuation) null
                ));
        return Unit.INSTANCE;
    }

}
