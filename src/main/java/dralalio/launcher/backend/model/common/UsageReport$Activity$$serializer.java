/*
 * Converts a UsageReport$Activity to and from a five-element structure: type, startTime, duration,
 * timeZoneOffset and flags, at indices 0 to 4. serialize writes them in index order. deserialize
 * reads them either in order or by index lookup, sets one mask bit per element read, and passes
 * the mask as the first constructor argument. UsageReport$$serializer reaches this class through
 * INSTANCE, wrapped in a list serializer for the activities element at index 10.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class UsageReport$Activity$$serializer implements GeneratedSerializer<UsageReport$Activity> {
    /**
     * One shared instance, declared above the static block because that block passes it to the
     * descriptor.
     */
    public static final UsageReport$Activity$$serializer INSTANCE = new UsageReport$Activity$$serializer();
    public static final SerialDescriptor descriptor;

    private UsageReport$Activity$$serializer() {
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // One serializer per element in index order: Int, Long, Long, Int, Int. startTime and
        // duration are the two long elements.
        return new KSerializer[]{IntSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public UsageReport$Activity deserialize(Decoder decoder) {
        int type;
        int timeZoneOffset;
        int flags;
        long startTime;
        long duration;
        // Bit i is set once element i is read, so a complete record gives 31.
        int seenMask;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // A sequential format guarantees all five elements in index order, so they are read
        // directly without a lookup loop.
        if (beginStructure.decodeSequentially()) {
            type = beginStructure.decodeIntElement(descriptor2, 0);
            startTime = beginStructure.decodeLongElement(descriptor2, 1);
            duration = beginStructure.decodeLongElement(descriptor2, 2);
            timeZoneOffset = beginStructure.decodeIntElement(descriptor2, 3);
            flags = beginStructure.decodeIntElement(descriptor2, 4);
            // 31 is binary 11111, one bit for each of the five elements.
            seenMask = 31;
        } else {
            // Starting values for elements the format never reports. They stay 0, and their bits
            // stay clear in seenMask.
            startTime = 0L;
            duration = 0L;
            type = 0;
            timeZoneOffset = 0;
            flags = 0;
            seenMask = 0;
            boolean done = true;
            while (done) {
                // The format reports the next element present in its input, in any order, and
                // returns -1 after the last one.
                int index = beginStructure.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        done = false;
                        break;
                    case 0:
                        type = beginStructure.decodeIntElement(descriptor2, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        startTime = beginStructure.decodeLongElement(descriptor2, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        duration = beginStructure.decodeLongElement(descriptor2, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        timeZoneOffset = beginStructure.decodeIntElement(descriptor2, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        flags = beginStructure.decodeIntElement(descriptor2, 4);
                        seenMask |= 16;
                        break;
                    default:
                        // An index above 4 names an element this descriptor does not have, so
                        // decoding stops with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        // An unread element arrives here as 0 with its bit clear. For example, input holding only
        // type and flags gives seenMask 1 | 16 = 17.
        return new UsageReport$Activity(seenMask, type, startTime, duration, timeZoneOffset, flags);
    }

    @Override
    public void serialize(Encoder encoder, UsageReport$Activity activity) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeIntElement(descriptor2, 0, activity.type);
        beginStructure.encodeLongElement(descriptor2, 1, activity.startTime);
        beginStructure.encodeLongElement(descriptor2, 2, activity.duration);
        beginStructure.encodeIntElement(descriptor2, 3, activity.timeZoneOffset);
        beginStructure.encodeIntElement(descriptor2, 4, activity.flags);
        beginStructure.endStructure(descriptor2);
    }

    static {
        // The element count is 5, and the addElement calls below assign indices 0 to 4 in call
        // order, matching the switch and serialize.
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.UsageReport.Activity", INSTANCE, 5);
        descriptor2.addElement("type", false);
        descriptor2.addElement("startTime", false);
        descriptor2.addElement("duration", false);
        descriptor2.addElement("timeZoneOffset", false);
        descriptor2.addElement("flags", false);
        descriptor = descriptor2;
    }

}
