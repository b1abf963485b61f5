package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The queue of suggestion cards for the home list: a source posts a card type, the list asks
 * which posted cards its sources still want shown (UsageObserver.shouldShow) and builds them with
 * UsageObserver.createPrompt. A type is posted once; posting it again moves it to the end and
 * tells the listeners again. It is also the home page's TutorialManager: each post is handed on to
 * request, so the page adds or takes away the card.
 */
public final class WorkScheduler extends TutorialManager {
    private final Map<SuggestionType, UsageObserver> posted = new LinkedHashMap<>();

    /** Run (on the posting thread) after every post or removal. */
    public final List<Runnable> listeners = new ArrayList<>();

    public void postWork(SuggestionType type, UsageObserver source) {
        synchronized (posted) {
            posted.remove(type);
            posted.put(type, source);
        }
        request(type, source);
        notifyListeners();
    }

    /** Same as postWork; the card appears while its source says it should. */
    public void schedule(SuggestionType type, UsageObserver source) {
        postWork(type, source);
    }

    public void remove(SuggestionType type) {
        UsageObserver removed;
        synchronized (posted) {
            removed = posted.remove(type);
        }
        for (BindingPair shown : new ArrayList<>(getPending())) {
            if (shown.first != type) continue;
            getPending().remove(shown);
            if (getListener() != null) getListener().onSettingsEvent(shown);
        }
        if (removed != null) notifyListeners();
    }

    /** The posted types whose source wants them shown now, in posting order. */
    public List<SuggestionType> getVisible() {
        List<Map.Entry<SuggestionType, UsageObserver>> entries;
        synchronized (posted) {
            entries = new ArrayList<>(posted.entrySet());
        }
        List<SuggestionType> visible = new ArrayList<>();
        for (Map.Entry<SuggestionType, UsageObserver> entry : entries) {
            if (entry.getValue().shouldShow(entry.getKey())) visible.add(entry.getKey());
        }
        return visible;
    }

    /** Builds the card of a posted type, or null when nothing posted it. */
    public ActionItem createCard(SuggestionType type, ActionItemArgs args) {
        UsageObserver source;
        synchronized (posted) {
            source = posted.get(type);
        }
        return source == null ? null : source.createPrompt(type, args);
    }

    private void notifyListeners() {
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }
}
