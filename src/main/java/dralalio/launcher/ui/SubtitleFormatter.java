package dralalio.launcher.ui;

import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Glues a primary text and an optional secondary subtitle into a single
 * {@code CharSequence}: primary stays at normal size, the subtitle is shown smaller on a
 * new line.
 */
public final class SubtitleFormatter {

  /**
   * The argument is ignored. The formatter keeps no state.
   */
  public SubtitleFormatter(DefaultConstructorMarker defaultMarker) {}

  /**
   * Returns {@code subtitle} appended to {@code primary} on a new line at a smaller
   * relative size, or just {@code primary} when {@code subtitle} is null or empty.
   */
  public final CharSequence joinWithSubtitle(
      CharSequence primary, CharSequence subtitle) {
    // For a null or empty subtitle the primary text is returned as is, with no spannable wrapper.
    final boolean isBlank = subtitle == null || subtitle.length() == 0;
    return isBlank
        ? primary
        : new SpannableStringBuilder()
            .append(primary)
            .append('\n')
            .append(
                subtitle,
                new RelativeSizeSpan(0.85714287F),
                0);
  }
}
