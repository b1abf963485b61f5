/*
 * Mutable holder whose fields PersonCompat's constructor copies. Unset fields stay null or false.
 */
package app.core;

import androidx.core.graphics.drawable.IconCompat;

public class PersonCompatBuilder {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean isBot;
    public boolean isImportant;
}
