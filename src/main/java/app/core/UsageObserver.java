package app.core;

/**
 * A source of suggestion cards for the home list: it says whether it has a card of a type to show
 * now, and builds that card.
 */
public interface UsageObserver {
    boolean shouldShow(SuggestionType type);

    ActionItem createPrompt(SuggestionType type, ActionItemArgs args);
}
