package app.core;

import android.graphics.drawable.Drawable;

/** A list row that shows an icon: the icon it shows now (null before it is loaded). */
public interface IconListItem {
    Drawable getIcon();
}
