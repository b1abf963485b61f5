/*
 * Attaches one throwable to another's suppressed list through Throwable.addSuppressed.
 */
package app.core;

public class SuppressedExceptionHandler extends ThrowableSuppressor {

	@Override
	public void addSuppressed(Throwable throwable, Throwable suppressed) {
		throwable.addSuppressed(suppressed);
	}

}
