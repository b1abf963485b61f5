package app.core;

import android.view.View;

import app.core.s2G9IAnSea;

public class ActionItem extends TitledItem {
    public final ActionFunction<View, s2G9IAnSea> onClick;

    public ActionItem(CharSequence title,
                      int type,
                      int viewType,
                      ActionFunction<? super View, s2G9IAnSea> onClick) {
        super(title, type, viewType);
        // Narrowing ? super View to View is sound: such a function accepts any View.
        this.onClick = (ActionFunction<View, s2G9IAnSea>) onClick;
    }
}
