package app.core;

/** An entry that the preference rules look at: what it is (info) and how it stands (state). */
public final class Entry {
    public final Info info = new Info();
    public final State state = new State();

    public static final class Info {
        public boolean hidden;
    }

    public static final class State {
        public boolean enabled;
    }
}
