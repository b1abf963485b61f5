package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

/**
 * A dialog fragment that shows a supplied dialog.
 */
public class AlertDialogFragment2 extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;

    /**
     * The dialog to be displayed. If null, an empty alert dialog is used and the fragment
     * does not show it.
     */
    public Dialog dialog;
    public Dialog alertDialog;

    @Override
    public void onCancel(@RecentlyNonNull DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener listener = this.cancelListener;
        // Without a listener, cancellation triggers nothing here.
        if (listener != null) {
            listener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog curDialog = this.dialog;
        // With no supplied dialog, showing is turned off. A placeholder is still returned because
        // onCreateDialog must return a Dialog. It is created once and reused on later calls.
        if (curDialog == null) {
            this.setShowsDialog(false);
            if (this.alertDialog == null) {
                this.alertDialog = new AlertDialog.Builder(this.getActivity()).create();
            }

            curDialog = this.alertDialog;
        }

        return curDialog;
    }

    @Override
    public void show(@RecentlyNonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
