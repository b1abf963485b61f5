package app.core;

/** The dialog that RequestParams hands to a Configurer. */
public interface ConfigDialog {
}
