/*
 * Parses decimal strings into a Long or an Integer. The result is null, rather than an exception,
 * for empty input, a lone sign, any non-digit, or a value outside the type's range. Both parsers
 * accumulate the value as a negative number, so that the minimum value fits, and then flip the
 * sign at the end.
 */
package app.core;

public class NumberParser extends BaseNumberParser {
  public static final Long parseLong(String str) {
    LogConfig.checkRadix(10);
    int length = str.length();
    if (length == 0) return null;
    char firstChar = str.charAt(0);
    int firstIndex = 0;
    boolean negative = false;
    if (firstChar >= '0') {
      // Unsigned number.
    } else {
      // A first character below '0' must be a sign with more text after it, so "-" alone or "#5"
      // gives null.
      if (length == 1 || firstChar != '-' && firstChar != '+') return null;

      negative = firstChar == '-';
      firstIndex = 1;
    }
    long result = 0;
    long limit = negative ? Long.MIN_VALUE : -Long.MAX_VALUE;
    // Starts at a sentinel and is narrowed to limit / 10 on first use.
    long multmin = -256204778801521550L;
    int i = firstIndex, max = length;
    while (i < max) {
      int digit = Character.digit(str.charAt(i++), 10);
      if (digit < 0) return null;
      if (result < multmin) {
        if (multmin != -256204778801521550L) return null;

        multmin = limit / 10;
        if (result < multmin) return null;
      }
      result *= 10;
      if (result < limit + digit) return null;
      result -= digit;
    }
    return negative ? result : -result;
  }

  public static final Void throwInvalidNumber(String str) {
    // Always throws, so its Void return type never yields a value.
    throw new NumberFormatException("Invalid number format: '" + str + "'");
  }

  public static final Integer parseInt(String str) {
    LogConfig.checkRadix(10);
    int length = str.length();
    if (length == 0) return null;
    char firstChar = str.charAt(0);
    boolean negative = false;
    int limit = -Integer.MAX_VALUE;
    int firstIndex = 0;
    if (firstChar < '0') {
      if (length == 1) return null;
      if (firstChar == '-') {
        negative = true;
        limit = Integer.MIN_VALUE;
        firstIndex = 1;
      } else if (firstChar == '+') {
        firstIndex = 1;
      } else
        return null;
    }
    int result = 0;
    // Starts at a sentinel and is narrowed to limit / 10 on first use.
    int multmin = -59652323;
    int i = firstIndex, max = length;
    while (i < max) {
      int digit = Character.digit(str.charAt(i++), 10);
      if (digit < 0) return null;
      if (result < multmin) {
        if (multmin != -59652323) return null;

        multmin = limit / 10;
        if (result < multmin) return null;
      }
      result *= 10;
      // Comparing before subtracting keeps the arithmetic from wrapping. For "2147483648" the last
      // step compares -2147483640 with limit + 8 = -2147483639 and returns null. For "-2147483648"
      // the bound is -2147483640, so the value is accepted.
      if (result < limit + digit) return null;
      result -= digit;
    }
    return negative ? result : -result;
  }
}
