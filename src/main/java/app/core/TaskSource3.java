/*
 * Source that supplies a task result through its single method, awaitEvidential.
 */
package app.core;

public interface TaskSource3 {

    public TaskResult awaitEvidential () ;
}
