/*
 * Stores a context as a chain of nodes, each pairing one element with the context to its left,
 * which ends in a single bare element. Lookups walk from the newest element toward the left. fold
 * visits the elements oldest first, which is the order toString relies on. minusKey and plus
 * return new chains rather than changing this one, and minusKey reuses unchanged parts.
 */
package app.core;

import java.io.Serializable;
import java.util.Objects;

public final class CombinedContext implements AppCoroutineContext, Serializable {

    public final AppCoroutineContext left;
    public final Element element;

    public CombinedContext(AppCoroutineContext left, Element element) {
        this.left = left;
        this.element = element;
    }

    /**
     * The count starts at 2: one for this node's element and one for the bare element that ends
     * the chain. Each further node on the left adds one, so ((A, B), C) gives 3.
     */
    public final int size() {
        int size = 2;
        CombinedContext cur = this;
        while (true) {
            AppCoroutineContext left = cur.left;
            CombinedContext leftCombined = left instanceof CombinedContext ? (CombinedContext) left : null;
            if (leftCombined == null) {
                return size;
            }
            size++;
            cur = leftCombined;
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        boolean z1 = false;
        if (this == object) {
            z1 = true;
        } else if (object instanceof CombinedContext) {
            CombinedContext combinedContext = (CombinedContext) object;
            // The sizes are compared first. After that, each element of this chain must be found
            // by its key in the other chain and be equal to it, so the order of the elements does
            // not matter.
            if (combinedContext.size() == size()) {
                Objects.requireNonNull(combinedContext);
                CombinedContext cur = this;
                while (true) {
                    Element curElement = cur.element;
                    if (!ComparisonUtil.equal(combinedContext.get(curElement.getKey()), curElement)) {
                        z1 = false;
                        break;
                    }
                    AppCoroutineContext nextLeft = cur.left;
                    if (nextLeft instanceof CombinedContext) {
                        cur = (CombinedContext) nextLeft;
                    } else {
                        // The end of the chain is cast to Element, so this comparison expects the
                        // innermost left to be a single element.
                        Element leftElement = (Element) nextLeft;
                        z1 = ComparisonUtil.equal(combinedContext.get(leftElement.getKey()), leftElement);
                        break;
                    }
                }
            }
        }
        return z1;
    }

    @Override // app.core.AppCoroutineContext
    public <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2) {
        // The left side is folded first, so the accumulator sees the innermost element first and
        // this node's element last.
        return function2.invoke(this.left.fold(r, function2), this.element);
    }

    @Override // app.core.AppCoroutineContext
    public <E extends Element> E get(Key<E> key) {
        CombinedContext cur = this;
        while (true) {
            // The newest element is checked first, so if a key occurs twice, the rightmost element
            // wins.
            E e = cur.element.get(key);
            if (e != null) {
                return e;
            }
            AppCoroutineContext next = cur.left;
            if (!(next instanceof CombinedContext)) {
                return next.get(key);
            }
            cur = (CombinedContext) next;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.left.hashCode() + this.element.hashCode();
    }

    @Override // app.core.AppCoroutineContext
    public AppCoroutineContext minusKey(Key<?> key) {
        // If this node's element holds the key, only that element is dropped. Otherwise the key is
        // removed from the left side, and this node is returned unchanged if nothing was removed
        // there.
        if (this.element.get(key) != null) {
            return this.left;
        }
        AppCoroutineContext newLeft = this.left.minusKey(key);
        // If removal empties the left side, the bare element is returned instead of a node around
        // an empty context. For ((A, B), C) without A's key, the result is (B, C).
        return newLeft == this.left ? this : newLeft == EmptyContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
    }

    @Override // app.core.AppCoroutineContext
    public AppCoroutineContext plus(AppCoroutineContext appCoroutineContext) {
        if (appCoroutineContext == EmptyContext.INSTANCE) {
            return this;
        }
        // Each element of the argument is merged into this chain in turn, starting from the
        // argument's oldest element.
        return appCoroutineContext.fold(this, ContextMerger.INSTANCE);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        ElementJoiner elementJoiner = ElementJoiner.INSTANCE;
        // The left side is joined starting from an empty string, and this node's element is
        // appended last. The result is wrapped in brackets, such as "[A, B, C]".
        return StringBuilderUtil.appendWithSuffix(sb, (String) elementJoiner.invoke(this.left.fold("", elementJoiner), this.element), ']');
    }
}
