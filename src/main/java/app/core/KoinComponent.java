/*
 * Marks a type that can hand out its Koin container.
 */
package app.core;

public interface KoinComponent {

    Koin getKoin();
}
