/*
 * Converts a UsageReport$FeedEntry to and from a six-element structure: packageName, className,
 * infoType, feedType, feedGroup and flags, at indices 0 to 5. Only className may be null; it is
 * read and written through the nullable path, and the other five go through the plain string and
 * int calls. deserialize fills a six-bit mask, one bit per element read, and passes it first to
 * the UsageReport$FeedEntry constructor. UsageReport$$serializer uses INSTANCE inside a list
 * serializer for the feedEntries element at index 7.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class UsageReport$FeedEntry$$serializer implements GeneratedSerializer<UsageReport$FeedEntry> {
    /**
     * Shared instance, declared above the static block that passes it to the descriptor.
     */
    public static final UsageReport$FeedEntry$$serializer INSTANCE = new UsageReport$FeedEntry$$serializer();
    public static final SerialDescriptor descriptor;

    private UsageReport$FeedEntry$$serializer() {
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // The getNullable wrapper at index 1 is what lets className hold null; packageName at
        // index 0 uses the plain string serializer and so cannot be null.
        return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public UsageReport$FeedEntry deserialize(Decoder decoder) {
        Object className;
        int infoType;
        int flags;
        int feedGroup;
        String packageName;
        int feedType;
        // Bit i is set once element i is read; all six bits give 63.
        int seenMask;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        if (beginStructure.decodeSequentially()) {
            packageName = beginStructure.decodeStringElement(descriptor2, 0);
            // The nullable read returns either a String or null, so className is held as Object
            // and cast when the entry is built.
            className = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, null);
            infoType = beginStructure.decodeIntElement(descriptor2, 2);
            feedType = beginStructure.decodeIntElement(descriptor2, 3);
            feedGroup = beginStructure.decodeIntElement(descriptor2, 4);
            flags = beginStructure.decodeIntElement(descriptor2, 5);
            // 63 is binary 111111, one bit for each of the six elements read on this path.
            seenMask = 63;
        } else {
            // packageName and className start as null and the four ints as 0. Any element the
            // format never reports keeps that value, and its mask bit stays clear.
            packageName = null;
            className = null;
            flags = 0;
            feedType = 0;
            feedGroup = 0;
            infoType = 0;
            seenMask = 0;
            boolean done = true;
            while (done) {
                // The format names the next element present, in any order, and returns -1 at the
                // end of the structure.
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
                        // index 1 hands the format its earlier result.
                        className = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, className);
                        seenMask |= 2;
                        break;
                    case 2:
                        infoType = beginStructure.decodeIntElement(descriptor2, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        feedType = beginStructure.decodeIntElement(descriptor2, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        feedGroup = beginStructure.decodeIntElement(descriptor2, 4);
                        seenMask |= 16;
                        break;
                    case 5:
                        flags = beginStructure.decodeIntElement(descriptor2, 5);
                        seenMask |= 32;
                        break;
                    default:
                        // An index above 5 is not part of this descriptor, so decoding stops with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        // For example, input with packageName and flags only gives seenMask 1 | 32 = 33, with
        // className null and the three other ints 0.
        return new UsageReport$FeedEntry(seenMask, packageName, (String) className, infoType, feedType, feedGroup, flags);
    }

    @Override
    public void serialize(Encoder encoder, UsageReport$FeedEntry feedEntry) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeStringElement(descriptor2, 0, feedEntry.packageName);
        // className goes through the nullable encode call, so a null value is written as the
        // format's null marker.
        beginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, feedEntry.className);
        beginStructure.encodeIntElement(descriptor2, 2, feedEntry.infoType);
        beginStructure.encodeIntElement(descriptor2, 3, feedEntry.feedType);
        beginStructure.encodeIntElement(descriptor2, 4, feedEntry.feedGroup);
        beginStructure.encodeIntElement(descriptor2, 5, feedEntry.flags);
        beginStructure.endStructure(descriptor2);
    }

    static {
        // The element count is 6, and the addElement calls below take indices 0 to 5 in call
        // order.
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.UsageReport.FeedEntry", INSTANCE, 6);
        descriptor2.addElement("packageName", false);
        descriptor2.addElement("className", false);
        descriptor2.addElement("infoType", false);
        descriptor2.addElement("feedType", false);
        descriptor2.addElement("feedGroup", false);
        descriptor2.addElement("flags", false);
        descriptor = descriptor2;
    }

}
