/*
 * Contract for turning a float into display text.
 */
package app.core;

public interface FloatFormatter {
    public String format(float f);
}
