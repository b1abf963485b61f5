/*
 * Implements message schema operations by delegating field values to a TreeOps view and extensions
 * to an ExtensionSchema. Whether extensions exist is decided once, from the registry, at
 * construction. Equality, hashing, merging and size each check that flag before touching
 * extensions. Field comparison and hashing use the value fromRaw returns for each message, and new
 * instances are built from the registry's default instance.
 */
package app.core;

public final class ReflectiveSchema<T> implements Schema<T> {
  public final TreeOps<?, ?> messageInfo;
  public final boolean hasExtensions;
  public final ExtensionSchema<?> extensionSchema;
  public final ExtensionRegistryLite extensions;

  public ReflectiveSchema(
      TreeOps<?, ?> messageInfo,
      ExtensionSchema<?> extensionSchema,
      ExtensionRegistryLite extensions) {
    this.messageInfo = messageInfo;
    // The flag is computed once here, so every later call reads the same value.
    this.hasExtensions = extensionSchema.hasExtensions(extensions);
    this.extensionSchema = extensionSchema;
    this.extensions = extensions;
  }

  @Override
  public boolean isInitialized(T message) {
    extensionSchema.getExtensions(message);
    throw null;
  }

  @Override
  public boolean isEqual(T message, T other) {
    if (!messageInfo.fromRaw(message).equals(messageInfo.fromRaw(other))) {
      return false;
    }
    if (hasExtensions) {
      extensionSchema.getExtensions(message);
      extensionSchema.getExtensions(other);
      throw null;
    }
    return true;
  }

  @Override
  public void mergeFrom(T message) {
    messageInfo.recycle(message);
    extensionSchema.clearExtensions(message);
  }

  @Override
  public void mergeFields(T message, T other) {
    // Merges the other message's field value into this message's value and stores the result back
    // into message. The other message is only read.
    Class<?> messageClass = SchemaSupport.messageClass;
    ((TreeOps) messageInfo).setValue(message,
        ((TreeOps) messageInfo).merge(messageInfo.fromRaw(message), messageInfo.fromRaw(other)));
    if (hasExtensions) {
      extensionSchema.getExtensions(other);
      throw null;
    }
  }

  @Override
  public int computeHash(T message) {
    int hashCode = messageInfo.fromRaw(message).hashCode();
    if (hasExtensions) {
      extensionSchema.getExtensions(message);
      throw null;
    }
    return hashCode;
  }

  @Override
  public void parseFrom(T message, byte[] data, int offset, int length, ParseOptions options) {
    MessageLite msg = (MessageLite) message;
    // The check compares identity with the shared EMPTY value, so a message still using it gets
    // its own unknown-field set before parsing.
    if (msg.unknownFields == UnknownFields.EMPTY) {
      msg.unknownFields = UnknownFields.create();
    }
    MessageParser parser = (MessageParser) message;
    throw null;
  }

  @Override
  public void writeTo(T message, FieldWriter writer) {
    extensionSchema.getExtensions(message);
    throw null;
  }

  @Override
  public T newInstance() {
    return (T) ((KeyedBase) extensions.getDefaultInstance()).build();
  }

  @Override
  public int getSerializedSize(T message) {
    int hash = ((TreeOps) messageInfo).getHash(messageInfo.fromRaw(message));
    if (hasExtensions) {
      extensionSchema.getExtensions(message);
      throw null;
    }
    return hash;
  }
}
