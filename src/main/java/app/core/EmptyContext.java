/*
 * A single shared coroutine context element that is also its own key. Each context operation goes
 * to the shared element helpers, and fold applies the operation exactly once, to the initial value
 * and this element.
 */
package app.core;

public final class EmptyContext implements AppCoroutineContext.Element, AppCoroutineContext.Key<EmptyContext> {
  public static final EmptyContext instance = new EmptyContext();

  @Override
  public <R> R fold(R initial, Function2<? super R, ? super AppCoroutineContext.Element, ? extends R> operation) {
    return operation.invoke(initial, this);
  }
  @Override
  public <E extends AppCoroutineContext.Element> E get(AppCoroutineContext.Key<E> key) {
    return AppCoroutineContext.Element.ElementKt.getElement(this, key);
  }
  @Override
  public AppCoroutineContext.Key<?> getKey() {
    // Returning this makes the instance both element and key, so a lookup by this instance finds
    // it.
    return this;
  }
  @Override
  public AppCoroutineContext minusKey(AppCoroutineContext.Key<?> key) {
    return AppCoroutineContext.Element.ElementKt.minusKeyElement(this, key);
  }
  @Override
  public AppCoroutineContext plus(AppCoroutineContext context) {
    return AppCoroutineContext.Element.ElementKt.plusElement(this, context);
  }
}
