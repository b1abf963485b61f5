/*
 * Closeable that writes its content to a given stream; its close declares no IOException.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter extends Closeable {

	@Override
	abstract void close();

	abstract void writeTo(OutputStream out) throws IOException;
}
