/*
 * Declares a keyed context: lookup and removal by key, merging with another context, and folding
 * over its elements.
 */
package app.core;

public interface AppCoroutineContext {

    AppCoroutineContext minusKey(Key<?> key);

    AppCoroutineContext plus(AppCoroutineContext appCoroutineContext);

    <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2);

    <E extends Element> E get(Key<E> key);
}
