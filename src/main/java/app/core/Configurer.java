/*
 * Turns a RequestParams into a ConfigResult through its single configure method.
 */
package app.core;

public interface Configurer {

    ConfigResult configure(RequestParams params);
}
