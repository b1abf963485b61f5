/*
 * Converts a UsageReport$Notification to and from a nine-element structure, indices 0 to 8. The
 * elements are packageName, postTime, removalTime, timeZoneOffset, removeReason, category,
 * userSentiment, importance and flags. category (a string) and userSentiment (an int) are the only
 * elements that may be null. They are read and written through the nullable calls, so
 * userSentiment travels as a boxed Integer rather than an int. deserialize builds a nine-bit mask
 * of the elements read and passes it first to the UsageReport$Notification constructor.
 * UsageReport$$serializer wraps INSTANCE in a list serializer for the notifications element at
 * index 9.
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

public final class UsageReport$Notification$$serializer implements GeneratedSerializer<UsageReport$Notification> {
    /**
     * Shared instance, declared above the static block that passes it to the descriptor.
     */
    public static final UsageReport$Notification$$serializer INSTANCE = new UsageReport$Notification$$serializer();
    public static final SerialDescriptor descriptor;

    private UsageReport$Notification$$serializer() {
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Index order: String, Long, Long, Int, Int, nullable String, nullable Int, Int, Int. The
        // two nullable entries are category at index 5 and userSentiment at index 6.
        return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public UsageReport$Notification deserialize(Decoder decoder) {
        // category and userSentiment are held as Object because the nullable reads return either a
        // value or null. They are cast to String and Integer when the notification is built.
        Object category;
        Object userSentiment;
        int importance;
        int timeZoneOffset;
        int flags;
        int removeReason;
        long removalTime;
        long postTime;
        // Bit i is set once element i is read; all nine bits give 511.
        int seenMask;
        String packageName;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        if (beginStructure.decodeSequentially()) {
            packageName = beginStructure.decodeStringElement(descriptor2, 0);
            postTime = beginStructure.decodeLongElement(descriptor2, 1);
            removalTime = beginStructure.decodeLongElement(descriptor2, 2);
            timeZoneOffset = beginStructure.decodeIntElement(descriptor2, 3);
            removeReason = beginStructure.decodeIntElement(descriptor2, 4);
            category = beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, null);
            // userSentiment uses the nullable read with IntSerializer, so null is kept as null
            // instead of becoming 0.
            userSentiment = beginStructure.decodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, null);
            importance = beginStructure.decodeIntElement(descriptor2, 7);
            flags = beginStructure.decodeIntElement(descriptor2, 8);
            // 511 is binary 111111111, one bit for each of the nine elements.
            seenMask = 511;
        } else {
            // Starting values for unreported elements: null for packageName, category and
            // userSentiment, and 0 for the numbers. Each such element also keeps its mask bit
            // clear.
            userSentiment = null;
            category = null;
            packageName = null;
            postTime = 0L;
            removalTime = 0L;
            importance = 0;
            timeZoneOffset = 0;
            flags = 0;
            removeReason = 0;
            seenMask = 0;
            boolean done = true;
            while (done) {
                // The format names the next element present, in any order, and returns -1 at the
                // end.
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
                        postTime = beginStructure.decodeLongElement(descriptor2, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        removalTime = beginStructure.decodeLongElement(descriptor2, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        timeZoneOffset = beginStructure.decodeIntElement(descriptor2, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        removeReason = beginStructure.decodeIntElement(descriptor2, 4);
                        seenMask |= 16;
                        break;
                    case 5:
                        // category read so far is passed as the previous value, so a repeated
                        // index 5 hands the format its earlier result.
                        category = beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, category);
                        seenMask |= 32;
                        break;
                    case 6:
                        // Bit 64 is set even when the value read is null. The mask records that
                        // the element was present, not that it held a number.
                        userSentiment = beginStructure.decodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, userSentiment);
                        seenMask |= 64;
                        break;
                    case 7:
                        importance = beginStructure.decodeIntElement(descriptor2, 7);
                        seenMask |= 128;
                        break;
                    case 8:
                        flags = beginStructure.decodeIntElement(descriptor2, 8);
                        seenMask |= 256;
                        break;
                    default:
                        // An index above 8 is not in this descriptor, so decoding stops with
                        // UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        // userSentiment is cast to Integer, not int, so a null value passes through unchanged. For
        // example, input holding only packageName and postTime gives seenMask 1 | 2 = 3.
        return new UsageReport$Notification(seenMask, packageName, postTime, removalTime, timeZoneOffset, removeReason, (String) category, (Integer) userSentiment, importance, flags);
    }

    @Override
    public void serialize(Encoder encoder, UsageReport$Notification notification) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeStringElement(descriptor2, 0, notification.packageName);
        beginStructure.encodeLongElement(descriptor2, 1, notification.postTime);
        beginStructure.encodeLongElement(descriptor2, 2, notification.removalTime);
        beginStructure.encodeIntElement(descriptor2, 3, notification.timeZoneOffset);
        beginStructure.encodeIntElement(descriptor2, 4, notification.removeReason);
        beginStructure.encodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, notification.category);
        // The nullable encode call writes a null userSentiment as the format's null marker rather
        // than as 0.
        beginStructure.encodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, notification.userSentiment);
        beginStructure.encodeIntElement(descriptor2, 7, notification.importance);
        beginStructure.encodeIntElement(descriptor2, 8, notification.flags);
        beginStructure.endStructure(descriptor2);
    }

    static {
        // The element count is 9, and the addElement calls below take indices 0 to 8 in call
        // order.
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.UsageReport.Notification", INSTANCE, 9);
        descriptor2.addElement("packageName", false);
        descriptor2.addElement("postTime", false);
        descriptor2.addElement("removalTime", false);
        descriptor2.addElement("timeZoneOffset", false);
        descriptor2.addElement("removeReason", false);
        descriptor2.addElement("category", false);
        descriptor2.addElement("userSentiment", false);
        descriptor2.addElement("importance", false);
        descriptor2.addElement("flags", false);
        descriptor = descriptor2;
    }

}
