package app.core;

public interface PaddingChangeListener {
    void onAttached(FavoritesPaddingSettings settings);

    void onDetached(FavoritesPaddingSettings settings);

    void onPaddingChanged();
}
