/*
 * Shows a toast with a string resource looked up in context and displayed through toastContext,
 * then passes the exception and message to ErrorReporter.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

public final class ErrorToaster {
    public static void showErrorToast(Context context, int messageRes, Context toastContext, int duration, Exception exception, String message) {
        Toast.makeText(toastContext, context.getString(messageRes), duration).show();
        ErrorReporter.report(exception, message);
    }
}
