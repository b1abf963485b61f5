/*
 * Writes log lines to Android's Log, tagged either with an explicitly set tag or with the calling
 * class name found by walking the stack past the logging classes. createStackElementTag consumes
 * the one-shot explicit tag, and log prints short messages in one call but splits long ones at
 * newlines and at 4000 characters.
 */
package app.core;

import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebugTree extends Tree {
	/**
	 * Stack frames from these classes are skipped so the tag names the code that asked to log.
	 */
	public final List<String> loggerClassNames = CollectionsUtil.listOf(
		Logger.class.getName(),
		BroadcastTree.class.getName(),
		Tree.class.getName(),
		DebugTree.class.getName()
	);
	/**
	 * Matches trailing anonymous-class suffixes, e.g. "Outer$1$2" loses "$1$2".
	 */
	public static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

	@Override public String createStackElementTag() {
		String tag = explicitTag.get();
		// Cleared after reading so the explicit tag applies only to this call.
		if (tag != null) explicitTag.remove();

		if (tag == null) {
			for (StackTraceElement element : new Throwable().getStackTrace()) {
				if (loggerClassNames.contains(element.getClassName())) continue;

				tag = element.getClassName();
				tag = StringSearch.substringAfterLast(tag, '.', null, 2);
				final Matcher m = ANONYMOUS_CLASS.matcher(tag);
				if (m.find()) tag = m.replaceAll("");
				// Before API 26, Android limits tags to 23 characters, so longer names are cut.
				if ((tag.length() > 23) && (Build.VERSION.SDK_INT < 26))
					return tag.substring(0, 23);
				else return tag;
			}
			// Reached only when every frame belongs to the logging classes.
			throw new NoSuchElementException(
				"Array contains no element matching the predicate."
			);
		} else return tag;
	}

	@Override public void log(int priority, String tag, String message, Throwable t) {
		if (message.length() < 4000) {
			if (priority == Log.ASSERT) Log.wtf(tag, message);
			else Log.println(priority, tag, message);
			return;
		}

		// Split by line, then ensure each line can fit into Log's maximum length.
		for (int i = 0, len = message.length(); i < len; i++) {
			int newlineIndex = StringSearch.indexOf(message, '\n', i, false, 4);
			if (newlineIndex == -1) newlineIndex = len;
			do {
				// A 9000-character line with no newline prints 0–4000, 4000–8000, then 8000–9000;
				// afterwards i equals the newline index and the loop's i++ skips that newline.
				final int end = Math.min(newlineIndex, i + 4000);
				final String part = message.substring(i, end);
				if (priority == Log.ASSERT) Log.wtf(tag, part);
				else Log.println(priority, tag, part);
				i = end;
			} while (i < newlineIndex);
		}
	}
}
