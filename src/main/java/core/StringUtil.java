package core;

/**
 * Joins the string forms of its parts, as a chain of StringBuilder appends would.
 */
public final class StringUtil {
  private StringUtil() {
  }

  public static String concat(Object... parts) {
    StringBuilder builder = new StringBuilder();
    for (Object part : parts) {
      builder.append(part);
    }
    return builder.toString();
  }
}
