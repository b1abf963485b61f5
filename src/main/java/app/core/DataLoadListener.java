/*
 * Callback contract reporting whether a LauncherItem's data loaded, with a LoadingState.
 */
package app.core;

public interface DataLoadListener
{

	void onDataLoaded(LauncherItem item, boolean loaded, LoadingState callback);

}
