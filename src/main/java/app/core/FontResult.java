package app.core;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

/**
 * The outcome of a font request.
 */
public final class FontResult {
  /**
   * The loaded {@link Typeface}, or {@code null} for a failed request.
   */
  public final Typeface typeface;
  /**
   * {@code 0} on success, otherwise the failure code.
   */
  public final int resultCode;

  /**
   * Success result holding the loaded typeface.
   */
  @SuppressLint("WrongConstant")
  public FontResult(Typeface typeface) {
    // The code is 0 even if typeface is null, since it is not checked here.
    this.typeface = typeface;
    this.resultCode = 0;
  }

  /**
   * Failure result.
   */
  public FontResult(int resultCode) {
    // A failure result never carries a typeface, whatever code it holds.
    this.typeface = null;
    this.resultCode = resultCode;
  }
}
