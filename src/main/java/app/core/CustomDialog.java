package app.core;

/**
 * The Koin-held CustomDialog (CustomDialogFactory). No code in this build reads a member of it
 * or asks Koin for it, so it carries nothing beyond its identity.
 */
public final class CustomDialog {
}
