/*
 * List entry with a title whose viewType field is returned directly as the layout resource id for
 * inflation.
 */
package app.core;

public class TitledItem extends ListItem {
    public final CharSequence title;
    public final int viewType;

    public TitledItem(CharSequence title, int type, int viewType) {
        super(type);
        this.title = title;
        this.viewType = viewType;
    }

    @Override
    public int getLayoutResId() {
        return viewType;
    }
}
