/*
 * Gives a static entry point that forwards a nullable element read to an ElementDecoder, always
 * passing null as the previous value.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ElementDecoderDefaults {
   public static Object decodeNullableSerializableElement(ElementDecoder decoder, SerialDescriptor descriptor, int index, Deserializer deserializer, Object previousValue, int mask, Object marker) {
      return decoder.decodeNullableSerializableElement(descriptor, index, deserializer, (Object)null);
   }
}
