package app.core;

/**
 * The option a FlowBuilder carries; ContinuationResumer sets SELECTED, the only value its callers
 * name.
 */
public enum FlowOption {
    SELECTED
}
