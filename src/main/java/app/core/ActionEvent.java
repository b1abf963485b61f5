package app.core;

/**
 * The performed action an ActionListener receives; its callers name it only as a type.
 */
public interface ActionEvent {
}
