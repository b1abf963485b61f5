package app.core;

/** A dialog entry's place among its siblings (order) and its message and icon resources. */
public final class DialogSpec extends DialogSpecBase {
    public final int order;
    public final int messageRes;
    public final int iconRes;

    public DialogSpec(int order, int messageRes, int iconRes) {
        this.order = order;
        this.messageRes = messageRes;
        this.iconRes = iconRes;
    }

    /** Default-argument form: bit 4 of mask leaves the icon out (0). */
    public DialogSpec(int order, int messageRes, int iconRes, int mask) {
        this(order, messageRes, (mask & 4) != 0 ? 0 : iconRes);
    }
}
