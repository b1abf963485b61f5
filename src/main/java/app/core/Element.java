/*
 * A context entry that reports its own key and is also a context.
 */
package app.core;

public interface Element extends AppCoroutineContext {
    @Override
    <E extends Element> E get(Key<E> key);

    Key<?> getKey();
}
