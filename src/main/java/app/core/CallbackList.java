package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of callbacks that may be added or removed while it is being walked.
 */
public final class CallbackList<T> extends CopyOnWriteArrayList<T> {
}
