package ninja.sesame.lib.bridge.v1;

import android.net.Uri;

/**
 * Stand-in for the Sesame launcher bridge: one shortcut the Sesame app offers (an app component,
 * a suggestion, a quick search...), with the actions that open it.
 */
public final class SesameShortcut {
    public final String id;
    public final String type;
    public final String packageName;
    public final String componentName;
    public final String plainLabel;
    public final Uri iconUri;
    public final Action[] actions;

    public SesameShortcut(String id, String type, String packageName, String componentName, String plainLabel,
                          Uri iconUri, Action[] actions) {
        this.id = id;
        this.type = type;
        this.packageName = packageName;
        this.componentName = componentName;
        this.plainLabel = plainLabel;
        this.iconUri = iconUri;
        this.actions = actions;
    }

    /** One way to open the shortcut: an intent URI the Sesame app runs. */
    public static final class Action {
        public final String intentUri;

        public Action(String intentUri) {
            this.intentUri = intentUri;
        }
    }
}
