/*
 * Converts a UsageReport$Launch to and from a seven-element structure: packageName, className,
 * infoType, time, timeZoneOffset, duration and flags, at indices 0 to 6. time is the only long
 * element; duration is an int. className is the only nullable element. deserialize reads the
 * elements sequentially or by index lookup, builds a seven-bit mask of the elements read, and
 * passes it first to the UsageReport$Launch constructor. UsageReport$$serializer wraps INSTANCE in
 * a list serializer for the launches element at index 8.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class UsageReport$Launch$$serializer implements GeneratedSerializer<UsageReport$Launch> {
    /**
     * Shared instance, declared above the static block that passes it to the descriptor.
     */
    public static final UsageReport$Launch$$serializer INSTANCE = new UsageReport$Launch$$serializer();
    public static final SerialDescriptor descriptor;

    private UsageReport$Launch$$serializer() {
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Index order: String, nullable String, Int, Long, Int, Int, Int. The Long at index 3 is
        // time, and duration at index 5 is an Int.
        return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), IntSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public UsageReport$Launch deserialize(Decoder decoder) {
        Object className;
        String packageName;
        int flags;
        int duration;
        int timeZoneOffset;
        int infoType;
        long time;
        // Bit i is set once element i is read; a complete record gives 127.
        int seenMask;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        if (beginStructure.decodeSequentially()) {
            packageName = beginStructure.decodeStringElement(descriptor2, 0);
            // The nullable read yields a String or null, so className is held as Object until the
            // cast at construction.
            className = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, null);
            infoType = beginStructure.decodeIntElement(descriptor2, 2);
            time = beginStructure.decodeLongElement(descriptor2, 3);
            timeZoneOffset = beginStructure.decodeIntElement(descriptor2, 4);
            // duration is read as an int, unlike time, so an input value outside the int range
            // fails here rather than being widened.
            duration = beginStructure.decodeIntElement(descriptor2, 5);
            flags = beginStructure.decodeIntElement(descriptor2, 6);
            // 127 is binary 1111111, one bit for each of the seven elements.
            seenMask = 127;
        } else {
            // Elements the format never reports keep these starting values: null for the strings,
            // 0 for the numbers. Their bits stay clear in seenMask.
            className = null;
            time = 0L;
            flags = 0;
            timeZoneOffset = 0;
            seenMask = 0;
            infoType = 0;
            boolean done = true;
            packageName = null;
            duration = 0;
            while (done) {
                // The format names the next element present, in any order, and returns -1 when
                // none remain.
                int index = beginStructure.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        done = false;
                        break;
                    case 0:
                        packageName = beginStructure.decodeStringElement(descriptor2, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        // className read so far is passed as the previous value, so a repeated
                        // index 1 gives the format the earlier result.
                        className = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, className);
                        seenMask |= 2;
                        break;
                    case 2:
                        infoType = beginStructure.decodeIntElement(descriptor2, 2);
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
                        duration = beginStructure.decodeIntElement(descriptor2, 5);
                        seenMask |= 32;
                        break;
                    case 6:
                        flags = beginStructure.decodeIntElement(descriptor2, 6);
                        seenMask |= 64;
                        break;
                    default:
                        // An index above 6 is not in this descriptor, so decoding stops with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        // For example, input holding packageName, time and duration gives seenMask 1 | 8 | 32 =
        // 41.
        return new UsageReport$Launch(seenMask, packageName, (String) className, infoType, time, timeZoneOffset, duration, flags);
    }

    @Override
    public void serialize(Encoder encoder, UsageReport$Launch launch) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeStringElement(descriptor2, 0, launch.packageName);
        beginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, launch.className);
        beginStructure.encodeIntElement(descriptor2, 2, launch.infoType);
        // time is the only element written with encodeLongElement, matching decodeLongElement at
        // index 3.
        beginStructure.encodeLongElement(descriptor2, 3, launch.time);
        beginStructure.encodeIntElement(descriptor2, 4, launch.timeZoneOffset);
        beginStructure.encodeIntElement(descriptor2, 5, launch.duration);
        beginStructure.encodeIntElement(descriptor2, 6, launch.flags);
        beginStructure.endStructure(descriptor2);
    }

    static {
        // The element count is 7, and the addElement calls below take indices 0 to 6 in call
        // order, matching the switch and serialize.
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.UsageReport.Launch", INSTANCE, 7);
        descriptor2.addElement("packageName", false);
        descriptor2.addElement("className", false);
        descriptor2.addElement("infoType", false);
        descriptor2.addElement("time", false);
        descriptor2.addElement("timeZoneOffset", false);
        descriptor2.addElement("duration", false);
        descriptor2.addElement("flags", false);
        descriptor = descriptor2;
    }

}
