/*
 * Serializes JsonObject as a map of string keys to JsonElement values. Decoding reads such a map
 * with a MapSerializer and wraps it in a new JsonObject. Encoding writes the object through the
 * same kind of MapSerializer. Both directions first pass the decoder or encoder to JsonUtils.
 */
package app.core;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class JsonObjectSerializer implements KSerializer {
  public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
  public static final SerialDescriptor descriptor;

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public Object deserialize(Decoder decoder) {
    JsonUtils.assertDecoder(decoder);
    StringSerializer kser = StringSerializer.INSTANCE;
    JsonElementSerializer vser = JsonElementSerializer.INSTANCE;
    // A new MapSerializer is built on each call, using the same key and value serializers as
    // serialize.
    Map map = (Map)(new MapSerializer(kser, vser)).deserialize(decoder);
    return new JsonObject(map);
  }

  @Override
  public void serialize(Encoder encoder, Object o) {
    // Any value that is not a JsonObject fails here with a ClassCastException.
    JsonObject value = (JsonObject) o;
    JsonUtils.assertEncoder(encoder);
    StringSerializer kser = StringSerializer.INSTANCE;
    JsonElementSerializer vser = JsonElementSerializer.INSTANCE;
    MapSerializer mapser = new MapSerializer(kser, vser);
    mapser.serialize(encoder, value);
  }

  static {
    // The descriptor is shared with JsonObjectDescriptor.INSTANCE.
    descriptor = (SerialDescriptor)JsonObjectDescriptor.INSTANCE;
  }
}
