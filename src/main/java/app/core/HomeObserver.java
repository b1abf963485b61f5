package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import dralalio.launcher.ui.HomeActivity;

/**
 * The home activity's LiveData observers. kind 0 takes the showing page: the pages that search
 * (the all-apps panel and the search page) put the keyboard on the search bar, the others take
 * it away. kinds 1 and 2 take the scrollbar
 * sections and the scrollbar switch, kind 3 the wallpaper theme; these three are applied by
 * HomeActivityConsumer (the theme as the colours drawn from it).
 */
public final class HomeObserver implements Observer<Object> {
    public final HomeActivity activity;
    public final int kind;

    public HomeObserver(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                showPage((ItemKey) value);
                return;
            case 3:
                if (value instanceof WallpaperPaletteLoader.WallpaperTheme) {
                    value = ThemeColors.of((WallpaperPaletteLoader.WallpaperTheme) value);
                }
                new HomeActivityConsumer(activity, kind).accept(value);
                return;
            default:
                new HomeActivityConsumer(activity, kind).accept(value);
        }
    }

    private void showPage(ItemKey page) {
        SearchBar searchBar = activity.searchBar;
        if (searchBar == null) {
            return;
        }
        EditText input = searchBar.input;
        InputMethodManager keyboard =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (page == ItemKey.ALL || page == ItemKey.SEARCH) {
            input.requestFocus();
            keyboard.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        } else if (input.hasFocus()) {
            input.clearFocus();
            keyboard.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
