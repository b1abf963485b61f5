/*
 * Converts TakeoutRequestOkResponse to and from a structure holding one required string element,
 * takeoutUrl, at index 0. The static block creates INSTANCE and a one-element descriptor.
 * serialize writes the string, and deserialize reads it either sequentially or key by key. The
 * constructor receives a presence bitmask together with the string.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class TakeoutRequestOkResponse$$serializer implements GeneratedSerializer<TakeoutRequestOkResponse> {
    public static final TakeoutRequestOkResponse$$serializer INSTANCE;
    public static final SerialDescriptor descriptor;

    private TakeoutRequestOkResponse$$serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // One string serializer, matching the single element in the descriptor.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public TakeoutRequestOkResponse deserialize(Decoder decoder) {
        String takeoutUrl;
        int seen;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder decoderBeginStructure = decoder.beginStructure(desc);
        // Sequential decoders guarantee the element is present, so the mask goes straight to 1.
        if (decoderBeginStructure.decodeSequentially()) {
            takeoutUrl = decoderBeginStructure.decodeStringElement(desc, 0);
            seen = 1;
        } else {
            // Stays null and bit 0 stays clear if the input has no takeoutUrl key.
            takeoutUrl = null;
            boolean reading = true;
            seen = 0;
            while (reading) {
                int index = decoderBeginStructure.decodeElementIndex(desc);
                // -1 signals that the structure is exhausted and ends the loop.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    takeoutUrl = decoderBeginStructure.decodeStringElement(desc, 0);
                    seen |= 1;
                } else {
                    // Any index other than 0 is unknown to this descriptor and throws.
                    throw new UnknownFieldException(index);
                }
            }
        }
        // Runs after both decoding paths, so the structure is closed exactly once before the
        // object is built.
        decoderBeginStructure.endStructure(desc);
        return new TakeoutRequestOkResponse(seen, takeoutUrl);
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
        TakeoutRequestOkResponse$$serializer takeoutRequestOkResponse$$serializer = new TakeoutRequestOkResponse$$serializer();
        INSTANCE = takeoutRequestOkResponse$$serializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.TakeoutRequestOkResponse", takeoutRequestOkResponse$$serializer, 1);
        // The false flag makes the element required; its name is the key a text format such as
        // JSON would write.
        pluginGeneratedSerialDescriptor.addElement("takeoutUrl", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, TakeoutRequestOkResponse takeoutRequestOkResponse) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder encoderBeginStructure = encoder.beginStructure(desc);
        encoderBeginStructure.encodeStringElement(desc, 0, takeoutRequestOkResponse.takeoutUrl);
        encoderBeginStructure.endStructure(desc);
    }
}
