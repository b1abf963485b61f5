/*
 * Adapts single characters to kotlinx.serialization, writing them with encodeChar and describing
 * them with a primitive descriptor named kotlin.Char of kind CHAR. A shared INSTANCE is exposed,
 * so callers need not build their own.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CharSerializer implements KSerializer<Character> {

  public static final CharSerializer INSTANCE = new CharSerializer();

  @Override
  public SerialDescriptor getDescriptor() {
    return DESCRIPTOR;
  }

  @Override
  public void serialize(Encoder encoder, Character value) {
    encoder.encodeChar(value);
  }

  @Override
  public Character deserialize(Decoder decoder) {
    return decoder.Lj4ceSQK2B62JtN1RC0kW7();
  }

  /**
   * Read through getDescriptor at call time, so it does not matter that INSTANCE is created before
   * this field is assigned.
   */
  public static final SerialDescriptor DESCRIPTOR =
      new PrimitiveDescriptor("kotlin.Char", PrimitiveKind.CHAR.INSTANCE);
}
