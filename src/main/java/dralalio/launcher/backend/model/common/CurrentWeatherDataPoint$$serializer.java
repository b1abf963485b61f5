/*
 * A kotlinx.serialization serializer for CurrentWeatherDataPoint with four elements: dt as a long,
 * temp and feels_like as floats, and weather as a list of WeatherCondition. The first three are
 * required and weather is optional. deserialize reads the elements either sequentially or by
 * index. It records the ones it saw in a four-bit mask and passes that mask to the
 * CurrentWeatherDataPoint constructor together with the decoded values.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class CurrentWeatherDataPoint$$serializer implements GeneratedSerializer<CurrentWeatherDataPoint> {
    public static final CurrentWeatherDataPoint$$serializer INSTANCE = new CurrentWeatherDataPoint$$serializer();
    public static final SerialDescriptor descriptor;

    private CurrentWeatherDataPoint$$serializer() {
    }

    static {
        // The last argument, 4, is the element count, and the order of the addElement calls below
        // fixes each index.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.CurrentWeatherDataPoint", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("dt", false);
        pluginGeneratedSerialDescriptor.addElement("temp", false);
        // The serial name feels_like differs from the Java field feelsLike; only this descriptor
        // name appears in encoded data.
        pluginGeneratedSerialDescriptor.addElement("feels_like", false);
        // Passing true marks weather as optional, so input without it still decodes, with bit 8
        // left clear in the mask.
        pluginGeneratedSerialDescriptor.addElement("weather", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        // The element serializers are in index order, and the list uses an ArrayListSerializer
        // over WeatherCondition's serializer.
        return new KSerializer[]{LongSerializer.INSTANCE, floatSerializer, floatSerializer, new ArrayListSerializer<>(WeatherCondition$$serializer.INSTANCE)};
    }

    @Override
    public void serialize(Encoder encoder, CurrentWeatherDataPoint currentWeatherDataPoint) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeLongElement(serialDescriptor, 0, currentWeatherDataPoint.dt);
        beginStructure.encodeFloatElement(serialDescriptor, 1, currentWeatherDataPoint.temp);
        beginStructure.encodeFloatElement(serialDescriptor, 2, currentWeatherDataPoint.feelsLike);
        // weather is written only when the format asks for defaults or the list differs from
        // CollectionsKt.emptyList(); otherwise the field is left out of the output.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(currentWeatherDataPoint.weather, CollectionsKt.emptyList())) {
            // A new ArrayListSerializer is built for each write and each read.
            beginStructure.encodeSerializableElement(serialDescriptor, 3, new ArrayListSerializer<>(WeatherCondition$$serializer.INSTANCE), currentWeatherDataPoint.weather);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public CurrentWeatherDataPoint deserialize(Decoder decoder) {
        long dt;
        float temp;
        float feelsLike;
        int seen;
        Object weather;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // In sequential mode all four elements are read in order, so the mask is 15 (1 + 2 + 4 +
        // 8) and weather starts with no previous value.
        if (beginStructure.decodeSequentially()) {
            long dtValue = beginStructure.decodeLongElement(serialDescriptor, 0);
            float tempValue = beginStructure.decodeFloatElement(serialDescriptor, 1);
            float feelsLikeValue = beginStructure.decodeFloatElement(serialDescriptor, 2);
            weather = beginStructure.decodeSerializableElement(serialDescriptor, 3, new ArrayListSerializer<>(WeatherCondition$$serializer.INSTANCE), null);
            dt = dtValue;
            temp = tempValue;
            feelsLike = feelsLikeValue;
            seen = 15;
        } else {
            // These zero and null starting values stay only when an element is missing from the
            // input. The mask, not these values, tells the constructor what was present.
            float tempValue = 0.0f;
            float feelsLikeValue = 0.0f;
            Object weatherValue = null;
            long dtValue = 0;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                // The loop keeps asking for the next element index until it gets -1 (DECODE_DONE).
                int index = beginStructure.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        dtValue = beginStructure.decodeLongElement(serialDescriptor, 0);
                        seenMask |= 1;
                    } else if (index == 1) {
                        tempValue = beginStructure.decodeFloatElement(serialDescriptor, 1);
                        seenMask |= 2;
                    } else if (index == 2) {
                        feelsLikeValue = beginStructure.decodeFloatElement(serialDescriptor, 2);
                        seenMask |= 4;
                    } else if (index != 3) {
                        throw new UnknownFieldException(index);
                    } else {
                        // The list read so far is passed as previousValue; on the first occurrence
                        // of weather that value is null.
                        weatherValue = beginStructure.decodeSerializableElement(serialDescriptor, 3, new ArrayListSerializer<>(WeatherCondition$$serializer.INSTANCE), weatherValue);
                        // For example, input holding dt, temp and feels_like but no weather ends
                        // with a mask of 1 | 2 | 4 = 7.
                        seenMask |= 8;
                    }
                } else {
                    reading = false;
                }
            }
            dt = dtValue;
            temp = tempValue;
            weather = weatherValue;
            seen = seenMask;
            feelsLike = feelsLikeValue;
        }
        // The structure is closed before the object is built, so all input has been read before
        // any missing-field error is raised.
        beginStructure.endStructure(serialDescriptor);
        // weather is cast to List without a check, and it is still null when the input had no
        // weather element.
        return new CurrentWeatherDataPoint(seen, dt, temp, feelsLike, (List) weather);
    }
}
