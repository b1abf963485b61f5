/*
 * Implementers expose an AndroidX Lifecycle through getScope.
 */
package app.core;

public interface ScopeProvider {
    androidx.lifecycle.Lifecycle getScope();
}
