/*
 * Base for a coroutine-context element that is itself a one-entry context keyed by the key given
 * to its constructor. fold applies the operation once to this element, while get, minusKey and
 * plus delegate to the shared helpers in AppCoroutineContext.Element.ElementKt.
 */
package app.core;

public abstract class ContextElement implements AppCoroutineContext.Element {
    public ContextElement(AppCoroutineContext.Key<?> key){
        this.key = key;
    }
    private final AppCoroutineContext.Key<?> key;
    @Override
    public <R> R fold(R initial, BinaryFunction<? super R, ? super AppCoroutineContext.Element, ? extends R> operation) {
        // A single element folds in one step: the result is operation(initial, this).
        return operation.invoke(initial, this);
    }
    @Override
    public <E extends AppCoroutineContext.Element> E get(AppCoroutineContext.Key<E> key){
        return AppCoroutineContext.Element.ElementKt.getElement(this, key);
    }
    @Override
    public AppCoroutineContext.Key<?> getKey() {
        return this.key;
    }
    @Override
    public AppCoroutineContext minusKey(AppCoroutineContext.Key<?> key) {
        return AppCoroutineContext.Element.ElementKt.minusKeyElement(this, key);
    }
    @Override
    public AppCoroutineContext plus(AppCoroutineContext context){
        return AppCoroutineContext.Element.ElementKt.plus(this, context);
    }
}
