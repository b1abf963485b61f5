/*
 * Holds one survey answer of a usage report as an immutable value, equal by all six fields. The
 * serializer's masked constructor rejects a record that lacks any element. The plain constructor
 * stores values without checks.
 */
package dralalio.launcher.backend.model.common;

import java.util.Objects;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One survey answer of a usage report.
 * Fields are in the serializer's element order.
 */
public final class UsageReport$SurveyResult {
    public static final UsageReport$SurveyResult$Companion Companion = new UsageReport$SurveyResult$Companion(null);
    public final int questionType;
    public final String questionReference;
    public final int answer;
    public final long time;
    public final int timeZoneOffset;
    public final int flags;

    /** Used by the serializer: bit i of seen marks element i as read; an element not read takes its default. */
    public UsageReport$SurveyResult(int seen, int questionType, String questionReference, int answer, long time, int timeZoneOffset, int flags) {
        // The mask 63 covers the six elements, so all are required. For example, seen = 31 gives
        // 31 & 63 = 31, which is not 63, so flags (element 5) is reported missing.
        if (63 != (seen & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, UsageReport$SurveyResult$$serializer.INSTANCE.getDescriptor());
            // Never reached, because throwMissingFieldException always throws.
            throw null;
        }
        this.questionType = questionType;
        this.questionReference = questionReference;
        this.answer = answer;
        this.time = time;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
    }

    /**
     * Direct construction: no mask, and questionReference may be null.
     */
    public UsageReport$SurveyResult(int questionType, String questionReference, int answer, long time, int timeZoneOffset, int flags) {
        this.questionType = questionType;
        this.questionReference = questionReference;
        this.answer = answer;
        this.time = time;
        this.timeZoneOffset = timeZoneOffset;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UsageReport$SurveyResult)) return false;
        UsageReport$SurveyResult o = (UsageReport$SurveyResult) other;
        // Only questionReference needs Objects.equals; the other fields are primitives compared
        // with ==.
        return this.questionType == o.questionType
            && Objects.equals(this.questionReference, o.questionReference)
            && this.answer == o.answer
            && this.time == o.time
            && this.timeZoneOffset == o.timeZoneOffset
            && this.flags == o.flags;
    }

    @Override
    public int hashCode() {
        return Objects.hash(questionType, questionReference, answer, time, timeZoneOffset, flags);
    }

    @Override
    public String toString() {
        return "UsageReport.SurveyResult(questionType=" + questionType + ", questionReference=" + questionReference + ", answer=" + answer + ", time=" + time + ", timeZoneOffset=" + timeZoneOffset + ", flags=" + flags + ")";
    }
}
