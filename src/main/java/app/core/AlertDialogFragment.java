/*
 * Supplies the dialog that a dialog fragment shows. A dialog set from outside in the public dialog
 * field wins; otherwise an empty alert dialog is built once from the hosting activity and reused.
 * Cancelling is forwarded to an optional listener.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

public class AlertDialogFragment extends DialogFragmentBase {
    public Dialog defaultDialog;

    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the fallback path clears showsDialog; a supplied dialog is returned with that flag
        // left as it is.
        if (dialog == null) {
            showsDialog = false;
            if (defaultDialog == null) {
                Context context = getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                defaultDialog = builder.create();
            }
            return defaultDialog;
        }
        return dialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(@RecentlyNonNull DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
