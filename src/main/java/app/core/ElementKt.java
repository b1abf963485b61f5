/*
 * Gives the single-element context operations of merging, removal and lookup, each deciding by
 * comparing the element's own key.
 */
package app.core;

public final class ElementKt {
    public static AppCoroutineContext plus(Element element, AppCoroutineContext context) {
        // Merging with the empty context returns the element itself; otherwise the other context
        // folds the element in through ContextPlusFolder.
        return context == EmptyCoroutineContext.INSTANCE ? element : context.fold(element, ContextPlusFolder.INSTANCE);
    }

    public static AppCoroutineContext minusKeyElement(Element element, Key<?> key) {
        return CollectionUtils.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    public static <E extends Element> E getElement(Element element, Key<E> key) {
        if (CollectionUtils.areEqual(element.getKey(), key)) {
            return (E) element;
        }
        return null;
    }
}
