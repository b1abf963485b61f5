/*
 * Reads and writes HourlyWeatherDataPoint values through kotlinx.serialization under the keys dt,
 * temp, feels_like, pop and weather, tied to indices 0 to 4 of one shared descriptor. Decoding
 * collects the values and a bit mask of the keys it saw, then passes both to the constructor.
 * Encoding always writes dt, temp and feels_like, and leaves out pop and weather when they hold
 * their zero or empty value, unless the format asks for defaults.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class HourlyWeatherDataPoint$$serializer implements GeneratedSerializer<HourlyWeatherDataPoint> {
    public static final HourlyWeatherDataPoint$$serializer INSTANCE;

    public static final SerialDescriptor descriptor;

    static {
        HourlyWeatherDataPoint$$serializer hourlyweatherdatapoint$$serializer = new HourlyWeatherDataPoint$$serializer();
        INSTANCE = hourlyweatherdatapoint$$serializer;
        // The count 5 must equal the number of addElement calls; the key feels_like is set here,
        // so renaming the feelsLike field does not change what the format reads or writes.
        PluginGeneratedSerialDescriptor plugingeneratedserialdescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.HourlyWeatherDataPoint", hourlyweatherdatapoint$$serializer, 5);
        plugingeneratedserialdescriptor.addElement("dt", false);
        plugingeneratedserialdescriptor.addElement("temp", false);
        plugingeneratedserialdescriptor.addElement("feels_like", false);
        // Only pop and weather are marked optional, matching the two elements serialize may skip.
        plugingeneratedserialdescriptor.addElement("pop", true);
        plugingeneratedserialdescriptor.addElement("weather", true);
        descriptor = plugingeneratedserialdescriptor;
    }

    private HourlyWeatherDataPoint$$serializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // One float serializer covers temp, feels_like and pop at indices 1 to 3, with the long
        // for dt first and the weather list last, in descriptor order.
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        return new KSerializer[]{LongSerializer.INSTANCE, floatSerializer, floatSerializer, floatSerializer, new ArrayListSerializer(WeatherCondition$$serializer.INSTANCE)};
    }

    @Override
    public HourlyWeatherDataPoint deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        // Locals start at zero or null, so a key missing from the input reaches the constructor
        // with that value and its mask bit clear.
        float feelsLike = 0.0f;
        List list = null;
        float temp = 0.0f;
        float pop = 0.0f;
        long dt = 0;
        // bit set of the fields that were read
        int presentMask = 0;
        // In sequential mode all five elements are read in index order and the mask becomes 31,
        // binary 11111.
        if (beginStructure.decodeSequentially()) {
            dt = beginStructure.decodeLongElement(descriptor2, 0);
            temp = beginStructure.decodeFloatElement(descriptor2, 1);
            feelsLike = beginStructure.decodeFloatElement(descriptor2, 2);
            pop = beginStructure.decodeFloatElement(descriptor2, 3);
            list = (List) beginStructure.decodeSerializableElement(descriptor2, 4, new ArrayListSerializer(WeatherCondition$$serializer.INSTANCE), null);
            presentMask = 31;
        } else {
            boolean decoding = true;
            // Otherwise index i sets bit 1 << i until -1 arrives, and any index above 4 throws
            // UnknownFieldException. Input holding only dt, temp and pop yields 1 | 2 | 8 = 11.
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    dt = beginStructure.decodeLongElement(descriptor2, 0);
                    presentMask |= 1;
                } else if (decodeElementIndex == 1) {
                    temp = beginStructure.decodeFloatElement(descriptor2, 1);
                    presentMask |= 2;
                } else if (decodeElementIndex == 2) {
                    feelsLike = beginStructure.decodeFloatElement(descriptor2, 2);
                    presentMask |= 4;
                } else if (decodeElementIndex == 3) {
                    pop = beginStructure.decodeFloatElement(descriptor2, 3);
                    presentMask |= 8;
                } else if (decodeElementIndex != 4) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    // The list read so far is passed as the previous value, so a repeated weather
                    // key receives the earlier list.
                    list = (List) beginStructure.decodeSerializableElement(descriptor2, 4, new ArrayListSerializer(WeatherCondition$$serializer.INSTANCE), list);
                    presentMask |= 16;
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        return new HourlyWeatherDataPoint(presentMask, dt, temp, feelsLike, pop, list);
    }

    @Override
    public void serialize(Encoder encoder, HourlyWeatherDataPoint hourlyWeatherDataPoint) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // The first three elements are written unconditionally, so a zero temp or feels_like still
        // appears in the output.
        beginStructure.encodeLongElement(descriptor2, 0, hourlyWeatherDataPoint.dt);
        beginStructure.encodeFloatElement(descriptor2, 1, hourlyWeatherDataPoint.temp);
        beginStructure.encodeFloatElement(descriptor2, 2, hourlyWeatherDataPoint.feelsLike);
        // The boxed comparison uses Float.equals, so 0.0f is skipped while -0.0f and NaN differ
        // from 0.0f and are written.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 3)
                || !Intrinsics.areEqual(Float.valueOf(hourlyWeatherDataPoint.pop), Float.valueOf(0.0f))) {
            beginStructure.encodeFloatElement(descriptor2, 3, hourlyWeatherDataPoint.pop);
        }
        // weather is dropped when it compares equal to CollectionsKt.emptyList(), unless defaults
        // are requested.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 4)
                || !Intrinsics.areEqual(hourlyWeatherDataPoint.weather, CollectionsKt.emptyList())) {
            beginStructure.encodeSerializableElement(descriptor2, 4, new ArrayListSerializer(WeatherCondition$$serializer.INSTANCE), hourlyWeatherDataPoint.weather);
        }
        beginStructure.endStructure(descriptor2);
    }
}
