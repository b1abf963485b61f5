package app.core;

import android.graphics.Color;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The colours the media cards share: the swatch their placeholder art is tinted with, which
 * follows the wallpaper's theme. Attached cards (ValueObservers) hear each new swatch.
 */
public final class MediaTransport implements Observer<WallpaperPaletteLoader.WallpaperTheme> {
    /** The swatch while the wallpaper has given no theme: grey shades under a white icon. */
    public static final ColorSwatch DEFAULT_SWATCH = new ColorSwatch(0xFF757575, 0xFF424242, Color.WHITE);

    private final LauncherInitializer init;
    private final List<ValueObserver> observers = new CopyOnWriteArrayList<>();
    private boolean observing;

    public MediaTransport(LauncherInitializer init) {
        this.init = init;
    }

    public ColorSwatch getSwatch() {
        WallpaperPaletteLoader.WallpaperTheme theme = init.themeManager == null ? null : init.themeManager.theme;
        return theme != null ? theme.getPalette() : DEFAULT_SWATCH;
    }

    /** Adds a card; the first card starts following the wallpaper's theme. */
    public void attach(ValueObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        if (!observing && init.themeManager != null) {
            observing = true;
            init.themeManager.colors.observeForever(this);
        }
    }

    public void detach(ValueObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onChanged(WallpaperPaletteLoader.WallpaperTheme theme) {
        ColorSwatch swatch = getSwatch();
        for (ValueObserver observer : observers) {
            observer.onArtLoaded(swatch);
        }
    }
}
