/*
 * The two outcomes a configuration record can report.
 */
package app.core;

public enum ConfigStatus {
    OK,
    BAD_CONFIG;

    ConfigStatus() {
    }
}
