/*
 * Describes a JsonObject to kotlinx.serialization as a map from string keys to JSON elements.
 * Every SerialDescriptor query is forwarded to a KeyValueDescriptor built from the string and JSON
 * element descriptors. The one exception is the serial name, which is fixed to JsonObject's own.
 * The single INSTANCE is the descriptor that JsonObjectSerializer reports.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonObjectDescriptor implements SerialDescriptor {
  public static final JsonObjectDescriptor INSTANCE;

  /**
   * Replaces the delegate's serial name, so this descriptor is named after JsonObject.
   */
  public static final String serialName;

  /**
   * The key descriptor comes from StringSerializer and the value descriptor from
   * JsonElementSerializer. Element names, indexes, annotations and optionality are all answered by
   * this delegate.
   */
  public final SerialDescriptor delegate;

  @Override
  public SerialKind getKind() {
    return (SerialKind)this.delegate.getKind();
  }

  @Override
  public int getElementsCount() {
    return this.delegate.getElementsCount();
  }

  @Override
  public boolean SQHNP7HQIQedZ2SYzYWw5x8mz3b8H() {
    return this.delegate.SQHNP7HQIQedZ2SYzYWw5x8mz3b8H();
  }

  @Override
  public String getSerialName() {
    return serialName;
  }

  @Override
  public boolean hduaQ1GUICE3BWtWTIr64bwP4Mo4p() {
    return this.delegate.hduaQ1GUICE3BWtWTIr64bwP4Mo4p();
  }

  @Override
  public int getElementIndex(String name) {
    return this.delegate.getElementIndex(name);
  }

  @Override
  public List<Annotation> getAnnotations() {
    return this.delegate.getAnnotations();
  }

  @Override
  public String getElementName(int index) {
    return this.delegate.getElementName(index);
  }

  @Override
  public SerialDescriptor getElementDescriptor(int index) {
    return this.delegate.getElementDescriptor(index);
  }

  @Override
  public boolean isElementOptional(int index) {
    return this.delegate.isElementOptional(index);
  }

  @Override
  public List<Annotation> getElementAnnotations(int index) {
    return this.delegate.getElementAnnotations(index);
  }

  public JsonObjectDescriptor() {
    StringSerializer keySerializer = StringSerializer.INSTANCE;
    KSerializer valueSerializer = JsonElementSerializer.INSTANCE;
    this.delegate = new KeyValueDescriptor(StringSerializer.descriptor, valueSerializer.getDescriptor());
  }

  static {
    INSTANCE = new JsonObjectDescriptor();
    serialName = "kotlinx.serialization.json.JsonObject";
  }
}
