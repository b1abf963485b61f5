/*
 * Converts a MinutelyWeatherDataPoint to and from kotlinx.serialization formats as two elements:
 * "dt", a long, and "precipitation", a float. A singleton carries the descriptor that both
 * deserialize and serialize index into. deserialize records which elements appeared in a bitmask
 * and passes it to the constructor with the two values. serialize omits precipitation when it
 * equals 0.0f, unless the format asks for defaults to be encoded.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class MinutelyWeatherDataPoint$$serializer implements GeneratedSerializer<MinutelyWeatherDataPoint> {
    public static final MinutelyWeatherDataPoint$$serializer INSTANCE;
    public static final SerialDescriptor descriptor;

    @Override // core.GeneratedSerializer
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    private MinutelyWeatherDataPoint$$serializer() {
    }

    static {
        MinutelyWeatherDataPoint$$serializer serializer = new MinutelyWeatherDataPoint$$serializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint", serializer, 2);
        // dt is required; precipitation is optional.
        generatedDescriptor.addElement("dt", false);
        generatedDescriptor.addElement("precipitation", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // core.GeneratedSerializer
    public KSerializer<?>[] childSerializers() {
        // Both child serializers are for non-null primitives, in descriptor index order.
        return new KSerializer[]{LongSerializer.INSTANCE, FloatSerializer.INSTANCE};
    }

    @Override
    public MinutelyWeatherDataPoint deserialize(Decoder decoder) {
        int mask;
        long dt;
        float precipitation;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        if (input.decodeSequentially()) {
            // The sequential path reads both elements in order, so both mask bits (binary 11) are
            // set.
            mask = 3;
            dt = input.decodeLongElement(desc, 0);
            precipitation = input.decodeFloatElement(desc, 1);
        } else {
            // These are placeholders. An element that never appears keeps its zero value, and its
            // mask bit stays clear.
            precipitation = 0.0f;
            dt = 0;
            int readMask = 0;
            boolean reading = true;
            while (reading) {
                int elementIndex = input.decodeElementIndex(desc);
                if (elementIndex == -1) {
                    reading = false;
                } else if (elementIndex == 0) {
                    dt = input.decodeLongElement(desc, 0);
                    readMask |= 1;
                } else if (elementIndex != 1) {
                    throw new UnknownFieldException(elementIndex);
                } else {
                    precipitation = input.decodeFloatElement(desc, 1);
                    readMask |= 2;
                }
            }
            // For example, input containing only "dt" gives a mask of 1 and precipitation 0.0f;
            // input with only "precipitation" gives a mask of 2.
            mask = readMask;
        }
        input.endStructure(desc);
        return new MinutelyWeatherDataPoint(mask, dt, precipitation);
    }

    @Override
    public void serialize(Encoder encoder, MinutelyWeatherDataPoint value) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        // dt is always written because it is required.
        output.encodeLongElement(desc, 0, value.dt);
        // "precipitation" is optional: written only when it differs from 0.0 or defaults are encoded
        if (output.shouldEncodeElementDefault(desc, 1)
                || !Intrinsics.areEqual(Float.valueOf(value.precipitation), Float.valueOf(0.0f))) {
            output.encodeFloatElement(desc, 1, value.precipitation);
        }
        output.endStructure(desc);
    }
}
