/*
 * Two-argument function that ignores its ItemState and View arguments. It calls the static
 * ViewModel.release on the captured owner and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

public final class ViewReleaser extends Lambda implements Function2 {

    public final ViewModel owner;

    public ViewReleaser(ViewModel viewModel) {
        super(2);
        this.owner = viewModel;
    }

    @Override
	public final Object invoke(Object obj, Object obj2) {
        ItemState calendarSettingsHost = (ItemState) obj;
        View view = (View) obj2;
        ViewModel viewModel = this.owner;
        // Release is tied to the owner captured at construction, not to the item or view passed
        // in.
        ViewModel.release(viewModel);
        return Unit.INSTANCE;
    }
    
}
