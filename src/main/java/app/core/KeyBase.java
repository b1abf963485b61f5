package app.core;

/** A key that is known by its label. */
public abstract class KeyBase {
    protected KeyBase(Object parent) {
    }

    public abstract String getLabel();
}
