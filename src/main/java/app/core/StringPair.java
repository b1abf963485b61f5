package app.core;

// holds a pair of strings
public class StringPair {
    /**
     * Both fields are final and unchecked, so null strings are kept as given.
     */
    public StringPair(String f, String s) {
        first = f;
        second = s;
    }

    public final String first;
    public final String second;
}
