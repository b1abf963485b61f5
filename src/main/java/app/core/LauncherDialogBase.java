package app.core;

/**
 * A list row that stands for a dialog entry: it carries the spec of its dialog and a priority,
 * and rows of this kind sort by priority (the higher first), then by their sort order.
 */
public interface LauncherDialogBase extends OrderedItem, Comparable<Object> {
    DialogSpecBase getDialogSpec();

    int getPriority();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Rows of another kind count as priority 0. */
        public static int compareTo(LauncherDialogBase self, OrderedItem other) {
            int otherPriority = other instanceof LauncherDialogBase ? ((LauncherDialogBase) other).getPriority() : 0;
            int diff = Integer.compare(otherPriority, self.getPriority());
            return diff != 0 ? diff : Integer.compare(self.sortOrder(), other.sortOrder());
        }
    }
}
