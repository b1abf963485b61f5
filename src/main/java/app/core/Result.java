package app.core;

/**
 * The result a ResultListener2 is handed on success; its callers name it only as a type.
 */
public class Result {
}
