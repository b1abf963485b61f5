package app.core;

/**
 * An entry of a list whose details can be shown in a sheet (DialogManager.showDetails).
 */
public interface ListEntry {
}
