/*
 * Presents a sub-range of another DataSource, clamping both ends to the wrapped source's length,
 * and forwards each read with its position shifted by startOffset.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class ClippedDataSource extends DataSource {
   public final long startOffset;
   public final long endOffset;
   public final DataSource source;

   public ClippedDataSource(DataSource source, long startOffset, long length) {
      super();
      this.source = source;
      this.startOffset = this.clampPosition(startOffset);
      this.endOffset = this.clampPosition(this.startOffset + length);
   }

   @Override
   public long length() {
      return this.endOffset - this.startOffset;
   }

   @Override
   public InputStream open(long position, long length) throws IOException {
      // Reads start at the given position within the clipped range
      long clampedPosition = this.clampPosition(this.startOffset + position);
      // The length is cut where the wrapped source ends: with a 100-byte source and startOffset
      // 90, open(5, 20) gives position 95 and length 100 - 95 = 5.
      long clampedLength = this.clampPosition(length + clampedPosition) - clampedPosition;
      return this.source.open(clampedPosition, clampedLength);
   }

   @Override
   public void close() {
   }

   /**
    * Keeps a position within 0 to the wrapped source's current length, so -3 becomes 0.
    */
   public final long clampPosition(long position) {
      if (position < 0L) {
         return 0L;
      }

      return position > this.source.length() ? this.source.length() : position;
   }
}
