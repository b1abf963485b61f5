package app.core

import android.view.View
import kotlinx.coroutines.launch

/** Binds the location loading dialog: the lookup (LocationLoader) runs while the dialog shows. */
class LoadingContent(private val loader: LocationLoader) : (ItemState, View) -> Unit {
    override fun invoke(state: ItemState, view: View) {
        state.scope.launch { loader.load() }
    }
}
