package app.core;

/**
 * A source of home suggestion cards that names its two questions isActive and createItem; the card
 * queue (WorkScheduler) asks them through UsageObserver.
 */
public interface SuggestionProvider extends UsageObserver {
    boolean isActive(SuggestionType type);

    ActionItem createItem(SuggestionType type, ActionItemArgs args);

    @Override
    default boolean shouldShow(SuggestionType type) {
        return isActive(type);
    }

    @Override
    default ActionItem createPrompt(SuggestionType type, ActionItemArgs args) {
        return createItem(type, args);
    }
}
