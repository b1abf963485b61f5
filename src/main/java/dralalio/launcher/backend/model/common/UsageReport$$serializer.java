/*
 * Converts a UsageReport to and from any kotlinx.serialization format as a structure of twelve
 * elements, indexed 0 to 11, whose names are set once in the static block. serialize writes every
 * element in index order and hands the five lists to the entry serializers in this package, each
 * wrapped in an ArrayListSerializer. deserialize either reads all elements in order or loops over
 * whatever indices the format reports. It records each index read as one bit in a mask and passes
 * that mask to the UsageReport constructor, which rejects a mask missing any of the twelve bits.
 * The descriptor, childSerializers, the decode switch and serialize all share one index numbering,
 * so changing an element in one of them means changing it in all four.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import core.UuidSerializer;

import java.util.List;
import java.util.UUID;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class UsageReport$$serializer implements GeneratedSerializer<UsageReport> {
    /**
     * One shared instance, since the constructor is private. The static block passes INSTANCE into
     * the descriptor, and static initializers run in textual order, so this field must stay
     * declared above that block or the descriptor would receive null.
     */
    public static final UsageReport$$serializer INSTANCE = new UsageReport$$serializer();
    /**
     * Assigned once in the static block. It carries the serial name and the twelve element names
     * that formats use as keys.
     */
    public static final SerialDescriptor descriptor;

    private UsageReport$$serializer() {
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        // UsageReport has no type parameters, so the shared empty serializer array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Holds one serializer per element, in index order. The five list elements each wrap their
        // entry serializer in a ArrayListSerializer.
        return new KSerializer[]{UuidSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, new ArrayListSerializer(UsageReport$FeedEntry$$serializer.INSTANCE), new ArrayListSerializer(UsageReport$Launch$$serializer.INSTANCE), new ArrayListSerializer(UsageReport$Notification$$serializer.INSTANCE), new ArrayListSerializer(UsageReport$Activity$$serializer.INSTANCE), new ArrayListSerializer(UsageReport$SurveyResult$$serializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public UsageReport deserialize(Decoder decoder) {
        // Bit i is set once element i has been read. The constructor compares the low twelve bits
        // against 4095, which is binary twelve ones (0xFFF).
        int seenMask = 0;
        Object usageId;
        int versionCode;
        long uploadTime;
        long startTime;
        long endTime;
        int timeZoneOffset;
        int flags;
        Object feedEntries;
        Object launches;
        Object notifications;
        Object activities;
        Object surveyResults;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // A format that returns true here promises every element in exact index order. Each
        // element is then read directly by its index, with no lookup loop.
        if (beginStructure.decodeSequentially()) {
            usageId = beginStructure.decodeSerializableElement(descriptor2, 0, UuidSerializer.INSTANCE, null);
            versionCode = beginStructure.decodeIntElement(descriptor2, 1);
            uploadTime = beginStructure.decodeLongElement(descriptor2, 2);
            startTime = beginStructure.decodeLongElement(descriptor2, 3);
            endTime = beginStructure.decodeLongElement(descriptor2, 4);
            timeZoneOffset = beginStructure.decodeIntElement(descriptor2, 5);
            flags = beginStructure.decodeIntElement(descriptor2, 6);
            feedEntries = beginStructure.decodeSerializableElement(descriptor2, 7, new ArrayListSerializer(UsageReport$FeedEntry$$serializer.INSTANCE), null);
            launches = beginStructure.decodeSerializableElement(descriptor2, 8, new ArrayListSerializer(UsageReport$Launch$$serializer.INSTANCE), null);
            notifications = beginStructure.decodeSerializableElement(descriptor2, 9, new ArrayListSerializer(UsageReport$Notification$$serializer.INSTANCE), null);
            activities = beginStructure.decodeSerializableElement(descriptor2, 10, new ArrayListSerializer(UsageReport$Activity$$serializer.INSTANCE), null);
            surveyResults = beginStructure.decodeSerializableElement(descriptor2, 11, new ArrayListSerializer(UsageReport$SurveyResult$$serializer.INSTANCE), null);
            // Every element was read on this path, so all twelve bits are set: 2^12 - 1 = 4095.
            seenMask = 4095;
        } else {
            // Starting values for elements the format never reports: objects stay null and numbers
            // stay 0. Any element left unread also leaves its mask bit clear, so the constructor
            // throws instead of keeping these values.
            endTime = 0L;
            surveyResults = null;
            notifications = null;
            activities = null;
            launches = null;
            feedEntries = null;
            usageId = null;
            uploadTime = 0L;
            startTime = 0L;
            flags = 0;
            timeZoneOffset = 0;
            versionCode = 0;
            boolean done = true;
            while (done) {
                // The format names the next element present in its input, in whatever order it
                // stores them. It returns -1 once the structure has no more elements.
                int index = beginStructure.decodeElementIndex(descriptor2);
                switch (index) {
                    case -1:
                        done = false;
                        break;
                    case 0:
                        // The value read so far is passed as the previous value, so if index 0
                        // appears twice the format receives the earlier result.
                        usageId = beginStructure.decodeSerializableElement(descriptor2, 0, UuidSerializer.INSTANCE, usageId);
                        // Each case ORs in 1 << index. For example, endTime at index 4 sets 16 and
                        // surveyResults at index 11 sets 2048.
                        seenMask |= 1;
                        break;
                    case 1:
                        versionCode = beginStructure.decodeIntElement(descriptor2, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        uploadTime = beginStructure.decodeLongElement(descriptor2, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        startTime = beginStructure.decodeLongElement(descriptor2, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        endTime = beginStructure.decodeLongElement(descriptor2, 4);
                        seenMask |= 16;
                        break;
                    case 5:
                        timeZoneOffset = beginStructure.decodeIntElement(descriptor2, 5);
                        seenMask |= 32;
                        break;
                    case 6:
                        flags = beginStructure.decodeIntElement(descriptor2, 6);
                        seenMask |= 64;
                        break;
                    case 7:
                        // A new ArrayListSerializer around the FeedEntry serializer is built for
                        // each read. This is the same pairing that childSerializers and serialize
                        // use for index 7.
                        feedEntries = beginStructure.decodeSerializableElement(descriptor2, 7, new ArrayListSerializer(UsageReport$FeedEntry$$serializer.INSTANCE), feedEntries);
                        seenMask |= 128;
                        break;
                    case 8:
                        launches = beginStructure.decodeSerializableElement(descriptor2, 8, new ArrayListSerializer(UsageReport$Launch$$serializer.INSTANCE), launches);
                        seenMask |= 256;
                        break;
                    case 9:
                        notifications = beginStructure.decodeSerializableElement(descriptor2, 9, new ArrayListSerializer(UsageReport$Notification$$serializer.INSTANCE), notifications);
                        seenMask |= 512;
                        break;
                    case 10:
                        activities = beginStructure.decodeSerializableElement(descriptor2, 10, new ArrayListSerializer(UsageReport$Activity$$serializer.INSTANCE), activities);
                        seenMask |= 1024;
                        break;
                    case 11:
                        surveyResults = beginStructure.decodeSerializableElement(descriptor2, 11, new ArrayListSerializer(UsageReport$SurveyResult$$serializer.INSTANCE), surveyResults);
                        seenMask |= 2048;
                        break;
                    // Any index outside 0 to 11 means the input names an element this descriptor
                    // does not define, and decoding stops with UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }
        // endStructure comes after the last element is read, so the format closes the structure
        // before the report is built.
        beginStructure.endStructure(descriptor2);
        // The list elements come back as plain objects and are cast to raw List, so their entry
        // types are not checked here. An unread element reaches the constructor as null or 0, and
        // its clear bit in seenMask makes the constructor throw.
        return new UsageReport(seenMask, (UUID) usageId, versionCode, uploadTime, startTime, endTime, timeZoneOffset, flags, (List) feedEntries, (List) launches, (List) notifications, (List) activities, (List) surveyResults);
    }

    @Override
    public void serialize(Encoder encoder, UsageReport usageReport) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // Writes elements 0 to 11 in descriptor order, using the same serializer for each index
        // that deserialize reads with. A sequential decoder therefore gets them back in the order
        // it expects.
        beginStructure.encodeSerializableElement(descriptor2, 0, UuidSerializer.INSTANCE, usageReport.usageId);
        beginStructure.encodeIntElement(descriptor2, 1, usageReport.versionCode);
        beginStructure.encodeLongElement(descriptor2, 2, usageReport.uploadTime);
        beginStructure.encodeLongElement(descriptor2, 3, usageReport.startTime);
        beginStructure.encodeLongElement(descriptor2, 4, usageReport.endTime);
        beginStructure.encodeIntElement(descriptor2, 5, usageReport.timeZoneOffset);
        beginStructure.encodeIntElement(descriptor2, 6, usageReport.flags);
        // The list serializers here must match childSerializers and deserialize for indices 7 to
        // 11, or encoded lists would not decode back.
        beginStructure.encodeSerializableElement(descriptor2, 7, new ArrayListSerializer(UsageReport$FeedEntry$$serializer.INSTANCE), usageReport.feedEntries);
        beginStructure.encodeSerializableElement(descriptor2, 8, new ArrayListSerializer(UsageReport$Launch$$serializer.INSTANCE), usageReport.launches);
        beginStructure.encodeSerializableElement(descriptor2, 9, new ArrayListSerializer(UsageReport$Notification$$serializer.INSTANCE), usageReport.notifications);
        beginStructure.encodeSerializableElement(descriptor2, 10, new ArrayListSerializer(UsageReport$Activity$$serializer.INSTANCE), usageReport.activities);
        beginStructure.encodeSerializableElement(descriptor2, 11, new ArrayListSerializer(UsageReport$SurveyResult$$serializer.INSTANCE), usageReport.surveyResults);
        beginStructure.endStructure(descriptor2);
    }

    static {
        // The serial name is the fully qualified class name, and 12 is the element count. Each
        // addElement call takes the next index, so the calls below must stay in index order.
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.UsageReport", INSTANCE, 12);
        // false marks the element as not optional. This agrees with the constructor, which
        // requires all twelve bits to be set.
        descriptor2.addElement("usageId", false);
        descriptor2.addElement("versionCode", false);
        descriptor2.addElement("uploadTime", false);
        descriptor2.addElement("startTime", false);
        descriptor2.addElement("endTime", false);
        descriptor2.addElement("timeZoneOffset", false);
        descriptor2.addElement("flags", false);
        descriptor2.addElement("feedEntries", false);
        descriptor2.addElement("launches", false);
        descriptor2.addElement("notifications", false);
        descriptor2.addElement("activities", false);
        descriptor2.addElement("surveyResults", false);
        descriptor = descriptor2;
    }

}
