/*
 * Converts a UsageReport$SurveyResult to and from a six-element structure: questionType,
 * questionReference, answer, time, timeZoneOffset and flags, at indices 0 to 5. questionReference
 * is read and written as a plain string with no nullable path, and time is the only long element.
 * deserialize reads the elements either sequentially or by index lookup, builds a six-bit mask,
 * and passes it first to the UsageReport$SurveyResult constructor. UsageReport$$serializer wraps
 * INSTANCE in a list serializer for the surveyResults element at index 11.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class UsageReport$SurveyResult$$serializer implements GeneratedSerializer<UsageReport$SurveyResult> {
    /**
     * Shared instance, declared above the static block that passes it to the descriptor.
     */
    public static final UsageReport$SurveyResult$$serializer INSTANCE = new UsageReport$SurveyResult$$serializer();
    public static final SerialDescriptor descriptor;

    private UsageReport$SurveyResult$$serializer() {
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Index order: Int, String, Int, Long, Int, Int. The string at index 1 is not wrapped with
        // getNullable, unlike className in the feed and launch entries.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public UsageReport$SurveyResult deserialize(Decoder decoder) {
        int questionType;
        int flags;
        int timeZoneOffset;
        int answer;
        String questionReference;
        long time;
        // Bit i is set once element i is read; all six give 63.
        int seenMask;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        if (beginStructure.decodeSequentially()) {
            questionType = beginStructure.decodeIntElement(descriptor2, 0);
            // decodeStringElement has no null form, so questionReference comes back as a string
            // whenever index 1 is read.
            questionReference = beginStructure.decodeStringElement(descriptor2, 1);
            answer = beginStructure.decodeIntElement(descriptor2, 2);
            time = beginStructure.decodeLongElement(descriptor2, 3);
            timeZoneOffset = beginStructure.decodeIntElement(descriptor2, 4);
            flags = beginStructure.decodeIntElement(descriptor2, 5);
            // 63 is binary 111111, one bit for each of the six elements.
            seenMask = 63;
        } else {
            // Elements the format never reports keep these values: null for questionReference and
            // 0 for the numbers. Their mask bits stay clear.
            questionReference = null;
            time = 0L;
            questionType = 0;
            flags = 0;
            timeZoneOffset = 0;
            seenMask = 0;
            answer = 0;
            boolean done = true;
            while (done) {
                // The format names the next element present, in any order, and returns -1 when the
                // structure ends.
                int index = beginStructure.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        done = false;
                        break;
                    case 0:
                        questionType = beginStructure.decodeIntElement(descriptor2, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        // Unlike the nullable elements in the other entry serializers, no previous
                        // value is passed here; the plain string read simply replaces it.
                        questionReference = beginStructure.decodeStringElement(descriptor2, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        answer = beginStructure.decodeIntElement(descriptor2, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        time = beginStructure.decodeLongElement(descriptor2, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        timeZoneOffset = beginStructure.decodeIntElement(descriptor2, 4);
                        seenMask |= 16;
                        break;
                    case 5:
                        flags = beginStructure.decodeIntElement(descriptor2, 5);
                        seenMask |= 32;
                        break;
                    default:
                        // An index above 5 is not in this descriptor, so decoding stops with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        // For example, input with questionType, answer and time gives seenMask 1 | 4 | 8 = 13,
        // with questionReference still null.
        return new UsageReport$SurveyResult(seenMask, questionType, questionReference, answer, time, timeZoneOffset, flags);
    }

    @Override
    public void serialize(Encoder encoder, UsageReport$SurveyResult surveyResult) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeIntElement(descriptor2, 0, surveyResult.questionType);
        // Written with encodeStringElement, which has no null form, matching the plain read at
        // index 1.
        beginStructure.encodeStringElement(descriptor2, 1, surveyResult.questionReference);
        beginStructure.encodeIntElement(descriptor2, 2, surveyResult.answer);
        beginStructure.encodeLongElement(descriptor2, 3, surveyResult.time);
        beginStructure.encodeIntElement(descriptor2, 4, surveyResult.timeZoneOffset);
        beginStructure.encodeIntElement(descriptor2, 5, surveyResult.flags);
        beginStructure.endStructure(descriptor2);
    }

    static {
        // The element count is 6, and the addElement calls below take indices 0 to 5 in call
        // order.
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.UsageReport.SurveyResult", INSTANCE, 6);
        descriptor2.addElement("questionType", false);
        descriptor2.addElement("questionReference", false);
        descriptor2.addElement("answer", false);
        descriptor2.addElement("time", false);
        descriptor2.addElement("timeZoneOffset", false);
        descriptor2.addElement("flags", false);
        descriptor = descriptor2;
    }

}
