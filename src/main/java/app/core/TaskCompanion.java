/*
 * Single shared key under which a Task2 is found in an AppCoroutineContext.
 */
package app.core;

public final class TaskCompanion implements AppCoroutineContext.Key<Task2> {
    public static final TaskCompanion instance = new TaskCompanion();
}
