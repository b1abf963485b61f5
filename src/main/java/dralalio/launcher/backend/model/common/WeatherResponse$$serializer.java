/*
 * Converts a WeatherResponse to and from a kotlinx.serialization format as six required elements.
 * They are a long timestamp, four strings (provider, lat, long, lang) and a nested
 * WeatherForecast, which is handed off to WeatherForecast$$serializer.INSTANCE. Serialize writes
 * all six elements in index order with no conditions. Deserialize either reads them in sequence or
 * loops over the indices the decoder reports, recording arrivals in a six-bit mask that goes to
 * the constructor.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class WeatherResponse$$serializer implements GeneratedSerializer<WeatherResponse> {
    public static final WeatherResponse$$serializer INSTANCE = new WeatherResponse$$serializer();
    public static final SerialDescriptor descriptor;

    private WeatherResponse$$serializer() {
    }

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.WeatherResponse", INSTANCE, 6);
        generatedDescriptor.addElement("timestamp", false);
        generatedDescriptor.addElement("provider", false);
        generatedDescriptor.addElement("lat", false);
        // The serial name "long" differs from the Java field lon, so the key in the data does not
        // match the field name.
        generatedDescriptor.addElement("long", false);
        generatedDescriptor.addElement("lang", false);
        generatedDescriptor.addElement("forecast", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Entries are in element index order 0 to 5: one long, four strings, then the nested
        // forecast.
        return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, WeatherForecast$$serializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, WeatherResponse obj) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeLongElement(desc, 0, obj.timestamp);
        output.encodeStringElement(desc, 1, obj.provider);
        output.encodeStringElement(desc, 2, obj.lat);
        // The lon field is written under element 3, whose serial name is "long".
        output.encodeStringElement(desc, 3, obj.lon);
        output.encodeStringElement(desc, 4, obj.lang);
        // The forecast is written as its own nested structure by its serializer.
        output.encodeSerializableElement(desc, 5, WeatherForecast$$serializer.INSTANCE, obj.forecast);
        output.endStructure(desc);
    }

    @Override
    public WeatherResponse deserialize(Decoder decoder) {
        long timestamp;
        String provider;
        String lat;
        String lon;
        String lang;
        Object forecast;
        // Bit mask of the elements that were read
        int seen;
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean decodeSequentially = input.decodeSequentially();
        if (decodeSequentially) {
            timestamp = input.decodeLongElement(desc, 0);
            provider = input.decodeStringElement(desc, 1);
            lat = input.decodeStringElement(desc, 2);
            lon = input.decodeStringElement(desc, 3);
            lang = input.decodeStringElement(desc, 4);
            forecast = input.decodeSerializableElement(desc, 5, WeatherForecast$$serializer.INSTANCE, (Object) null);
            // 63 is binary 111111, so the bits for all six elements are set.
            seen = 63;
        } else {
            // These starting values (0 and null) remain in place for any element the input leaves
            // out.
            timestamp = 0;
            seen = 0;
            boolean hasMore = true;
            forecast = null;
            provider = null;
            lat = null;
            lon = null;
            lang = null;
            while (hasMore) {
                int decodeElementIndex = input.decodeElementIndex(desc);
                if (decodeElementIndex == -1) {
                    hasMore = false;
                } else if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        provider = input.decodeStringElement(desc, 1);
                        seen |= 2;
                    } else if (decodeElementIndex == 2) {
                        lat = input.decodeStringElement(desc, 2);
                        seen |= 4;
                    } else if (decodeElementIndex == 3) {
                        lon = input.decodeStringElement(desc, 3);
                        seen |= 8;
                    } else if (decodeElementIndex == 4) {
                        lang = input.decodeStringElement(desc, 4);
                        seen |= 16;
                    } else if (decodeElementIndex == 5) {
                        // The previous forecast is passed in so that the decoder can merge a
                        // repeated element.
                        forecast = input.decodeSerializableElement(desc, 5, WeatherForecast$$serializer.INSTANCE, forecast);
                        seen |= 32;
                    } else {
                        // An index outside 0 to 5 is not part of the descriptor, so decoding stops
                        // with this exception.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                } else {
                    timestamp = input.decodeLongElement(desc, 0);
                    seen |= 1;
                }
            }
        }
        // Closes the structure only after every element has been read.
        input.endStructure(desc);
        // For example, input without lang gives seen = 63 - 16 = 47 and lang = null.
        return new WeatherResponse(seen, timestamp, provider, lat, lon, lang, (WeatherForecast) forecast);
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        // WeatherResponse has no type parameters, so the returned array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
