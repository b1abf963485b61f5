package app.core;

/**
 * Reads the body of a backend error answer; it may throw the matching exception.
 */
public interface ErrorParser {
    void parse(String data);
}
