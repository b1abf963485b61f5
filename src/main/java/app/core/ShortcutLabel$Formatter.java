package app.core;

/** The text the pin dialog shows for a shortcut. */
public final class ShortcutLabel$Formatter {
    private ShortcutLabel$Formatter() {
    }

    public static CharSequence format(ShortcutPreviewModel model) {
        return model.getLabel();
    }
}
