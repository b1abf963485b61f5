package app.core;

/** MessageHolder's companion: it has no members. */
public final class MessageHolder$Companion {
}
