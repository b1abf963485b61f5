package app.core;

public final class LabeledFlag {
    public final
    String label;
    public final boolean isPooledSession;

    /**
     * The label, enabled and flavorResId arguments are dropped; label holds the description.
     */
    public LabeledFlag(String label,
                           String description,
                           boolean enabled,
                           int flavorResId,
                           boolean writeToSlot) {
        // Only the description and the last flag are kept.
        this.label = description;
        this.isPooledSession = writeToSlot;
    }
}
