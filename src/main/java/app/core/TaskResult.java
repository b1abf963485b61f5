package app.core;

/**
 * The result a TaskSource3 hands back; its callers name it only as a type.
 */
public class TaskResult {
}
