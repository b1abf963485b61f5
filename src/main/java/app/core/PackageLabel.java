package app.core;

/** The label an app of a package is listed under. */
public final class PackageLabel {
    public final String packageName;
    private final String label;

    public PackageLabel(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
