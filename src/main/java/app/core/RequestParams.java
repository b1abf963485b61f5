/*
 * Immutable bundle that serves as the argument of Configurer.configure: a Context, a name, a
 * DialogConfig and whether the request is cancelable.
 */
package app.core;

import android.content.Context;

public class RequestParams {

    public final Context context;

    public final String name;

    public final DialogConfig dialog;

    public final boolean cancelable;

    public RequestParams(Context context, String name, DialogConfig dialog, boolean cancelable){
        this.context = context;
        this.name = name;
        this.dialog = dialog;
        this.cancelable = cancelable;
    }
}
