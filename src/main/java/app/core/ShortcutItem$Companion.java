package app.core;

/** The companion of ShortcutItem; it holds nothing of its own. */
public final class ShortcutItem$Companion {
}
