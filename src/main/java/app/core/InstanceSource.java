package app.core;

/**
 * Something that hands out a stored instance by name.
 */
public interface InstanceSource {
    Object lookup(String name);
}
