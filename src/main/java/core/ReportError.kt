package core

import app.core.ErrorReporter

/** Reports a caught error (kept by ErrorReporter and logged), with an optional message. */
fun reportError(e: Throwable, message: String? = null) {
    ErrorReporter.report(e, message)
}
