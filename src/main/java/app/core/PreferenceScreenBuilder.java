/*
 * Fields a screen builder fills in before the screen is built; only the key is fixed at
 * construction, and a subclass adds the build step.
 */
package app.core;

/** The settings a screen builder collects before the screen is built. */
public abstract class PreferenceScreenBuilder {
    public final String key;
    /**
     * The title and summary resource ids start at -1, while the other resource ids start at 0; the
     * title text starts empty.
     */
    public int titleRes = -1;
    public CharSequence title = "";
    public int summaryRes = -1;
    public int iconRes;
    public int layoutRes;
    public int widgetRes;
    public boolean enabledState = true;
    public boolean visibleState = true;
    public String dependencyKey;
    public BasePreference.ClickHandler onClickListener;
    public Object defaultValue;
    public int order;
    public long lastModified;

    public PreferenceScreenBuilder(String key) {
        this.key = key;
    }
}
