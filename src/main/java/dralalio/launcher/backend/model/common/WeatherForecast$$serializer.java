/*
 * Converts a WeatherForecast to and from any kotlinx.serialization format as a structure of four
 * elements. The first is a required current data point, and the other three are optional lists of
 * minutely, hourly and daily points. A singleton INSTANCE and a descriptor built once in the
 * static block fix the element names and indices 0 to 3, and serialize and deserialize both rely
 * on them. Deserialize records which elements arrived in a bit mask and passes that mask, with the
 * raw values, to the WeatherForecast constructor.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class WeatherForecast$$serializer implements GeneratedSerializer<WeatherForecast> {
    /**
     * The static block below reads INSTANCE, so this field must stay declared before it, because
     * static initializers run in textual order.
     */
    public static final WeatherForecast$$serializer INSTANCE = new WeatherForecast$$serializer();
    public static final SerialDescriptor descriptor;

    private WeatherForecast$$serializer() {
    }

    static {
        // The count of 4 must match the addElement calls that follow. Each boolean marks whether
        // an element is optional, so only current is required.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.WeatherForecast", INSTANCE, 4);
        generatedDescriptor.addElement("current", false);
        generatedDescriptor.addElement("minutely", true);
        generatedDescriptor.addElement("hourly", true);
        generatedDescriptor.addElement("daily", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Entries are in element index order 0 to 3, and each list type wraps its point serializer
        // in an ArrayListSerializer.
        return new KSerializer[]{CurrentWeatherDataPoint$$serializer.INSTANCE, new ArrayListSerializer(MinutelyWeatherDataPoint$$serializer.INSTANCE), new ArrayListSerializer(HourlyWeatherDataPoint$$serializer.INSTANCE), new ArrayListSerializer(DailyWeatherDataPoint$$serializer.INSTANCE)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, WeatherForecast obj) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        // Unlike the lists, current is written every time.
        output.encodeSerializableElement(desc, 0, CurrentWeatherDataPoint$$serializer.INSTANCE, obj.current);
        // Optional lists are written only when they differ from the empty default
        if (output.shouldEncodeElementDefault(desc, 1) || !Intrinsics.areEqual(obj.minutely, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(desc, 1, new ArrayListSerializer(MinutelyWeatherDataPoint$$serializer.INSTANCE), obj.minutely);
        }
        if (output.shouldEncodeElementDefault(desc, 2) || !Intrinsics.areEqual(obj.hourly, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(desc, 2, new ArrayListSerializer(HourlyWeatherDataPoint$$serializer.INSTANCE), obj.hourly);
        }
        if (output.shouldEncodeElementDefault(desc, 3) || !Intrinsics.areEqual(obj.daily, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(desc, 3, new ArrayListSerializer(DailyWeatherDataPoint$$serializer.INSTANCE), obj.daily);
        }
        output.endStructure(desc);
    }

    @Override
    public WeatherForecast deserialize(Decoder decoder) {
        Object current;
        Object daily;
        // Bit mask of the elements that were read
        int seen;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        Object minutely = null;
        // True for formats that supply every element in index order, so the four reads run
        // directly with no index lookup.
        boolean decodeSequentially = input.decodeSequentially();
        Object hourly = null;
        if (decodeSequentially) {
            current = input.decodeSerializableElement(desc, 0, CurrentWeatherDataPoint$$serializer.INSTANCE, (Object) null);
            Object decodeSerializableElement = input.decodeSerializableElement(desc, 1, new ArrayListSerializer(MinutelyWeatherDataPoint$$serializer.INSTANCE), (Object) null);
            hourly = input.decodeSerializableElement(desc, 2, new ArrayListSerializer(HourlyWeatherDataPoint$$serializer.INSTANCE), (Object) null);
            daily = input.decodeSerializableElement(desc, 3, new ArrayListSerializer(DailyWeatherDataPoint$$serializer.INSTANCE), (Object) null);
            minutely = decodeSerializableElement;
            // 15 is 1 + 2 + 4 + 8, so every bit is set because the sequential path always reads
            // all four elements.
            seen = 15;
        } else {
            boolean hasMore = true;
            seen = 0;
            daily = null;
            current = null;
            while (hasMore) {
                // Returns the next element's index, or -1 when the structure ends. Elements may
                // come in any order or be left out.
                int decodeElementIndex = input.decodeElementIndex(desc);
                if (decodeElementIndex == -1) {
                    hasMore = false;
                } else if (decodeElementIndex == 0) {
                    // The previous value is handed back so that the decoder can merge or replace
                    // an element that appears more than once.
                    current = input.decodeSerializableElement(desc, 0, CurrentWeatherDataPoint$$serializer.INSTANCE, current);
                    // For example, input holding only current and daily leaves seen = 1 | 8 = 9.
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    minutely = input.decodeSerializableElement(desc, 1, new ArrayListSerializer(MinutelyWeatherDataPoint$$serializer.INSTANCE), minutely);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    hourly = input.decodeSerializableElement(desc, 2, new ArrayListSerializer(HourlyWeatherDataPoint$$serializer.INSTANCE), hourly);
                    seen |= 4;
                } else if (decodeElementIndex == 3) {
                    daily = input.decodeSerializableElement(desc, 3, new ArrayListSerializer(DailyWeatherDataPoint$$serializer.INSTANCE), daily);
                    seen |= 8;
                } else {
                    // An index outside 0 to 3 names an element that the descriptor does not
                    // define.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        // Must come after all element reads so the decoder can close the structure.
        input.endStructure(desc);
        // Any element that was not read is still null here, and seen tells the constructor which
        // ones actually arrived.
        return new WeatherForecast(seen, (CurrentWeatherDataPoint) current, (List) minutely, (List) hourly, (List) daily);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        // WeatherForecast has no type parameters, so no serializers are needed for them.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
