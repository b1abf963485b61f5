/*
 * Fills a confirmation dialog for removing a font file. The builder it receives gets the file's
 * base name as its title, a removal message, an OK button that runs a DeleteFileAction for the
 * same file, and a Cancel button.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.io.File;

import dralalio.launcher.R;

public final class DeleteFileConfirmAction extends Lambda implements Function1 {
    public final File file;

    public final FontSettings repository;

    public DeleteFileConfirmAction(FontSettings fontRepository, File file) {
        super(1);
        this.repository = fontRepository;
        this.file = file;
    }

    @Override
    public Object invoke(Object o) {
        DialogConfigBuilder dialogBuilder = (DialogConfigBuilder) o;
        // Only the file name, not its path, goes through the FontSettings base-name helper.
        dialogBuilder.title = this.repository.baseName(this.file.getName());
        // the trailing masks select which arguments take their defaults
        DialogConfigBuilder.setMessageRes(dialogBuilder, R.string.font_remove_confirm_message_v2, false, 2);
        // Nothing is deleted while the dialog is built; deletion waits for OK.
        DialogConfigBuilder.setButton(dialogBuilder, R.string.button_okay, 0, 0, false, new DeleteFileAction(this.file), 14);
        dialogBuilder.setNegativeButton(R.string.button_cancel, null);
        return Unit.INSTANCE;
    }
}
