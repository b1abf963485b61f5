/*
 * Declares how a structured value is read element by element. Element reads take the value's
 * descriptor and the element's index. Serializable elements also take a deserializer and the
 * previously decoded value. decodeElementIndex, decodeCollectionSize and endStructure take only
 * the descriptor.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ElementDecoder {
   boolean decodeSequentially();

   <T> T decodeSerializableElement(SerialDescriptor descriptor, int index, Deserializer<T> deserializer, T previousValue);

   <T> T decodeNullableSerializableElement(SerialDescriptor descriptor, int index, Deserializer<T> deserializer, T previousValue);

   boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

   char decodeCharElement(SerialDescriptor descriptor, int index);

   double decodeDoubleElement(SerialDescriptor descriptor, int index);

   long decodeLongElement(SerialDescriptor descriptor, int index);

   byte decodeByteElement(SerialDescriptor descriptor, int index);

   short decodeShortElement(SerialDescriptor descriptor, int index);

   float decodeFloatElement(SerialDescriptor descriptor, int index);

   int decodeIntElement(SerialDescriptor descriptor, int index);

   String decodeStringElement(SerialDescriptor descriptor, int index);

   int decodeCollectionSize(SerialDescriptor descriptor);

   void endStructure(SerialDescriptor descriptor);

   int decodeElementIndex(SerialDescriptor descriptor);

   SerializerRegistry getSerializersModule();
}
