package app.core;

/** What a dialog entry row (LauncherDialogBase) says about its dialog. */
public abstract class DialogSpecBase {
}
