package app.core;

/**
 * The padding argument DrawableItem's constructor takes; nothing in the item reads it, so it has
 * no members.
 */
public interface PaddingFunction {
}
