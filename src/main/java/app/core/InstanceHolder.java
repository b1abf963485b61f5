/*
 * Holds a single static instance field that stays null until something assigns it.
 */
package app.core;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
