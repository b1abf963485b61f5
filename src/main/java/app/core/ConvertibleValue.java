/*
 * Holds a kind code with optional text and converts it to a trimmed string.
 */
package app.core;

public class ConvertibleValue {

    public final int kind;

    public final String text;

    public ConvertibleValue(int kind, String text, int mode) {
        if (mode != 1) {
            this.kind = kind;
            this.text = text;
            return;
        }
        this.kind = kind;
        this.text = text;
    }

    public ConvertibleValue(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    public void requireValue() {
        if (text == null) {
            throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
        }
    }

    /**
     * Kind 0 yields an empty string without reading text. Any other kind throws
     * IllegalArgumentException if text is null, else trims it, e.g. " 42 " becomes "42".
     */
    public String asString() {
        String inputText;
        if (kind == 0) {
            inputText = "";
        } else {
            requireValue();
            inputText = text;
        }
        return inputText.trim();
    }

}
