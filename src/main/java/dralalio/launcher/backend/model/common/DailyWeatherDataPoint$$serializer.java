/*
 * Reads and writes DailyWeatherDataPoint values through kotlinx.serialization under six keys: dt,
 * sunrise, sunset, temp, pop and weather. The static block builds one shared instance and one
 * descriptor. Every method works against that descriptor, so indices 0 to 5 name the same field in
 * childSerializers, deserialize and serialize. Decoding records the keys it saw in a bit mask and
 * passes that mask to the constructor with the raw values. Encoding writes dt and temp each time
 * and leaves out the other four when they hold their zero or empty value, unless the format asks
 * for defaults.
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

public final class DailyWeatherDataPoint$$serializer implements GeneratedSerializer<DailyWeatherDataPoint> {
    public static final DailyWeatherDataPoint$$serializer INSTANCE;

    public static final SerialDescriptor descriptor;

    static {
        // The instance is created first because the descriptor constructor takes it as its owning
        // serializer; the count 6 must equal the number of addElement calls.
        DailyWeatherDataPoint$$serializer dailyweatherdatapoint$$serializer = new DailyWeatherDataPoint$$serializer();
        INSTANCE = dailyweatherdatapoint$$serializer;
        PluginGeneratedSerialDescriptor plugingeneratedserialdescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.DailyWeatherDataPoint", dailyweatherdatapoint$$serializer, 6);
        // The second argument marks an element optional: only dt and temp are false, and these are
        // the two elements serialize writes without a condition.
        plugingeneratedserialdescriptor.addElement("dt", false);
        plugingeneratedserialdescriptor.addElement("sunrise", true);
        plugingeneratedserialdescriptor.addElement("sunset", true);
        plugingeneratedserialdescriptor.addElement("temp", false);
        plugingeneratedserialdescriptor.addElement("pop", true);
        plugingeneratedserialdescriptor.addElement("weather", true);
        descriptor = plugingeneratedserialdescriptor;
    }

    private DailyWeatherDataPoint$$serializer() {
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
        // Array order must follow the descriptor indices: three longs for dt, sunrise and sunset,
        // then the temperatures serializer, a float for pop and a list of weather conditions.
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        return new KSerializer[]{longSerializer, longSerializer, longSerializer, DailyTemperatures$$serializer.INSTANCE, FloatSerializer.INSTANCE, new ArrayListSerializer(WeatherCondition$$serializer.INSTANCE)};
    }

    @Override
    public DailyWeatherDataPoint deserialize(Decoder decoder) {
        // Every local starts at zero or null, so a key absent from the input reaches the
        // constructor as 0, 0.0f or null with its mask bit clear.
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        float pop = 0.0f;
        List list = null;
        // bit set of the fields that were read
        int presentMask = 0;
        DailyTemperatures dailyTemperatures = null;
        long dt = 0;
        long sunrise = 0;
        long sunset = 0;
        // In sequential mode all six elements are read in index order with no key lookup, and the
        // mask is set to 63, binary 111111, one bit per element.
        if (beginStructure.decodeSequentially()) {
            dt = beginStructure.decodeLongElement(descriptor2, 0);
            sunrise = beginStructure.decodeLongElement(descriptor2, 1);
            sunset = beginStructure.decodeLongElement(descriptor2, 2);
            dailyTemperatures = beginStructure.decodeSerializableElement(descriptor2, 3, DailyTemperatures$$serializer.INSTANCE, null);
            pop = beginStructure.decodeFloatElement(descriptor2, 4);
            list = (List) beginStructure.decodeSerializableElement(descriptor2, 5, new ArrayListSerializer(WeatherCondition$$serializer.INSTANCE), null);
            presentMask = 63;
        } else {
            boolean decoding = true;
            // Otherwise keys arrive in any order: index i sets bit 1 << i, -1 ends the loop, and
            // an index above 5 throws UnknownFieldException. Input holding only dt and temp leaves
            // the mask at 1 | 8 = 9.
            while (decoding) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    decoding = false;
                } else if (decodeElementIndex == 0) {
                    dt = beginStructure.decodeLongElement(descriptor2, 0);
                    presentMask |= 1;
                } else if (decodeElementIndex == 1) {
                    sunrise = beginStructure.decodeLongElement(descriptor2, 1);
                    presentMask |= 2;
                } else if (decodeElementIndex == 2) {
                    sunset = beginStructure.decodeLongElement(descriptor2, 2);
                    presentMask |= 4;
                } else if (decodeElementIndex == 3) {
                    // The value decoded so far is passed as the previous value, so a key that
                    // appears twice is handed the earlier result instead of null.
                    dailyTemperatures = beginStructure.decodeSerializableElement(descriptor2, 3, DailyTemperatures$$serializer.INSTANCE, dailyTemperatures);
                    presentMask |= 8;
                } else if (decodeElementIndex == 4) {
                    pop = beginStructure.decodeFloatElement(descriptor2, 4);
                    presentMask |= 16;
                } else if (decodeElementIndex != 5) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    list = (List) beginStructure.decodeSerializableElement(descriptor2, 5, new ArrayListSerializer(WeatherCondition$$serializer.INSTANCE), list);
                    presentMask |= 32;
                }
            }
        }
        beginStructure.endStructure(descriptor2);
        return new DailyWeatherDataPoint(presentMask, dt, sunrise, sunset, dailyTemperatures, pop, list);
    }

    @Override
    public void serialize(Encoder encoder, DailyWeatherDataPoint dailyWeatherDataPoint) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        beginStructure.encodeLongElement(descriptor2, 0, dailyWeatherDataPoint.dt);
        // A zero sunrise or sunset is left out unless defaults are requested; reading that output
        // back leaves the field 0 with mask bit 2 or 4 clear.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || dailyWeatherDataPoint.sunrise != 0L) {
            beginStructure.encodeLongElement(descriptor2, 1, dailyWeatherDataPoint.sunrise);
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 2) || dailyWeatherDataPoint.sunset != 0L) {
            beginStructure.encodeLongElement(descriptor2, 2, dailyWeatherDataPoint.sunset);
        }
        beginStructure.encodeSerializableElement(descriptor2, 3, DailyTemperatures$$serializer.INSTANCE, dailyWeatherDataPoint.temp);
        // The boxed comparison uses Float.equals, so 0.0f is skipped while -0.0f and NaN differ
        // from 0.0f and are written.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 4)
                || !Intrinsics.areEqual(Float.valueOf(dailyWeatherDataPoint.pop), Float.valueOf(0.0f))) {
            beginStructure.encodeFloatElement(descriptor2, 4, dailyWeatherDataPoint.pop);
        }
        // An empty weather list is left out unless defaults are requested; any other list is
        // written.
        if (beginStructure.shouldEncodeElementDefault(descriptor2, 5)
                || !Intrinsics.areEqual(dailyWeatherDataPoint.weather, CollectionsKt.emptyList())) {
            beginStructure.encodeSerializableElement(descriptor2, 5, new ArrayListSerializer(WeatherCondition$$serializer.INSTANCE), dailyWeatherDataPoint.weather);
        }
        beginStructure.endStructure(descriptor2);
    }
}
