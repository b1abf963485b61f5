package app.core;

/**
 * The activity that shows the settings: a ScreenHost whose presenter outlives it, and which
 * swaps the shown page when the presenter hands it another one.
 */
public interface SettingsHost extends ScreenHost {
    Presenter getPresenter();

    /** Shows the page the entry describes in place of the current one. */
    void onContentLoaded(SettingsScreen2.ChildAttach entry);
}
