/*
 * Converts a Post to and from kotlinx.serialization formats as eight indexed elements. Five are
 * required: id, title, type, proOnly and timestamp. Three are optional and nullable: imgUrl,
 * content, and voteOptions, which is a list of VoteOption handled by VoteOption$$serializer. A
 * singleton holds the descriptor that both directions index into. deserialize collects element
 * values and a presence bitmask, then passes both to the Post constructor. serialize writes the
 * required elements every time and skips null optional elements unless the format wants defaults.
 * Adding a field means keeping the descriptor index, the childSerializers slot, the decode case
 * with its mask bit, and the encode call in agreement.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class Post$$serializer implements GeneratedSerializer<Post> {
    public static final Post$$serializer INSTANCE;
    public static final SerialDescriptor descriptor;

    @Override // core.GeneratedSerializer
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    private Post$$serializer() {
    }

    static {
        Post$$serializer serializer = new Post$$serializer();
        INSTANCE = serializer;
        // The element count of 8 must equal the number of addElement calls below and the length of
        // the childSerializers array.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.Post", serializer, 8);
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("title", false);
        generatedDescriptor.addElement("type", false);
        generatedDescriptor.addElement("proOnly", false);
        generatedDescriptor.addElement("timestamp", false);
        // Indices 5 to 7 are flagged optional, which is why serialize may leave them out.
        generatedDescriptor.addElement("imgUrl", true);
        generatedDescriptor.addElement("content", true);
        generatedDescriptor.addElement("voteOptions", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // core.GeneratedSerializer
    public KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array follows descriptor index order. Only the last three entries accept null, and
        // the list entry wraps VoteOption$$serializer.INSTANCE in an ArrayListSerializer.
        return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(VoteOption$$serializer.INSTANCE))};
    }

    @Override
    public Post deserialize(Decoder decoder) {
        String type;
        int id;
        String imgUrl;
        String title;
        boolean proOnly;
        long timestamp;
        int mask;
        List voteOptions;
        String content;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        // The sequential path reads all eight elements in index order without consulting
        // decodeElementIndex.
        if (input.decodeSequentially()) {
            int decodedId = input.decodeIntElement(desc, 0);
            String decodedTitle = input.decodeStringElement(desc, 1);
            String decodedType = input.decodeStringElement(desc, 2);
            boolean decodedProOnly = input.decodeBooleanElement(desc, 3);
            long decodedTimestamp = input.decodeLongElement(desc, 4);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            String decodedImgUrl = (String) input.decodeNullableSerializableElement(desc, 5, stringSerializer, null);
            String decodedContent = (String) input.decodeNullableSerializableElement(desc, 6, stringSerializer, null);
            imgUrl = decodedImgUrl;
            type = decodedType;
            title = decodedTitle;
            id = decodedId;
            timestamp = decodedTimestamp;
            proOnly = decodedProOnly;
            voteOptions = (List) input.decodeNullableSerializableElement(desc, 7, new ArrayListSerializer<>(VoteOption$$serializer.INSTANCE), null);
            // 255 is binary 11111111, meaning all eight elements were read.
            mask = 255;
            content = decodedContent;
        } else {
            // The zero and null starting values are what the constructor receives for any element
            // missing from the input.
            int readMask = 0;
            boolean reading = true;
            boolean readProOnly = false;
            int readId = 0;
            long readTimestamp = 0;
            String readTitle = null;
            String readType = null;
            String readImgUrl = null;
            String readContent = null;
            List readVoteOptions = null;
            while (reading) {
                int elementIndex = input.decodeElementIndex(desc);
                switch (elementIndex) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        readId = input.decodeIntElement(desc, 0);
                        // Each index sets bit 1 shifted left by that index: 1, 2, 4, 8, 16, 32, 64
                        // and 128 for indices 0 through 7.
                        readMask |= 1;
                        break;
                    case 1:
                        readTitle = input.decodeStringElement(desc, 1);
                        readMask |= 2;
                        break;
                    case 2:
                        readType = input.decodeStringElement(desc, 2);
                        readMask |= 4;
                        break;
                    case 3:
                        readProOnly = input.decodeBooleanElement(desc, 3);
                        readMask |= 8;
                        break;
                    case 4:
                        readTimestamp = input.decodeLongElement(desc, 4);
                        readMask |= 16;
                        break;
                    case 5:
                        readImgUrl = (String) input.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, readImgUrl);
                        readMask |= 32;
                        break;
                    case 6:
                        readContent = (String) input.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, readContent);
                        readMask |= 64;
                        break;
                    case 7:
                        // A new list serializer is created on each read. The list read so far is
                        // passed as the previous value, which matters if the key repeats.
                        readVoteOptions = (List) input.decodeNullableSerializableElement(desc, 7, new ArrayListSerializer<>(VoteOption$$serializer.INSTANCE), readVoteOptions);
                        readMask |= 128;
                        break;
                    default:
                        // An index outside 0 to 7, other than the end marker -1, raises
                        // UnknownFieldException.
                        throw new UnknownFieldException(elementIndex);
                }
            }
            type = readType;
            id = readId;
            imgUrl = readImgUrl;
            title = readTitle;
            proOnly = readProOnly;
            timestamp = readTimestamp;
            voteOptions = readVoteOptions;
            content = readContent;
            // For example, input with only the five required keys yields mask 1+2+4+8+16 = 31, and
            // imgUrl, content and voteOptions all stay null.
            mask = readMask;
        }
        input.endStructure(desc);
        // The constructor takes its arguments in descriptor order, preceded by the mask.
        return new Post(mask, id, title, type, proOnly, timestamp, imgUrl, content, voteOptions);
    }

    @Override
    public void serialize(Encoder encoder, Post value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        // The five required elements are written on every call, in index order.
        output.encodeIntElement(desc, 0, value.id);
        output.encodeStringElement(desc, 1, value.title);
        output.encodeStringElement(desc, 2, value.type);
        output.encodeBooleanElement(desc, 3, value.proOnly);
        output.encodeLongElement(desc, 4, value.timestamp);
        // Optional elements are written only when non-null or when defaults are encoded
        if (output.shouldEncodeElementDefault(desc, 5) || value.imgUrl != null) {
            output.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, value.imgUrl);
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.content != null) {
            output.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, value.content);
        }
        if (output.shouldEncodeElementDefault(desc, 7) || value.voteOptions != null) {
            // voteOptions is written through a new ArrayListSerializer of VoteOption$$serializer,
            // the same way it is read.
            output.encodeNullableSerializableElement(desc, 7, new ArrayListSerializer<>(VoteOption$$serializer.INSTANCE), value.voteOptions);
        }
        output.endStructure(desc);
    }
}
