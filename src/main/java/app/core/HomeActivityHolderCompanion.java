package app.core;

/** HomeActivityHolder's companion; it holds nothing of its own. */
public final class HomeActivityHolderCompanion {
}
