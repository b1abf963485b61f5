/*
 * Converts VoteOption to and from a structure with two required elements: an int id at index 0,
 * and data at index 1, which is a nullable JsonElement. Element 1 is handled by
 * JsonElementSerializer, so any JSON value or null can be carried in data unchanged. The static
 * block builds INSTANCE and the two-element descriptor. deserialize records a presence bitmask
 * that goes to the constructor with the decoded values.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class VoteOption$$serializer implements GeneratedSerializer<VoteOption> {
    public static final VoteOption$$serializer INSTANCE;
    public static final SerialDescriptor descriptor;

    private VoteOption$$serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Wrapping the JsonElement serializer with getNullable declares that element 1 may hold
        // null, which matches the nullable encode and decode calls below.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(JsonElementSerializer.INSTANCE)};
    }

    @Override
    public VoteOption deserialize(Decoder decoder) {
        int seen;
        int id;
        Object data;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder decoderBeginStructure = decoder.beginStructure(desc);
        if (decoderBeginStructure.decodeSequentially()) {
            id = decoderBeginStructure.decodeIntElement(desc, 0);
            // Reads data with no previous value; a null in the input is returned as null, and the
            // mask is set to 3 because both elements were read.
            data = decoderBeginStructure.decodeNullableSerializableElement(desc, 1, JsonElementSerializer.INSTANCE, null);
            seen = 3;
        } else {
            data = null;
            boolean reading = true;
            seen = 0;
            // id defaults to 0, so a missing id reaches the constructor as 0 with bit 0 clear, and
            // a missing data key reaches it as null with bit 1 clear.
            id = 0;
            while (reading) {
                int index = decoderBeginStructure.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = decoderBeginStructure.decodeIntElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    // Passes the current data as the previous value, so a repeated key is decoded
                    // with the earlier value available.
                    data = decoderBeginStructure.decodeNullableSerializableElement(desc, 1, JsonElementSerializer.INSTANCE, data);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
        }
        decoderBeginStructure.endStructure(desc);
        // data is held as Object because the nullable decode returns a general type, and it is
        // cast back to JsonElement here.
        return new VoteOption(seen, id, (JsonElement) data);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    static {
        VoteOption$$serializer voteOption$$serializer = new VoteOption$$serializer();
        INSTANCE = voteOption$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.VoteOption", voteOption$$serializer, 2);
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("data", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, VoteOption voteOption) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder encoderBeginStructure = encoder.beginStructure(desc);
        encoderBeginStructure.encodeIntElement(desc, 0, voteOption.id);
        // A null data is written through the nullable path, so the element still appears in the
        // output, as the format's null.
        encoderBeginStructure.encodeNullableSerializableElement(desc, 1, JsonElementSerializer.INSTANCE, voteOption.data);
        encoderBeginStructure.endStructure(desc);
    }
}
