/*
 * Gives Java callers the survey-result serializer through the companion instance that
 * UsageReport$SurveyResult holds in its static field.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;

public final class UsageReport$SurveyResult$Companion {
    public UsageReport$SurveyResult$Companion() {
    }

    public UsageReport$SurveyResult$Companion(DefaultConstructorMarker marker) {
    }

    /** Returns the one shared serializer. */
    public final KSerializer<UsageReport$SurveyResult> serializer() {
        return UsageReport$SurveyResult$$serializer.INSTANCE;
    }
}
