package app.core;

/**
 * Holds the shared companion that carries the language checks.
 */
public final class LanguageChecks {
    public static final LanguageChecksCompanion Companion = new LanguageChecksCompanion(null);

}
