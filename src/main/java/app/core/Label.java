/*
 * Key whose label is the fixed string given at construction; KeyBase receives null.
 */
package app.core;

public final class Label extends KeyBase {
    public final String label;

    public Label(String val) {
        super(null);
        this.label = val;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
