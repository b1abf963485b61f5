package app.core;

/**
 * Keeps the given host in a public field that may be reassigned.
 */
public class ContextHolder extends StateBase {
    public ApplicationHost context;

    public ContextHolder(ApplicationHost static_environment) {
        context = static_environment;
    }
}
