package app.core;

/** The options a preference rule is built with. */
public interface Options {
}
