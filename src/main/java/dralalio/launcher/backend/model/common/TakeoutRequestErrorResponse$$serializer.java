/*
 * Converts TakeoutRequestErrorResponse to and from a structure with one required element, error,
 * at index 0. The nested value is delegated to TakeoutRequestError$$serializer.INSTANCE, so it is
 * written and read through that serializer's ordinal mapping. The static block builds INSTANCE and
 * a one-element descriptor. deserialize collects a presence bitmask and hands it to the
 * constructor with the decoded value.
 */
package dralalio.launcher.backend.model.common;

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

public final class TakeoutRequestErrorResponse$$serializer implements GeneratedSerializer<TakeoutRequestErrorResponse> {
    public static final TakeoutRequestErrorResponse$$serializer INSTANCE;
    public static final SerialDescriptor descriptor;

    private TakeoutRequestErrorResponse$$serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // The only child is the enum serializer, matching element 0 in the descriptor.
        return new KSerializer[]{TakeoutRequestError$$serializer.INSTANCE};
    }

    @Override
    public TakeoutRequestErrorResponse deserialize(Decoder decoder) {
        int seen;
        TakeoutRequestError takeoutRequestError;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder decoderBeginStructure = decoder.beginStructure(desc);
        if (decoderBeginStructure.decodeSequentially()) {
            // In sequential mode the single element is read at once with no prior value, and the
            // mask is 1.
            takeoutRequestError = (TakeoutRequestError) decoderBeginStructure.decodeSerializableElement(desc, 0, TakeoutRequestError$$serializer.INSTANCE, null);
            seen = 1;
        } else {
            // Starts as null so that, if the input lacks the key, the constructor receives null
            // with bit 0 clear.
            TakeoutRequestError error = null;
            boolean reading = true;
            seen = 0;
            while (reading) {
                int index = decoderBeginStructure.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    throw new UnknownFieldException(index);
                } else {
                    // The value read so far is passed back as the previous value in case the key
                    // appears more than once.
                    error = (TakeoutRequestError) decoderBeginStructure.decodeSerializableElement(desc, 0, TakeoutRequestError$$serializer.INSTANCE, error);
                    seen |= 1;
                }
            }
            takeoutRequestError = error;
        }
        decoderBeginStructure.endStructure(desc);
        return new TakeoutRequestErrorResponse(seen, takeoutRequestError);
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
        TakeoutRequestErrorResponse$$serializer takeoutRequestErrorResponse$$serializer = new TakeoutRequestErrorResponse$$serializer();
        INSTANCE = takeoutRequestErrorResponse$$serializer;
        // The count 1 must match the single addElement call that follows.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.TakeoutRequestErrorResponse", takeoutRequestErrorResponse$$serializer, 1);
        pluginGeneratedSerialDescriptor.addElement("error", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, TakeoutRequestErrorResponse takeoutRequestErrorResponse) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder encoderBeginStructure = encoder.beginStructure(desc);
        // Writes the enum through the same nested serializer that deserialize uses, so both
        // directions agree on the encoding.
        encoderBeginStructure.encodeSerializableElement(desc, 0, TakeoutRequestError$$serializer.INSTANCE, takeoutRequestErrorResponse.error);
        encoderBeginStructure.endStructure(desc);
    }
}
