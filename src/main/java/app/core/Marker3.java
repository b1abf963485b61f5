package app.core;

/** What ItemStore.insert hands back for the entry it stored. */
public interface Marker3 {
}
