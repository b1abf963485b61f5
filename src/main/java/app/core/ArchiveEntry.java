/*
 * Immutable record of one archive member: its stored file name, compressed and uncompressed sizes,
 * checksum, compression method, flags, modification time, and the input stream for its data,
 * layered on a ConvertibleValue.
 */
package app.core;

import java.io.InputStream;

public final class ArchiveEntry extends ConvertibleValue {
	public final String fileName;
	public final long uncompressedSize;
	public final long compressedSize;
	public final long crc;
	public final int method;
	public final int flags;
	public final int modTime;
	public final InputStream stream;

	public ArchiveEntry(int type, String name, int method, long compressedSize, int flags, long uncompressedSize, int modTime, String fileName, long crc, InputStream stream) {
		// The parent receives the type, the name and a constant 0 for every entry; fileName is
		// kept as its own field apart from name.
		super(type, name, 0);
		this.method = method;
		this.compressedSize = compressedSize;
		this.flags = flags;
		this.uncompressedSize = uncompressedSize;
		this.modTime = modTime;
		this.fileName = fileName;
		this.crc = crc;
		this.stream = stream;
	}
}
