package app.core;

/**
 * Returns the given context element if it is a {@link CoroutineDispatcherType}, else null.
 */
public final class TypeFilter extends Lambda implements ActionFunction {
    public static final TypeFilter INSTANCE = new TypeFilter();

    public TypeFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object next) {
        // Input must be an AppCoroutineContext.Element, or this cast throws ClassCastException.
        AppCoroutineContext.Element element = (AppCoroutineContext.Element) next;
        if (element instanceof CoroutineDispatcherType) {
            return (CoroutineDispatcherType) element;
        }
        // Null means the element is not a dispatcher.
        return null;
    }
}
