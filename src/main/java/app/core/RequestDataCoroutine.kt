/*
 * Fetches a takeout link through UsageAnalyticsManager and shows exactly one dialog for the
 * outcome: a success dialog offering the link, or an error dialog chosen by the type of exception
 * caught. Every dialog goes through the private Context.show helper, which passes the builder
 * block to the application's dialogManager. The positiveButton and negativeButton helpers turn an
 * optional action factory into the matching builder call. Exception types not caught here
 * propagate out of requestData.
 */
package app.core

import android.content.Context
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.TakeoutRequestError
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.util.ServerConnectionException
import kotlinx.serialization.SerializationException

// Requests the collected analytics data and reports the outcome in a dialog.
suspend fun requestData(
	api: UsageAnalyticsManager,
	savedRequest: ItemState
) = try {
	// If any of the three caught exceptions is thrown here, the success dialog is skipped; any
	// other exception escapes to the caller.
	val response = api.fetchTakeout()
	val link = response.takeoutUrl

	savedRequest.context.show {
		title(R.string.analytics_request_data_successful_title)
		message(R.string.analytics_request_data_successful_summary)
		positiveButton(R.string.dialog_notifications_broken_button_link) {
			OpenLinkAction(link)
		}
		negativeButton(R.string.button_cancel, null)
	}
} catch (ex: UsageAnalyticsManager.TakeoutRequestException) {
	savedRequest.context.show {
		title(R.string.analytics_request_data)

		// Only clock drift and a missing report get their own text and buttons; every other error
		// code is logged and shown as an unknown error.
		when (ex.error.error) {
			TakeoutRequestError.TOO_MUCH_CLOCK_DRIFT -> {
				message(R.string.analytics_request_clock_not_in_sync)

				positiveButton(R.string.analytics_request_open_clock_settings) {
					ClockSettingsAction()
				}

				negativeButton(R.string.button_cancel, null)
			}
			TakeoutRequestError.NO_SUCH_REPORT -> {
				message(R.string.analytics_request_data_nothing_processed)

				positiveButton(R.string.button_okay)
			}
			else -> {
				ex.logError()

				message(R.string.error_unknown)
				positiveButton(R.string.button_okay)
			}
		}
	}
} catch (ex: SerializationException) {
	ErrorReporter.report(ex, null)

	savedRequest.context.show {
		title(R.string.analytics_request_data)
		message(R.string.error_unknown)
		positiveButton(R.string.button_okay)
	}
} catch (ex: ServerConnectionException) {
	ErrorReporter.report(ex, null)

	savedRequest.context.show {
		title(R.string.analytics_request_data)

		// Connectivity is checked after the failure. Offline gives error_no_network with a retry
		// button. Online with serverUnreachable true gives error_no_server_connection and only an
		// OK button.
		val noNetwork = !api.usageTotal.isConnected

		message(
			if (noNetwork) R.string.error_no_network
			else if (ex.serverUnreachable) R.string.error_no_server_connection
			else R.string.error_unknown
		)

		if (noNetwork) {
			positiveButton(R.string.error_no_network_button) { RetryRequestAction(api) }
			negativeButton(R.string.button_cancel, null)
		} else {
			positiveButton(R.string.button_okay)
		}
	}
}

/** Shows a dialog built by block in the app's dialog queue. */
private fun Context.show(block: DialogConfigBuilder.() -> Unit) {
	LauncherApplication.getAppComponent(this).dialogManager.show(builder = block)
}

/** The positive button; action, when given, makes the click handler the button runs. */
private fun DialogConfigBuilder.positiveButton(label: Int, action: (() -> (ItemState, android.view.View) -> Unit)? = null) {
	// The action is invoked once while the dialog is built, so the handler it returns, not the
	// factory itself, is what runs on click.
	if (action == null) setPositiveButton(label) else setPositiveButton(label, action())
}

/** The negative button; without an action it only closes the dialog. */
private fun DialogConfigBuilder.negativeButton(label: Int, action: (() -> (ItemState, android.view.View) -> Unit)?) {
	if (action == null) setNegativeButton(label) else setNegativeButton(label, action())
}

/** Reports a refused takeout request whose reason has no message of its own. */
private fun UsageAnalyticsManager.TakeoutRequestException.logError() {
	// The error code is appended to the report text, so reports for different unhandled codes can
	// be told apart.
	ErrorReporter.report(this, "takeout request refused: " + this.error.error)
}
