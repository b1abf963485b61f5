package app.core;

/** Told when the top-apps recap is closed through one of its buttons. */
public interface DismissCallback {
    void onDismiss();
}
