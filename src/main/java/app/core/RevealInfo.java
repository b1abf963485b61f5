package app.core;

@SuppressWarnings("WeakerAccess") // Public API class to represent the circular reveal state of a view.
public class RevealInfo {

    public float centerX;
    public float centerY;
    public float radius;

    public RevealInfo() {
    }

    public RevealInfo(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    /**
     * The marker argument is ignored; the result matches the no-argument constructor, with all
     * fields zero.
     */
    public RevealInfo(RevealInfoMarker b) {
        this();
    }
}
