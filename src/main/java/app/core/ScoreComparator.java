package app.core;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Orders values with empty values last; the rest by the scorer's result when
 * a scorer is set, otherwise by their sort keys.
 */
public final class ScoreComparator implements Comparator {
    public final NativeFunction scorer;
    public final EvalContext fallback;

    public ScoreComparator(NativeFunction scorer, EvalContext evalContext) {
        this.scorer = scorer;
        this.fallback = evalContext;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        EvalValue e1 = (EvalValue) obj;
        EvalValue e2 = (EvalValue) obj2;
        NativeFunction nativeFunction = this.scorer;
        EvalContext evalContext = this.fallback;
        if (e1 instanceof EmptyValue) {
            // Empty values sort after all others, and two empty values compare equal.
            return e2 instanceof EmptyValue ? 0 : 1;
        }
        if (e2 instanceof EmptyValue) {
            return -1;
        }
        // The scorer's result is truncated to int, so 0.7 counts as equal; sort keys decide only
        // when no scorer is set.
        return nativeFunction == null ? e1.sortKey().compareTo(e2.sortKey()) : (int) OperatorUtils.toInt(nativeFunction.invoke(evalContext, Arrays.asList(new EvalValue[]{e1, e2})).asNumber().doubleValue());
    }
}
