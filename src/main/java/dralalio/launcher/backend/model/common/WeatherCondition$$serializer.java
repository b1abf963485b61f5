/*
 * Converts WeatherCondition to and from a structure with three required elements: an int id at
 * index 0, a string description at index 1, and a string icon at index 2. The static block builds
 * INSTANCE and a three-element descriptor whose element order fixes these indices. serialize
 * writes the three values in index order. deserialize reads them either sequentially or key by
 * key, recording one bit per element, and passes that mask with the values to the constructor.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class WeatherCondition$$serializer implements GeneratedSerializer<WeatherCondition> {
    public static final WeatherCondition$$serializer INSTANCE;
    public static final SerialDescriptor descriptor;

    private WeatherCondition$$serializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Array positions follow the element indices: slot 0 is the int for id, and slots 1 and 2
        // share one string serializer.
        return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer};
    }

    @Override
    public WeatherCondition deserialize(Decoder decoder) {
        int seen;
        int id;
        String description;
        String icon;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder decoderBeginStructure = decoder.beginStructure(desc);
        if (decoderBeginStructure.decodeSequentially()) {
            id = decoderBeginStructure.decodeIntElement(desc, 0);
            description = decoderBeginStructure.decodeStringElement(desc, 1);
            icon = decoderBeginStructure.decodeStringElement(desc, 2);
            // 7 is binary 111, one set bit for each of the three elements read in sequence.
            seen = 7;
        } else {
            icon = null;
            description = null;
            // Defaults used when a key is absent: id becomes 0, and both strings stay null, with
            // the matching bits clear.
            id = 0;
            seen = 0;
            boolean reading = true;
            while (reading) {
                int index = decoderBeginStructure.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = decoderBeginStructure.decodeIntElement(desc, 0);
                    // Bits are 1 for id, 2 for description and 4 for icon. For example, input with
                    // only id and icon ends with seen equal to 5.
                    seen |= 1;
                } else if (index == 1) {
                    description = decoderBeginStructure.decodeStringElement(desc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    icon = decoderBeginStructure.decodeStringElement(desc, 2);
                    seen |= 4;
                } else {
                    // Indices above 2 do not exist in the descriptor, so they throw
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
        }
        // Closed once after either path, before the constructor runs.
        decoderBeginStructure.endStructure(desc);
        return new WeatherCondition(seen, id, description, icon);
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
        WeatherCondition$$serializer weatherCondition$$serializer = new WeatherCondition$$serializer();
        INSTANCE = weatherCondition$$serializer;
        // The count 3 must equal the number of addElement calls, and adding or moving an element
        // shifts the indices used in both serialize and deserialize.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.WeatherCondition", weatherCondition$$serializer, 3);
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("description", false);
        pluginGeneratedSerialDescriptor.addElement("icon", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, WeatherCondition weatherCondition) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder encoderBeginStructure = encoder.beginStructure(desc);
        // The write order 0, 1, 2 matches the sequential read order in deserialize.
        encoderBeginStructure.encodeIntElement(desc, 0, weatherCondition.id);
        encoderBeginStructure.encodeStringElement(desc, 1, weatherCondition.description);
        encoderBeginStructure.encodeStringElement(desc, 2, weatherCondition.icon);
        encoderBeginStructure.endStructure(desc);
    }
}
