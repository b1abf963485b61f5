package app.core;

/** A preference rule: what a stored value means, and for which entries the rule applies. */
public abstract class Preference {
    public final Options config;

    protected Preference(Options config) {
        this.config = config;
    }

    public abstract boolean convertValue(Object value);

    public abstract boolean isEnabled(Entry entry);
}
