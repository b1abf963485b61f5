/*
 * Component provider that also exposes an AndroidX SavedStateRegistry for saving state.
 */
package app.core;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateProvider extends ComponentProvider {
	SavedStateRegistry getSavedState();
}
