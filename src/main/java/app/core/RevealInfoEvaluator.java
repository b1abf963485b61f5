/*
 * Blends a start and an end RevealInfo by the animation fraction, using ResultUtils.lerp
 * separately for the center x, center y and radius.
 */
package app.core;

import android.animation.TypeEvaluator;

public class RevealInfoEvaluator implements TypeEvaluator<RevealInfo> {
    public static final TypeEvaluator<RevealInfo> INSTANCE = new RevealInfoEvaluator();
    /**
     * One result object is overwritten and returned on every call, and the shared INSTANCE shares
     * it too. Callers that need to keep a value must copy its fields before the next evaluate.
     */
    public final RevealInfo result = new RevealInfo(null);
    @Override

    public RevealInfo evaluate (float fraction, RevealInfo startValue, RevealInfo endValue) {
        RevealInfo start = startValue;
        RevealInfo end = endValue;
        RevealInfo evaluator = result;
        float centerX = ResultUtils.lerp(start.centerX, end.centerX, fraction);
        float centerY = ResultUtils.lerp(start.centerY, end.centerY, fraction);
        float radius = ResultUtils.lerp(start.radius, end.radius, fraction);
        RevealInfo p = evaluator;
        p.centerX = centerX;
        p.centerY = centerY;
        p.radius = radius;
        return result;
    }
}
