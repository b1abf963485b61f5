/*
 * Shared one-argument lambda that fills a dialog config builder with a title about sharing error
 * and usage reports, a message that a device restart applies the change, and an okay button, then
 * returns Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ErrorReportDialogSetup extends Lambda implements Function1 {
	public static final ErrorReportDialogSetup INSTANCE = new ErrorReportDialogSetup();

	public ErrorReportDialogSetup() {
		// The 1 passed to Lambda declares the arity that matches Function1.
		super(1);
	}

	@Override
	public Object invoke(Object obj) {
		DialogConfigBuilder configBuilder = (DialogConfigBuilder) obj;

		configBuilder.setTitle(dralalio.launcher.R.string.share_error_and_usage_reports);
		DialogConfigBuilder.setMessage(
						configBuilder,
						dralalio.launcher.R.string.restart_device_to_apply_changes,
						false, 2);
		DialogConfigBuilder.setButton(configBuilder,
						dralalio.launcher.R.string.button_okay,
						0,
						0,
						false,
						null,
						30);
		return Unit.INSTANCE;
	}
}
