package app.core;

/**
 * The builder a ContinuationResumer is handed; its callers set only its option.
 */
public final class FlowBuilder {
    public FlowOption option;
}
