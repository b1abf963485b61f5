package app.core;

/** Picks the letter a label's letter icon shows. */
public final class LabelLetters {
    private LabelLetters() {
    }

    /**
     * The first letter or digit of the label, upper-cased (e.g. "  my app" gives 'M'); null when the
     * label is null or holds none.
     */
    public static Character firstLetter(CharSequence label) {
        if (label == null) {
            return null;
        }
        for (int i = 0; i < label.length(); i++) {
            char c = label.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                return Character.toUpperCase(c);
            }
        }
        return null;
    }
}
