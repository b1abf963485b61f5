package app.core;

public interface PaddingChangeListener {
    void onAttached(FavoritesPaddingSettings settings);

    void onDetached(FavoritesPaddingSettings settings);

    void onPaddingChanged();

    /** The keyboard's bottom inset changed (FavoritesPaddingSettings.bottomInset). */
    default void onImeInsetChanged(FavoritesPaddingSettings settings) {
    }

    /** The home activity wrote new insets, heights and paddings into the settings. */
    default void onMetricsChanged(FavoritesPaddingSettings settings) {
    }
}
