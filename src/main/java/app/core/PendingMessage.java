/*
 * Payload type cast from main-thread dispatcher messages with code 0.
 */
package app.core;

public class PendingMessage {
}
