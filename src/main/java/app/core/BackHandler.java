package app.core;

/** A screen that takes the Back press first; true means it handled it. */
public interface BackHandler {
    boolean handleBackPressed();
}
