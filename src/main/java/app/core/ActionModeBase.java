/*
 * Declares the abstract contract of a contextual action mode: reading and setting its title,
 * subtitle and custom view, with text or resource-id setters, exposing its menu and inflater, and
 * refreshing or ending it. Subclasses supply every behaviour, and ActionModeCallback receives
 * instances of this type.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class ActionModeBase {

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract View getCustomView();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitleRes(int i);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleOptionalHint(boolean titleOptional);

    public abstract void setTitleRes(int i);

    public boolean titleOptional;
    public Object tag;
}
